package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.TournamentData;
import ru.pelrorex.modules.match.legacy.ui.items.center.TournamentItem;

/**
 * Builds the match centre's tournament rows; a tournament with matches being played now gets a
 * live label, e.g. "LIVE 2".
 */
public class TournamentItemBuilder {

    private final Context context;

    @Inject
    public TournamentItemBuilder(Context context) {
        this.context = context;
    }

    public TournamentItem build(TournamentData data) {
        TournamentItem item = new TournamentItem(data);
        // With zero live matches the live text is left unset.
        if (data.getLiveMatches() > 0) {
            // The count fills the pattern. For example, 2 live matches give a text like the class
            // example.
            item.setLiveText(context.getString(R.string.pattern_tournament_live, data.getLiveMatches()));
        }
        return item;
    }
}
