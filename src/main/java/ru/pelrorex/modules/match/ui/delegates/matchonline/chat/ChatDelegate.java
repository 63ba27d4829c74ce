/*
 * Keeps one match's chat channel subscribed while the screen is started. It stores each incoming
 * message as a ChatLastMessage, appends it to the ChatObservable and notifies the optional
 * callback. The channel and observable are built lazily on the first onStart, so setMatchId must
 * be called before then; a later match id change only affects saved rows, not the channel. onStart
 * and onStop may repeat, since the subscribed flag keeps subscribe and unsubscribe balanced.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.chat;

import javax.inject.Inject;

import ru.pelrorex.modules.core.util.Edition;
import ru.pelrorex.modules.core.util.Holder;
import ru.pelrorex.modules.match.api.services.ChatService;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ChatObservable;
import ru.pelrorex.modules.storage.model.match.ChatLastMessage;

public class ChatDelegate {
    private final ChatService service;
    private final Holder<Edition> edition;

    private Callback callback;
    private ChatObservable observable;

    private boolean subscribed;
    private long matchId;
    private String channel;

    private boolean stopped;

    @Inject
    public ChatDelegate(ChatService service, Holder<Edition> edition) {
        this.service = service;
        this.edition = edition;
        // Starting as stopped makes the very first onStart report that an update is needed.
        this.stopped = true;
    }

    public ChatObservable getObservable() {
        return observable;
    }

    /**
     * The edition's domain is followed by "-public-match_" and the id, so match 42 ends in
     * "-public-match_42".
     */
    private static String buildChannel(Edition edition, long matchId) {
        return edition.getDomain() + "-public-match_" + matchId;
    }

    private final ChatService.Listener listener = new ChatService.Listener() {

        @Override
        public void onSubscribed(String channel) {

        }

        // The observable is non-null here because the listener is only subscribed after onStart
        // creates it; the message is saved before it is shown.
        @Override
        public void onMessage(ChatPacket.Message message) {
            save(message);
            observable.add(message);
            if (callback != null) {
                callback.onNewMessage();
            }
        }
    };

    public boolean onStart() {
        // The channel is built with Edition.RU and the current matchId only once; later calls
        // reuse it.
        if (channel == null) {
            channel = buildChannel(Edition.RU, matchId);
            observable = new ChatObservable();
        }
        if (!subscribed) {
            service.subscribe(channel, listener);
            subscribed = true;
        }

        // Returns true only on the first start after construction or after onStop; repeated starts
        // return false.
        boolean shouldUpdate = stopped;
        stopped = false;
        return shouldUpdate;
    }

    public void onStop() {
        if (subscribed) {
            service.unsubscribe(channel);
            subscribed = false;
        }

        stopped = true;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * The current matchId is stamped on every stored message, so it must be set before messages
     * arrive.
     */
    public void save(ChatPacket.Message message) {
        ChatLastMessage chat = new ChatLastMessage();
        chat.setMatchId(matchId);
        chat.setChatId(message.getId());
        chat.setUserId(message.getUserId());
        chat.setUserName(message.getUserName());
        chat.setPostedTime(message.getTimestamp());
        chat.setContent(message.getContent());
        chat.setTeamTagId(message.getTeamTagId());
        chat.save();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onNewMessage();
    }
}
