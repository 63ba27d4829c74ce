/*
 * Shows one news category as a row of tabs over a swipeable pager, and remembers the chosen tab
 * per category across fragment instances. onCreate builds the pager adapter for the category and
 * restores the saved tab index. onInflateView binds the views, attaches the adapter, jumps to the
 * restored tab and installs a listener that writes every new selection back to preferences.
 * Authorization changes refresh the adapter and return the pager to the first page. The
 * ButterKnife binding made in onInflateView is released in onDestroyView.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.SectionFragment;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.di.components.FeedComponent;
import ru.pelrorex.modules.feed.ui.adapter.pager.NewsPagerAdapter;
import ru.pelrorex.modules.feed.util.FeedHelper;

public class NewsFragment extends SectionFragment {

	@BindView(R.id.tabs) TabLayout tabs;
	@BindView(R.id.pager) ViewPager pager;

	private NewsPagerAdapter pagerAdapter;

	/**
	 * -1 means no tab is known yet, and trackCurrentPage does nothing while it holds. onCreate
	 * replaces it with the restored index, and the tab listener replaces it with each selection.
	 */
	private int selectedTab = -1;
	private Unbinder unbinder;
	private String selectedTabPreferenceKey;

	/**
	 * categoryId and showAd go through the SectionFragment helper, and onCreate later reads
	 * categoryId from the inherited field.
	 */
	public static NewsFragment newInstance(long categoryId, boolean showAd) {
		NewsFragment fragment = new NewsFragment();
		setParams(fragment, categoryId, showAd);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is built once per fragment, not per view, so a rebuilt view reuses it. It
		// pages with the child fragment manager, which makes the pages nested fragments of this
		// one.
		pagerAdapter = new NewsPagerAdapter(getContext(), authManager, getChildFragmentManager());
		pagerAdapter.switchCategory(categoryId);

		// The key holds both the doc type name and the category id, so each category keeps its own
		// tab. For category 42 the key ends in "_42".
		selectedTabPreferenceKey = String.format("selected_page_%1$s_%2$s", DocType.NEWS.name, String.valueOf(categoryId));
		// The index is restored once here and stored in the field, so every later onInflateView
		// can apply it without reading preferences again.
		selectedTab = FeedHelper.restoreSelectedTabIndex(getActivity(), selectedTabPreferenceKey, pagerAdapter, 0);
	}

	@Override
	public void onResume() {
		trackCurrentPage();
		super.onResume();
	}

	@Override
	protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pager_with_tabs, container, false);
		// The Unbinder is kept so onDestroyView can release the bound tabs and pager.
		unbinder = ButterKnife.bind(this, view);

		getToolbarActivity().allowToolbarScroll();
		getToolbarActivity().restrictElevation();

		// Tabs are laid out for the orientation in use when the view is created, and
		// onConfigurationChanged repeats this whenever the orientation changes.
		redrawTabs(tabs, getResources().getConfiguration().orientation);

		pager.setAdapter(pagerAdapter);
		// The restored page is set before setupWithViewPager, so the tab layout takes the pager's
		// current item as its selected tab when they are linked.
		pager.setCurrentItem(selectedTab);
		tabs.setupWithViewPager(pager);

		// Calling super keeps the listener's normal job of moving the pager to the tapped tab. The
		// override adds showing the toolbar, saving the position under the per-category key and
		// tracking the page.
		tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				super.onTabSelected(tab);
				getToolbarActivity().showToolbar();
				selectedTab = tab.getPosition();
				preferences.getAdapter().put(selectedTabPreferenceKey, selectedTab);
				trackCurrentPage();
			}
		});

		// This subscription lasts until the fragment is destroyed, which is longer than the bound
		// views, so the body checks both fields for null before using them.
		authManager.onAuthorizationStateChanged()
			.compose(unsubscribeOnDestroy())
			.subscribe(isAuthorized -> {
				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}
				if (pager != null) {
					// After a login or logout the pager returns to page 0, but the saved
					// preference is not updated here.
					pager.setCurrentItem(0);
				}
		});

		return view;
	}

	private void trackCurrentPage() {
		if (selectedTab == -1) {
			return;
		}

		pagerAdapter.getScreenName(selectedTab);
	}

	@Override
	public int getTitleRes() {
		return R.string.sidebar_news;
	}

	@Override
	protected void inject(Injector injector) {
		injector.<FeedComponent>component().inject(this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		redrawTabs(tabs, config.orientation);
	}

	@Override
	public void onDestroyView() {
		// Unbinding must happen here, while the binding from onInflateView still exists, so the
		// views are not kept after the view is gone.
		unbinder.unbind();
		super.onDestroyView();
	}
}
