/*
 * Describes a status with its text, time, rating, author and share details, plus an error flag and
 * message taken from the response. Through originalInfo it can also hold the status it repeats.
 * Lombok generates the accessors, and error and message get no setters. The integer flags
 * canShare, error and Text.truncated read as true only when they equal 1. The class reports itself
 * as DocType.STATUS for code that works on DocTypable items.
 */
package ru.pelrorex.modules.statuses.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.entities.DocTypable;

/**
 * Equality and hash use only id and author, and Author compares by id alone. So two statuses with
 * the same id and the same author id are equal even if their text or counts differ.
 */
@Data
@EqualsAndHashCode(of = {"id", "author"})
public class Status implements DocTypable {

    @Setter(AccessLevel.NONE) private int error;
    @Setter(AccessLevel.NONE) private String message;

    private long id;
    private Text text;
    private int state;
    private String stateName;
    private long[] tags;
    private Time createTime;
    private int repostCount;
    private int commentsCount;
    private RateInfo rateInfo;
    private String link;
    private Author author;
    private int canShare;
    private StatusShareInfo shareInfo;
    // Since originalInfo has the same type, the generated toString also walks through the nested
    // status.
    private Status originalInfo;

    public boolean isCanShare() {
        return canShare == 1;
    }

    public boolean isError() {
        return error == 1;
    }

    public int getDocTypeId() {
        return DocType.STATUS.id;
    }

    @Override
    public DocType getDocType() {
        return DocType.STATUS;
    }

    @EqualsAndHashCode
    @ToString
    public static class RateInfo {

        @Getter private int total;

        public RateInfo(int total) {
            this.total = total;
        }

    }

    @EqualsAndHashCode(of = "id")
    @ToString
    public static class Author {

        @Getter private long id;
        @Getter @Setter private String name;
        @Getter private String avatar;
        @Getter private String sex;
        @Getter private String link;
        @Getter private int balls;

        public Author() {}

        public Author(long id, String name, String avatar, String sex, String link, int balls) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.sex = sex;
            this.link = link;
            this.balls = balls;
        }

    }

    @EqualsAndHashCode
    @ToString
    public static class Time {

        @Getter private long timestamp;

        public Time(long timestamp) {
            this.timestamp = timestamp;
        }

    }

    @EqualsAndHashCode
    @ToString
    public static class Text {
        @Getter private String full;
        @Getter private String title;
        @Getter private String brief;
        /**
         * Gson fills this field from the JSON key is_truncated.
         */
        @SerializedName("is_truncated")
        @Getter private int truncated;

        public Text(String full, String title, String brief, int truncated) {
            this.full = full;
            this.title = title;
            this.brief = brief;
            this.truncated = truncated;
        }

        public boolean isTruncated() {
            return truncated == 1;
        }
    }
}
