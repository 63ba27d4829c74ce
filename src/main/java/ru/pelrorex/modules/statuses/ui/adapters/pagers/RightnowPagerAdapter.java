/*
 * Builds the tabbed pager of status feeds, one StatusesListFragment per tab. The number and order
 * of tabs depend on whether the user is authorized: three tabs (my feed, popular, latest) if so,
 * otherwise two (popular, latest). getStatusesListType and getPageTitle must stay in step so each
 * tab's title matches the list type its fragment loads.
 */
package ru.pelrorex.modules.statuses.ui.adapters.pagers;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screens;
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment;

public class RightnowPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * -1 means no tag, and getItem treats any value not above zero the same way.
	 */
	private long tagId = -1;
	private AuthManager authManager;
	private Context ctx;

	public RightnowPagerAdapter(Context ctx, AuthManager authManager, FragmentManager fm) {
		super(fm);
		this.ctx = ctx;
		this.authManager = authManager;
	}

	public RightnowPagerAdapter setTagId(long tagId) {
		this.tagId = tagId;
		return this;
	}

	@Override
	public StatusesListFragment getItem(int position) {
		int type = getStatusesListType(position);
		String screen = Screens.getStatusesListScreenName(type);
		// For example, after setTagId(7) every tab uses the tagged factory with 7, while -1 or 0
		// selects the untagged one.
		if (tagId > 0) {
			return StatusesListFragment.newInstance(tagId, type, screen);
		} else {
			return StatusesListFragment.newInstance(type, screen);
		}
	}

	@Override
	public int getCount() {
		// Authorization is read on each call, so the tab count follows the current sign-in state.
		return authManager.isUserAuthorized() ? 3 : 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int resId = 0;
		switch (position) {
		case 0:
			resId = authManager.isUserAuthorized() ? R.string.title_statuses_my_feed : R.string.title_statuses_popular;
			break;
		case 1:
			resId = authManager.isUserAuthorized() ? R.string.title_statuses_popular : R.string.title_statuses_latest;
			break;
		case 2:
			resId = R.string.title_statuses_latest;
			break;
		}

		return ctx.getString(resId);
	}

	/**
	 * Signed in, positions 0, 1 and 2 map to types 3, 4 and 1. Signed out, positions 0 and 1 map
	 * to 4 and 1. Any other position gives -1.
	 */
	public int getStatusesListType(int position) {
		int type = -1;
		switch (position) {
		case 0:
			type = authManager.isUserAuthorized() ? 3 : 4;
			break;
		case 1:
			type = authManager.isUserAuthorized() ? 4 : 1;
			break;
		case 2:
			type = 1;
			break;
		}

		return type;
	}
}
