/*
 * Looks up seven views of a TeamMatchesFragment layout by id, stores them in its fields and nulls
 * those fields on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class throws while binding; the string passed with each id names the field in that error.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView;

public final class TeamMatchesFragment_ViewBinding implements Unbinder {
  private TeamMatchesFragment target;

  public TeamMatchesFragment_ViewBinding(TeamMatchesFragment target, View source) {
    // The target is kept so unbind can reach the same fragment later.
    this.target = target;

    target.headerSpinnersView = Utils.findRequiredViewAsType(source, R.id.header_spinners, "field 'headerSpinnersView'", HeaderSpinnersView.class);
    target.matchesViewPager = Utils.findRequiredViewAsType(source, R.id.matches_view_pager, "field 'matchesViewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
    target.zeroData = Utils.findRequiredViewAsType(source, R.id.zero_data, "field 'zeroData'", ZeroDataView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamMatchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSpinnersView = null;
    target.matchesViewPager = null;
    target.tabs = null;
    target.fragmentContainer = null;
    target.progress = null;
    target.zeroData = null;
    target.swipeRefresh = null;
  }
}
