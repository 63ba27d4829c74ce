/*
 * Shows the MVP vote results for a match, ranked by rating. MvpActivityBase loads the players and
 * calls onPlayersLoaded. That method posts the best and worst players, fills the list, and, when a
 * voted player id arrived in the intent, offers a share snackbar. build keeps only players rated 1
 * or more, sorts them with RatingComparator and marks the first one with a crown or other icon.
 * The share action formats text about the remembered player and opens a chooser.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ShareCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.events.UpdateMvpPlayersEvent;
import ru.pelrorex.modules.match.legacy.ui.items.match.MvpPlayerItem;
import ru.pelrorex.modules.match.legacy.util.MvpHelper;
import ru.pelrorex.modules.utils.CompareUtils;
import ru.pelrorex.modules.utils.IntentUtils;

public class MvpActivity extends MvpActivityBase {

  protected MvpPlayer player;
  /**
   * Id of the player the user voted for, read from the "playerId" extra; 0 when the extra is
   * absent.
   */
  private long playerId;

  @NonNull
  public static Intent newIntent(@NonNull Context context, @NonNull String match, long matchId, long playerId, boolean bestMode, long categoryId) {
    Intent intent = buildIntent(context, MvpActivity.class, match, matchId, bestMode, categoryId);
    // Both factories write this key on top of the base extras; onCreate reads it back under the
    // same name.
    intent.putExtra("playerId", playerId);
    return intent;
  }

  public static void start(@NonNull Context context, @NonNull String match, long matchId, long playerId, boolean bestMode, long categoryId) {
    Intent intent = buildIntent(context, MvpActivity.class, match, matchId, bestMode, categoryId);
    intent.putExtra("playerId", playerId);
    context.startActivity(intent);
  }

  private View.OnClickListener snackActionListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The template depends on the mode, and it is filled with the player's name and the match
      // text from the intent.
      int templateRes = isBestMode() ? R.string.pattern_share_best_player : R.string.pattern_share_worse_player;
      String text = getString(templateRes, player.getName(), getMatch());
      Intent intent = buildShareIntent(MvpActivity.this, text);
      IntentUtils.goTo(MvpActivity.this, intent);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A default of 0 turns off both the user-choice highlight and the snackbar below.
    playerId = getIntent().getLongExtra("playerId", 0);
  }

  @Override
  protected void onPlayersLoaded(MvpPlayer[] players) {
    MvpPlayer best = MvpHelper.findBest(players);
    MvpPlayer worse = MvpHelper.findWorse(players);
    // Best and worst are taken from the full array before any filtering, so they do not depend on
    // the rating threshold used in build.
    eventManager.post(new UpdateMvpPlayersEvent(getMatchId(), best, worse));

    adapter.setItems(build(players, isBestMode(), playerId, getCategoryId()));

    // Only a positive id triggers the lookup and the snackbar; 0 or a negative id shows the plain
    // list.
    if (playerId > 0) {
      player = find(players, playerId);

      Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), R.string.snack_mvp, Snackbar.LENGTH_LONG);
      snackBar.setAction(R.string.action_share, snackActionListener);
      snackBar.show();
    }
  }

  /**
   * Rows on this results screen do nothing when clicked.
   */
  @Override
  public void onPlayerClick(long playerId) {

  }

  /**
   * Linear search by id that returns the first match, or null when no player has that id.
   */
  private static MvpPlayer find(MvpPlayer[] players, long playerId) {
    for (int i = 0; i < players.length; i++) {
      MvpPlayer player = players[i];
      if (player.getId() == playerId) {
        return player;
      }
    }
    return null;
  }

  private static List<Item> build(@NonNull MvpPlayer[] items, boolean bestMode, long userPlayerId, long categoryId) {
    List<MvpPlayerItem> playerItems = new ArrayList<>(items.length);
    for (int i = 0; i < items.length; i++) {
      MvpPlayer player = items[i];

      // извлекаем рейтинг
      int rating = bestMode ? player.getRating() : player.getBadRating();

      // извлекаем количество голосов за рейтинг
      int votes;
      if (bestMode) {
        votes = player.getNumVotes();
      } else {
        votes = player.getNumBadVotes();
      }

      // Players rated 0 or below in the current mode are left out. For example, in worst mode a
      // player with getBadRating() 0 is not listed, even if his best rating is high.
      if (rating >= 1) {
        MvpPlayerItem item = new MvpPlayerItem(player, true);
        item.setUserChoice(player.getId() == userPlayerId);
        item.setCategoryId(categoryId);
        item.setRating(rating);
        item.setVotes(votes);
        playerItems.add(item);
      }
    }

    // The icon is set only when at least one player passed the filter; after sorting, index 0 is
    // the player the comparator places first.
    if (playerItems.size() > 0) {
      Collections.sort(playerItems, new RatingComparator());

      MvpPlayerItem bestPlayer = playerItems.get(0);
      int iconResId = bestMode ? R.drawable.ic_crown : R.drawable.ic_shit;
      bestPlayer.setNameIconResId(iconResId);
    }
    // Copies the list into a List<Item> because the adapter takes base items, not MvpPlayerItem.
    return new ArrayList<Item>(playerItems);
  }

  private static Intent buildShareIntent(Activity activity, String text) {
    // The template may contain HTML, so a plain-text version of the stripped markup is shared
    // along with the original HTML text.
    Spanned html = Html.fromHtml(text);
    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
    builder.setType("text/plain");
    builder.setText(html.toString());
    builder.setHtmlText(text);
    return builder.createChooserIntent();
  }

  private static class RatingComparator implements Comparator<MvpPlayerItem> {
    @Override
    public int compare(MvpPlayerItem lhs, MvpPlayerItem rhs) {
      // Rating is compared first, and votes decide only when the ratings are equal. Negating the
      // result reverses CompareUtils' order, so the sort is in the opposite direction to that
      // order.
      int res = CompareUtils.compare(lhs.getRating(), rhs.getRating());
      if (res == 0) {
        res = CompareUtils.compare(lhs.getVotes(), rhs.getVotes());
      }
      return -res;
    }
  }
}
