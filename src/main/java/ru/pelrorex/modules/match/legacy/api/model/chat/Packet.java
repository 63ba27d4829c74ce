package ru.pelrorex.modules.match.legacy.api.model.chat;

/**
 * A chat socket frame: the event name and the channel it concerns.
 */
public class Packet {

    private String event;
    private String channel;

    /**
     * Subclasses filled by Gson pass nulls here; the parsed values replace them afterwards.
     */
    public Packet(String event, String channel) {
        this.event = event;
        this.channel = channel;
    }

    public String getEvent() {
        return event;
    }

    public String getChannel() {
        return channel;
    }
}
