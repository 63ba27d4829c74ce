/*
 * Sorts MatchStatus values into started, ended and cancelled groups and maps live stages to a
 * progress percentage. Every method is static and stateless. The started and ended checks overlap:
 * isStarted is false for only four statuses, so every ended status also counts as started.
 */
package ru.pelrorex.modules.match.legacy.util;

import ru.pelrorex.modules.match.legacy.api.model.MatchStatus;

public class MatchStatusExtensions {
    public static boolean isStarted(MatchStatus matchStatus) {
        // The null check has to come before the switch, because switching on a null enum throws a
        // NullPointerException.
        if (matchStatus == null) return false;
        boolean started = true;
        // Any status not listed, ended and cancelled ones included, leaves started true.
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

    public static boolean isEnded(MatchStatus matchStatus) {
        boolean ended = false;
        // As in isStarted, null is returned early because the switch would throw on it.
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
        // Uses reference comparison, so a null status simply gives false.
        return matchStatus == MatchStatus.POSTPONED || matchStatus == MatchStatus.CANCELLED;
    }

    /**
     * Unlisted statuses give 0, and a null status throws.
     */
    public static int getProgress(MatchStatus status) {
        // progress in percent
        switch (status) {
            // Half-based statuses map to 25 for the first half and 75 for the second. Period-based
            // statuses map to 12, 50 and 88 for the first, second and third periods. TIME_OUT and
            // LIVE map to 50, and extra time or shootouts map to 100.
            case FIRST_HALF:
                return 25;
            case TIME_OUT:
            case SECOND_PERIOD:
            case LIVE:
                return 50;
            case SECOND_HALF:
                return 75;
            case EXTRA_TIME:
            case PENALTY_SHOOTOUT:
            case OVERTIME:
            case SHOOTOUT:
                return 100;
            case FIRST_PERIOD:
                return 12;
            case THIRD_PERIOD:
                return 88;
            default:
                return 0;
        }
    }
}
