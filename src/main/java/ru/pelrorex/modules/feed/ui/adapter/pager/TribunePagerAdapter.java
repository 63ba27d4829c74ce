/*
 * Backs the tribune pager with lists of posts for the current category: main and all sources for
 * everyone, plus a personal source as a third tab when the user is authorized. Calling
 * switchCategory stores the id. Because getItemPosition always returns POSITION_NONE, every page
 * fragment is then discarded and rebuilt with that id. Tab titles come from TribuneTabs by
 * position.
 */
package ru.pelrorex.modules.feed.ui.adapter.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.feed.ui.fragments.PostsListFragment;
import ru.pelrorex.modules.feed.util.tabs.TribuneTabs;

public class TribunePagerAdapter extends FragmentStatePagerAdapter {
	private Context ctx;
	private long categoryId;
	private AuthManager authManager;


	public TribunePagerAdapter(Context ctx, AuthManager authManager, FragmentManager fm) {
		super(fm);

		this.ctx = ctx;
		this.authManager = authManager;
	}


	public void switchCategory(long categoryId) {
		this.categoryId = categoryId;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return authManager.isUserAuthorized() ? 3 : 2;
	}


	@Override
	public int getItemPosition(Object object) {
		// Without this, notifyDataSetChanged would keep the existing fragments, which still hold
		// the previous categoryId.
		return POSITION_NONE;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		TribuneTabs tab = TribuneTabs.byPosition(position);
		return ctx.getString(tab.nameRes);
	}


	@Override
	public PostsListFragment getItem(int position) {
		PostsListFragment fragment = null;

		switch (position) {
			case 0:
				fragment = PostsListFragment.newInstance(categoryId, "main_posts_source");
				break;
			case 1:
				fragment = PostsListFragment.newInstance(categoryId, "all_posts_source");
				break;
			case 2:
				fragment = PostsListFragment.newInstance(categoryId, "personal_posts_source");
				break;
		}

		return fragment;
	}
}
