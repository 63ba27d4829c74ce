/*
 * Base model of a match between two teams, usable as a calendar event, a typed document and a
 * parcelable. Subclasses supply the two teams. The calendar title is built from the two team
 * names, and the event runs from the start time for a fixed duration taken from MatchHelper.
 * Identity rests only on the match id and the concrete class. Subclasses that parcel more state
 * must write it after this class's writeToParcel and read it after the parcel constructor, which
 * reads the fields in a fixed order.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.calendar.CalendarEvent;
import ru.pelrorex.modules.core.entities.DocTypable;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.utils.ObjectUtils;

public abstract class BaseMatch<T extends BaseCommand> implements CalendarEvent, DocTypable, Parcelable {
    private long id;
    private long time;
    private int stateId;
    private String state;
    private int statusId;
    protected String result;
    private String finalType;
    private String statusName;
    private boolean inCalendar;

    public BaseMatch() {}

    /**
     * These return the home and guest sides. getCalendarTitle calls getName on both, so neither
     * may be null when the title is built.
     */
    public abstract T getCommand1();
    public abstract T getCommand2();

    @Override
    public DocType getDocType() {
        return DocType.MATCH;
    }

    @Override
    public long getCalendarEventId() {
        return id;
    }

    @Override
    public String getCalendarTitle(Resources res) {
        return MatchHelper.getTeamNames(res, getCommand1().getName(), getCommand2().getName());
    }

    @Override
    public String getCalendarDescription(Resources res) {
        // Matches provide no calendar description.
        return null;
    }

    @Override
    public long getCalendarEventTimeStart() {
        return time;
    }

    @Override
    public long getCalendarEventTimeEnd() {
        // The end time is the start plus MatchHelper's duration, so both values must use the same
        // time unit.
        return time + MatchHelper.getMatchDuration();
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, time, stateId, state, statusId,
     * finalType, statusName, inCalendar, result.
     */
    public BaseMatch(Parcel in) {
        id = in.readLong();
        time = in.readLong();
        stateId = in.readInt();
        state = in.readString();
        statusId = in.readInt();
        finalType = in.readString();
        statusName = in.readString();
        // The boolean travels as an int, 1 for true and anything else for false, matching
        // writeToParcel.
        inCalendar = in.readInt() == 1;
        result = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(time);
        dest.writeInt(stateId);
        dest.writeString(state);
        dest.writeInt(statusId);
        dest.writeString(finalType);
        dest.writeString(statusName);
        dest.writeInt(inCalendar ? 1 : 0);
        dest.writeString(result);
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getStateId() {
        return stateId;
    }

    public String getState() {
        return state;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getResult() {
        return result;
    }

    public String getFinalType() {
        return finalType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matches of different subclasses are never equal, even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseMatch<?> baseMatch = (BaseMatch<?>) o;

        return id == baseMatch.id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps hashCode consistent with equals.
        return ObjectUtils.hashCode(id);
    }
}
