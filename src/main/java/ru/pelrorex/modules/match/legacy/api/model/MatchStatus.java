/*
 * Maps the integer status codes of a match to enum constants and their display string resources.
 * forValue turns a raw code into a constant by binary search over values(), and isEnded tells
 * whether a status is one of the five finished states.
 */
package ru.pelrorex.modules.match.legacy.api.model;

import ru.pelrorex.modules.match.R;

public enum MatchStatus {
    // @formatter:off
    UNKNOWN(0, R.string.match_status_unknown),

    /**
     * Constants must stay in ascending order of value with no repeats, because forValue
     * binary-searches values() in declaration order; a constant inserted out of order can make
     * lookups of its neighbours return UNKNOWN.
     */
    NOT_STARTED(1, R.string.match_status_not_started),
    FIRST_HALF(2, R.string.match_status_1st_half),
    TIME_OUT(3, R.string.match_status_time_out),
    SECOND_HALF(4, R.string.match_status_2nd_half),
    FULL_TIME(5, R.string.match_status_full_time),
    EXTRA_TIME(6, R.string.match_status_extra_time),
    PENALTY_SHOOTOUT(7, R.string.match_status_penalty_shootout),
    GAME_NOT_STARTED(8, R.string.match_status_game_not_started),
    FULL_TIME_2(9, R.string.match_status_full_time_2),
    FIRST_PERIOD(10, R.string.match_status_1st_period),
    SECOND_PERIOD(11, R.string.match_status_2nd_period),
    THIRD_PERIOD(12, R.string.match_status_3rd_period),
    OVERTIME(13, R.string.match_status_overtime),
    SHOOTOUT(14, R.string.match_status_shootout),
    ENDED_RET(15, R.string.match_status_ended_ret),
    ENDED_WO(16, R.string.match_status_ended_wo),
    FIRST_SET(17, R.string.match_status_1st_set),
    SECOND_SET(18, R.string.match_status_2nd_set),
    THIRD_SET(19, R.string.match_status_3rd_set),
    FORTH_SET(20, R.string.match_status_4th_set),
    FIFTH_SET(21, R.string.match_status_5th_set),
    POSTPONED(22, R.string.match_status_postponed),
    CANCELLED(23, R.string.match_status_cancelled),
    FIRST_QUARTER(24, R.string.match_status_1st_quarter),
    SECOND_QUARTER(25, R.string.match_status_2nd_quarter),
    THIRD_QUARTER(26, R.string.match_status_3rd_quarter),
    FORTH_QUARTER(27, R.string.match_status_4th_quarter),
    LIVE(28, R.string.match_status_live),
    NOT_STARTED_2(29, R.string.match_status_not_started_2),
    FINISHED(30, R.string.match_status_finished),

    LIVE_2(31, R.string.match_status_live_2);
    // @formatter:on

    ;

    private final int value;
    private final int nameResId;

    MatchStatus(int value, int nameResId) {
        this.value = value;
        this.nameResId = nameResId;
    }

    public int getValue() {
        return value;
    }

    public int getNameResId() {
        return nameResId;
    }

    /**
     * Compares by numeric value rather than identity; passing null throws NullPointerException on
     * status.value.
     */
    public static boolean isEnded(MatchStatus status) {
        return status.value == FULL_TIME.value || status.value == FULL_TIME_2.value
            || status.value == ENDED_RET.value || status.value == ENDED_WO.value
            || status.value == MatchStatus.FINISHED.value;
    }

    /**
     * Unknown codes, negatives included, resolve to UNKNOWN instead of null.
     */
    public static MatchStatus forValue(int value) {
        MatchStatus result = UNKNOWN;
        int pos = -1;
        MatchStatus[] all = values();
        int first = 0;
        int last = all.length;
        // The search range is first inclusive to last exclusive; it empties when the value is
        // absent, e.g. forValue(99) ends with first equal to 32.
        while (last - first > 0) {
            // The unsigned shift halves the sum. Tracing forValue(20) over 32 constants: i=16
            // holds 16, below 20, so first becomes 17; i=24 holds 24, above 20, so last becomes
            // 24; i=20 matches FORTH_SET.
            int i = (last + first) >>> 1;
            MatchStatus status = all[i];
            if (value == status.getValue()) {
                pos = i;
                result = status;
                break;
            } else if (status.getValue() > value) {
                last = i;
            } else {
                first = i + 1;
            }
        }

        // Nothing matched: fall back to UNKNOWN
        if (pos < 0 || result.getValue() != value) {
            result = UNKNOWN;
        }
        return result;
    }
}
