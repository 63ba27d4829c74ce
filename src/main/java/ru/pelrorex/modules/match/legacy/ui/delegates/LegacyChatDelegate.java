package ru.pelrorex.modules.match.legacy.ui.delegates;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.services.LegacyChatService;
import ru.pelrorex.modules.match.legacy.ui.view.assist.ChatObservable;

/**
 * Subscribes one listener to a locale-dependent chat channel and feeds its messages into a
 * ChatObservable that lives for the delegate's lifetime.
 */
public class LegacyChatDelegate {
    private final LegacyChatService service;
    private ILocaleHolder localeHolder;
    private long matchId;

    private String channel;
    private boolean subscribed;
    private ChatObservable observable;

    private boolean stopped = true;

    private LegacyChatService.Listener listener = new LegacyChatService.Listener() {
        @Override
        public void onMessage(ChatPacket.Message message) {
            observable.add(message);
        }

        @Override
        public void onSubscribed(String channel) {

        }
    };

    @Inject
    public LegacyChatDelegate(final LegacyChatService service, final ILocaleHolder localeHolder) {
        this.service = service;
        this.localeHolder = localeHolder;
    }

    // Возвращает true при первом вызове и при первом вызове после onStop, в остальных случаях false
    public boolean onStart() {
        // Channel and observable are built once; later onStart calls reuse them, so getObservable
        // returns null until the first onStart.
        if (this.channel == null) {
            this.channel = buildChannel(matchId);
            this.observable = new ChatObservable();
        }

        // Guards against subscribing the same listener twice on repeated onStart calls.
        if (!subscribed) {
            service.subscribe(channel, listener);
            subscribed = true;
        }

        // Starts true and is set again by onStop, so only the first call after a stop returns true.
        boolean result = stopped;
        stopped = false;

        return result;
    }

    public void onStop() {
        if (subscribed) {
            service.unsubscribe(channel);
            subscribed = false;
        }

        stopped = true;
    }

    /**
     * Closes the chat socket; an onStart after this connects again.
     */
    public void onDestroy() {
        service.close();
    }

    public ChatObservable getObservable() {
        return observable;
    }

    /**
     * The channel is built from the match id on the first onStart, so this must be called before.
     */
    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    private String buildChannel(long matchId) {
        // The channel name combines the country code with the match id.
        return String.format("%s-public-match_%d", localeHolder.getCountryCode(), matchId);
    }
}
