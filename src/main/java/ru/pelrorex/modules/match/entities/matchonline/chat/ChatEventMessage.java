/*
 * Holds one match chat event: its type, timestamp, minute text, two players, description, optional
 * video and good/bad poll tallies; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package ru.pelrorex.modules.match.entities.matchonline.chat;

import lombok.Data;

@Data
public class ChatEventMessage {
	private long id;
	private ChatMessageType type;
	private long timestamp;
	private String minutes;
	private String firstPlayer;
	private String secondPlayer;
	private String description;
	private Video video;
	private int pollGoodCount;
	private int pollBadCount;

	/**
	 * Each call adds one vote; the counters are not synchronized.
	 */
	public void incrementPollGoodCount() {
		pollGoodCount++;
	}

	public void incrementPollBadCount() {
		pollBadCount++;
	}

	public static class Video {

		private boolean licensed;
		private String url;

		public Video(boolean licensed, String url) {
			this.licensed = licensed;
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

}
