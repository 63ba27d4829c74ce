/*
 * Drives the news pager with two tabs for every user, keyed to the main and all news sources, and
 * a third personal-source tab once AuthManager reports the user authorized. switchCategory saves
 * the category and calls notifyDataSetChanged. Since getItemPosition returns POSITION_NONE, each
 * existing page is dropped and recreated through getItem with the new category. getScreenName
 * gives the matching path for positions 0 to 2 and null otherwise.
 */
package ru.pelrorex.modules.feed.ui.adapter.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.feed.ui.fragments.NewsListFragment;
import ru.pelrorex.modules.feed.util.tabs.NewsTabs;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
	private Context ctx;
	private long categoryId;
	private AuthManager authManager;


	public NewsPagerAdapter(Context ctx, AuthManager authManager, FragmentManager fm) {
		super(fm);

		this.ctx = ctx;
		this.authManager = authManager;
	}


	public void switchCategory(long categoryId) {
		this.categoryId = categoryId;
		notifyDataSetChanged();
	}


	@Override
	public int getItemPosition(Object object) {
		// Forces all pages to be recreated on every data-set change, which is what lets a category
		// switch reach fragments already on screen.
		return POSITION_NONE;
	}


	@Override
	public int getCount() {
		// Example: signed out gives 2, so only positions 0 and 1 exist; signed in adds position 2,
		// the personal source.
		return authManager.isUserAuthorized() ? 3 : 2;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		NewsTabs tab = NewsTabs.byPosition(position);
		return ctx.getString(tab.nameRes);
	}


	@Override
	public NewsListFragment getItem(int position) {
		NewsListFragment fragment = null;

		switch (position) {
			case 0:
				fragment = NewsListFragment.newInstance(categoryId, "main_news_source");
				break;
			case 1:
				fragment = NewsListFragment.newInstance(categoryId, "all_news_source");
				break;
			case 2:
				fragment = NewsListFragment.newInstance(categoryId, "personal_news_source");
				break;
		}

		return fragment;
	}

	public String getScreenName(int position) {

		String screenName = null;

		switch (position) {
			case 0:
				screenName = "news/top";
				break;
			case 1:
				screenName = "news/all";
				break;
			case 2:
				screenName = "news/my";
				break;
		}

		return screenName;
	}
}
