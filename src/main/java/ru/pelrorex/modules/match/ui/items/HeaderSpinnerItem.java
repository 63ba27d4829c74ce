package ru.pelrorex.modules.match.ui.items;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One entry of a header spinner. Items are map keys in HeaderSpinnersData, so equality is by id
 * and text; a disabled entry is shown greyed and cannot be picked.
 */
@Getter
@ToString
@EqualsAndHashCode(of = {"id", "text"})
public class HeaderSpinnerItem {

    private final long id;
    private final String text;
    // The enabled flag is not part of equality, so toggling it leaves an item's map key unchanged.
    @Setter
    private boolean enabled = true;

    public HeaderSpinnerItem(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
