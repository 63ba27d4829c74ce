/*
 * Runs a chat client over one OkHttp WebSocket. Callers queue subscribe and unsubscribe packets
 * into a shared list; a single worker thread takes them in order, connects lazily and sends each
 * as JSON. Two monitors are used: the packet list guards the queue and wakes the worker, while
 * lock lets the worker block until the socket opens, fails or closes. Incoming frames are parsed
 * with Gson, and chat messages and subscription confirmations are posted to a main-looper Handler,
 * so the Listener is called on the main thread. close stops the worker and drops the socket; the
 * next subscribe starts over.
 */
package ru.pelrorex.modules.match.legacy.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.LinkedList;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.api.model.chat.Packet;

import timber.log.Timber;

public class LegacyChatService extends WebSocketListener implements Handler.Callback {

    /**
     * Outgoing queue guarded by its own monitor; holds at most one packet per channel, since each
     * add first removes that channel's earlier packets.
     */
    private final LinkedList<Packet> packets = new LinkedList<>();
    /**
     * Used only to wake the worker in acquire when a connection opens, fails or closes.
     */
    private final Object lock = new Object();
    private final Gson gson;
    private final OkHttpClient httpClient;
    private final Handler handler;

    private WorkerThread thread;
    /**
     * Written from OkHttp callback threads and from close, read by the worker, hence volatile.
     */
    private volatile WebSocket webSocket;
    /**
     * One listener serves all channels; each subscribe replaces it.
     */
    private Listener listener;

    @Inject
    public LegacyChatService(@Named("web_socket") OkHttpClient httpClient, Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
        // Bound to the main looper with this as callback, so handleMessage and the listener run on
        // the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Queuing subscribe, unsubscribe and subscribe for one channel before the worker runs leaves a
     * single subscribe packet.
     */
    public void subscribe(String channel, Listener listener) {
        this.listener = listener;
        synchronized (packets) {
            removeAllWithChannel(packets, channel);
            packets.add(new Packet("subscribe", channel));
            packets.notifyAll();
        }

        // A new worker starts only when none exists or the old one has ended.
        if (thread == null || !thread.isAlive()) {
            thread = new WorkerThread();
            thread.start();
        }
    }

    /**
     * Queues an unsubscribe for the channel; any packet still queued for it is dropped first.
     */
    public void unsubscribe(String channel) {
        synchronized (packets) {
            removeAllWithChannel(packets, channel);
            packets.add(new Packet("unsubscribe", channel));
            packets.notifyAll();
        }
    }

    /**
     * Ends the worker and closes the socket; a later subscribe starts a new worker, which connects
     * again.
     */
    public void close() {
        if (thread != null) {
            // The interrupt wakes the worker from either wait, ending its loop; clearing the field
            // lets a later subscribe start a fresh worker.
            thread.interrupt();
            thread = null;
        }
        WebSocket webSocket = this.webSocket;
        this.webSocket = null;
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 1 carries the confirmed channel name and 2 a chat message; returning false for other
        // codes leaves them to the Handler's own handling.
        switch (msg.what) {
            case 0:
                System.out.println(1);
                return true;

            case 1:
                if (listener != null) listener.onSubscribed((String) msg.obj);
                return true;

            case 2:
                if (listener != null) listener.onMessage((ChatPacket.Message) msg.obj);
                return true;
        }

        return false;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Every frame is first read as a plain Packet only to learn its event; events other than
        // the two below are ignored.
        Packet packet = gson.fromJson(text, Packet.class);
        String event = packet.getEvent();

        if ("chat_message".equals(event)) {
            try {
                ChatPacket chatPacket = gson.fromJson(text, ChatPacket.class);
                // Posting hands the message from OkHttp's reader thread to the main thread.
                Message.obtain(handler, 2, chatPacket.getMessage())
                        .sendToTarget();
            } catch (JsonSyntaxException e) {
                Timber.e(e, "Can not parse chat message: %s", text);
            }
        } else if ("subscription_succeeded".equals(event)) {
            Message.obtain(handler, 1, packet.getChannel())
                    .sendToTarget();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // Clearing the socket makes the next acquire connect again.
        this.webSocket = null;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        this.webSocket = null;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Returns the current socket, or connects and waits for a callback; the result is null when
     * that connection failed or closed.
     */
    private WebSocket acquire() throws InterruptedException {
        if (webSocket == null) {
            synchronized (lock) {
                // Connecting while holding lock means onOpen's notifyAll cannot run before wait
                // starts, because every callback needs the same monitor.
                connect();
                lock.wait();
            }
        }

        return webSocket;
    }

    private void connect() {
        Request request = new Request.Builder()
                .url("wss://wss.livechat.example/socket")
                .build();

        // The pending socket is stored at once, so later acquire calls return it without waiting
        // until a failure or close clears it.
        webSocket = httpClient.newWebSocket(request, this);
    }

    private void send(WebSocket webSocket, Packet packet) {
        String text = gson.toJson(packet, Packet.class);
        webSocket.send(text);
    }

    /**
     * The caller must hold the packets monitor; packets whose channel is null never match.
     */
    private static void removeAllWithChannel(LinkedList<Packet> packets, String channel) {
        Iterator<Packet> it = packets.iterator();
        while (it.hasNext()) {
            Packet packet = it.next();
            if (channel.equals(packet.getChannel()))
                it.remove();
        }
    }

    /**
     * The only consumer of the packet queue; sends happen outside the packets monitor so callers
     * can keep queuing.
     */
    private class WorkerThread extends Thread {

        @Override
        public void run() {
            while (true) {
                Packet packet;
                synchronized (packets) {
                    // An interrupt while waiting ends the thread; one that comes while a packet
                    // is sent is caught by the isInterrupted check below.
                    while (packets.isEmpty()) {
                        try {
                            packets.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }

                    if (isInterrupted()) break;
                    // Packets leave in the order they were queued.
                    packet = packets.pollFirst();
                }

                WebSocket webSocket;
                try {
                    webSocket = acquire();
                } catch (InterruptedException e) {
                    break;
                }

                // After a failed connection the polled packet is skipped and the loop goes on,
                // connecting again for the next packet.
                if (webSocket == null) continue;
                send(webSocket, packet);
            }
        }

    }

    /**
     * Both methods are called on the main thread via the Handler.
     */
    public interface Listener {
        void onSubscribed(String channel);
        void onMessage(ChatPacket.Message message);
    }

}
