/*
 * Builds and updates the one RecyclerView of the online match screen. The host pushes data in
 * through the public update methods, and each one either swaps a section item in place or inserts
 * it at the slot fixed by ORDER. Adapter callbacks come back through MatchOnlineAdapter.Callback
 * and are either turned into activity starts or passed on to the host's Callback. Scrolling drives
 * the sticky header animation and, before kickoff, pages in more history matches, with loading and
 * canLoadMoreMatches keeping to one request at a time. setMatch and onCreateView must run before
 * data or scroll events arrive, because most paths read match and adapter.
 */
package ru.pelrorex.modules.match.ui.delegates;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchBetting;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;
import ru.pelrorex.modules.match.legacy.api.params.LiveMessageContentType;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;
import ru.pelrorex.modules.match.legacy.ui.items.ProgressItem;
import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.ui.adapters.MatchOnlineAdapter;
import ru.pelrorex.modules.match.ui.delegates.match.MatchHeaderAnimationController;
import ru.pelrorex.modules.match.ui.items.matchonline.HistoryMatchItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchBettingItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventGoalShareItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchEventItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchHeaderItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchInfoItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchLiveMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchMessageTabsItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchOnlineMoPubBannerItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchStatisticsItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchSubscriptionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchVoteBarItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchesHistoryBoardItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.util.ShowImgsHolder;
import ru.pelrorex.modules.match.ui.views.match.GifImageView;
import ru.pelrorex.modules.match.ui.views.match.LastItemSpaceDecoration;
import ru.pelrorex.modules.match.ui.views.match.MatchHeaderView;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

public class MatchOnlineDelegate implements MatchOnlineAdapter.Callback, BaseAdapter.OnItemClickListener {

    /**
     * Top-to-bottom order of the section view types. findPlaceToInsertItem uses it to decide where
     * a missing section goes, and any view type not listed here is never inserted by
     * insertOrChangeItem.
     */
    private static final List<Integer> ORDER = new ArrayList<>();

    static {
        ORDER.add(MatchHeaderItem.VIEW_TYPE);
        ORDER.add(MatchInfoItem.VIEW_TYPE);
        ORDER.add(MatchSubscriptionItem.VIEW_TYPE);
        ORDER.add(MatchVoteBarItem.VIEW_TYPE);
        ORDER.add(MatchOnlineMoPubBannerItem.ONLINE_VIEW_TYPE);
        ORDER.add(MatchBettingItem.VIEW_TYPE_FONBET);
        ORDER.add(MatchBettingItem.VIEW_TYPE_WINLINE);
        ORDER.add(MatchStatisticsItem.VIEW_TYPE);
        ORDER.add(MatchesHistoryBoardItem.VIEW_TYPE);
        ORDER.add(HistoryMatchItem.VIEW_TYPE);
        ORDER.add(MatchMessageTabsItem.VIEW_TYPE);
    }

    private RecyclerView recyclerView;
    private StickyLayoutManager layoutManager;

    private MatchHeaderAnimationController headerController;

    private MatchOnline match;
    /**
     * Prepared content for the two message tabs, rebuilt on each liveEvents call; swapLiveEvents
     * appends one of them after the tabs item.
     */
    private List<Item> eventItems = new ArrayList<>();
    private List<Item> liveItems = new ArrayList<>();

    private MatchOnlineAdapter adapter;

    private Context context;
    private Callback callback;
    private ImageLoader imageLoader;
    private FavoritesManager favManager;
    private Analytics analytics;
    private ShowAdHolder showAdHolder;
    private ShowImgsHolder showImgsHolder;
    private PushManager pushManager;

    /**
     * True from the moment a page request starts until moreHistoryMatches handles its result, so
     * scrolling cannot start a second request.
     */
    private boolean loading;
    private boolean canLoadMoreMatches = true;

    /**
     * Null until the first liveEvents call with any messages decides the default tab; after that
     * only tab selection changes it, so new data keeps the tab the user chose.
     */
    private Boolean eventsSelected = null;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Running vertical scroll offset passed to the header controller. It is reset to 0
        // whenever it goes negative or the first item is fully visible, so drift from summed
        // deltas cannot build up at the top.
        private int totalY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalY += dy;
            if (totalY < 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                totalY = 0;
            }

