/*
 * Keeps per-match statistics keyed by type (goals, possession, shots, cards and so on). Each entry
 * pairs a home value and a guest value under a display name. Callers fill the map with
 * addStatistic and read it with get. The whole map, its entries and their values can be written to
 * a Parcel and rebuilt from one.
 */
package ru.pelrorex.modules.match.entities.matchonline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import ru.pelrorex.modules.match.R;

public class MatchStatistics implements Parcelable {

    /**
     * Holds at most one entry per StatType; being a HashMap, it keeps no order of types.
     */
    private Map<StatType, MatchStatistic> map;

    public MatchStatistics() {
        map = new HashMap<>();
    }

    /**
     * A second call with the same type replaces the earlier entry.
     */
    public void addStatistic(StatType statType, MatchStatistic matchStatistic) {
        map.put(statType, matchStatistic);
    }

    /**
     * Returns null for a type that was never added.
     */
    public MatchStatistic get(StatType statType) {
        return map.get(statType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is the entry count, then for each entry the key's ordinal (-1 for a null key,
        // which HashMap permits) followed by the value. An empty map writes just 0.
        dest.writeInt(map.size());
        for(Map.Entry<StatType, MatchStatistic> entry : map.entrySet()) {
            dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
            dest.writeParcelable(entry.getValue(), flags);
        }

    }

    /**
     * Reads back count pairs in the same layout; entry order does not matter because they go into
     * a map. Keys decode through StatType.values(), so reader and writer must use the same
     * constant order.
     */
    protected MatchStatistics(Parcel in) {
        int size = in.readInt();
        this.map = new HashMap<>(size);
        for(int i = 0; i < size; i++) {
            int index = in.readInt();
            this.map.put(index == -1 ? null : StatType.values()[index], in.readParcelable(MatchStatistic.class.getClassLoader()));
        }
    }

    public static final Parcelable.Creator<MatchStatistics> CREATOR = new Parcelable.Creator<MatchStatistics>() {
        @Override
        public MatchStatistics createFromParcel(Parcel source) {
            return new MatchStatistics(source);
        }

        @Override
        public MatchStatistics[] newArray(int size) {
            return new MatchStatistics[size];
        }
    };

    /**
     * Each type carries the string resource id of its display label, read through getNameResId.
     */
    public enum StatType {
        GOALS(R.string.goal),
        BALL_POSSESSION(R.string.match_stats_possession),
        SHOTS_TOTAL(R.string.match_stats_shots_total),
        SHOTS_ON_TARGET(R.string.match_stats_shots_on_target),
        CORNERS(R.string.match_stats_corners),
        FOULS(R.string.match_stats_fouls),
        YELLOW_CARDS(R.string.match_stats_yellow_cards),
        RED_CARDS(R.string.match_stats_red_cards),
        OFFSIDES(R.string.match_stats_offsides),
        PENALTIES(R.string.match_stats_penalties),
        SUBSTITUTIONS(R.string.match_stats_substitutions);

        private int nameResId;

        StatType(int nameResId) {
            this.nameResId = nameResId;
        }

        public int getNameResId() {
            return nameResId;
        }
    }

    /**
     * One side's figure for a statistic: a number together with its display text, parcelled as the
     * int and then the string.
     */
    public static class Stat implements Parcelable {

        private int value;
        private String text;

        public Stat(int value, String text) {
            this.value = value;
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.value);
            dest.writeString(this.text);
        }

        protected Stat(Parcel in) {
            this.value = in.readInt();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<Stat> CREATOR = new Parcelable.Creator<Stat>() {
            @Override
            public Stat createFromParcel(Parcel source) {
                return new Stat(source);
            }

            @Override
            public Stat[] newArray(int size) {
                return new Stat[size];
            }
        };
    }

    /**
     * Pairs the home and guest Stat under a name; both Stats travel inside this object's parcel
     * via writeParcelable.
     */
    public static class MatchStatistic implements Parcelable {

        private String statName;
        private Stat homeStat;
        private Stat guestStat;

        public MatchStatistic(String statName, Stat homeStat, Stat guestStat) {
            this.statName = statName;
            this.homeStat = homeStat;
            this.guestStat = guestStat;
        }

        public String getStatName() {
            return statName;
        }

        public Stat getHomeStat() {
            return homeStat;
        }

        public Stat getGuestStat() {
            return guestStat;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.statName);
            dest.writeParcelable(this.homeStat, flags);
            dest.writeParcelable(this.guestStat, flags);
        }

        /**
         * Reads name, home and guest in write order; a Stat written as null comes back as null.
         */
        protected MatchStatistic(Parcel in) {
            this.statName = in.readString();
            this.homeStat = in.readParcelable(Stat.class.getClassLoader());
            this.guestStat = in.readParcelable(Stat.class.getClassLoader());
        }

        public static final Parcelable.Creator<MatchStatistic> CREATOR = new Parcelable.Creator<MatchStatistic>() {
            @Override
            public MatchStatistic createFromParcel(Parcel source) {
                return new MatchStatistic(source);
            }

            @Override
            public MatchStatistic[] newArray(int size) {
                return new MatchStatistic[size];
            }
        };
    }
}
