/*
 * Loads one page of match chat messages plus the match's broadcast events, turns both into
 * timestamped items and merges the events into the message list by binary search with the chat
 * comparator. getChatMessages stores matchOnline, matchId, from, count and minTimestamp in fields
 * before the request, and insertEventsInChatItems reads those fields later, so it always sees the
 * values of the most recent call, and overlapping requests share them. getChatBroadcast refreshes
 * events inside a list already on screen, replacing known events and inserting new ones. The
 * remaining methods send messages, votes and support choices through ChatApi and read or save
 * support-team and vote records with DBFlow.
 */
package ru.pelrorex.modules.match.sources.matchonline;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.core.api.sources.DataSource;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.team.matchonline.ChatBroadcastDTO;
import ru.pelrorex.modules.match.api.model.team.matchonline.PollResult;
import ru.pelrorex.modules.match.api.services.ChatApi;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;
import ru.pelrorex.modules.match.sources.params.MatchParams;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventItem;
import ru.pelrorex.modules.match.ui.items.matchonline.TimestampItem;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventItemBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.ChatEventMessageBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.chat.builders.TimestampItemsBuilder;
import ru.pelrorex.modules.match.util.ChatHelper;
import ru.pelrorex.modules.storage.model.match.ChatEventUserVote;
import ru.pelrorex.modules.storage.model.match.ChatSupportTeam;
import ru.pelrorex.modules.storage.model.match.ChatSupportTeam_Table;
import ru.pelrorex.modules.utils.CollectionUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChatDataSource extends DataSource<MatchOnline, MatchParams> {
	private ChatApi api;
	private TimestampItemsBuilder itemsBuilder;
	private final ChatEventMessageBuilder chatEventMessageBuilder;
	private final ChatEventItemBuilder chatEventItemBuilder;
	private long matchId;
	private MatchOnline matchOnline;
	/**
	 * Page parameters of the latest getChatMessages call, read by insertEventsInChatItems when it
	 * decides where events may go.
	 */
	private int from;
	private int count;
	private long minTimestamp;

	@Inject
	public ChatDataSource(ChatApi api, TimestampItemsBuilder itemsBuilder, ChatEventMessageBuilder chatEventMessageBuilder, ChatEventItemBuilder chatEventItemBuilder) {
		this.api = api;
		this.itemsBuilder = itemsBuilder;
		this.chatEventMessageBuilder = chatEventMessageBuilder;
		this.chatEventItemBuilder = chatEventItemBuilder;
	}

	public Single<List<TimestampItem>> getChatData(MatchOnline matchOnline) {
		// First page: offset 0, 40 messages and a minTimestamp of 0, so an event that sorts past
		// the end of a non-empty page is only appended if its timestamp is 0 or less.
		return getChatMessages(matchOnline, 0, 40, 0);
	}

	public Single<List<TimestampItem>> getMoreMessages(MatchOnline matchOnline, int from, int count, long minTimestamp) {
		return getChatMessages(matchOnline, from, count, minTimestamp);
	}

	private Single<List<TimestampItem>> getChatMessages(MatchOnline matchOnline, int from, int count, long minTimestamp) {
		this.matchOnline = matchOnline;

		this.from = from;
		this.minTimestamp = minTimestamp;
		this.count = count;
		this.matchId = matchOnline.getId();

		// Messages are fetched on io and built into items on computation, then the broadcast is
		// fetched; a null DTO or a null message list becomes an empty list, so a match without
		// events still yields the page.
		return api.get(matchId, from, count)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.doOnSubscribe(() -> Timber.d("started"))
				.doOnEach(listNotification -> Timber.d(listNotification.toString()))
				.map(MatchChat::getMessages)
				.map(Arrays::asList)
				.map(itemsBuilder::build)
				.flatMap(items -> api.getChatBroadcast(matchId)
						.map(dto -> dto != null ? dto : new ChatBroadcastDTO())
						.map(ChatBroadcastDTO::getMessages)
						.map(CollectionUtils::emptyIfNull)
						.map(chatEventMessageBuilder::build)
						.map(messages -> {
							// Events are inserted into the page list in place, and that same list
							// is emitted.
							insertEventsInChatItems(items, messages);
							return items;
						}))
				.observeOn(AndroidSchedulers.mainThread());
	}

	@NonNull
	private List<TimestampItem> insertEventsInChatItems(@NonNull List<TimestampItem> items, @NonNull List<ChatEventMessage> messages) {
		Long matchEndedTime = ChatHelper.findMatchEndedTime(messages);
		List<ChatEventUserVote> chatEventUserVotes = ChatHelper.loadVotedChatEvents(matchId);
		// First page with no messages: every event is appended in the order received, with no
		// sorting.
		if (from == 0 && CollectionUtils.emptyOrNull(items)) {
			for (ChatEventMessage chatEventMessage : messages) {
				TimestampItem chatEventItem = chatEventItemBuilder.build(chatEventMessage, matchOnline, chatEventUserVotes, matchEndedTime);
				items.add(chatEventItem);
			}
		} else {
			// True when the built page is shorter than requested, e.g. 25 items for a count of 40.
			boolean isAll = items.size() < count;

			for (ChatEventMessage chatEventMessage : messages) {
				long timestamp = chatEventMessage.getTimestamp();
				TimestampItem chatEventItem = chatEventItemBuilder.build(chatEventMessage, matchOnline, chatEventUserVotes, matchEndedTime);
				// The list must already be sorted by the chat comparator. A non-negative result
				// means an equal item exists and the event is skipped; a negative result encodes
				// the insertion point, e.g. -3 gives index 2.
				int index = Collections.binarySearch(items, chatEventItem, ChatHelper.getChatComparator());

				if (index < 0) {
					index = -index - 1;
					// events outside the loaded page are added only if they are not newer than its oldest message
					if (index == 0 && !items.isEmpty()) {
						// Before the first item, the event is kept only if the page was short and
						// its timestamp is no later than minTimestamp.
						if (isAll && timestamp <= minTimestamp) {
							items.add(0, chatEventItem);
						}
					} else if (index < items.size()) {
						// Inside the page the event is always inserted; at the end (also the case
						// for an empty list when from is not 0) it is appended only if its
						// timestamp is no later than minTimestamp.
						items.add(index, chatEventItem);
					} else if (timestamp <= minTimestamp && index == items.size()) {
						items.add(chatEventItem);
					}
				}
			}
		}
		return items;
	}

	public Observable<ChatSupportTeam> loadSupportTeam(long matchId, long userId) {
		return Observable.fromCallable(() -> getSupportTeamFromDB(matchId, userId))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Runs the query on the calling thread, which is why loadSupportTeam wraps it on io; if
	 * neither the user's entry nor the fallback exists, the result is null.
	 */
	public ChatSupportTeam getSupportTeamFromDB(long matchId, long userId) {
		ChatSupportTeam supportTeam = SQLite.select()
				.from(ChatSupportTeam.class)
				.where(ChatSupportTeam_Table.matchId.eq(matchId), ChatSupportTeam_Table.userId.eq(userId))
				.querySingle();

		// falls back to the entry stored without a user (userId -1)
		return supportTeam != null ? supportTeam : SQLite.select().from(ChatSupportTeam.class)
				.where(ChatSupportTeam_Table.matchId.eq(matchId), ChatSupportTeam_Table.userId.eq((long) -1))
				.querySingle();
	}

	public Observable<Result> sendSupportTeamTask(ChatSupportTeam team) {
		return api.sendSupportTeam(team.getMatchId(), team.getUserId(), team.getTeamTagId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The message is posted with the fixed type "match", and the raw response text is turned into
	 * a SendResult off the main thread.
	 */
	public Observable<SendResult> sendMessage(long matchId, String body) {
		return api.add(matchId, body, "match")
				.subscribeOn(Schedulers.io())
				.map(responseBody -> buildSendResult(responseBody, matchId))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Success when the response text contains the match id in decimal, e.g. id 512 and a body
	 * containing "512". Otherwise the send failed, and it is unauthorized only when the body is
	 * exactly "Unauthorized user"; a read error gives a plain failure.
	 */
	private SendResult buildSendResult(ResponseBody responseBody, long matchId) {
		try {
			String response = responseBody.string();
			return response.contains(String.valueOf(matchId)) ? new SendResult(true) :
					new SendResult(false, "Unauthorized user".equals(response));
		} catch (IOException e) {
			return new SendResult(false);
		}
	}

	/**
	 * Outcome of sendMessage; buildSendResult sets isUnauthorized only on failed sends.
	 */
	public static class SendResult {
		public final boolean isSuccess;
		public final boolean isUnauthorized;

		public SendResult(boolean isSuccess, boolean isUnauthorized) {
			this.isSuccess = isSuccess;
			this.isUnauthorized = isUnauthorized;
		}

		public SendResult(boolean isSuccess) {
			this(isSuccess, false);
		}
	}

	/**
	 * The caller's list is changed in place, so it must be mutable and sorted by the chat
	 * comparator; what is emitted is an unmodifiable view of that same list.
	 */
	public Single<List<TimestampItem>> getChatBroadcast(MatchOnline matchOnline, @NonNull List<TimestampItem> items) {
		return api.getChatBroadcast(matchOnline.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.map(dto -> dto != null ? dto : new ChatBroadcastDTO())
				.map(ChatBroadcastDTO::getMessages)
				.map(CollectionUtils::emptyIfNull)
				.map(chatEventMessageBuilder::build)
				.map(messages -> {
					formNewItemsList(items, messages, matchOnline);
					return items;
				})
				.map(Collections::unmodifiableList)
				.observeOn(AndroidSchedulers.mainThread());
	}

	@NonNull
	private List<TimestampItem> formNewItemsList(@NonNull List<TimestampItem> items, @NonNull List<ChatEventMessage> messages,
	                                             @NonNull MatchOnline matchOnline) {
		Long matchEndedTime = ChatHelper.findMatchEndedTime(messages);
		List<ChatEventUserVote> chatEventUserVotes = ChatHelper.loadVotedChatEvents(matchOnline.getId());

		// An empty list receives every event in the order received.
		if (items.isEmpty()) {
			for (ChatEventMessage chatEventMessage : messages) {
				TimestampItem chatEventItem = chatEventItemBuilder.build(chatEventMessage, matchOnline, chatEventUserVotes, matchEndedTime);
				items.add(chatEventItem);
			}
		} else {
			// Known events are replaced first and removed from messages, so the loop below only
			// adds events not yet shown; messages must therefore be a mutable list.
			extractAlreadyInListEventsAndUpdateThem(messages, items, chatEventUserVotes, matchEndedTime, matchOnline);

			for (ChatEventMessage chatEventMessage : messages) {
				TimestampItem chatEventItem = chatEventItemBuilder.build(chatEventMessage, matchOnline, chatEventUserVotes, matchEndedTime);
				int index = Collections.binarySearch(items, chatEventItem, ChatHelper.getChatComparator());
				if (index < 0) {
					index = -index - 1;
					// With no upper timestamp bound here, an insertion point at the end appends
					// and any other point inserts.
					if (index == items.size()) {
						items.add(chatEventItem);
					} else {
						items.add(index, chatEventItem);
					}
				}
			}
		}
		return items;
	}

	private void extractAlreadyInListEventsAndUpdateThem(@NonNull List<ChatEventMessage> messages, @NonNull List<TimestampItem> items,
	                                                     @NonNull List<ChatEventUserVote> chatEventUserVotes,
	                                                     Long matchEndedTime, @NonNull MatchOnline matchOnline) {
		// Walks messages backwards so that remove(i) shifts only entries already visited; the
		// break means only the first ChatEventItem with the same id is replaced.
		for (int i = messages.size() - 1; i >= 0; i--) {
			ChatEventMessage event = messages.get(i);

			for (int j = 0; j < items.size(); j++) {
				Item item = items.get(j);
				if (item instanceof ChatEventItem && event.getId() == item.getId()) {
					messages.remove(i);
					TimestampItem chatEventItem = chatEventItemBuilder.build(event, matchOnline, chatEventUserVotes, matchEndedTime);
					items.set(j, chatEventItem);
					break;
				}
			}
		}
	}

	/**
	 * When the server reports success, a ChatEventUserVote with the event, match, answer and
	 * current time is saved before the result reaches the main thread; that is the record type
	 * ChatHelper.loadVotedChatEvents returns when items are built.
	 */
	public Observable<PollResult> sendVote(long matchId, long eventId, ChatMessageType type, boolean answer) {
		return api.sendVote(matchId, eventId, type, answer)
				.map(pollResult -> {
					if (pollResult.getResult()) {
						ChatEventUserVote chatEventUserVote = new ChatEventUserVote();
						chatEventUserVote.setEventId(eventId);
						chatEventUserVote.setMatchId(matchId);
						chatEventUserVote.setResult(answer);
						chatEventUserVote.setTimestamp(System.currentTimeMillis());

						chatEventUserVote.save();
					}
					return pollResult;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

}
