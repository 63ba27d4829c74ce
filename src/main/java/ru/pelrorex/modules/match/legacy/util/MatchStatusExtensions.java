package ru.pelrorex.modules.match.legacy.util;

import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;

public class MatchStatusExtensions {
    /**
     * Null is not started. Any status outside the four listed counts as started, including
     * finished and cancelled ones.
     */
    public static boolean isStarted(MatchStatus matchStatus) {
        if (matchStatus == null) return false;
        boolean started = true;
        switch (matchStatus) {
            case NOT_STARTED:
            case NOT_STARTED_2:
            case UNKNOWN:
            case GAME_NOT_STARTED:
                started = false;
                break;
        }
        return started;
    }

    /**
     * Null, and every status not listed here, counts as not ended.
     */
    public static boolean isEnded(MatchStatus matchStatus) {
        boolean ended = false;
        if (matchStatus == null) return false;
        switch (matchStatus) {
            case FULL_TIME:
            case FULL_TIME_2:
            case ENDED_RET:
            case ENDED_WO:
            case FINISHED:
                ended = true;
        }
        return ended;
    }

    public static boolean isMatchCancelled(MatchStatus matchStatus) {
        return matchStatus == MatchStatus.POSTPONED || matchStatus == MatchStatus.CANCELLED;
    }

    /**
     * Depends on enum ordinals, so reordering or inserting MatchStatus constants silently changes
     * these values. Unlisted ordinals give 0, and a null status throws.
     */
    public static int getProgress(MatchStatus status) {
        // progress in percent, keyed by the status's position in MatchStatus
        switch (status.ordinal()) {
            case 2:
                return 25;
            case 3:
            case 11:
            case 28:
                return 50;
            case 4:
                return 75;
            case 6:
            case 7:
            case 13:
            case 14:
                return 100;
            case 10:
                return 12;
            case 12:
                return 88;
            default:
                return 0;
        }
    }
}
