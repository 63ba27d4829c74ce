package ru.pelrorex.modules.match.entities.builders;

import android.content.Context;
import android.text.TextUtils;

import javax.inject.Inject;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.api.model.team.matchonline.MatchBettingDTO;
import ru.pelrorex.modules.match.entities.matchonline.MatchBetting;

/**
 * Turns bookmaker odds DTOs into a MatchBetting with one styled line per outcome, using only the
 * first DTO.
 */
public class MatchBettingBuilder {
    private final Context context;

    @Inject
    public MatchBettingBuilder(Context context) {
        this.context = context;
    }

    public MatchBetting build(MatchBettingDTO[] bettingDTOs) {
        // An empty array yields null. A null array throws on the length check.
        if (bettingDTOs.length == 0) {
            return null;
        }

        MatchBettingDTO bettingDTO = bettingDTOs[0];

        String firstTeamWinTitle = context.getString(R.string.winline_1st_team);
        String secondTeamWinTitle = context.getString(R.string.winline_2st_team);
        String drawTitle = context.getString(R.string.winline_draw);

        // Android's TextUtils.concat keeps the spans, so each line joins the plain title with an
        // odds value styled by the project's own TextUtils, which is why that one is fully
        // qualified. For example, the title for the first team's win followed by the value in
        // medium style.
        final CharSequence firstTeamWinLine = TextUtils.concat(firstTeamWinTitle, ru.pelrorex.modules.utils.text.TextUtils.getMediumSpannable(bettingDTO.getOdds().getFirstTeamWin()));
        final CharSequence secondTeamWinLine = TextUtils.concat(secondTeamWinTitle, ru.pelrorex.modules.utils.text.TextUtils.getMediumSpannable(bettingDTO.getOdds().getSecondTeamWin()));
        final CharSequence drawLine = TextUtils.concat(drawTitle, ru.pelrorex.modules.utils.text.TextUtils.getMediumSpannable(bettingDTO.getOdds().getDraw()));
        String partnerLogoUrl = bettingDTO.getBookmaker().getLogo();
        String partnerUrl = bettingDTO.getBookmaker().getMatchUrl();
        long bookmakerId = bettingDTO.getBookmaker().getId();
        return new MatchBetting(firstTeamWinLine, secondTeamWinLine, drawLine,
                partnerLogoUrl, partnerUrl, bookmakerId);
    }
}
