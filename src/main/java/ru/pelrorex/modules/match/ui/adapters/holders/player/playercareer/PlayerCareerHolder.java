/*
 * Binds one player career row: team logo, team name, tournament name and year, plus three stat
 * columns whose meaning depends on the item's sport view type. The logo is loaded through a
 * Callback supplied when the holder is created. After the stats are written, setTextColor greys
 * out any column whose text is exactly "0" and paints the others black.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerItem;

public class PlayerCareerHolder extends BaseItemHolder<PlayerCareerItem> {
    /**
     * Supplied in the constructor and used on every bindData call without a null check, so it must
     * be non-null.
     */
    private Callback callback;

    TextView countryName;
    ImageView teamLogo;
    TextView teamName;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    /**
     * The row's root view, kept so that setTextColor can reach a Context for color lookup.
     */
    View view;
    TextView year;

    public interface Callback {
        void loadTeamLogo(String url, ImageView imageView);
    }

    public PlayerCareerHolder(View view, Callback callback) {
        super(view);
        this.callback = callback;
        this.view = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerItem playerCareerItem) {
        this.callback.loadTeamLogo(playerCareerItem.getTeamLogo(), this.teamLogo);
        this.teamName.setText(playerCareerItem.getTeamName());
        // countryName receives the tournament name, not a country value.
        this.countryName.setText(playerCareerItem.getTournamentName());
        this.year.setText(playerCareerItem.getYear());
        // Basketball and football share one column layout: matches, then goals, then goal passes.
        if (playerCareerItem.getViewType() == PlayerCareerItem.VIEW_TYPE_BASKETBALL || playerCareerItem.getViewType() == PlayerCareerItem.VIEW_TYPE_FOOTBALL) {
            this.textView1.setText(String.valueOf(playerCareerItem.getMatches()));
            this.textView2.setText(String.valueOf(playerCareerItem.getGoals()));
            this.textView3.setText(String.valueOf(playerCareerItem.getGoalPasses()));
        } else if (playerCareerItem.getViewType() == PlayerCareerItem.VIEW_TYPE_FOOTBALL_GK || playerCareerItem.getViewType() == PlayerCareerItem.VIEW_TYPE_HOCKEY_GK) {
            this.textView1.setText(String.valueOf(playerCareerItem.getMatches()));
            this.textView2.setText(String.valueOf(playerCareerItem.getWhitewashMatch()));
            this.textView3.setText(String.valueOf(playerCareerItem.getGoals()));
        } else if (playerCareerItem.getViewType() == PlayerCareerItem.VIEW_TYPE_HOCKEY) {
            this.textView1.setText(String.valueOf(playerCareerItem.getMatches()));
            this.textView2.setText(String.valueOf(playerCareerItem.getGoals()));
            this.textView3.setText(String.valueOf(playerCareerItem.getPlusminus()));
        }
        // Colors are reapplied on every bind so a recycled row does not keep the grey or black of
        // its previous item.
        List<TextView> arrayList = new ArrayList<>();
        arrayList.add(this.textView1);
        arrayList.add(this.textView2);
        arrayList.add(this.textView3);
        setTextColor(arrayList);
    }

    // Zero values are shown greyed out
    public void setTextColor(List<TextView> textViews) {
        // Compares the shown text with the literal "0". A value of 0 turns gray_E0, while 10 stays
        // black because its text differs.
        for (TextView textView : textViews) {
            if (textView.getText().equals("0")) {
                textView.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.gray_E0));
            } else {
                textView.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.black));
            }
        }
    }
}
