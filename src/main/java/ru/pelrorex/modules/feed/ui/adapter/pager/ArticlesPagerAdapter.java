/*
 * Supplies the article pager with one tab of article lists for every user, plus a second tab
 * backed by the personal source key when AuthManager reports the user authorized. switchCategory
 * stores the category and calls notifyDataSetChanged. Because getItemPosition answers
 * POSITION_NONE, every page is then rebuilt through getItem, which reads the stored category.
 * getScreenName maps a tab position to a screen path string and gives null for any other position.
 */
package ru.pelrorex.modules.feed.ui.adapter.pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesListFragment;
import ru.pelrorex.modules.feed.util.tabs.ArticleTabs;

public class ArticlesPagerAdapter extends FragmentStatePagerAdapter {
	private Context ctx;
	/**
	 * Stays zero until switchCategory is first called, and is passed to every fragment that
	 * getItem creates.
	 */
	private long categoryId;
	private AuthManager authManager;


	public ArticlesPagerAdapter(Context ctx, AuthManager authManager, FragmentManager fm) {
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
		// Reporting that no page keeps its position makes notifyDataSetChanged destroy and
		// recreate every fragment, so open pages pick up the new categoryId.
		return POSITION_NONE;
	}


	@Override
	public int getCount() {
		// Position 1 exists only for an authorized user, which keeps the pager's requests within
		// the two cases handled in getItem.
		return authManager.isUserAuthorized() ? 2 : 1;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		ArticleTabs tab = ArticleTabs.byPosition(position);
		return ctx.getString(tab.nameRes);
	}


	@Override
	public ArticlesListFragment getItem(int position) {
		ArticlesListFragment fragment = null;

		switch (position) {
			case 0:
				fragment = ArticlesListFragment.newInstance(categoryId, "all_articles_source");
				break;
			case 1:
				fragment = ArticlesListFragment.newInstance(categoryId, "personal_articles_source");
				break;
		}

		return fragment;
	}

	public String getScreenName(int position) {

		String screenName = null;

		switch (position) {
			case 0:
				screenName = "article/all";
				break;
			case 1:
				screenName = "article/my";
				break;
		}

		return screenName;
	}
}
