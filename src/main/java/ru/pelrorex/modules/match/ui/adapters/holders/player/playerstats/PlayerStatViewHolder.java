/*
 * Shared base for the per-match player stat rows. Subclasses cast the bound Item to their own stat
 * item, fill their stat cells, then call setTextColor on those cells and setMatchInfo for the
 * match line. setMatchInfo combines the date and tournament text, the team names from
 * getFormattedMatchName, the score, and the int from buildResultsMatch handed to the ScoreView.
 * Every helper takes its context from the item view kept by the constructor.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;
import ru.pelrorex.modules.utils.text.TextUtils;

public abstract class PlayerStatViewHolder<T extends PlayerStatItem> extends BaseItemHolder<Item> {
    private View view;

    /**
     * Formats match dates as a two-digit day, a short month name and a four-digit year in the
     * device's default locale, so month names follow the system language; each holder makes its
     * own instance.
     */
    public SimpleDateFormat teamInfoDF = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    public PlayerStatViewHolder(View itemView){
        super(itemView);
        view = itemView;
    }

    /**
     * Maps the result string to the int passed to ScoreView.setBackgroundColor: "win" gives 1,
     * "draw" 5, "lose" 3, and any other string 0. The match is exact and case-sensitive, and a
     * null result throws NullPointerException from the string switch.
     */
    public int buildResultsMatch(PlayerStatItem holderItem){
        int scoreViewBgRes = 0;

        switch (holderItem.getResult()){
            case "win":
                scoreViewBgRes = 1;
                break;
            case "draw":
                scoreViewBgRes = 5;
                break;
            case "lose":
                scoreViewBgRes = 3;
                break;
            default:
                break;
        }
        return scoreViewBgRes;
    }

    /**
     * Joins the names as "first - second" and grays the name of the side with the lower score:
     * with scores 3 and 1 the second name is colored, with 1 and 3 the first, and on a tie the
     * plain text comes back uncolored.
     */
    public Spannable getFormattedMatchName(PlayerStatItem item){
        Context context = view.getContext();

        String matchName = item.getFirstTeamName()
                .concat(" - ")
                .concat(item.getSecondTeamName());

        if (item.getFirstTeamScore() > item.getSecondTeamScore()){
            return TextUtils.getSpannableWithColoredSubstring(
                    context,
                    matchName,
                    item.getSecondTeamName(),
                    R.color.text_gray);
        }else if(item.getFirstTeamScore() < item.getSecondTeamScore()){
            return TextUtils.getSpannableWithColoredSubstring(
                    context,
                    matchName,
                    item.getFirstTeamName(),
                    R.color.text_gray);
        }
        return new SpannableString(matchName);
    }

    public void setMatchInfo(PlayerStatItem holderItem, TextView teamNames, TextView matchInfo,
                             TextView scoreMatch, ScoreView scoreView){
        // getDate() is in seconds.
        String matchInfoText = teamInfoDF.format(new Date(TimeUnit.SECONDS.toMillis(holderItem.getDate())));

        // The tournament name is appended only when the tournament id is nonzero. An id of 0 shows
        // the date alone.
        if (holderItem.getTournamentId() != 0){
            matchInfoText = matchInfoText + " - " + holderItem.getTournamentName();
        }
        teamNames.setText(getFormattedMatchName(holderItem));
        matchInfo.setText(matchInfoText);
        scoreView.setBackgroundColor(buildResultsMatch(holderItem));
        scoreMatch.setText(holderItem.getFirstTeamScore() + " - " + holderItem.getSecondTeamScore());
    }

    /**
     * Grays each cell whose text is exactly "0" and makes the rest black; both branches set a
     * color, so a view bound again never keeps the color chosen for its earlier text.
     */
    public void setTextColor(List<TextView> textViews){
        for (TextView textView : textViews){
            if (textView.getText().equals("0")){
                textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color
                        .gray_E0));
            }else {
                textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color
                        .black));
            }
        }
    }
}
