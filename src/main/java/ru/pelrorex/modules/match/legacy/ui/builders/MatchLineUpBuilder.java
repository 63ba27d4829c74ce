/*
 * Contract for turning match statistics into a flat list of line-up UI items.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;

public interface MatchLineUpBuilder {
    List<Item> build(MatchStat stat);
}
