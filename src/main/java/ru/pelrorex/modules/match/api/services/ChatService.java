/*
 * Keeps one WebSocket chat connection and feeds it subscribe and unsubscribe requests that callers
 * queue. A worker thread sends the queued packets in order and opens the socket when it needs one.
 * OkHttp callbacks parse incoming frames and pass subscription confirmations and chat messages to
 * a single listener through a main-looper Handler. The queue is guarded by its own monitor, and a
 * separate lock signals when the connection opens, fails or closes.
 */
package ru.pelrorex.modules.match.api.services;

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

import ru.pelrorex.di.modules.AppModule;

import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.api.model.chat.Packet;

import timber.log.Timber;

public class ChatService extends WebSocketListener implements Handler.Callback {

	/**
	 * Outgoing packets, oldest first. Every access holds this list's monitor, and notifyAll wakes
	 * the worker waiting on it.
	 */
	private final LinkedList<Packet> packets = new LinkedList<>();

	private final OkHttpClient httpClient;
	private final Gson gson;

	private final Handler handler;
	private final Object lock = new Object();

	/**
	 * Volatile because OkHttp callback threads write it and the worker thread reads it.
	 */
	private volatile WebSocket webSocket;

	private WorkerThread thread;
	private Listener listener;

	@Inject
	public ChatService(@Named("web_socket") OkHttpClient httpClient, Gson gson) {
		this.httpClient = httpClient;
		this.gson = gson;
		// Bound to the main looper, so handleMessage, and with it the listener, runs on the main
		// thread.
		this.handler = new Handler(Looper.getMainLooper(), this);
	}

	/**
	 * Replaces any earlier listener, since only one is kept. Queued requests for the same channel
	 * are dropped first, so only the newest is sent: a queued unsubscribe for "a" followed by
	 * subscribe("a") leaves just the subscribe.
	 */
	public void subscribe(String channel, Listener listener) {
		this.listener = listener;
		synchronized (packets) {
			removeAllWithChannel(packets, channel);
			packets.add(new Packet("subscribe", channel));
			packets.notifyAll();
		}
		if(thread == null || !thread.isAlive()) {
			thread = new WorkerThread();
			thread.start();
		}
	}

	public void unsubscribe(String channel) {
		synchronized (packets) {
			removeAllWithChannel(packets, channel);
			packets.add(new Packet("unsubscribe", channel));
			packets.notifyAll();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case 0: {
				System.out.println(1);
				return true;
			}
			case 1: {
				if(listener != null) {
					listener.onSubscribed((String) msg.obj);
				}
				return true;
			}
			case 2: {
				if(listener != null) {
					listener.onMessage((ChatPacket.Message) msg.obj);
				}
				return true;
			}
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
		// The first parse reads only the event name. The full ChatPacket is parsed only for
		// chat_message frames, and other events are ignored.
		Packet packet = gson.fromJson(text, Packet.class);
		String event = packet.getEvent();

		if("chat_message".equals(event)) {
			try {
				ChatPacket chatPacket = gson.fromJson(text, ChatPacket.class);
				Message msg = Message.obtain(handler, 2, chatPacket.getMessage());
				msg.sendToTarget();
			} catch(JsonSyntaxException exception) {
				Timber.e(exception, "Can not parse chat message: %s", text);
			}
		} else if("subscription_succeeded".equals(event)) {
			Message msg = Message.obtain(handler, 1, packet.getChannel());
			msg.sendToTarget();
		}
	}

	@Override
	public void onFailure(WebSocket webSocket, Throwable t, Response response) {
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

	// Connects if needed and blocks until the socket is opened, fails or closes
	private WebSocket acquire() throws InterruptedException {
		// connect runs while lock is held, so onOpen, onFailure or onClosed cannot enter the lock
		// to notify until wait releases it, and the wake-up is not lost. After a failure webSocket
		// is null, and the worker then skips that packet.
		if(webSocket == null) {
			synchronized (lock) {
				connect();
				lock.wait();
			}
		}
		return webSocket;
	}

	private void connect() {
		// The socket is at /socket of the app's API host; OkHttp opens an http(s) URL as ws(s).
		Request request = new Request.Builder().url(AppModule.apiBaseUrl() + "/socket").build();
		webSocket = httpClient.newWebSocket(request, this);
	}

	private void send(WebSocket webSocket, Packet packet) {
		webSocket.send(gson.toJson(packet, Packet.class));
	}

	private static void removeAllWithChannel(LinkedList<Packet> packets, String channel) {
		Iterator<Packet> iterator = packets.iterator();
		while(iterator.hasNext()) {
			Packet packet = iterator.next();
			if(channel.equals(packet.getChannel())) {
				iterator.remove();
			}
		}
	}

	private class WorkerThread extends Thread {

		@Override
		public void run() {
			while (true) {
				Packet packet;
				synchronized (packets) {
					while (packets.isEmpty()) {
						try {
							packets.wait();
						} catch (InterruptedException exception) {
							break;
						}
					}

					if (isInterrupted()) {
						return;
					}

					// The packet is taken under the queue lock, but acquire and send run after
					// that lock is released, so callers can keep queuing while the worker waits
					// for a connection.
					packet = packets.pollFirst();
				}

				WebSocket webSocket;
				try {
					webSocket = acquire();
				} catch(InterruptedException exception) {
					return;
				}

				if(webSocket != null) {
					send(webSocket, packet);
				}
			}
		}

	}

	public interface Listener {
		void onMessage(ChatPacket.Message message);
		void onSubscribed(String channel);
	}

}
