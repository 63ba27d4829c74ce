/*
 * Builds a fixed list of match statistics rows. setData turns a MatchStatistics and a
 * MatchStatisticInfo into one info item followed by ten comparison lines, and onCreateViewHolder
 * maps each item's view type to a holder class. The view type is also the layout resource passed
 * to LayoutInflater, so each item constant must be a layout id. The Callback given at construction
 * reaches only the info row's holder.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchStatisticInfoViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.MatchTeamsStatisticViewHolder;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchStatisticInfoItem;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchTeamsStatisticItem;
import ru.pelrorex.modules.utils.DevUtils;

import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.BALL_POSSESSION;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.CORNERS;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.FOULS;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.OFFSIDES;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.PENALTIES;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.RED_CARDS;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.SHOTS_ON_TARGET;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.SHOTS_TOTAL;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.SUBSTITUTIONS;
import static ru.pelrorex.modules.match.entities.matchonline.MatchStatistics.StatType.YELLOW_CARDS;

public class MatchTeamStatisticsAdapter extends BaseItemAdapter<Item> {

    /**
     * Created once from the constructor's context and reused for every holder view the adapter
     * inflates.
     */
    private final LayoutInflater inflater;
    /**
     * Handed to each MatchStatisticInfoViewHolder when it is created; the line rows never receive
     * it.
     */
    private Callback callback;

    public MatchTeamStatisticsAdapter(Context context, Callback callback) {
        super();
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed directly as the layout resource id, and false leaves attaching
        // the view to RecyclerView.
        View view = inflater.inflate(viewType, parent, false);
        BaseItemHolder holder = null;
        if (viewType == MatchStatisticInfoItem.VIEW_TYPE) {
            holder = new MatchStatisticInfoViewHolder(view, callback);
        } else if (viewType == MatchTeamsStatisticItem.VIEW_TYPE_BIG_LINE ||  viewType == MatchTeamsStatisticItem.VIEW_TYPE_SMALL_LINE) {
            // Big and small lines share one holder class, so only the inflated layout tells them
            // apart.
            holder = new MatchTeamsStatisticViewHolder(view);
        } else {
            DevUtils.errorHere("Unexpected view type");
        }
        return holder;
    }

    /**
     * Adds no methods to the info holder's callback, so a caller implements one type that the
     * adapter passes straight to MatchStatisticInfoViewHolder.
     */
    public interface Callback extends MatchStatisticInfoViewHolder.Callback {
    }

    /**
     * Builds the whole list again on every call. Index 0 is the info item, indexes 1 to 4 are big
     * lines and indexes 5 to 10 are small lines, 11 items in all. The dark flag goes unchanged to
     * every line item.
     */
    public void setData(MatchStatistics statistics, MatchStatisticInfo matchStatisticInfo, boolean dark) {
        List<Item> list = new ArrayList<>();
        list.add(new MatchStatisticInfoItem(matchStatisticInfo));
        // Only the home team's first colour is read, and that one string is given to all ten
        // lines.
        String color = matchStatisticInfo.getHomeTeam().getColor1();
        list.add(MatchTeamsStatisticItem.createBigLineItem(statistics.get(BALL_POSSESSION), color, dark));
        list.add(MatchTeamsStatisticItem.createBigLineItem(statistics.get(SHOTS_TOTAL), color, dark));
        list.add(MatchTeamsStatisticItem.createBigLineItem(statistics.get(SHOTS_ON_TARGET), color, dark));
        list.add(MatchTeamsStatisticItem.createBigLineItem(statistics.get(CORNERS), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(FOULS), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(YELLOW_CARDS), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(RED_CARDS), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(OFFSIDES), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(PENALTIES), color, dark));
        list.add(MatchTeamsStatisticItem.createSmallLineItem(statistics.get(SUBSTITUTIONS), color, dark));
        // The list reaches the base adapter only after all eleven items have been added.
        setNewItems(list);

    }
}
