/*
 * Fills a player header card from a HeaderPlayerFeedItem by writing avatar, club and position,
 * nationality, three stat pairs and a line of age, height and weight into views. The constructor
 * runs ButterKnife.bind, so the view fields are set before any bindData call. Avatar loading is
 * handed to the Callback passed in. bindStats chooses stat labels and values by sport and by
 * whether the position is goalkeeper.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.Amplua;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.match.ui.items.player.HeaderPlayerFeedItem;
import ru.pelrorex.modules.utils.text.StringUtils;

public class HeaderPlayerHolder extends BaseItemHolder<HeaderPlayerFeedItem> {

    ImageView avatar;

    TextView clubAndAmplua;

    TextView values;

    TextView countryNationalityTextView;

    TextView textGames;

    TextView valueGames;

    TextView textGoals;

    TextView valueGoals;

    TextView textGp;

    TextView valueGp;

    /**
     * Kept for resource and context lookups in both bindData and bindStats.
     */
    private View view;
    private Callback callback;

    /**
     * itemView is stored before ButterKnife.bind so that view is ready for later lookups; bind
     * fills the view fields through HeaderPlayerHolder_ViewBinding.
     */
    public HeaderPlayerHolder(View itemView, Callback callback) {
        super(itemView);
        this.view = itemView;
        this.callback = callback;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(HeaderPlayerFeedItem item) {
        callback.loadAvatar(item.getAvatar(), avatar);

        // Amplua.get maps the sport id and position code to an entry whose name resource gives the
        // position text; bindStats repeats this lookup.
        String amplua = view.getResources().getString(Amplua.get(item.getSportId(), item.getAmplua()).getNameResId());

        String clubAndAmpluaText = amplua;
        // With team name "Alpha" and position text "Forward", the result is "Alpha - Forward"; a
        // null or empty name leaves only the position.
        if (item.getTeamName() != null && !item.getTeamName().isEmpty()) {
            clubAndAmpluaText = item.getTeamName() + " - " + amplua;
        }
        clubAndAmplua.setText(clubAndAmpluaText);

        String country = view.getResources().getString(R.string.country);
        Flag[] flagIds = item.getFlagIds();
        // When the item has no flags, this view is not set and keeps any earlier text.
        if (null != flagIds) {
            Flag[] flags = item.getFlagIds();
            String[] flagNames = new String[flags.length];
            for (int i = 0; i < flags.length; i++) {
                flagNames[i] = flags[i].getCountry();
            }
            // Each flag's country string goes into one array, which is passed to
            // StringUtils.concatThroughDivider with ", " as divider and appended after the country
            // label.
            countryNationalityTextView.setText(country + StringUtils.concatThroughDivider(", ", flagNames));
        }

        bindStats(item);

        // Pieces are joined in order at the end; age and height each add a " - " separator after
        // themselves, and weight adds none.
        List<String> temporaryValues = new ArrayList<>();

        Date birthDate = DateTimeUtils.parseDate(item.getBirthDate());
        // If the birth date does not parse, no age is shown.
        if (birthDate != null) {
            int years;
            // With a death date, age is counted up to that date instead of up to now.
            if (item.getDeathDate() != null) {
                years = DateTimeUtils.getYearsPassed(birthDate, DateTimeUtils.parseDate(item.getDeathDate()));
            } else {
                years = DateTimeUtils.getYearsPassed(birthDate, new Date(System.currentTimeMillis()));
            }

            // years picks the plural form and is also the format argument, so 25 fills the ages
            // plural with 25.
            temporaryValues.add(view.getContext().getResources().getQuantityString(R.plurals.ages, years, years));
            temporaryValues.add(" - ");
        }

        // A null or empty height adds nothing, and neither does its separator.
        if (!StringUtils.emptyOrNull(item.getHeight())) {
            temporaryValues.add(view.getContext().getResources().getString(R.string.pattern_player_height, item.getHeight()));
            temporaryValues.add(" - ");
        }

        if (!StringUtils.emptyOrNull(item.getWeight())) {
            temporaryValues.add(view.getContext().getResources().getString(R.string.pattern_player_weight, item.getWeight()));
        }

        // Every collected piece is appended in order and the result becomes the values text.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (String temporaryValue : temporaryValues) {
            ssb.append(temporaryValue);
        }
        values.setText(ssb);
    }

    /**
     * The three label and value views are put in parallel arrays so that slot 0 is matches and
     * slots 1 and 2 are the sport-dependent pair. stat is read without a null check, so the item
     * must carry one.
     */
    private void bindStats(HeaderPlayerFeedItem item) {
        Resources res = view.getResources();
        TextView[] labelViews = new TextView[3];
        labelViews[0] = textGames;
        labelViews[1] = textGoals;
        labelViews[2] = textGp;

        TextView[] valueViews = new TextView[3];
        valueViews[0] = valueGames;
        valueViews[1] = valueGoals;
        valueViews[2] = valueGp;

        HeaderPlayerFeedItem.Stat stat = item.getStat();
        Amplua amplua = Amplua.get(item.getSportId(), item.getAmplua());

        labelViews[0].setText(res.getString(R.string.player_matches));
        valueViews[0].setText(String.valueOf(stat.getMatches()));

        // Sports other than football, hockey and basketball set only slot 0, so slots 1 and 2 keep
        // their earlier text.
        if (Categories.isFootball(item.getSportId())) {
            // A football goalkeeper shows whitewash matches and average conceded goals; any other
            // position shows goals and goal-plus-pass.
            if (amplua == Amplua.GOALKEEPER) {
                labelViews[1].setText(res.getString(R.string.column_whitewash_match));
                labelViews[2].setText(res.getString(R.string.column_conceded_goals_avr_football));
                valueViews[1].setText(String.valueOf(stat.getWhitewashMatch()));
                valueViews[2].setText(String.valueOf(stat.getAverageConcededGoals()));
            } else {
                labelViews[1].setText(res.getString(R.string.player_goals));
                labelViews[2].setText(res.getString(R.string.column_goals_assist_gp));
                valueViews[1].setText(String.valueOf(stat.getGoals()));
                valueViews[2].setText(String.valueOf(stat.getGoalAndPass()));
            }
        } else if (Categories.isHockey(item.getSportId())) {
            // Hockey goalkeepers read the same values as in football under a different second
            // label; other positions show goals and goal passes.
            if (amplua == Amplua.GOALKEEPER) {
                labelViews[1].setText(res.getString(R.string.column_whitewash_match));
                labelViews[2].setText(res.getString(R.string.player_goals_60_min));
                valueViews[1].setText(String.valueOf(stat.getWhitewashMatch()));
                valueViews[2].setText(String.valueOf(stat.getAverageConcededGoals()));
            } else {
                labelViews[1].setText(res.getString(R.string.player_goals));
                labelViews[2].setText(res.getString(R.string.column_assists));
                valueViews[1].setText(String.valueOf(stat.getGoals()));
                valueViews[2].setText(String.valueOf(stat.getGoalPasses()));
            }
        } else if (Categories.isBasketball(item.getSportId())) {
            // In basketball both branches use the player_avarage label resources, and the
            // goalkeeper branch reads the same getters as the other sports' goalkeeper branches.
            if (amplua == Amplua.GOALKEEPER) {
                labelViews[1].setText(res.getString(R.string.player_avarage_scores));
                labelViews[2].setText(res.getString(R.string.player_avarage_tranz));
                valueViews[1].setText(String.valueOf(stat.getWhitewashMatch()));
                valueViews[2].setText(String.valueOf(stat.getAverageConcededGoals()));
            } else {
                labelViews[1].setText(res.getString(R.string.player_avarage_scores));
                labelViews[2].setText(res.getString(R.string.player_avarage_casts));
                valueViews[1].setText(String.valueOf(stat.getGoals()));
                valueViews[2].setText(String.valueOf(stat.getGoalPasses()));
            }
        }
    }

    /**
     * Supplied to the constructor; bindData uses it to load the avatar URL into the avatar
     * ImageView.
     */
    public interface Callback extends BaseItemHolder.Callback {
        void loadAvatar(String url, ImageView avatar);
    }
}
