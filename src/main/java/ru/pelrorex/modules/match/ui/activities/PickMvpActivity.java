/*
 * Lets the user vote for the best or worst player of a match. The base class loads the players,
 * and onPlayersLoaded lists them between spacer rows, reversed in worst mode. A click starts a
 * vote task, shows a progress dialog and logs an analytics event. The sticky result event, if it
 * matches the current token and a dialog is showing, saves the vote to the local MatchMvpVote
 * record, posts UserVotedForPlayerEvent and replaces this screen with MvpActivity for the chosen
 * player.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.events.UserVotedForPlayerEvent;
import ru.pelrorex.modules.match.legacy.tasks.mvp.MvpVoteTask;
import ru.pelrorex.modules.match.legacy.ui.items.SpaceItem;
import ru.pelrorex.modules.match.legacy.ui.items.match.MvpPlayerItem;
import ru.pelrorex.modules.storage.model.match.MatchMvpVote;
import ru.pelrorex.modules.storage.model.match.MatchMvpVote_Table;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ConnectivityUtils;

public class PickMvpActivity extends MvpActivityBase {

  public static void start(@NonNull Context context, @NonNull String match, long matchId, boolean bestMode, long categoryId) {
    context.startActivity(buildIntent(context, PickMvpActivity.class, match, matchId, bestMode, categoryId));
  }

  @Inject protected Provider<MvpVoteTask> voteTasks;
  private int voteTaskToken;
  /**
   * Kept so the result handler can find the voted player's name by id.
   */
  private MvpPlayer[] players;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Picks up a progress dialog from getRunningProgressDialog; onEvent does nothing while this
    // field is null.
    progressDialog = getRunningProgressDialog();
  }

  @Override
  protected void onPlayersLoaded(MvpPlayer[] players) {
    this.players = players;
    if (!isBestMode()) {
      // The reversal works in place on the array just stored in this.players, so the name lookup
      // later sees the reversed order, which does not affect it.
      CollectionUtils.reverse(players);
    }
    adapter.setItems(build(players));
  }

  @Override
  public void onPlayerClick(long playerId) {
    if (ConnectivityUtils.isConnected(this)) {
      showProgressDialog();
      // The third argument is true in worst mode. A new token replaces the old one, so only the
      // last click's result is handled.
      voteTaskToken = executor.execute(voteTasks.get().withParams(getMatchId(), playerId, !isBestMode()));

      AnalyticsEvent analyticsEvent = new AnalyticsEvent()
        .setGaScreenName(gaScreen)
        .setAppmetricaScreenName(appmetricaScreen)
        .setEventCategory("match/choose")
        .setEventName(isBestMode() ? "best" : "worst")
        .setEventParameters(String.format(Locale.US, "\"match\": {\"choose\": \"%s\"}", !isBestMode() ? "worst" : "best"));
      analytics.track(analyticsEvent);
    } else {
      showSnack(R.string.error_no_connection);
    }
  }

  /**
   * Sticky delivery lets a result posted while the activity was stopped reach it on the next
   * registration; removing it at once stops it from being delivered again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(MvpVoteTask.Event event) {
    eventManager.removeStickyEvent(event);

    if (voteTaskToken != event.getToken()) {
      return;
    }

    // Without a progress dialog the result is ignored, and the activity stays on this screen.
    if (progressDialog == null) {
      return;
    }

    dismissProgressDialog();
    if (event.isError()) {
      showSnack(R.string.error_no_connection);
    } else {
      long matchId = getMatchId();
      long playerId = event.getPlayerId();

      // Stores the vote locally where the MVP panel reads it, creating a record for the match on
      // first vote; best and worst players are kept separately.
      MatchMvpVote votes = SQLite.select().from(MatchMvpVote.class).where(MatchMvpVote_Table.matchId.eq(matchId)).querySingle();
      if (votes == null) {
        votes = new MatchMvpVote();
        votes.setMatchId(matchId);
      }
      String playerName = null;
      // The loop does not stop early, so the last player with the id wins; if none matches, the
      // name is saved as null.
      for (MvpPlayer player : players) {
        if (player.getId() == playerId) playerName = player.getName();
      }

      if (isBestMode()) {
        votes.setBestPlayerId(playerId);
        votes.setBestPlayerName(playerName);
      } else {
        votes.setWorstPlayerId(playerId);
        votes.setWorstPlayerName(playerName);
      }
      votes.setTimestamp(System.currentTimeMillis());
      votes.save();

      eventManager.post(new UserVotedForPlayerEvent(matchId, isBestMode()));
      // Opens the results screen with the voted id, which makes it highlight the choice and offer
      // sharing, then closes this screen.
      startActivity(MvpActivity.newIntent(this, getMatch(), matchId, playerId, isBestMode(), getCategoryId()));
      finish();
    }
  }

  private static List<Item> build(@NonNull MvpPlayer[] items) {
    // Capacity is the player count plus the two spacer items added at the ends.
    List<Item> all = new ArrayList<>(items.length + 2);

    all.add(SpaceItem.INSTANCE);

    for (int i = 0; i < items.length; i++) {
      MvpPlayer player = items[i];
      all.add(new MvpPlayerItem(player));
    }

    all.add(SpaceItem.INSTANCE);

    return all;
  }

  @Override
  protected void inject(Injector injector) {
    ((LegacyMatchComponent) injector.component()).inject(this);
  }
}
