/*
 * Carries a tournament's details as an Android Parcelable so it can travel inside a Parcel between
 * components. Lombok @Data supplies accessors, equals, hashCode and toString, but lastWinner and
 * content get no setters, and content is left out of equality and toString. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, since a Parcel is read back by
 * position. The nested Flag and Content types serialize themselves the same way and each has its
 * own CREATOR, which the outer class's parcel calls rely on when rebuilding them.
 */
package ru.pelrorex.modules.match.api.model.team.tournament;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Data
@EqualsAndHashCode(exclude = "content")
@ToString(exclude = "content")
public class TournamentInfo implements Parcelable {
    private long id;
    private String name;
    private long tagId;
    private int sportId;
    private String nameLatin;
    private String logo;
    private String site;
    private String bgImage;
    /**
     * Without setters, lastWinner and content are assigned in the shown code only by the Parcel
     * constructor.
     */
    @Setter(AccessLevel.NONE) private String lastWinner;
    private Flag[] flag;
    @Setter(AccessLevel.NONE) private Content content;

    public TournamentInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value onto the wrong field.
     */
    public TournamentInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        tagId = in.readLong();
        sportId = in.readInt();
        nameLatin = in.readString();
        logo = in.readString();
        site = in.readString();
        bgImage = in.readString();
        lastWinner = in.readString();
        // the parcel yields a Parcelable[], which cannot be cast to Flag[] directly
        Parcelable[] flags = in.readParcelableArray(Flag.class.getClassLoader());
        // A null array stays null; Arrays.copyOf with Flag[].class throws ArrayStoreException if
        // any element is not a Flag.
        flag = flags == null ? null : Arrays.copyOf(flags, flags.length, Flag[].class);
        // Yields null when content was written as null.
        content = in.readParcelable(Content.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(tagId);
        dest.writeInt(sportId);
        dest.writeString(nameLatin);
        dest.writeString(logo);
        dest.writeString(site);
        dest.writeString(bgImage);
        dest.writeString(lastWinner);
        // The flags argument is passed on so nested Flag and Content objects see the same write
        // flags.
        dest.writeParcelableArray(flag, flags);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields hold file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray supplies typed arrays
     * for array reads.
     */
    public static final Creator<TournamentInfo> CREATOR = new Creator<TournamentInfo>() {
        @Override
        public TournamentInfo createFromParcel(Parcel in) {
            return new TournamentInfo(in);
        }

        @Override
        public TournamentInfo[] newArray(int size) {
            return new TournamentInfo[size];
        }
    };

    /**
     * Only getters are generated, so flagId and flagCountry are fixed once a constructor runs.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class Flag implements Parcelable {
        private int flagId;
        private String flagCountry;

        public Flag(int flagId, String flagCountry) {
            this.flagId = flagId;
            this.flagCountry = flagCountry;
        }

        /**
         * Reads the int then the string, matching the order in writeToParcel.
         */
        public Flag(Parcel in) {
            flagId = in.readInt();
            flagCountry = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(flagId);
            dest.writeString(flagCountry);
        }

        public static final Creator<Flag> CREATOR = new Creator<Flag>() {
            @Override
            public Flag createFromParcel(Parcel in) {
                return new Flag(in);
            }

            @Override
            public Flag[] newArray(int size) {
                return new Flag[size];
            }
        };
    }

    /**
     * Its only constructor takes a Parcel, so in the shown code a Content comes only from
     * unparceling, and only showPlayoff is exposed through a getter.
     */
    public static class Content implements Parcelable {
        private boolean showFeed;
        @Getter private boolean showPlayoff;
        private boolean showStatTable;

        public Content(Parcel in) {
            // Each boolean occupies one byte; any non-zero byte reads as true, and the feed,
            // playoff, stat-table order must match the writes below.
            showFeed = in.readByte() != 0;
            showPlayoff = in.readByte() != 0;
            showStatTable = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (showFeed ? 1 : 0));
            dest.writeByte((byte) (showPlayoff ? 1 : 0));
            dest.writeByte((byte) (showStatTable ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
