/*
 * Lists the kinds of live-feed events, each carrying a drawable id for its icon; NONE and FINISHED
 * carry 0 in place of one. typeOf maps the feed's type strings onto these constants.
 */
package ru.pelrorex.modules.match.legacy.entities.live;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.text.StringUtils;

public enum LiveMessageType {
    NONE(0),
    FINISHED(0),
    ATTENTION(R.drawable.ic_match_event_attention),
    GOAL(R.drawable.ic_ball),
    RED_CARD(R.drawable.ic_match_event_red_card),
    YELLOW_CARD(R.drawable.ic_match_event_yellow_card),
    SUBSTITUTION(R.drawable.ic_match_event_substitution),
    PUCK(R.drawable.ic_puck),
    FIGHT(R.drawable.ic_fight);


    public final int iconId;

    LiveMessageType(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Matching is exact and case-sensitive: null, empty or unknown strings such as "Ball" give
     * NONE, and no string maps to FINISHED.
     */
    static public LiveMessageType typeOf(String type) {
        if (StringUtils.emptyOrNull(type)) return NONE;
        switch (type) {
            case "attention":
                return ATTENTION;
            case "ball":
                return GOAL;
            case "redcard":
                return RED_CARD;
            case "yellowcard":
                return YELLOW_CARD;
            case "zamena":
                return SUBSTITUTION;
            case "puck":
                return PUCK;
            case "fight":
                return FIGHT;
            default:
                return NONE;
        }
    }

}
