/*
 * Shows the live chat for one match. onCreate builds four delegates (list, goal button, support
 * team and new-messages indicator); three of them share one MatchChatAdapter, and the chat data
 * source is fetched there too. Nothing loads until the match subject emits true in onViewCreated,
 * which stores the match id and match and then loads the history and the support team. Between
 * onStart and onStop the fragment observes the chat delegate's ChatObservable, so socket messages
 * are appended as they arrive. A sent message shows at once as a local placeholder item; if the
 * send fails, the placeholder is removed and the text is put back into the input.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.matchonline.PollResult;
import ru.pelrorex.modules.match.di.components.MatchComponent;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ChatObservable;
import ru.pelrorex.modules.match.sources.matchonline.ChatDataSource;
import ru.pelrorex.modules.match.ui.adapters.MatchChatAdapter;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatGoalButtonDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatListDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatNewMessagesDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatSupportTeamDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.match.ui.views.match.FirstItemSpaceDecoration;
import ru.pelrorex.modules.match.ui.views.match.SendMessageView;
import ru.pelrorex.modules.match.util.ChatHelper;
import ru.pelrorex.modules.storage.model.match.ChatSupportTeam;
import ru.pelrorex.modules.utils.DevUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.Views;

import timber.log.Timber;

/**
 * Implements Observer to receive socket messages and the callbacks of the support-team delegate,
 * the message input view and the chat list delegate.
 */
