package ru.pelrorex.modules.feed.extended.entities.personalfeed;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.feed.extended.api.model.personalfeed.PersonalFeedLastObjectInfo;

/**
 * Where a personal feed page left off: the last object (the cursor of the next page) and the
 * state the server reported.
 */
@Getter
@ToString
@AllArgsConstructor
public class PersonalFeedState {
    private final PersonalFeedLastObjectInfo lastObjectInfo;
    private final Status status;

    public enum Status {
        /**
         * More pages follow.
         */
        OK("more"),
        NO_SUBSCRIPTIONS("no_subscriptions"),
        /**
         * The last page.
         */
        END("end");

        /**
         * This is the server's string, which can differ from the constant's name: OK is sent as
         * "more".
         */
        public final String name;

        Status(String name) {
            this.name = name;
        }

        /**
         * An unknown or missing state ends paging, as the end of the feed does.
         */
        public static Status fromName(String name) {
            // The match is exact and case-sensitive, so a null name matches nothing and falls
            // through to END.
            for (Status status : values()) {
                if (status.name.equals(name)) return status;
            }
            return END;
        }
    }
}
