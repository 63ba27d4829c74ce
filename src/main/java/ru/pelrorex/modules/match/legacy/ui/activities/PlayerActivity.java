/*
 * Shows a player's tag screen. On start it either binds a PlayerInfo carried over from the
 * previous instance, or runs PlayerInfoTask for the intent's tagId and waits for the matching
 * event. Binding fills the collapsing header with name, avatar, background, team logo, flags and
 * stats, then builds the feed, stats and career tabs, once per activity. The loaded info is
 * exposed through the PlayerFragmentBase.Callback getters. categoryId is taken from the player's
 * sport and kept in the saved state, and the favorite hooks use type 4 with the tag id.
 */
package ru.pelrorex.modules.match.legacy.ui.activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.tasks.FavoriteTask;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.entities.FavoriteFactory;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerInfoTask;
import ru.pelrorex.modules.match.legacy.ui.activities.base.TagActivityBase;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerCareerFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerFeedFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerFragmentBase;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerStatFragment;
import ru.pelrorex.modules.match.ui.views.PlayerStatView;
import ru.pelrorex.modules.match.legacy.util.AssetHelper;
import ru.pelrorex.modules.match.legacy.util.FlagExtensions;
import ru.pelrorex.modules.match.legacy.util.InfoObservable;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class PlayerActivity extends TagActivityBase implements PlayerFragmentBase.Callback {
    @Inject
    protected Provider<PlayerInfoTask> infoTasks;

    @Inject
    protected AssetHelper assetHelper;

    /**
     * Token returned by the executor for the running info task; onEvent drops events carrying any
     * other token.
     */
    private int infoTaskToken;

    /**
     * Holds the loaded PlayerInfo for this activity and the fragments reading it through
     * getPlayerInfo.
     */
    private InfoObservable<PlayerInfo> playerInfo;
    /**
     * True only when there is no saved state; only then is the tab matching the intent's tabId
     * preselected.
     */
    private boolean isCleanStart;
    private long tagId;
    private long categoryId;
    private int startTabId;
    /**
     * Guards bind so header views are added and tabs built once; without it each start with cached
     * info would append another set of flag icons.
     */
    private boolean binded;

    @Override
    public long getTagId() {
        return tagId;
    }

    @Override
    public long getCategoryId() {
        return categoryId;
    }

    @Override
    public InfoObservable<PlayerInfo> getPlayerInfo() {
        return playerInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // -1 when the intent carries no tagId.
        tagId = getIntent().getLongExtra("tagId", -1);

        isCleanStart = savedInstanceState == null;
        if (!isCleanStart) {
            // Restored before super.onCreate; on a clean start it stays 0 until the info event
            // supplies the sport id.
            categoryId = savedInstanceState.getLong("state_category_id", 0L);
        }

        // Wraps the PlayerInfo left by the previous instance, or null on a fresh start, so
        // loadDataOnStart can bind without a new request.
        playerInfo = new InfoObservable<>((PlayerInfo) getLastCustomNonConfigurationInstance());
        super.onCreate(savedInstanceState);
        setTitle(R.string.player);
        setContentView(R.layout.activity_player);
    }

    @Override
    protected void loadDataOnStart() {
        // Cached info is bound directly; otherwise the task runs and its token is kept for
        // matching the result event.
        if (playerInfo.get() != null) {
            bind(playerInfo.get());
        } else {
            infoTaskToken = executor.execute(infoTasks.get().withParams(tagId));
        }
    }

    @Override
    protected void prepareFavoriteTask(FavoriteTask task) {
        // Same type code 4 and tag id that buildFavorite uses.
        task.withParams(4, tagId);
    }

    @Override protected Favorite buildFavorite() {
        // Reads the loaded info without a null check, so this must only run after the player info
        // has arrived.
        PlayerInfo info = playerInfo.get();
        return FavoriteFactory.newInstance(4, info.getSportId(), info.getId(), info.getName(), FlagExtensions.toIds(info.getFlag()), tagId, info.getAvatar());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerInfoTask.Event event) {
        // Stale or foreign events are ignored, and error events end here silently, leaving the
        // header and tabs unbound.
        if (infoTaskToken != event.getToken()) return;
        if (event.isError()) {
            return;
        }

        PlayerInfo info = event.getValue();
        if (info != null) {
            playerInfo.set(info);
            // The sport id becomes the category id, which onSaveInstanceState then preserves.
            categoryId = playerInfo.get().getSportId();
            bind(info);

            // bind has just read startTabId from the intent, so tracking reports the requested
            // tab.
            trackScreenOnLoad(LegacyScreens.TagScreenType.PLAYER, startTabId, info.getId());
        }
    }

    private void bind(PlayerInfo info) {
        if (!binded) {
            bindHeader(info);
            onDataLoaded();
            initTabsAndPager(isCleanStart);

            binded = true;
        }
    }

    private void initTabsAndPager(boolean isCleanStart) {
        // -1 when the intent has no tabId, which matches no fragment and leaves the selection
        // unchanged.
        startTabId = getIntent().getIntExtra("tabId", -1);
        PlayerFragmentBase[] fragments = buildFragments();

        // Example: if tabId equals the stat fragment's tab id, index 1 is selected; restored
        // instances skip this.
        if (isCleanStart) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i].getTabId() == startTabId) {
                    setTabSelection(i);
                    break;
                }
            }
        }

        // Hands the adapter built from the fresh fragments to the base-class overload.
        initTabsAndPager(buildAdapter(fragments));
    }

    private void bindHeader(PlayerInfo info) {
        View header = findViewById(R.id.collapsing_toolbar);
        if (header != null) {
            TextView title = (TextView) Views.find(header, R.id.header_title);
            title.setText(info.getName());

            ImageView logo = (ImageView) Views.find(header, R.id.header_logo);
            imageLoader.loadBigPlayerLogo(info.getAvatar(), logo);

            ImageView bgImage = (ImageView) Views.find(header, R.id.header_background);
            // Hockey sport ids get the hockey background; every other sport uses the football one.
            int background = Categories.isHockey(info.getSportId()) ? R.drawable.bg_hockey_player : R.drawable.bg_football_tag;
            loadPlayerBackground(bgImage, info.getBgImage(), background);

            bindFlags(header, info);

            PlayerStatView statView = (PlayerStatView) Views.find(header, R.id.header_player_info);
            statView.bind(info);
        }
    }

    private void bindFlags(View header, PlayerInfo info) {
        String teamLogoUrl = getTeamLogoUrl(info);
        Flag[] flags = info.getFlag();
        // With neither a team logo nor any flags the flag container is left untouched.
        if (teamLogoUrl != null || !CollectionUtils.emptyOrNull(flags)) {
            LinearLayout container = (LinearLayout) Views.find(header, R.id.header_flags);

            Resources res = getResources();
            int size = res.getDimensionPixelSize(R.dimen.header_flag_size);
            int divider = res.getDimensionPixelOffset(R.dimen.header_flag_divider_width);

            // The first child of the container is widened by size plus divider for each icon
            // added; for example, a team logo plus two readable flags grows it by three times that
            // sum.
            View lightView = container.getChildAt(0);
            ViewGroup.LayoutParams params = lightView.getLayoutParams();

            if (teamLogoUrl != null) {
                CircleImageView logo = new CircleImageView(this);
                container.addView(logo, new ViewGroup.LayoutParams(size, size));
                params.width += size + divider;

                imageLoader.loadTeamLogo(teamLogoUrl, logo);
            }

            if (!CollectionUtils.emptyOrNull(flags)) {
                for (int i = 0; i < flags.length; i++) {
                    Bitmap bitmap = assetHelper.readFlag(flags[i].getFlagId());
                    // Flags whose bitmap cannot be read are skipped and do not widen the first
                    // child.
                    if (bitmap != null) {
                        CircleImageView flag = new CircleImageView(this);
                        flag.setImageBitmap(bitmap);

                        container.addView(flag, new ViewGroup.LayoutParams(size, size));
                        params.width += size + divider;
                    }
                }
            }
        }
    }

    private static PlayerFragmentBase[] buildFragments() {
        // Array order sets tab indices: feed 0, stat 1, career 2, which the tabId search in
        // initTabsAndPager relies on.
        return CollectionUtils.array(new PlayerFragmentBase[]{
                new PlayerFeedFragment(),
                new PlayerStatFragment(),
                new PlayerCareerFragment()
        });
    }

    private static String getTeamLogoUrl(PlayerInfo info) {
        // Only the first club is used; its big logo wins over the normal logo, and null is
        // returned when the teams, the club array or both logos are missing or empty.
        if (info.getTeams() != null && !CollectionUtils.emptyOrNull(info.getTeams().getClub())) {
            PlayerInfo.Team team = info.getTeams().getClub()[0];
            if (!StringUtils.emptyOrNull(team.getBigLogo())) {
                return team.getBigLogo();
            } else if (!StringUtils.emptyOrNull(team.getLogo())) {
                return team.getLogo();
            }
        }
        return null;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so a recreated activity knows its category before the info
        // reloads.
        outState.putLong("state_category_id", categoryId);
    }
}
