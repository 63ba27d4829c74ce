/*
 * Holds two arrays of long ids, events and teams. Gson fills teams from the JSON key fav_teams.
 */
package ru.pelrorex.modules.core.api.model;

import com.google.gson.annotations.SerializedName;

public class Subscriptions {

    private long[] events;
    @SerializedName("fav_teams")
    private long[] teams;

    public long[] getEvents() {
        return events;
    }

    public long[] getTeams() {
        return teams;
    }

}
