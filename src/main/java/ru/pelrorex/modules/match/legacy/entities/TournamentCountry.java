/*
 * Parent row of the expandable list: a fixed country with a replaceable list of tournaments as its
 * children. The list starts empty and is typed as Object because ParentObject requires that type.
 */
package ru.pelrorex.modules.match.legacy.entities;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.tour.ui.util.Country;

/**
 * A country and its tournaments, a parent row of the expandable tournament list.
 */
public class TournamentCountry implements ParentObject {

    private final Country country;
    private List<Object> tournaments = new ArrayList<>();

    public TournamentCountry(Country country) {
        this.country = country;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public List<Object> getChildObjectList() {
        return tournaments;
    }

    @Override
    public void setChildObjectList(List<Object> list) {
        // The given list is stored as it is, not copied, so later changes by the caller show in
        // the row; a null list is stored too.
        tournaments = list;
    }
}
