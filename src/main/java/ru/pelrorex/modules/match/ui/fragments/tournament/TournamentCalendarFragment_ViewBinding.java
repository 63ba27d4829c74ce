/*
 * Assigns TournamentCalendarFragment's six view fields from an inflated layout and clears them
 * again. The constructor looks up each id and checks its type through ButterKnife's
 * findRequiredViewAsType, failing with the field name in the message when a view is missing.
 * unbind sets every field and the stored target to null.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView;

public class TournamentCalendarFragment_ViewBinding implements Unbinder {
	private TournamentCalendarFragment target;

	public TournamentCalendarFragment_ViewBinding(TournamentCalendarFragment target, View source) {
		this.target = target;

		target.headerSpinnersView = Utils.findRequiredViewAsType(source, R.id.header_spinners, "field 'headerSpinnersView'", HeaderSpinnersView.class);
		target.matchesViewPager = Utils.findRequiredViewAsType(source, R.id.matches_view_pager, "field 'matchesViewPager'", ViewPager.class);
		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
		target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
		target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
		target.zeroData = Utils.findRequiredViewAsType(source, R.id.zero_data, "field 'zeroData'", ZeroDataView.class);
	}

	@Override
	public void unbind() {
		TournamentCalendarFragment target = this.target;
		// The target is cleared after the first unbind, so a second call throws
		// IllegalStateException instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerSpinnersView = null;
		target.matchesViewPager = null;
		target.tabs = null;
		target.fragmentContainer = null;
		target.progress = null;
		target.zeroData = null;
	}
}
