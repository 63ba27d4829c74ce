package ru.pelrorex.modules.tour.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * A season of a tournament; later seasons have greater ids and sort after earlier ones.
 */
@Getter
@ToString
public class Season implements Comparable<Season> {

    private long id;

    private String name;

    @Override
    public int compareTo(Season other) {
        // Long.compare avoids the overflow that casting a difference of longs to int could give.
        return Long.compare(id, other.id);
    }
}
