package ru.pelrorex.api.tournament.object;

import java.io.Serializable;
import java.util.ArrayList;

import ru.pelrorex.api.team.object.CountryFlag;

/**
 * A favourite tournament as the earlier version kept it in "user_tournaments_<category>.dat".
 */
public class TournamentShortData implements Serializable {
    private long id;
    private String name;
    /**
     * The declared ArrayList type is part of the serialized form, and CountryFlag must be
     * Serializable for a non-empty list to be written or read.
     */
    private ArrayList<CountryFlag> flags;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CountryFlag> getFlags() {
        return flags;
    }
}
