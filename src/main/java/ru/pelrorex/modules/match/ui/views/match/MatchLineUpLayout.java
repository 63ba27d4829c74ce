/*
 * Draws both teams' line-ups as a pitch. bind clears the two team containers, rebuilds each one
 * from a MatchArrangement through addPlayers, and then sets the team names. addPlayers groups
 * players into rows by Y position and sorts each row by X. It wraps each row in a horizontal
 * LinearLayout of player views and spaces the rows to fill half of this view's height, stacking
 * home rows downward and guest rows upward so the two halves mirror each other. updateMvpPlayers
 * then walks the rows built by the last bind and sets or clears MVP marks by player id.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.core.util.MatchLineUpVersionManager.LineUpVersion;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.ui.util.LineUpPlayerViewBuilder;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchLineUpLayout extends RelativeLayout {
    private LinearLayout homeTeamLayout;
    private LinearLayout guestTeamLayout;
    private TextView homeTeamText;
    private TextView guestTeamText;
    /**
     * Colour for player numbers, resolved once in init and handed to every player view that
     * addPlayers builds.
     */
    private int numberColor;

    public MatchLineUpLayout(Context context) {
        super(context);
        init(context);
    }

    public MatchLineUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchLineUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The lookups below only work once view_match_setup has been inflated and attached
        // directly to this layout.
        inflate(context, R.layout.view_match_setup, this);
        homeTeamLayout = Views.find(this, R.id.home_team_layout);
        guestTeamLayout = Views.find(this, R.id.guest_team_layout);
        homeTeamText = Views.find(this, R.id.setup_team_home);
        guestTeamText = Views.find(this, R.id.setup_team_guest);

        numberColor = ContextCompat.getColor(context, R.color.ground_player_number);
    }

    public void bind(final MatchArrangement arrangement, final LineUpVersion lineUpVersion,
                     PhotoLineUpPlayerView.Callback callback) {
        MatchArrangement.Team homeTeam = arrangement.getHomeTeam();
        MatchArrangement.Team guestTeam = arrangement.getGuestTeam();

        // Clearing first lets bind run again without rows from an earlier arrangement piling up.
        homeTeamLayout.removeAllViews();
        guestTeamLayout.removeAllViews();

        addPlayers(homeTeamLayout, homeTeam.getPlayers(), lineUpVersion, true, callback);
        addPlayers(guestTeamLayout, guestTeam.getPlayers(), lineUpVersion, false, callback);

        homeTeamText.setText(homeTeam.getName());
        guestTeamText.setText(guestTeam.getName());
    }

    private void addPlayers(LinearLayout layout, List<ArrangementPlayer> players, LineUpVersion lineUpVersion,
                            boolean isHomeTeam, PhotoLineUpPlayerView.Callback callback) {
        Resources resources = getResources();

        // Rows are keyed by positionY, and minRowNumber tracks the smallest row seen; it starts at
        // 6, so any row up to 6 can lower it.
        SparseArray<List<ArrangementPlayer>> playersByRowMap = new SparseArray<>();
        int minRowNumber = 6;
        for (ArrangementPlayer player : players) {
            int row = player.getPositionY();
            minRowNumber = minRowNumber > row ? row : minRowNumber;

            List<ArrangementPlayer> playersOnRow = playersByRowMap.get(row);
            if (playersOnRow == null) playersOnRow = new ArrayList<>();
            playersOnRow.add(player);
            playersByRowMap.put(row, playersOnRow);
        }

        int rowsCount = playersByRowMap.size();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // Each team gets half of this view's height minus its own container margins, so this
        // view's layout params must hold a fixed pixel height rather than a wrap or match
        // constant.
        int layoutHeight = getLayoutParams().height / 2
                - layoutParams.topMargin
                - layoutParams.bottomMargin;
        int playerItemHeight = resources.getDimensionPixelOffset(lineUpVersion.getPlayerItemHeight());
        int playerItemWidth = resources.getDimensionPixelOffset(lineUpVersion.getPlayerItemWidth());
        // There is one gap per pair of adjacent rows, with a divisor of at least 1 so that one row
        // or none cannot divide by zero: 4 rows give 3 gaps, and 1 or 0 rows give 1.
        int gapCount = rowsCount > 1 ? rowsCount - 1 : Math.max(1, rowsCount);
        // Example: 600 px available and 4 rows of 100 px leave 200 px, so each of the 3 gaps is 66
        // px after integer division.
        int spaceBetweenRows = (layoutHeight - (rowsCount * playerItemHeight)) / gapCount;
        int hrzMargin = resources.getDimensionPixelOffset(R.dimen.player_view_hor_margin);

        // Only rows 1 to 6 are laid out, visited in increasing order.
        for(int i = 1; i < 7; i++) {
            List<ArrangementPlayer> playersOnRow = playersByRowMap.get(i);
            if (playersOnRow != null) {
                // sort players so left side is always on the left in both home/guest layouts
                if (isHomeTeam) {
                    Collections.sort(playersOnRow, (p1, p2) -> p2.getPositionX() - p1.getPositionX());
                } else {
                    Collections.sort(playersOnRow, (p1, p2) -> p1.getPositionX() - p2.getPositionX());
                }
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < playersOnRow.size(); j++) {
                    ArrangementPlayer playerOnRow = playersOnRow.get(j);
                    LineUpPlayerView playerItemView = LineUpPlayerViewBuilder.createPlayerView(
                            getContext(), lineUpVersion,
                            numberColor, isHomeTeam, callback
                    );
                    playerItemView.bind(playerOnRow);
                    rowLayout.addView(playerItemView, playerItemWidth, playerItemHeight);

                    // Rows of fewer than five players get an end margin between neighbours but
                    // none after the last player; fuller rows get no margins.
                    if (playersOnRow.size() < 5 && j != playersOnRow.size() - 1) {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) playerItemView.getLayoutParams();
                        lp.setMarginEnd(hrzMargin);
                        playerItemView.setLayoutParams(lp);
                    }
                }

                // Home rows are appended, so row 1 sits at the top. Guest rows are inserted at
                // index 0, which reverses the order and leaves row 1 at the bottom.
                if (isHomeTeam) {
                    layout.addView(rowLayout);
                } else {
                    layout.addView(rowLayout, 0);
                }

                // The params are read after addView because the container creates them when the
                // row is added; they are then set to wrap the row and centre it horizontally.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
                linearLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Every row after the lowest-numbered one gets spaceBetweenRows toward the
                // previous row: a top margin for home rows, which stack downward, and a bottom
                // margin for guest rows, which stack upward.
                if (i > minRowNumber) {
                    if (isHomeTeam) {
                        linearLayoutParams.setMargins(0, spaceBetweenRows, 0, 0);
                    } else {
                        linearLayoutParams.setMargins(0, 0, 0, spaceBetweenRows);
                    }
                }
                rowLayout.setLayoutParams(linearLayoutParams);
            }
        }
    }

    /**
     * Both team layouts are checked against both ids, so a matching player is found in whichever
     * half holds its view.
     */
    public void updateMvpPlayers(long homeId, long guestId) {
        updateMvpTeamLayout(homeTeamLayout, homeId, guestId);
        updateMvpTeamLayout(guestTeamLayout, homeId, guestId);
    }

    private static void updateMvpTeamLayout(ViewGroup layout, long homeId, long guestId) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                updateMvpRow((ViewGroup) child, homeId, guestId);
            }
        }
    }

    private static void updateMvpRow(ViewGroup layout, long homeId, long guestId) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof LineUpPlayerView) {
                LineUpPlayerView playerView = (LineUpPlayerView) child;
                long playerId = playerView.getPlayer().getId();
                // A player matching homeId gets updateMvp(true), one matching guestId gets
                // updateMvp(false), and every other player view is released, so a repeated call
                // replaces earlier marks.
                if (homeId == playerId) {
                    playerView.updateMvp(true);
                } else if (guestId == playerId) {
                    playerView.updateMvp(false);
                } else {
                    playerView.releaseMvp();
                }
            }
        }
    }
}
