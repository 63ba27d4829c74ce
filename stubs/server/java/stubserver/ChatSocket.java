/*
 * Stand-in for the chat socket server of the match centre (ChatService's "/socket" on the API
 * host; the API stand-in redirects there). Speaks the frames ChatService sends and reads: a
 * "subscribe"/"unsubscribe" packet joins or leaves a channel ("<domain>-public-match_<id>") and a
 * subscribe is answered "subscription_succeeded"; every chat message posted to a match is sent as a
 * "chat_message" packet to the sockets subscribed to that match's channels.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

final class ChatSocket extends WebSocketListener {
    private static final String MATCH_CHANNEL = "-public-match_";

    private final MockWebServer server = new MockWebServer();
    /** Socket -> the channels it is subscribed to. */
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();

    ChatSocket() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/socket".equals(request.getPath()) ? new MockResponse().withWebSocketUpgrade(ChatSocket.this)
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    String url() {
        return server.url("/socket").toString();
    }

    void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject packet = new JsonParser().parse(text).getAsJsonObject();
        String event = J.s(packet, "event"), channel = J.s(packet, "channel");
        Set<String> channels = subscriptions.computeIfAbsent(socket, s -> ConcurrentHashMap.newKeySet());
        if ("subscribe".equals(event)) {
            channels.add(channel);
            socket.send(J.o("event", "subscription_succeeded", "channel", channel).toString());
        } else if ("unsubscribe".equals(event)) {
            channels.remove(channel);
        }
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        subscriptions.remove(socket);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
        subscriptions.remove(socket);
    }

    /** Sends the message (as the chat history endpoint gives it) to every socket on the match's channels. */
    void broadcast(long matchId, JsonObject message) {
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            for (String channel : e.getValue()) {
                if (channel.endsWith(MATCH_CHANNEL + matchId)) {
                    e.getKey().send(J.o("event", "chat_message", "channel", channel, "message", message).toString());
                }
            }
        }
    }
}