            headerController.onScrolled(totalY);

            // Only downward scrolls can start paging; upward scrolls just update the header.
            if (dy > 0) onScrolledDown();
        }

        void onScrolledDown() {
            // Paging through history only applies before the match starts, because after kickoff
            // the list below the tabs holds live or event messages.
            if (match.isStarted()) return;

            int lastItem = layoutManager.findLastVisibleItemPosition();
            if (lastItem == RecyclerView.NO_POSITION) return;

            if (!canLoadMoreMatches || loading) return;

            int visibleThreshold = 5;
            // Loads when the last visible position is within 5 of the end: with 20 items, position
            // 15 gives 15 + 5 = 20 >= 20, so a request starts, while position 14 does not.
            if ((lastItem + visibleThreshold) >= layoutManager.getItemCount()) {
                loadMoreMatches();
                // The progress row is posted instead of added at once, because changing the
                // adapter inside a scroll callback can clash with the layout pass in progress;
                // removeProgressBar takes it off when the page arrives.
                recyclerView.post(() -> addProgressItem());
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    public MatchOnlineDelegate(

            final Context context,
            final Callback callback,
            final ImageLoader imageLoader,
            final FavoritesManager favManager,
            final Analytics analytics,
            final ShowAdHolder showAdHolder,
            final ShowImgsHolder showImgsHolder) {

        this.context = context;
        this.callback = callback;
        this.imageLoader = imageLoader;
        this.favManager = favManager;
        this.analytics = analytics;
        this.showAdHolder = showAdHolder;
        this.showImgsHolder = showImgsHolder;
    }

    public void setMatch(MatchOnline match) {
        this.match = match;
    }

    public void onCreateView(View rootView) {
        // Everything created here is used by the scroll listener and the update methods, so this
        // must run before any of them.
        recyclerView = Views.find(rootView, R.id.recycler_view);

        headerController = new MatchHeaderAnimationController(context);

        adapter = new MatchOnlineAdapter(context, this);
        adapter.setOnItemClickListener(this);
        // The sticky layout manager reads the adapter's current item list through this lambda each
        // time it needs it, so in-place edits to that list are seen without passing a new list.
        layoutManager = new StickyLayoutManager(context, () -> adapter.getItems());
        layoutManager.setStickyHeaderListener(new StickyHeaderListener() {
            @Override
            public void headerAttached(View view, int position) {
                // Only the match header at position 0 is handed to the animation controller; other
                // sticky headers are ignored, and detaching clears the reference so the controller
                // does not keep a view that is off screen.
                if (view instanceof MatchHeaderView && position == 0) {
                    headerController.setMatchHeaderView((MatchHeaderView) view);
                }
            }

            @Override
            public void headerDetached(View view, int position) {
                if (view instanceof MatchHeaderView && position == 0) {
                    headerController.setMatchHeaderView(null);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        // headerController is already built at this point, so the first scroll event can use it.
        recyclerView.addOnScrollListener(scrollListener);

        // extra space after the last item
        int fabSize = (int) TypedValueUtils.dpToPx(64, rootView.getContext());
        // The 64 dp bottom gap lets the last row scroll clear of a control that floats over the
        // list.
        recyclerView.addItemDecoration(new LastItemSpaceDecoration(fabSize));
    }

    public void onDestroyView() {
        adapter.release();
        headerController.release();
    }

    /**
     * Drops the context, host callback and view references. After this, onMatchClicked and the
     * other guarded paths that check context or callback for null do nothing.
     */
    public void onDestroy() {
        context = null;
        callback = null;
        recyclerView = null;
        layoutManager = null;
    }

    public void updateMatchFavorite(boolean isFavorite) {
        // Once the match has ended, the subscription section is left as it is whatever the
        // favorite state.
        if (!match.isEnded()) {
            if (isFavorite) {
                removeSingleItem(MatchSubscriptionItem.VIEW_TYPE);
            } else {
                addSubscriptionItem();
            }
        }
    }

    public void matchState(MatchOnline match, MatchOnlineState matchOnlineState) {
        insertOrChangeItem(new MatchHeaderItem(match));
        insertOrChangeItem(new MatchInfoItem(match, matchOnlineState));
        // The vote bar is only added before kickoff. If it is already present it is not removed
        // here; it simply stops being updated.
        if (!match.isStarted()) {
            insertOrChangeItem(new MatchVoteBarItem(match, matchOnlineState));
        }
    }

    public void insertBanner() {
        // The banner is added only when the ad holder allows ads, and insertOrChangeItem replaces
        // an existing banner instead of adding a second one.
        if (showAdHolder.get()) {
            insertOrChangeItem(new MatchOnlineMoPubBannerItem());
        }
    }

    public void matchBetting(MatchBetting betting) {
        insertOrChangeItem(new MatchBettingItem(betting));
        // Takes out the single item whose view type is MoPubBannerItem.VIEW_TYPE, if there is one,
        // once betting data is shown.
        removeSingleItem(MoPubBannerItem.VIEW_TYPE);
    }

    public void statistic(MatchOnline match, MatchStatistics matchStatistics, boolean animate) {
        insertOrChangeItem(new MatchStatisticsItem(match, matchStatistics, animate));
    }

    public void history(TeamsMatchesHistory history, MatchOnline match, MatchOnlineState matchOnlineState) {
        // Old history rows are taken out of the adapter list before any early return, so a match
        // that has started shows none.
        clearMatchHistoryItems();

        if (match.isStarted()) {
            return;
        }

        // Messages count as present when the live broadcast has live messages or there are any
        // event messages; either one means the tabs section owns the bottom of the list.
        boolean showMatchEvents = match.isBroadcastLive() && !CollectionUtils.emptyOrNull(matchOnlineState.getLiveMessages());
        showMatchEvents = showMatchEvents || !CollectionUtils.emptyOrNull(matchOnlineState.getEventMessages());

        // show simple history if no match details were fetched
        boolean simpleHistory = !match.isStarted() && !showMatchEvents;
        // The board item is inserted or updated in either case. The flag tells it whether message
        // tabs will follow; simple history holds here only when there are no messages.
        insertOrChangeItem(new MatchesHistoryBoardItem(match, history, !simpleHistory));

        if (simpleHistory) {
            // History rows are added straight to the adapter's list without item notifications;
            // the notifyDataSetChanged at the end covers these additions and the removals from
            // clearMatchHistoryItems.
            List<Item> items = adapter.getItems();

            if (CollectionUtils.emptyOrNull(history.getMatches())) {
                canLoadMoreMatches = false;
            } else {
                canLoadMoreMatches = true;

                for (TeamsMatchesHistory.Match matchHistory : history.getMatches()) {
                    items.add(new HistoryMatchItem(matchHistory));
                }
            }
        } else {
            canLoadMoreMatches = false;
        }

        adapter.notifyDataSetChanged();
    }

    public void moreHistoryMatches(TeamsMatchesHistory history) {
        // A page with no matches ends paging for good, until a later history call with matches
        // turns it back on.
        canLoadMoreMatches = !CollectionUtils.emptyOrNull(history.getMatches());

        // The progress row must come off before the new rows are appended, or it would end up in
        // the middle of the list.
        removeProgressBar();

        for (TeamsMatchesHistory.Match matchHistory : history.getMatches()) {
            adapter.addItem(new HistoryMatchItem(matchHistory));
        }

        // Cleared only after the rows are appended, so the next scroll measures the end of the
        // list against the new item count.
        loading = false;
    }

    public void liveEvents(MatchOnline match, MatchOnlineState matchOnlineState) {
        boolean loadedLiveTab = match.isBroadcastLive() && !CollectionUtils.emptyOrNull(matchOnlineState.getLiveMessages());
        boolean loadedEventTab = !CollectionUtils.emptyOrNull(matchOnlineState.getEventMessages());

        // Without any messages, the tabs and lists stay as they are, and history paging is left
        // alone.
        if (!loadedLiveTab && !loadedEventTab) {
            return;
        }

        // show event tab by default if there are no live messages
        if (eventsSelected == null) {
            // Example: no live messages but some event messages gives loadedLiveTab false, so the
            // events tab starts selected; with live messages present the live tab starts selected.
            eventsSelected = !loadedLiveTab;
        }

        // The tabs item must be in place before either show call, because swapLiveEvents finds its
        // position and does nothing if it is missing.
        insertOrChangeItem(new MatchMessageTabsItem(match.isBroadcastLive(), eventsSelected));

        if (loadedLiveTab) {
            // Both lists are rebuilt even when their tab is hidden, so switching tabs later shows
            // current content without another request.
            updateLiveItems(matchOnlineState.getLiveMessages());

            if (!eventsSelected) {
                showLiveMessages();
            }
        }

        if (loadedEventTab) {
            updateEventItems(matchOnlineState.getEventMessages());

            if (eventsSelected) {
                showEventMessages();
            }
        }

        // Message tabs and history rows are not shown together. The direct list edits in
        // clearMatchHistoryItems need the full refresh on the next line, and paging is switched
        // off for this screen state.
        clearMatchHistoryItems();
        adapter.notifyDataSetChanged();

        canLoadMoreMatches = false;
    }

    public boolean hasData() {
        return adapter.hasData();
    }

    private void showEventMessages() {
        swapLiveEvents(eventItems);
        eventsSelected = true;
    }

    private void showLiveMessages() {
        swapLiveEvents(liveItems);
        eventsSelected = false;
    }

    /**
     * Treats everything after the tabs item as the tab's content: it removes all of it and appends
     * the new list. Any item placed after the tabs would be lost. Example: tabs at position 6 in a
     * list of 15 removes positions 7 to 14 (8 items).
     */
    private void swapLiveEvents(List<Item> newItems) {
        List<Item> items = adapter.getItems();

        int eventsPosition = indexOfItem(MatchMessageTabsItem.VIEW_TYPE);
        if (eventsPosition == -1) return;

        int itemCount = items.size() - eventsPosition - 1;

        adapter.removeItems(eventsPosition + 1, itemCount);
        adapter.addItems(newItems);
    }

    /**
     * Walks backwards so that removing an item does not shift indexes still to be visited. It
     * edits the adapter list directly without notification; the caller must refresh the adapter
     * afterwards.
     */
    private void clearMatchHistoryItems() {
        List<Item> items = adapter.getItems();
        for (int idx = items.size() - 1; idx >= 0; idx--) {
            if (items.get(idx).getViewType() == HistoryMatchItem.VIEW_TYPE) {
                items.remove(idx);
            }
        }
    }

    /**
     * Builds one MatchEventItem per message and, after each goal, an extra share item. The second
     * argument is false for the first message and for any message right after a share item; the
     * third is false only for the last message.
     */
    private void updateEventItems(List<EventMessage> messages) {
        eventItems.clear();

        for (int idx = 0; idx < messages.size(); idx++) {
            EventMessage message = messages.get(idx);
            boolean first = idx == 0;
            boolean last = idx == messages.size() - 1;
            // The short-circuit keeps the lookback off an empty list at index 0. Example: goal
            // then card gives Event(goal, false, true), Share, Event(card, false, false).
            first = first || eventItems.get(eventItems.size() - 1) instanceof MatchEventGoalShareItem;
            eventItems.add(new MatchEventItem(message, !first, !last));
            if (message.getType() == LiveMessageType.GOAL) {
                eventItems.add(new MatchEventGoalShareItem(message));
            }
        }
    }

    private void updateLiveItems(List<LiveMessage> messages) {
        // Image messages are removed from the given list itself when images may not be shown.
        // Walking backwards keeps the indexes of the unvisited messages valid.
        for (int idx = messages.size() - 1; idx >= 0; idx--) {
            LiveMessage message = messages.get(idx);
            boolean deleteImage = message.getContent().getType() == LiveMessageContentType.IMAGE;
            deleteImage = deleteImage && !showImgsHolder.canShowImages();
            if (deleteImage) {
                messages.remove(idx);
            }
        }
        // cache old live messages count
        int oldEventsCount = liveItems.size();
        liveItems.clear();
        for (int idx = 0; idx < messages.size(); idx++) {
            boolean first = idx == 0;
            boolean animate = !first && (oldEventsCount != 0 && idx >= oldEventsCount);
            liveItems.add(new MatchLiveMessageItem(messages.get(idx), animate));
        }
    }

    /**
     * Replaces the existing item of the same view type where it is; otherwise inserts it at its
     * ORDER slot. A view type not in ORDER is dropped without a trace.
     */
    private void insertOrChangeItem(Item item) {
        int viewType = item.getViewType();

        int newPosition = findSingleItemPosition(viewType);
        if (newPosition != -1) {
            adapter.changeSameItem(item, newPosition);
        } else {
            newPosition = findPlaceToInsertItem(viewType);
            if (newPosition != -1) {
                adapter.addItem(item, newPosition);
            }
        }
    }

    /**
     * Removes only the first item of that view type; any later duplicates stay.
     */
    private void removeSingleItem(int viewType) {
        int itemPosition = indexOfItem(viewType);

        if (itemPosition != -1) {
            adapter.removeItems(itemPosition, 1);
        }
    }

    /**
     * Edits the adapter list directly and sends a single insert notification instead of going
     * through adapter.addItem.
     */
    private void addSubscriptionItem() {
        // find subscription item position
        if (findSingleItemPosition(MatchSubscriptionItem.VIEW_TYPE) != -1)
            return;

        // find place to insert subscription item
        int position = findPlaceToInsertItem(MatchSubscriptionItem.VIEW_TYPE);
        if (position != -1) {
            adapter.getItems().add(position, new MatchSubscriptionItem());
            adapter.notifyItemInserted(position);
        }
    }

    // for items with unique viewtype, that is there is only one per adapter
    private int findSingleItemPosition(int viewType) {
        List<Item> items = adapter.getItems();
        if (items == null) return -1;

        for (int i = 0; i < items.size(); i++) {
            if (viewType == items.get(i).getViewType())
                return i;
        }
        return -1;
    }

    private int indexOfItem(int viewType) {
        List<Item> items = adapter.getItems();
        if (items == null) return -1;

        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (viewType == items.get(i).getViewType())
                return i;
        }
        return -1;
    }

    /**
     * Walks ORDER backwards from the type's own slot and puts the item right after the nearest
     * earlier section that is present. Example: inserting the vote bar with header at 0, info at 1
     * and no subscription returns 2. If no earlier section is present it returns 0.
     */
    private int findPlaceToInsertItem(int viewType) {
        int typeIndex = ORDER.indexOf(viewType);
        if (typeIndex == -1) return -1;

        for (int i = typeIndex; i >= 1; i--) {
            int previousIndex = indexOfItem(ORDER.get(i - 1));
            if (previousIndex != -1) {
                return previousIndex + 1;
            }
        }
        return 0;
    }

    private void loadMoreMatches() {
        // Set before the cursor check, so the flag is raised even when no request is sent.
        loading = true;

        // The start time of the last history row is used as the paging cursor. If the last item is
        // not a history row, no request is made, and loading stays true until moreHistoryMatches
        // runs.
        Item lastItem = adapter.getItem(adapter.getItemCount() - 1);
        if (lastItem instanceof HistoryMatchItem) {
            Long start = ((HistoryMatchItem) lastItem).getMatch().getStart();
            // Each page asks for at most 10 matches, counted from the start time of the last
            // history row shown.
            int limit = 10;

            if (callback != null) {
                callback.loadMatches(start, limit);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Only history rows respond to clicks here; other items report their own actions through
        // the adapter callbacks.
        Item item = adapter.getItem(position);

        if (item instanceof HistoryMatchItem) {
            onMatchClicked(((HistoryMatchItem) item).getMatch().getId());
        }
    }

    private void onMatchClicked(long matchId) {
        if (context == null) return;
        MatchActivity.start(context, matchId);
    }

    private void removeProgressBar() {
        // Only removes the last row when it is the progress item, so calling this without a
        // pending progress row leaves the list unchanged.
        if (adapter.getItem(adapter.getItemCount() - 1) instanceof ProgressItem) {
            adapter.removeItems(adapter.getItemCount() - 1, 1);
        }
    }

    private void addProgressItem() {
        // Appends the single shared progress instance at the end of the list, below the history
        // rows.
        adapter.addItem(ProgressItem.INSTANCE);
    }

    @Override
    public void onStatisticsAnimated() {
        callback.onStatisticsAnimated();
    }

    @Override
    public void onMoreStatisticsClicked() {
        callback.onMoreStatisticsClicked();
    }

    @Override
    public void onMoreHistoryClicked() {
        callback.onMoreHistoryClicked();
    }

    @Override
    public void playVideo(String link) {
        callback.playVideo(link);
    }

    @Override
    public void bindBanner(View bannerView) {
        callback.bindBanner(bannerView);
    }

    @Override
    public void onTournamentClicked() {
        long tournamentId = match.getTournament().getId();
        // A tournament id of 0 is treated as having no tournament to open, so nothing happens.
        if (context != null && tournamentId != 0) {
            TournamentActivity.start(
                    context,
                    match.getTournament().getId(),
                    match.getCategoryId(),
                    match.getTournament().getName());
        }
    }

    @Override
    public void onHomeTeamClicked() {
        onTeamClick(match.getHomeTeam());
    }

    @Override
    public void onGuestTeamClicked() {
        onTeamClick(match.getGuestTeam());
    }

    @Override
    public void onPreviousMatchClicked() {
        MatchActivity.start(context, match.getSameStageGame().getId());
    }

    private void onTeamClick(MatchOnline.Team team) {
        // A tag id of 0 means the team has no page, so the click is ignored.
        if (context != null && team.getTagId() != 0) {
            TeamActivity.start(context, team.getTagId(), match.getCategoryId(), team.getName());
        }
    }

    @Override
    public void onPlayerClick(long playerId) {
        if (context != null) {
            PlayerActivity.start(context, playerId, match.getCategoryId());
        }
    }

    @Override
    public void onSubscribeButtonClick() {
        callback.onSubscriptionButtonClicked();
    }

    @Override
    public void onVote(String vote) {
        callback.onVote(vote);
    }

    @Override
    public void loadTeamLogo(ImageView imageView, String logoUrl) {
        imageLoader.loadTeamLogo(logoUrl, imageView);
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl) {
        imageLoader.loadImage(imageUrl, imageView);
    }

    @Override
    public void onGoalShareClicked(String text) {
        callback.onGoalShareClicked(text);
    }

    @Override
    public void onLiveTabSelected() {
        // Rebuilds the part below the tabs from the cached live items and records that choice, so
        // the next liveEvents call keeps this tab.
        showLiveMessages();
    }

    @Override
    public void openUrlInBrowser(String url) {
        AndroidUtils.openUrlInBrowser(context, url);
    }

    @Override
    public void loadGif(GifImageView gifImageView, String gifImageUrl) {
        // The progress indicator is shown before the request, and hideProgress is passed to the
        // loader as its completion action.
        gifImageView.showProgress();
        imageLoader.loadGif(gifImageUrl, gifImageView.getImageView(), gifImageView::hideProgress);
    }

    @Override
    public void onEventTabSelected() {
        showEventMessages();
    }

    public void setPushManager(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    /**
     * Implemented by the host. loadMatches sends a paging request whose result is expected back
     * through moreHistoryMatches; the other methods receive user actions forwarded from the
     * adapter.
     */
    public interface Callback {

        void bindBanner(View bannerView);

        void loadMatches(Long start, int limit);

        void onStatisticsAnimated();

        void onMoreStatisticsClicked();

        void onMoreHistoryClicked();

        void onSubscriptionButtonClicked();

        void playVideo(String link);

        void onVote(String vote);

        void onGoalShareClicked(String text);
    }
}
