/*
 * Manages the match chat RecyclerView. It attaches the adapter, pages older messages in when the
 * user scrolls up, reports reaching the bottom, merges socket messages and forwards adapter
 * callbacks to its Callback. Paging uses the loading and canLoadNext flags: scrolling near the top
 * requests 40 messages from the current message count and shows a progress item at the top.
 * addItems then inserts the page at index 0, removes the progress item and clears loading.
 * onCreateView must precede newSocketMessage and scrolling, and onDestroyView drops the view
 * references.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.ui.adapters.MatchChatAdapter;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.ChatProgressItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

public class ChatListDelegate implements BaseAdapter.OnItemClickListener, MatchChatAdapter.Callback {

    private AuthManager authManager;

    private RecyclerView recyclerView;
    private MatchChatAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageLoader imageLoader;

    private MatchOnline match;

    private boolean loading;
    private boolean canLoadNext = true;

    private Callback callback;

    public void setMatch(MatchOnline match) {
        this.match = match;
    }

    /**
     * Registers itself with the adapter for both item callbacks and clicks, so one adapter serves
     * one delegate.
     */
    public ChatListDelegate(Callback callback, MatchChatAdapter adapter, ImageLoader imageLoader, AuthManager authManager) {
        this.callback = callback;
        this.adapter = adapter;
        this.imageLoader = imageLoader;
        this.authManager = authManager;

        adapter.setCallback(this);
        adapter.setOnItemClickListener(this);
    }

    public void onCreateView(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;

        // setup
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollUpListener);
    }

    public List<TimestampItem> getItems() {
        return adapter.getItems();
    }

    public void clear() {
        adapter.clear();
    }

    public boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    /**
     * Items with id -1 are treated as fake. Only the newest one is removed, then the dividers are
     * rechecked from the item before it.
     */
    public void removeLastFakeItem() {
        final List<TimestampItem> items = adapter.getItems();

        for (int i = items.size() - 1; i >= 0; --i) {
            if (items.get(i).getId() == -1) {
                adapter.removeItems(i, 1);
                adapter.findChatDividers(i - 1, 1);
                break;
            }
        }
    }

    public void addChatMessageItem(ChatMessageItem item) {
        adapter.addChatMessageItem(item);
    }

    public void updateItems(List<TimestampItem> newItems, DiffUtil.DiffResult result) {
        adapter.setItems(newItems, result);
    }

    public void addItems(List<TimestampItem> items) {
        // Paging continues only when a page holds exactly 40 messages; for example, 40 keeps
        // paging while 25 stops it.
        canLoadNext = countChatMessageItems(items) == 40;

        // The progress item sits at index 0, so it is removed before the page is inserted above
        // it.
        removeProgressBar();

        // Items are put at index 0, so the dividers are checked at the page's last index.
        int pageSize = items.size();
        adapter.insertItems(items, 0);
        adapter.findChatDividers(pageSize - 1, 1);
        // Clearing loading here lets the next scroll near the top request another page.
        loading = false;
    }

    public void newSocketMessage(ChatPacket.Message message) {
        // A null recyclerView here means onCreateView has not run. Messages with an empty user
        // name or body produce null and are dropped.
        ChatMessageItem chatMessage = buildSocketChatItem(recyclerView.getContext(), message, authManager.getId());

        if (chatMessage == null) {
            return;
        }

        if (!chatMessage.isOwn()) {
            // The check runs before adding, so it reflects whether the user was at the bottom;
            // with 10 items and last visible 9, the list scrolls to the new item.
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            boolean needScroll = lastPosition != RecyclerView.NO_POSITION && lastPosition == adapter.getItemCount() - 1;

            addChatMessageItem(chatMessage);

            if (needScroll) {
                scrollToEnd();
            }
        } else {
            // An own message replaces a pending local copy with id -1 instead of being added; if
            // none is found, the socket message is not added at all.
            List<TimestampItem> list = adapter.getItems();
            boolean replace = false;

            // update own message id
            for (int i = list.size() - 1; i >= 0; --i) {
                TimestampItem each = list.get(i);
                if (each instanceof ChatMessageItem) {
                    ChatMessageItem eachChat = (ChatMessageItem) each;
                    if (eachChat.getId() == -1 && eachChat.isOwn() && eachChat.getText().equals(chatMessage.getText())) {
                        list.set(i, chatMessage);
                        replace = true;
                        break;
                    }
                }
            }

            // guess it's own message otherwise
            if (!replace) {
                // The fallback replaces the newest pending own item whatever its text.
                for (int i = list.size() - 1; i >= 0; --i) {
                    TimestampItem each = list.get(i);
                    if (each instanceof ChatMessageItem) {
                        ChatMessageItem eachChat = (ChatMessageItem) each;
                        if (eachChat.getId() == -1 && eachChat.isOwn()) {
                            list.set(i, chatMessage);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A message counts as own only for a positive user id equal to the sender's. The timestamp is
     * multiplied by 1000, so 1 becomes 1000 ms.
     */
    private static ChatMessageItem buildSocketChatItem(Context context, ChatPacket.Message message, long userId) {
        String userName = message.getUserName();
        String body = message.getContent();

        if (!StringUtils.emptyOrNull(userName) && !StringUtils.emptyOrNull(body)) {
            boolean own = userId > 0 && message.getUserId() == userId;
            return new ChatMessageItem(message,
                    DateTimeUtils.formatChatMessageTime(context, message.getTimestamp() * 1000L),
                    own);
        } else {
            return null;
        }

    }

    private final RecyclerView.OnScrollListener scrollUpListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy of zero is handled as a downward scroll.
            if (dy < 0) {
                onScrolledUp();
            } else {
                onScrolledDown();
            }
        }

        void onScrolledUp() {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

            if (firstVisibleItem == RecyclerView.NO_POSITION) {
                return;
            }

            // Loading starts when the first visible item is within 20 of the top; for example,
            // first visible 15 gives 15 - 20 <= 0, so a page is requested. The top item's
            // timestamp anchors the request.
            if (canLoadNext && !loading && (firstVisibleItem - 20 <= 0)) {
                loadMoreChatMessages(adapter.getItem(0).getTimestamp());

                // The insert is deferred until after the scroll callback, and it is skipped if
                // addItems has already finished the page.
                recyclerView.post(() -> {
                    if (loading) {
                        adapter.addItem(ChatProgressItem.INSTANCE, 0);
                    }
                });
            }
        }

        void onScrolledDown() {
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (lastVisibleItem == RecyclerView.NO_POSITION) {
                return;
            }

            // Fires on every downward scroll event while the last item is visible, not just once.
            if (lastVisibleItem == adapter.getItemCount() - 1) {
                callback.onScrolledToEnd();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    private void loadMoreChatMessages(long ts) {
        loading = true;

        // The offset counts only ChatMessageItems, so timestamps, progress and other items do not
        // shift it.
        int offset = countChatMessageItems(adapter.getItems());
        int limit = 40;

        callback.loadMoreChatMessages(offset, limit, ts);
    }

    private static int countChatMessageItems(List<TimestampItem> items) {
        int count = 0;
        for (Item item : items) {
            if (item instanceof ChatMessageItem) {
                count++;
            }
        }
        return count;
    }

    private void removeProgressBar() {
        // Only a progress item at index 0 is removed; any other first item is kept.
        if (adapter.getItemCount() > 0 && adapter.getItem(0) instanceof ChatProgressItem) {
            adapter.removeItems(0, 1);
        }
    }

    public void onDestroyView() {
        this.recyclerView = null;
        this.layoutManager = null;
        // Resetting loading lets paging restart after the view is recreated, because an in-flight
        // page may never reach addItems.
        this.loading = false;
    }

    public void scrollToEnd() {
        // Does nothing once the view is destroyed.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onItemClick(View view, int id, Object tag) {
        // The id argument is used as the adapter position.
        Item item = adapter.getItem(id);
        if (item instanceof ChatMessageItem) {
            ChatMessageItem chatItem = (ChatMessageItem) item;
            if (!chatItem.isOwn()) {
                // A reply prefix is built from the author, so author X gives "X: "; clicks on own
                // messages are ignored.
                callback.onChatMessageClicked(chatItem.getAuthor() + ": ");
            }
        }
    }

    @Override
    public void loadImage(ImageView imageView, long tagId) {
        // No logo is loaded until setMatch runs, and a tag matching neither team leaves the image
        // unchanged.
        if (match == null) {
            return;
        }

        if (match.getHomeTeam().getTagId() == tagId) {
            imageLoader.loadTeamLogo(match.getHomeTeam().getLogoUrl(), imageView);
        } else if (match.getGuestTeam().getTagId() == tagId) {
            imageLoader.loadTeamLogo(match.getGuestTeam().getLogoUrl(), imageView);
        }
    }

    /**
     * Vote, share and video events from the adapter are passed straight to the screen's Callback.
     */
    @Override
    public void onEventVote(long chatMessageItemId, ChatMessageType type, boolean toGood) {
        callback.onEventVote(chatMessageItemId, type, toGood);
    }

    @Override
    public void onVotedAlreadyFinished() {
        callback.onVoteAlreadyFinished();
    }

    @Override
    public void onGoalShareClicked(String goalText) {
        callback.onGoalShare(goalText);
    }

    @Override
    public void playVideo(ChatEventMessage.Video video) {
        callback.playVideo(video);
    }

    @Override
    public void onMatchFinishedShareClicked() {
        callback.onMatchFinishedShare();
    }

    public interface Callback {

        void loadMoreChatMessages(int offset, int limit, long from);

        void onScrolledToEnd();

        void onChatMessageClicked(String nickname);

        void onEventVote(long chatMessageItemId, ChatMessageType type, boolean toGood);

        void onVoteAlreadyFinished();

        void onGoalShare(String goalText);

        void playVideo(ChatEventMessage.Video video);

        void onMatchFinishedShare();
    }
}
