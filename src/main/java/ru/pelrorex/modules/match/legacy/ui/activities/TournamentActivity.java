/*
 * Shows a tournament tag screen whose tabs need two loads, TournamentInfoTask and
 * TournamentStatSeasonsTask, both started from loadDataOnStart. Whichever of their events arrives
 * second calls initTabs, which builds the feed, table, calendar and stat tabs once. The tournament
 * is requested by tagId when a non-negative one is known, otherwise by id. Seasons survive
 * recreation through the retained non-configuration instance or a parcelable array in the saved
 * state, while the info is fetched again.
 */
package ru.pelrorex.modules.match.legacy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.tasks.FavoriteTask;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentInfo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentInfoTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentStatSeasonsTask;
import ru.pelrorex.modules.match.legacy.ui.activities.base.TagActivityBase;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.LegacyTournamentCalendarFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentFeedFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentFragmentBase;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentStatFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentTableFragment;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;

@Deprecated
public class TournamentActivity extends TagActivityBase implements TournamentFragmentBase.Callback {
    @Inject
    protected Provider<TournamentInfoTask> infoTasks;
    @Inject
    protected Provider<TournamentStatSeasonsTask> seasonsTasks;

    /**
     * Tokens of the two running tasks; each onEvent ignores events whose token differs.
     */
    private int infoTaskToken;

    private long id;
    private long tagId;
    private long categoryId;
    private int startTabId;
    private boolean isCleanStart;
    private boolean tabsInited;
    private boolean isWide;

    private BaseSeason[] seasons;
    private int seasonsTaskToken;

    private TournamentInfo tournamentInfo;

    /**
     * Id sent to both tasks and the favorite task, with isTagId saying which kind it is; fixed in
     * onCreate and not changed by the loaded info.
     */
    private long paramId;
    private boolean isTagId;

    @Override
    public long getTournamentId() {
        return id;
    }

    @Override
    public long getTagId() {
        return tagId;
    }

    @Override
    public long getCategoryId() {
        return categoryId;
    }

    @Override
    public BaseSeason[] getSeasons() {
        return seasons;
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the loaded seasons to the next instance so a rotation can skip the seasons
        // request; read back in onCreate.
        return seasons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getLong prefers the intent extra and falls back to the saved state only when the extra
        // is missing or negative; -1 means unknown.
        id = getLong("id", intent, savedInstanceState);
        tagId = getLong("tagId", intent, savedInstanceState);
        // A tagId of 0 counts as a tag id; only negative values fall back to the plain id.
        isTagId = tagId >= 0;

        paramId = isTagId ? tagId : id;
        startTabId = intent.getIntExtra("tabId", -1);

        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getLong("state_category_id", 0L);
        } else {
            isCleanStart = true;
        }

        // Retained seasons win; the saved parcelable array is the fallback after process
        // recreation, and null leaves the seasons task to run.
        seasons = (BaseSeason[]) getLastCustomNonConfigurationInstance();
        if (seasons == null && savedInstanceState != null) {
            seasons = getSeasons(savedInstanceState);
        }

        // On wide screens initTabs passes no start page.
        isWide = getResources().getBoolean(R.bool.wide_screen);

        super.onCreate(savedInstanceState);
        setTitle(R.string.tournament);
        setContentView(R.layout.activity_tournament);
    }

    @Override
    protected void loadDataOnStart() {
        // Each task runs only if its data is still missing, so a recreated activity with retained
        // seasons fetches the info alone.
        if (tournamentInfo == null) infoTaskToken = executor.execute(infoTasks.get().withParams(paramId, isTagId));
        if (seasons == null) seasonsTaskToken = executor.execute(seasonsTasks.get().withParams(paramId, isTagId));
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Negative ids are left out so getLong on restore keeps returning -1 for them.
        if (id >= 0) outState.putLong("id", id);
        if (tagId >= 0) outState.putLong("tagId", tagId);
        outState.putLong("state_category_id", categoryId);
        if (seasons != null) outState.putParcelableArray("seasons", seasons);
    }

    @Override
    protected void prepareFavoriteTask(FavoriteTask task) {
        // Type code 3 with paramId and the isTagId flag that tells which kind of id it is.
        task.withParams(3, paramId, isTagId);
    }

    @Override protected Favorite buildFavorite() {
        // Dereferences tournamentInfo, so it must only be called after the info event has arrived.
        return FavoriteFactory.newInstance(3, tournamentInfo.getSportId(), tournamentInfo.getId(),
                tournamentInfo.getName(), FlagExtensions.toIds(tournamentInfo.getFlags()), tournamentInfo.getTagId()
        );
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentInfoTask.Event event) {
        if (infoTaskToken != event.getToken()) return;
        if (event.isError()) {
            return;
        }

        TournamentInfo info = event.getValue();
        if (info != null) {
            // Server values replace id and tagId for the callback getters; paramId and isTagId
            // keep the original choice.
            id = info.getId();
            tagId = info.getTagId();
            categoryId = info.getSportId();
            tournamentInfo = info;

            onDataLoaded();
            // Tabs are built here only if seasons already arrived; otherwise the seasons event
            // builds them.
            if (seasons != null) initTabs();

            trackScreenOnLoad(LegacyScreens.TagScreenType.TOURNAMENT, startTabId, info.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TournamentStatSeasonsTask.Event event) {
        if (seasonsTaskToken != event.getToken()) return;
        if (event.isError()) return;

        seasons = event.getValue();

        // Mirrors the info handler: tabs wait until both results are present, whichever comes
        // last.
        if (tournamentInfo != null) {
            initTabs();
        }
    }

    private void initTabs() {
        if (!tabsInited) {
            TournamentFragmentBase[] fragments = buildFragments();

            // Only a clean start applies the intent's tab; a recreated activity keeps whatever the
            // base restores.
            if (isCleanStart) {
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i].getTabId() == startTabId) {
                        setTabSelection(i);
                        break;
                    }
                }
            }

            // Example: on a narrow screen page 0 is passed; on a wide one null leaves the start
            // page to the base method.
            Integer startPage = isWide ? null : 0;
            initTabsAndPager(buildAdapter(fragments), startPage);
            tabsInited = true;
        }
    }

    private static long getLong(String key, Intent intent, Bundle bundle) {
        long value = intent.getLongExtra(key, -1);
        // Example: an intent without "id" gives -1, so the saved value, or -1 again, is returned.
        if (value < 0 && bundle != null) {
            value = bundle.getLong(key, value);
        }
        return value;
    }

    private static BaseSeason[] getSeasons(Bundle bundle) {
        BaseSeason[] seasons = null;

        Parcelable[] parcelables = bundle.getParcelableArray("seasons");
        if (parcelables != null) {
            seasons = new BaseSeason[parcelables.length];
            // Copied element by element into a typed array because a Parcelable[] cannot be cast
            // to BaseSeason[]; an element of another type would make arraycopy throw
            // ArrayStoreException.
            System.arraycopy(parcelables, 0, seasons, 0, parcelables.length);
        }

        return seasons;
    }

    private static TournamentFragmentBase[] buildFragments() {
        // Array order sets tab indices: feed 0, table 1, calendar 2, stat 3.
        return CollectionUtils.array(new TournamentFragmentBase[]{new TournamentFeedFragment(), new TournamentTableFragment(),
                new LegacyTournamentCalendarFragment(),
                new TournamentStatFragment()
        });
    }
}
