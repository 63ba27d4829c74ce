/*
 * Pages through a fixed array of status ids, one StatusFragment per id, each built from the shared
 * StatusParams with that page's id.
 */
package ru.pelrorex.modules.statuses.ui.adapters.pagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.pelrorex.modules.statuses.sources.StatusParams;
import ru.pelrorex.modules.statuses.ui.fragments.StatusFragment;
import ru.pelrorex.modules.utils.ui.adapter.pager.ControllableFragmentStatePagerAdapter;

public class StatusesContentPagerAdapter extends ControllableFragmentStatePagerAdapter {

	private StatusParams params;
	private long[] statusesIds;

	public StatusesContentPagerAdapter(FragmentManager fm, long[] statusesIds, StatusParams params) {
		super(fm);
		this.params = params;
		this.statusesIds = statusesIds;
	}

	@Override
	public Fragment getItem(int position) {
		// setId is applied to the result of createClone rather than to params itself. position
		// indexes statusesIds directly, within the range that getCount reports.
		return StatusFragment.create(params.createClone().setId(statusesIds[position]));
	}

	@Override
	public int getCount() {
		return statusesIds.length;
	}
}
