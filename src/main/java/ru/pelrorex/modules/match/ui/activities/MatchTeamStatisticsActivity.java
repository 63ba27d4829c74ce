/*
 * Opens a screen of team statistics for a match and places a statistics fragment in its container,
 * building that fragment from the extras the launcher put in the intent.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchTeamStatisticsFragment;

public class MatchTeamStatisticsActivity extends ToolbarActivity {
  private static final String MATCH_INFO = "match_info";
  private static final String MATCH_STATS_KEY = "match_team_stats";

  public static void startActivity(Activity activity, MatchStatistics statistics, @Nullable MatchStatisticInfo matchInfo) {
    Intent intent = new Intent(activity, MatchTeamStatisticsActivity.class);
    intent.putExtra(MATCH_STATS_KEY, statistics);
    // matchInfo may be null; the extra is still written, so the fragment has to handle a missing
    // value.
    intent.putExtra(MATCH_INFO, matchInfo);
    activity.startActivity(intent);
    // Replaces the default window animation with a grow-in for this screen and a shrink-out for
    // the caller.
    activity.overridePendingTransition(R.anim.grow_fade_in, R.anim.shrink_fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_match);
    // The whole extras bundle goes to the fragment, so both keys above must match what newInstance
    // reads.
    Bundle extras = getIntent().getExtras();

    // After recreation the fragment manager restores the fragment itself; adding it again would
    // put a second copy in the container.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragment_container, MatchTeamStatisticsFragment.newInstance(extras))
        .commit();
    }
  }
}
