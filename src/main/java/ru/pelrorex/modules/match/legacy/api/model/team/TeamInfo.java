/*
 * Holds a team's profile. Lombok generates getters for every field and setters only for the
 * annotated ones, so nameLatin, city and stadium have no setter in this class. Identity is the
 * pair id and tagId, which both equals and hashCode use. Nested Trainer describes staff entries.
 * Nested Match is a Parcelable match row that adds tournament data and two sides to BaseMatch.
 */
package ru.pelrorex.modules.match.legacy.api.model.team;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.match.legacy.api.model.BaseMatch;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;
import ru.pelrorex.modules.match.legacy.api.model.Stadium;

@Getter
@ToString
public class TeamInfo {
    @Setter
    private long id;
    @Setter
    private long tagId;
    @Setter
    private long sportId;
    @Setter
    private String name;
    private String nameLatin;
    @Setter
    private int flagId;
    @Setter
    private String flagCountry;
    private String city;
    private Stadium stadium;
    @Setter
    private String bigLogo;
    @Setter
    private String bgImage;
    @Setter
    private Trainer[] trainers;
    @Setter
    private Match[] matches;

    /**
     * Exposes bigLogo under a second name; no separate smaller logo is stored.
     */
    public String getLogo() {
        return bigLogo;
    }

    // Two teams are the same when both id and tagId match
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a TeamInfo, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TeamInfo info = (TeamInfo) o;
        return id == info.id && tagId == info.tagId;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR-ing its high and low 32 bits, then combines them as
        // id*31 + tagId, using only the fields equals compares; e.g. id 1 and tagId 2 give 1*31 +
        // 2 = 33.
        return (int) (id ^ id >>> 32) * 31 + (int) (tagId ^ tagId >>> 32);
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    public static class Trainer {
        private long tagId;
        @Setter
        private String name;
        private Flag[] flag;
        private String photo;
        private String nameLatin;
        private String countryId;

        public String getLatinName() {
            return nameLatin;
        }

        public Flag[] getFlags() {
            return flag;
        }
    }

    @Getter
    @Setter
    public static class Match extends BaseMatch<MatchCommand> {
        /**
         * Lets Android rebuild Match objects and arrays from a Parcel through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
            @Override
            public Match createFromParcel(final Parcel in) {
                return new Match(in);
            }

            @Override
            public Match[] newArray(final int size) {
                return new Match[size];
            }
        };
        private long tournamentId;
        private String tournamentName;
        private MatchCommand command1;
        private MatchCommand command2;

        /**
         * Reads BaseMatch's part first, then the four own fields in exactly the order
         * writeToParcel writes them; reordering either side misaligns every later value.
         */
        public Match(final Parcel in) {
            super(in);
            tournamentId = in.readLong();
            tournamentName = in.readString();
            command1 = in.readParcelable(MatchCommand.class.getClassLoader());
            command2 = in.readParcelable(MatchCommand.class.getClassLoader());
        }

        public Match() {
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(tournamentId);
            dest.writeString(tournamentName);
            dest.writeParcelable(command1, flags);
            dest.writeParcelable(command2, flags);
        }
    }
}