public class MatchChatFragment extends BaseMatchFragment
        implements Observer, ChatSupportTeamDelegate.Callback, SendMessageView.Callback, ChatListDelegate.Callback {

    /**
     * These four views are bound in onCreateView and cleared on unbind, so the helpers below check
     * them for null before use.
     */
    SwipyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout bannerLayout;
    View bottomAnchor;

    @Inject ImageLoader imageLoader;
    @Inject DataSourceProvider dataSourceProvider;

    /**
     * Read only by the keyboard listener; while it is false, keyboard changes leave the banner as
     * it is.
     */
    private boolean bannerLoadedWithSuccess;

    private SendMessageView sendMessageView;
    private ChatListDelegate listDelegate;
    private ChatGoalButtonDelegate goalDelegate;
    private ChatSupportTeamDelegate supportTeamDelegate;
    private ChatNewMessagesDelegate newMessagesDelegate;
    private ChatDelegate chatDelegate;

    /**
     * Set from getMatchId() when the match subject emits true, and used by send, vote and
     * support-team requests.
     */
    private long matchId;

    private MatchOnline matchOnline;

    private ChatSupportTeam supportTeam;

    /**
     * Text of the latest typed message, kept so showSendMessageError can restore it once; goal
     * sends clear it so a failed goal is never copied into the input.
     */
    private String lastSentMessage;

    private ChatDataSource dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these delegates and the data source across configuration
        // changes, since onCreate does not run again for it.
        setRetainInstance(true);

        // The list, goal and new-messages delegates share this one adapter, so all of them act on
        // the same item list.
        MatchChatAdapter adapter = new MatchChatAdapter(getContext());

        listDelegate = new ChatListDelegate(this, adapter, imageLoader, authManager);
        goalDelegate = new ChatGoalButtonDelegate(adapter);
        supportTeamDelegate = new ChatSupportTeamDelegate(this, imageLoader, authManager.getId());
        newMessagesDelegate = new ChatNewMessagesDelegate(adapter);

        // The cast requires the provider to return a ChatDataSource for this key; any other type
        // throws ClassCastException here.
        dataSource = (ChatDataSource) dataSourceProvider.getDataSource("match_chat_source_key");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_chat, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Stacking from the end fills the list from the bottom, so the newest messages sit next to
        // the input view.
        layoutManager.setStackFromEnd(true);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FirstItemSpaceDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_ver)));
        recyclerView.setItemAnimator(null);

        sendMessageView = Views.find(view, R.id.chat_message_view);
        sendMessageView.setCallback(this);

        // Delegates get their views only after the RecyclerView and layout manager are configured
        // above.
        goalDelegate.onCreateView(layoutManager);
        listDelegate.onCreateView(recyclerView, layoutManager);
        supportTeamDelegate.onCreateView(view);
        newMessagesDelegate.onCreateView(view, recyclerView, layoutManager);

        // A swipe in either direction reloads the whole history through load().
        refreshLayout.setOnRefreshListener(direction -> load());
        refreshLayout.setColorSchemeResources(R.color.accent);

        // The banner and its keyboard listener are set up only when the ad flag is on.
        if (showAd.get()) {
            displayAd(bannerLayout);

            // Hide the banner while the keyboard is open
            KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
                if (!bannerLoadedWithSuccess) return;
                if (isOpen) {
                    hideBannerLayout();
                } else {
                    showBannerLayout();
                }
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription ends with the view, so a new view subscribes once again.
        getMatchOnlineSubject()
                .compose(unsubscribeOnDestroyView())
                .subscribe(isContinue -> {
                    // A false emission means there is no match yet, so nothing is stored or
                    // loaded.
                    if (!isContinue) return;
                    matchId = getMatchId();
                    matchOnline = getMatch();
                    listDelegate.setMatch(matchOnline);
                    supportTeamDelegate.setMatch(matchOnline);
                    // For the ETALON_TEAM application type with a team config present, a support
                    // team is created from the config's team tag.
                    if(config.applicationType==ApplicationType.ETALON_TEAM && teamEtalonConfig!=null) {
                        supportTeamDelegate.createChatSupportTeam(teamEtalonConfig.getTeamTagId());
                    }
                    // Both loads read matchOnline and matchId, so they must follow the assignments
                    // above.
                    load();
                    loadSupportTeam();
                });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any leftover text is dropped when the user is no longer signed in.
        if (!authManager.isUserAuthorized()) {
            sendMessageView.clearMessage();
        }

        // The chat delegate is fetched and started on every start, and onStop stops it again.
        chatDelegate = getChatDelegate();
        chatDelegate.onStart();
        ChatObservable chatObservable = chatDelegate.getObservable();

        // If the observable reports changes, its buffered messages are appended in order and the
        // buffer is cleared before this fragment starts observing again.
        if (chatObservable.hasChanged()) {
            for (ChatPacket.Message message : chatObservable.getBuffer()) {
                listDelegate.newSocketMessage(message);
            }

            chatObservable.clearBuffer();
        }
        chatObservable.addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The input is refreshed on each resume, so a sign-in made in ProfileActivity takes effect
        // on return.
        sendMessageView.setUserAuthorized(authManager.isUserAuthorized());
    }

    @Override
    protected void load() {
        // Without a match, the host callback is asked to load it instead of the chat.
        if (matchOnline == null) {
            callback.loadMatch();
        } else {
            // Progress is shown only for an empty list, so refreshing a filled chat keeps it
            // visible.
            if (!listDelegate.hasData()) {
                showProgress();
            }
            dataSource.getChatData(matchOnline)
                    .subscribe(this::handleChatDataSuccess, this::handleChatDataError);
        }
    }

    /**
     * The result replaces the whole list rather than merging, then the list scrolls to the newest
     * item.
     */
    private void handleChatDataSuccess(List<TimestampItem> items) {
        stopRefreshing();
        hideProgress();
        listDelegate.clear();
        listDelegate.addItems(items);
        listDelegate.scrollToEnd();
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Failures are only logged and the current list stays; updateChatEvents reuses this handler.
     */
    private void handleChatDataError(Throwable throwable) {
        stopRefreshing();
        hideProgress();
        Timber.e(throwable, "Error while getting chat data!");
    }

    /**
     * The bottom anchor grows to the send view height plus the banner height, e.g. 56 px + 50 px =
     * 106 px, so the list ends above both.
     */
    private void showBannerLayout() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            if (bottomAnchor != null) {
                ViewGroup.LayoutParams layoutParams = bottomAnchor.getLayoutParams();
                int heightToolbar = getResources().getDimensionPixelOffset(R.dimen.match_chat_send_view_height);
                layoutParams.height = heightToolbar + bannerLayout.getLayoutParams().height;
                bottomAnchor.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Resets the anchor to the send view height alone; the anchor is updated even when
     * bannerLayout is null.
     */
    private void hideBannerLayout() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        if (bottomAnchor != null) {
            ViewGroup.LayoutParams layoutParams = bottomAnchor.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.match_chat_send_view_height);
            bottomAnchor.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((MatchComponent) injector.component()).inject(this);
    }

    /**
     * The current items are passed along so the broadcast can be built against what is already
     * shown.
     */
    private void updateChatEvents() {
        dataSource.getChatBroadcast(matchOnline, listDelegate.getItems())
                .subscribe(this::handleChatBroadcastSuccess, this::handleChatDataError);
    }

    /**
     * An empty broadcast shows the zero-data view only if the list is also empty; otherwise a
     * DiffUtil result against the current items lets only changed rows update.
     */
    private void handleChatBroadcastSuccess(List<TimestampItem> items) {
        if (items.isEmpty()) {
            if (!listDelegate.hasData()) {
                showZeroDataView();
            }
        } else {
            DiffUtil.DiffResult diffResult = ChatHelper.findDiffResult(listDelegate.getItems(), items);
            listDelegate.updateItems(items, diffResult);
        }
    }

    @Override
    public void onStop() {
        // The observer is removed before stopping, so update() receives no socket messages after
        // onStop.
        chatDelegate.getObservable().deleteObserver(this);
        super.onStop();
        chatDelegate.onStop();
    }

    @Override
    public void update(Observable observable, Object message) {
        // Only ChatPacket.Message objects are handled; anything else passed to notifyObservers is
        // ignored.
        if (message instanceof ChatPacket.Message) {
            newMessagesDelegate.notifyNewMessageReceived();
            listDelegate.newSocketMessage((ChatPacket.Message) message);
            // When the list holds exactly one item after this message, chat events are fetched as
            // well.
            if (listDelegate.getItems().size() == 1) {
                updateChatEvents();
            }
        }
    }

    private void sendMessage(String message) {
        // The goal button is disabled on every send, including goal sends from onGoalFinish.
        sendMessageView.setGoalButtonEnabled(false);
        dataSource.sendMessage(matchId, message)
                .subscribe(this::handleMessageSendSuccess, this::handleMessageSendError);
    }

    private void handleMessageSendSuccess(ChatDataSource.SendResult result) {
        // Success clears the input; an unauthorized result logs the user out synchronously and
        // opens the profile screen; any other failure takes the error path.
        if (result.isSuccess) {
            sendMessageView.clearMessage();
        } else if (result.isUnauthorized) {
            authManager.logOutSync(true);
            showProfile();
            Snackbar.make(sendMessageView, R.string.toast_need_authorization, Snackbar.LENGTH_SHORT).show();
        } else {
            showSendMessageError();
        }
    }

    private void handleMessageSendError(Throwable throwable) {
        showSendMessageError();
    }

    private void showSendMessageError() {
        Snackbar.make(sendMessageView, R.string.toast_comment_send_error, Snackbar.LENGTH_SHORT).show();
        // Removes the local placeholder added by onSendButtonClicked; clearing lastSentMessage
        // afterwards makes the text restore happen at most once.
        listDelegate.removeLastFakeItem();
        // Put the unsent text back into the input
        if (!StringUtils.emptyOrNull(lastSentMessage)) {
            sendMessageView.setText(lastSentMessage);
            lastSentMessage = null;
        }
    }

    /**
     * Opens ProfileActivity after the server reports the user as unauthorized.
     */
    private void showProfile() {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Loads the stored support team for this match and user; matchId must already be set.
     */
    private void loadSupportTeam() {
        dataSource.loadSupportTeam(matchId, authManager.getId())
                .subscribe(this::handleLoadSupportTeamSuccess);
    }

    private void handleLoadSupportTeamSuccess(ChatSupportTeam supportTeam) {
        this.supportTeam = supportTeam;
        // A null team means none was chosen yet, so the chooser is shown.
        if (supportTeam == null) {
            supportTeamDelegate.showChooseSupportTeamView();
        } else {
            // A user id of -1 on a signed-in user's team causes the record to be deleted, given
            // the current user's id, saved again and then sent.
            if (authManager.isUserAuthorized() && supportTeam.getUserId() == -1) {
                supportTeam.delete();
                supportTeam.setUserId(authManager.getId());
                supportTeam.save();
                sendSupportTeamToServer(supportTeam);
            } else if (!supportTeam.isSentToServer() && authManager.isUserAuthorized()) {
                sendSupportTeamToServer(supportTeam);
            }
        }
    }

    private void sendSupportTeamToServer(ChatSupportTeam supportTeam) {
        // Only success is handled, by a debug log line.
        dataSource.sendSupportTeamTask(supportTeam)
                .subscribe(result -> Timber.d("SupportTeam sent successfully"));
    }

    /**
     * Builds a local placeholder with id -1, the user's name, the support team tag and the current
     * time. supportTeam must be set first; a null team throws NullPointerException.
     */
    private ChatMessageItem createFakeItem(String message) {
        long currentTime = System.currentTimeMillis();
        return new ChatMessageItem(-1, authManager.getName(), message, supportTeam.getTeamTagId(), currentTime,
                DateTimeUtils.formatChatMessageTime(getContext(), currentTime), true);
    }

    @Override
    public void onDestroyView() {
        // Delegates release their views before the base class tears the view down.
        supportTeamDelegate.onDestroyView();
        goalDelegate.onDestroyView();
        listDelegate.onDestroyView();
        newMessagesDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void loadMoreChatMessages(int offset, int limit, long minTimestamp) {
        if (!listDelegate.hasData()) {
            showProgress();
        }
        dataSource.getMoreMessages(matchOnline, offset, limit, minTimestamp)
                .subscribe(listDelegate::addItems, Timber::e);
    }

    @Override
    public void onChatMessageClicked(String message) {
        sendMessageView.setText(message);
    }

    @Override
    public void onEventVote(long eventId, ChatMessageType messageType, boolean voteFirstOption) {
        sendPoll(eventId, messageType, voteFirstOption);
    }

    private void sendPoll(long eventId, ChatMessageType messageType, boolean voteFirstOption) {
        dataSource.sendVote(matchId, eventId, messageType, voteFirstOption)
                .subscribe(this::handleSendPollSuccess, this::handleSendPollError);
    }

    private void handleSendPollSuccess(PollResult pollResult) {
        // A false result shows the same vote error as a failed request.
        if (!pollResult.getResult()) {
            Snackbar.make(sendMessageView, R.string.error_vote_failed, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void handleSendPollError(Throwable throwable) {
        Snackbar.make(sendMessageView, R.string.error_vote_failed, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onVoteAlreadyFinished() {
        Snackbar.make(sendMessageView, R.string.error_vote_already_finished, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onScrolledToEnd() {
        // Reaching the end of the list hides the new-messages indicator.
        newMessagesDelegate.hideIfNeeded();
    }

    @Override
    public void onSendButtonClicked(String message) {
        // The send button should not be reachable while signed out; reaching it reports an error
        // and sends nothing.
        if (!authManager.isUserAuthorized()) {
            DevUtils.errorHere("SendButton view must be hidden if user is Not authorized");
            return;
        }
        // The request starts first, the text is kept for a possible restore, and the placeholder
        // is shown with a scale animation at the end of the list.
        sendMessage(message);
        lastSentMessage = message;
        sendMessageView.clearMessage();
        ChatMessageItem item = createFakeItem(message);
        item.setStartScaleAnimation(true);
        listDelegate.addChatMessageItem(item);
        listDelegate.scrollToEnd();
    }

    private void showSignInDialogIfNeed() {
        authManager.isNotAuthorized();
    }

    @Override
    public void onGoalStart() {
        // Signed-out users cannot start a goal; stopping the scroll keeps the list still while the
        // goal item is shown.
        if (authManager.isNotAuthorized()) return;
        recyclerView.stopScroll();
        ChatMessageItem goalMessageItem = createFakeItem("Goal");
        goalMessageItem.setGoalItem(true);
        goalDelegate.onGoalStarted(goalMessageItem);
    }

    @Override
    public void onGoalFinish() {
        // The goal delegate returns the final text; an empty result sends nothing, and no
        // placeholder is added for goal sends.
        String goalMessage = goalDelegate.onGoalFinished();
        if (StringUtils.notEmpty(goalMessage)) {
            lastSentMessage = null;
            sendMessage(goalMessage);
        }
    }

    @Override
    public void onGoalCancel() {
        goalDelegate.onGoalCancelled();
    }

    @Override
    public void onGoalActive(boolean isActive) {
        goalDelegate.onGoalActive(isActive);
    }

    @Override
    public void onSupportTeamChosen(ChatSupportTeam supportTeam) {
        // The team is kept even when the user is not signed in, so later placeholders can read its
        // tag.
        this.supportTeam = supportTeam;
        if (authManager.isUserAuthorized()) {
            sendSupportTeamToServer(supportTeam);
        } else {
            showSignInDialogIfNeed();
        }
    }

    @Override
    public MatchFabDelegate.FabState getFabState() {
        // The chat screen always keeps the FAB hidden.
        return MatchFabDelegate.FabState.HIDDEN;
    }

    @Override
    public void onMatchFinishedShare() {
        shareMatchFinished();
    }

    @Override
    public void onGoalShare(String text) {
        shareGoal(text);
    }

    @Override
    public void playVideo(ChatEventMessage.Video video) {
        showVideo(video.getUrl());
    }

    @Override
    public String getScreenName() {
        return "chat";
    }
}
