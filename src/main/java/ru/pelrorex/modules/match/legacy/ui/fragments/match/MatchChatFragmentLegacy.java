/*
 * Match chat screen. The fragment loads the message history with MatchChatTask and sends messages
 * with SendChatMessageTask; both results arrive as main-thread EventBus events that are filtered
 * by the token of the latest request. Live messages come from the chat delegate's ChatObservable,
 * to which this fragment is attached as an Observer between onStart and onStop. Messages that
 * reached the buffer while the fragment was stopped are added in onStart. The history request is
 * made in onStart when the delegate asks for it, not when the view is created.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;
import javax.inject.Provider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.view.listeners.OverscrollOnScrollListener;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.analytics.LegacyEvents;
import ru.pelrorex.modules.match.legacy.analytics.LegacyScreens;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.api.services.LegacyChatApi;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.match.MatchChatTask;
import ru.pelrorex.modules.match.legacy.tasks.match.SendChatMessageTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.match.LegacyMatchChatAdapter;
import ru.pelrorex.modules.match.legacy.ui.delegates.LegacyChatDelegate;
import ru.pelrorex.modules.match.legacy.ui.items.chat.MessageItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ChatObservable;
import ru.pelrorex.modules.match.legacy.ui.view.match.LegacyChatMessageView;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ToastUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchChatFragmentLegacy extends LegacyBaseMatchFragment implements Observer {
    /**
     * Copied from the host in onCreate and used for every chat request and analytics event.
     */
    protected long mMatchId;

    private LegacyMatchChatAdapter mAdapter;

    private LegacyChatMessageView mLegacyChatMessageView;
    private LinearLayoutManager mLayoutManager;
    private long mUserId;
    /**
     * Tokens of the latest load and send; events carrying any other token are ignored, so only the
     * newest request's result is applied.
     */
    private int mChatTaskToken;
    private int mSendMessageTaskToken;

    private LegacyChatMessageView.Callback mChatMessageCallback = new LegacyChatMessageView.Callback() {
        @Override
        public void onSend(String message) {
            // Overwrites the token, so the result of an earlier send still in flight is dropped.
            mSendMessageTaskToken = executor.execute(mSendMessageTasks.get()
                    .withParams(message, mMatchId));
        }

        @Override
        public void onAuthClick() {
            if (isAdded()) {
                showProfile();
            }
        }
    };

    @Inject Provider<MatchChatTask> mChatTasks;
    @Inject Provider<SendChatMessageTask> mSendMessageTasks;

    public MatchChatFragmentLegacy() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host callback is available here because onAttach runs before onCreate.
        mMatchId = getMatchId();
        getChatDelegate().setMatchId(mMatchId);
        mAdapter = new LegacyMatchChatAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.legacy_fragment_match_chat, container, false);

        // Stacking from the end makes the chat open at its newest, bottom message.
        mLayoutManager = buildLayoutManager(inflater.getContext());

        RecyclerView rv = Views.find(rootView, R.id.recycler_view);
        SwipeRefreshLayout refreshLayout = Views.find(rootView, R.id.swipe_refresh_layout);

        rv.setHasFixedSize(true);
        rv.addOnScrollListener(new OverscrollOnScrollListener(mLayoutManager, refreshLayout));
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mAdapter);

        mLegacyChatMessageView = Views.find(rootView, R.id.chat_message_view);
        mLegacyChatMessageView.setCallback(mChatMessageCallback);

        return rootView;
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    @Override
    public void executeRequest(boolean isForce) {
        mChatTaskToken = executor.execute(mChatTasks.get().withParams(mMatchId, isForce));
    }

    @Override
    public void onStart() {
        super.onStart();


        // The input is enabled from the current auth state on every start, and any draft is
        // cleared for a signed-out user.
        boolean isAuth = authManager.isUserAuthorized();
        mUserId = authManager.getId();

        mLegacyChatMessageView.setVisibility(View.VISIBLE);
        mLegacyChatMessageView.setUserAuthorized(isAuth);

        if (!isAuth) {
            mLegacyChatMessageView.clearMessage();
        }

        LegacyChatDelegate chatDelegate = getChatDelegate();
        // The delegate returns true when the history should be fetched again, and then a
        // non-forced request is made.
        if (chatDelegate.onStart()) {
            executeRequest(false);
        }

        ChatObservable observable = chatDelegate.getObservable();
        // Messages that arrived while the fragment was stopped are converted and appended, then
        // the buffer is cleared so they are not added twice; the observer is attached only after
        // this.
        if (observable.hasChanged()) {
            List<ChatPacket.Message> messages = observable.getBuffer();

            if (!messages.isEmpty()) {
                int size = messages.size();
                List<MessageItem> items = new ArrayList<>(size);
                Context context = getContext();
                for (int i = 0; i < size; ++i) {
                    items.add(buildItem(context, messages.get(i), mUserId));
                }

                mAdapter.addItems(items);
                observable.clearBuffer();
            }
        }

        observable.addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching before the delegate stops means no live message reaches the adapter while the
        // fragment is stopped.
        getChatDelegate().getObservable().deleteObserver(this);
        // Pairs with the delegate's onStart, which subscribes again and reloads the chat.
        getChatDelegate().onStop();
    }

    @Override
    public void onDestroy() {
        getChatDelegate().onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchChatTask.Event event) {
        if (mChatTaskToken != event.getToken()) return;


        // Returns early when handleEvent reports that it consumed the event.
        if (handleEvent(event)) return;

        MessageItem[] items = event.getValue();

        // Checks whether the last item was visible before the list is replaced; with 10 items and
        // position 9 visible the list scrolls to the new end, otherwise the reader's position is
        // kept.
        boolean isLast = false;
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

        if (lastVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem == mAdapter.getItemCount() - 1) {
            isLast = true;
        }

        // A null adapter list is treated as empty so the merge can run on the first load.
        mAdapter.setNewItems(mergeItems(items, CollectionUtils.emptyIfNull(mAdapter.getItems())));

        if (isLast) {
            mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
        }

        updateZeroView(mAdapter.getItemCount() > 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendChatMessageTask.Event event) {
        if (mSendMessageTaskToken != event.getToken()) return;

        if (!isAdded()) return;

        if (event.isError()) {
            ToastUtils.show(getContext(), R.string.toast_comment_send_error);
        } else {
            LegacyChatApi.SendResult result = event.getValue();

            if (result.isSuccess) {
                mLegacyChatMessageView.hideKeyboard();
                mLegacyChatMessageView.clearMessage();
                analytics.track(LegacyEvents.POST_MESSAGE_TO_CHAT, mMatchId,
                        LegacyScreens.withId("match/%d/chat", mMatchId));
            } else if (result.isUnauthorized) {
                // An unauthorized result logs the user out, opens the profile screen and explains
                // why with a toast.
                authManager.logOutSync(false);

                showProfile();
                ToastUtils.show(getContext(), R.string.toast_need_authorization);
            } else {
                ToastUtils.show(getContext(), R.string.toast_comment_send_error);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The delegate's observable must pass a ChatPacket.Message as data, otherwise this cast
        // throws ClassCastException.
        ChatPacket.Message message = (ChatPacket.Message) data;

        boolean isLast = false;
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        int itemCount = mAdapter.getItemCount();

        if (lastVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem == itemCount - 1) {
            isLast = true;
        }

        mAdapter.addItem(buildItem(getContext(), message, mUserId));

        // itemCount was read before the add, so the zero view is hidden only when the first
        // message arrives.
        if (itemCount == 0) {
            updateZeroView(true);
        }

        if (isLast) {
            mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
        }

    }

    /**
     * Requires an attached activity; both callers check isAdded first.
     */
    protected void showProfile() {
        Activity activity = getActivity();
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    /**
     * The layout manager starts at the newest message and keeps the bottom anchored as items are
     * added.
     */
    private static LinearLayoutManager buildLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    private static MessageItem buildItem(Context context, ChatPacket.Message message, long userId) {
        // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds for
        // DateUtils; 1_500 s becomes 1_500_000 ms.
        long time = message.getTimestamp() * 1000L;

        // Html.fromHtml converts the markup and entities in the name and text to plain strings.
        String user = Html.fromHtml(message.getUserName()).toString();
        String messageText = Html.fromHtml(message.getContent()).toString();
        return new MessageItem(
                message.getId(),
                user,
                messageText,
                message.getTimestamp(),
                formatTime(context, time),
                userId > 0 && message.getUserId() == userId
        );
    }

    private static String formatTime(Context context, long time) {
        int flag;
        // Today's messages show only the time; older ones show the date and the time.
        if (DateUtils.isToday(time)) {
            flag = DateUtils.FORMAT_SHOW_TIME;
        } else {
            flag = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
        }

        return DateUtils.formatDateTime(context, time, flag);
    }

    /**
     * Merges a fetched page with the current list by finding the newest fetched item in the old
     * list. If it is found at pos, the result is the new items plus the old items after pos: old
     * ids [1,2,3,4,5] and new [3,4] give pos 3 and [3,4,5]. If it is not found, all old items are
     * appended only when the last old item is absent from the new page: old [1,2] and new [5,6]
     * give [5,6,1,2]. Capacity is sized at one and a half times the expected count.
     */
    private static List<MessageItem> mergeItems(MessageItem[] newItems, List<MessageItem> oldItems) {
        int newItemsLength = newItems.length;

        // An empty page leaves the current list unchanged.
        if (newItemsLength <= 0) return oldItems;

        List<MessageItem> items;
        int pos = indexOf(oldItems, newItems[newItemsLength - 1]);
        int oldSize = oldItems.size();

        if (pos >= 0) {
            int size = (oldSize - pos - 1) + newItemsLength;
            size = size * 3 / 2;
            items = new ArrayList<>(size);

            items.addAll(Arrays.asList(newItems));
            items.addAll(oldItems.subList(pos + 1, oldSize));
        } else {
            List<MessageItem> newItemList = Arrays.asList(newItems);

            int size = oldSize + newItemsLength;
            size = size * 3 / 2;
            items = new ArrayList<>(size);
            items.addAll(newItemList);

            if (oldSize > 0 && indexOf(newItemList, oldItems.get(oldSize - 1)) < 0) {
                items.addAll(oldItems);
            }
        }

        return items;
    }

    /**
     * Matches by message id only and casts each element to MessageItem, so the list must hold only
     * MessageItems.
     */
    private static <T extends Item> int indexOf(List<T> items, MessageItem messageItem) {
        int length = items.size();

        for (int i = 0; i < length; ++i) {
            if (((MessageItem) items.get(i)).getId() == messageItem.getId()) return i;
        }

        return -1;
    }

    @Override
    public boolean shouldExecuteRequestOnViewCreated() {
        // The request is executed in onStart instead
        return false;
    }
}
