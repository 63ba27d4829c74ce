/*
 * Shows a tournament's match calendar filtered by the season and month chosen in header spinners.
 * onCreate checks the arguments, builds one TournamentStatsParams object and hands it to the
 * spinners delegate, then creates the pager adapter. Each spinner change writes season and month
 * into that shared params object and requests stages; the Boolean answer chooses between a single
 * nested calendar fragment in the container and a tabbed ViewPager. The instance is retained
 * across configuration changes, so the source, params and adapter outlive view recreation, while
 * views are bound in onCreateView and unbound in onDestroyView.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.HeaderSpinnersData;
import ru.pelrorex.modules.match.sources.TournamentCalendarSource;
import ru.pelrorex.modules.match.sources.TournamentCalendarSpinnersSource;
import ru.pelrorex.modules.match.sources.params.TournamentStatsParams;
import ru.pelrorex.modules.match.ui.adapters.pager.TournamentCalendarPagerAdapter;
import ru.pelrorex.modules.match.ui.delegates.HeaderSpinnersDelegate;
import ru.pelrorex.modules.match.ui.views.HeaderSpinnersView;
import ru.pelrorex.modules.utils.BundleBuilder;
import ru.pelrorex.modules.utils.ui.ViewUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TournamentCalendarFragment extends BaseFragment {

	private static final String ARG_ID = "arg_id";
	private static final String ARG_CATEGORY_ID = "arg_category_id";
	private static final String TOURNAMENT_CALENDAR_SOURCE_KEY = "tournament_calendar_source_key";
	/**
	 * Tag of the single nested fragment; populateViewPager uses it both to add that fragment and
	 * to find and remove it when switching to the pager.
	 */
	private static final String SINGLE_TAG = "single_tag";

	private Unbinder unbinder;
	/**
	 * Configured in onCreate with the shared params and spinners source; it reports selection
	 * changes to onSpinnersSelectionChanged.
	 */
	@Inject HeaderSpinnersDelegate<TournamentStatsParams> spinnersDelegate;
	private Subscription tournamentCalendarSubscription;
	private TournamentCalendarSource tournamentCalendarSource;
	private TournamentCalendarPagerAdapter pagerAdapter;

	/**
	 * View fields are package-visible so TournamentCalendarFragment_ViewBinding can assign them;
	 * they are null between onDestroyView and the next onCreateView.
	 */
	HeaderSpinnersView headerSpinnersView;
	ViewPager matchesViewPager;
	TabLayout tabs;
	RelativeLayout fragmentContainer;
	ProgressView progress;
	ZeroDataView zeroData;

	@Inject TournamentCalendarSpinnersSource spinnersSource;
	@Inject DataSourceProvider sourceProvider;

	private long tournamentId;
	private TournamentStatsParams params;
	private long sportId;

	public static TournamentCalendarFragment newInstance(long tournamentId, long sportId) {
        TournamentCalendarFragment fragment = new TournamentCalendarFragment();
        Bundle args = new BundleBuilder()
                .withLong(ARG_ID, tournamentId)
		        .withLong(ARG_CATEGORY_ID, sportId)
                .build();
        fragment.setArguments(args);
        return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Retaining the instance means onCreate runs once per fragment, so the fields it sets are
        // reused by views recreated after a configuration change.
        setRetainInstance(true);
        setTitle(R.string.sidebar_team_matches);

        final Bundle args = getArguments();
        if (args == null) {
            abortDueWrongParams();
            return;
        }

        // -1 marks a missing tournament id, which aborts; a missing sport id just defaults to 0.
        tournamentId = args.getLong(ARG_ID, -1);
        sportId = args.getLong(ARG_CATEGORY_ID, 0);
        if (tournamentId == -1) {
            abortDueWrongParams();
            return;
        }

		tournamentCalendarSource = (TournamentCalendarSource) sourceProvider.getDataSource(TOURNAMENT_CALENDAR_SOURCE_KEY);
        params = new TournamentStatsParams(tournamentId, sportId);
		// The same params object is later mutated by loadMatches and passed to the pager adapter
		// and the nested fragment, so all of them see the current season and month.
		spinnersDelegate
				.setParams(params)
				.setSpinnersDataSource(spinnersSource)
				.setOnSpinnersDataChanged(this::onSpinnersSelectionChanged);
		spinnersDelegate.onCreate(getCompatActivity());

		pagerAdapter = new TournamentCalendarPagerAdapter(getContext(), getChildFragmentManager());
    }

	@Override
	protected void inject(Injector injector) {
		((MatchComponent) injector.component()).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tournament_calendar, container, false);
		unbinder = ButterKnife.bind(this, view);

		getToolbarActivity().restrictElevation();
		getToolbarActivity().allowToolbarScroll();

		// Lets the delegate attach to the spinner views in the freshly inflated layout.
		spinnersDelegate.onCreateView(view);

		// Keeps up to two pages on each side of the current one alive instead of recreating them
		// on swipe.
		matchesViewPager.setOffscreenPageLimit(2);
		progress.setStyle(sportId);

		return view;
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	/**
	 * Shows progress and hides pager and container while the new selection loads.
	 */
	private void onSpinnersSelectionChanged(HeaderSpinnersData data) {
		ViewUtils.showHide(progress, matchesViewPager, fragmentContainer);
		loadMatches(data);
	}

	private void loadMatches(HeaderSpinnersData data) {
		// Spinner data is required to build the request, so null is treated as a programming error
		// rather than an empty selection.
		if (data == null) {
			throw new IllegalStateException("spinners data must not be null");
		}

		params.setSeasonId(data.getFirstSpinnerSelectedItemId());
		// The second spinner's long id is narrowed to int for the month.
		params.setMonth((int) data.getSecondSpinnerSelectedItemId());

		// The previous request is cancelled first so only the latest selection fills the pager;
		// unsubscribeOnDestroy also cancels it with the fragment's lifecycle.
		RxUtils.safeUnsubscribe(tournamentCalendarSubscription);
		tournamentCalendarSubscription = tournamentCalendarSource.getStages(params)
				.compose(unsubscribeOnDestroy())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::populateViewPager, this::handleError);
	}

	private void populateViewPager(Boolean mustBeSingle) {
		ViewUtils.hideShow(zeroData, fragmentContainer, tabs);

		// true puts one nested fragment in the container and hides the pager; false shows the
		// tabbed pager and removes any leftover single fragment.
		if (mustBeSingle) { // if tournament has no stages
			ViewUtils.showHide(fragmentContainer, matchesViewPager);

			getChildFragmentManager().beginTransaction()
					.replace(fragmentContainer.getId(), TournamentCalendarNestedFragment.newInstance(params, SINGLE_TAG), SINGLE_TAG)
					.commitAllowingStateLoss();

			ViewUtils.hide(progress);
		} else {
			ViewUtils.hide(fragmentContainer);
			ViewUtils.showSlowly(getContext(), matchesViewPager);

			pagerAdapter.setParams(params);
			pagerAdapter.notifyDataSetChanged();
			matchesViewPager.setAdapter(pagerAdapter);
			tabs.setupWithViewPager(matchesViewPager);

			// A single fragment added by an earlier selection would otherwise stay attached behind
			// the pager.
			Fragment frag = getChildFragmentManager().findFragmentByTag(TournamentCalendarFragment.SINGLE_TAG);
			if (frag != null && frag.isAdded()) {
				getChildFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
			}

			ViewUtils.hide(progress);
		}
	}

	/**
	 * Shows the zero-data view and hides the container, tabs and progress, then logs the error.
	 */
	private void handleError(Throwable throwable) {
		ViewUtils.showHide(zeroData, fragmentContainer, tabs, progress);
		Timber.e("Error retreiving matches list: %s", throwable);
	}

	/**
	 * Throws, which crashes fragment creation when arguments are absent or the tournament id is
	 * missing.
	 */
	private void abortDueWrongParams() {
        throw new IllegalStateException("Not provided team tag id or/and category id.");
	}

}
