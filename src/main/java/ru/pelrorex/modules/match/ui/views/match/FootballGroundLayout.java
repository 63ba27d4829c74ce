/*
 * Lays out a match line-up: a pitch whose background is a drawn football field, with home and
 * guest reserve players arranged in rows in two separate groups. init inflates the layout, lets
 * ButterKnife fill the three view fields and then sets the field drawable. bind must run after
 * that: it sizes the pitch for the line-up version, fills both reserve groups and passes the
 * arrangement on to the pitch. updateMvp later walks the same views to mark MVP players, so it
 * only affects players that were bound earlier.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import java.util.List;

import ru.pelrorex.modules.core.util.MatchLineUpVersionManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.ui.util.LineUpPlayerViewBuilder;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.DevUtils;

public class FootballGroundLayout extends LinearLayout {
    /**
     * Filled in by FootballGroundLayout_ViewBinding during ButterKnife.bind; they are
     * package-private so that class can assign them.
     */
    ViewGroup homeReserveGroup;
    ViewGroup guestReserveGroup;
    MatchLineUpLayout lineUpLayout;

    public FootballGroundLayout(Context context) {
        super(context);
        init(context);
    }

    public FootballGroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FootballGroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Fixed left-to-right so that child order and the field drawing do not mirror in
        // right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        LinearLayout.inflate(context, R.layout.football_ground_layout, this);
        // Must follow the inflate call, because binding looks the fields up by id among the
        // inflated children, and the lineUpLayout use below depends on it.
        ButterKnife.bind(this, this);

        Resources res = getResources();
        SetUpFieldDrawable fieldDrawable = new SetUpFieldDrawable.FieldBuilder()
                .setFieldColor(ContextCompat.getColor(context, R.color.field_color))
                .setLineColor(ContextCompat.getColor(context, R.color.line_up_line))
                .setLineWidth(res.getDimensionPixelSize(R.dimen.line_up_line_width))
                .setCenterRadius(res.getDimensionPixelOffset(R.dimen.line_up_center_radius_big))
                .setCenterColor(ContextCompat.getColor(context, R.color.line_up_line))
                .setGroundHorizontalPadding(res.getDimensionPixelOffset(R.dimen.ground_horizontal_offset))
                .setGroundVerticalPadding(res.getDimensionPixelOffset(R.dimen.ground_vertical_offset))
                .setZoneOneWidth(res.getDimensionPixelOffset(R.dimen.line_up_zone1_width))
                .setZoneOneHeight(res.getDimensionPixelOffset(R.dimen.line_up_zone1_height))
                .setZoneTwoWidth(res.getDimensionPixelOffset(R.dimen.line_up_zone2_width))
                .setZoneTwoHeight(res.getDimensionPixelOffset(R.dimen.line_up_zone2_height))
                .build();
        lineUpLayout.setBackground(fieldDrawable);
    }

    public void bind(MatchArrangement arrangement, MatchLineUpVersionManager.LineUpVersion lineUpVersion, PhotoLineUpPlayerView.Callback callback) {
        // An UNDEFINED version is passed to DevUtils.errorHere, but the method does not return and
        // still reads dimensions from it.
        if (lineUpVersion == MatchLineUpVersionManager.LineUpVersion.UNDEFINED) {
            DevUtils.errorHere("LineUpVersion can't be UNDEFINED");
        }
        Resources res = getContext().getResources();
        int groundHeight = res.getDimensionPixelOffset(lineUpVersion.getFootballGroundHeight());
        ViewGroup.LayoutParams params = lineUpLayout.getLayoutParams();
        // The pitch height is taken from the version's own dimension resource.
        params.height = groundHeight;
        lineUpLayout.setLayoutParams(params);

        List<ArrangementPlayer> homeReservePlayers = arrangement.getHomeTeam().getReservePlayers();
        List<ArrangementPlayer> guestReservePlayers = arrangement.getGuestTeam().getReservePlayers();

        bindReservePlayers(homeReserveGroup, homeReservePlayers, lineUpVersion, true, callback);
        bindReservePlayers(guestReserveGroup, guestReservePlayers, lineUpVersion, false, callback);

        lineUpLayout.bind(arrangement, lineUpVersion, callback);
    }

    /**
     * Both reserve groups are checked against both ids, then the pitch does the same for its own
     * players.
     */
    public void updateMvp(long homeMvp, long guestMvp) {
        updateReservePlayersMvp(homeReserveGroup, homeMvp, guestMvp);
        updateReservePlayersMvp(guestReserveGroup, homeMvp, guestMvp);
        lineUpLayout.updateMvpPlayers(homeMvp, guestMvp);
    }

    /**
     * Player size comes from the line-up version. A non-empty list shows the group; otherwise the
     * group is hidden and its old children stay in place.
     */
    private static void bindReservePlayers(ViewGroup reserveGroup, List<ArrangementPlayer> reservePlayers, MatchLineUpVersionManager.LineUpVersion lineUpVersion, boolean isHome, PhotoLineUpPlayerView.Callback callback) {
        Context context = reserveGroup.getContext();
        Resources res = context.getResources();
        int playerHeight = res.getDimensionPixelOffset(lineUpVersion.getPlayerItemHeight());
        int playerWidth = res.getDimensionPixelOffset(lineUpVersion.getPlayerItemWidth());
        int horizontalMargin = res.getDimensionPixelOffset(R.dimen.player_view_hor_margin);
        if (CollectionUtils.notEmpty(reservePlayers)) {
            reserveGroup.setVisibility(VISIBLE);

            // Rows are built by splitIntoGroups with 4, and the margin rule below treats a row of
            // exactly 4 as full.
            List<List<ArrangementPlayer>> playersInGroup = CollectionUtils.splitIntoGroups(reservePlayers, 4);
            // Try to reuse exist player views
            boolean canReuse = reserveGroup.getChildCount() == playersInGroup.size();
            for (int i = 0; canReuse && i < reserveGroup.getChildCount(); i++) {
                LinearLayout wrapper = ((LinearLayout) reserveGroup.getChildAt(i));
                // Reuse only when every wrapper matches its row in size.
                canReuse = wrapper.getChildCount() == playersInGroup.get(i).size();
            }
            if (canReuse) {
                for (int i = 0; i < reserveGroup.getChildCount(); i++) {
                    // Only rebinds the data; size, colour, side and callback set on the old views
                    // are kept.
                    updatePlayerViews((LinearLayout) reserveGroup.getChildAt(i), playersInGroup.get(i));
                }
                return;
            }

            // Any mismatch rebuilds every row from scratch.
            reserveGroup.removeAllViews();
            for (List<ArrangementPlayer> wrapperPlayers : playersInGroup) {
                // The ContextThemeWrapper applies the ReservePlayers style to the row.
                LinearLayout wrapper = new LinearLayout(new ContextThemeWrapper(context, R.style.ReservePlayers));
                int playerNumberColor = ContextCompat.getColor(context, R.color.reserved_player_number);
                for (int i = 0; i < wrapperPlayers.size(); i++) {
                    ArrangementPlayer reservePlayer = wrapperPlayers.get(i);
                    LineUpPlayerView playerView = LineUpPlayerViewBuilder.createPlayerView(context, lineUpVersion, playerNumberColor, isHome, callback);
                    playerView.bind(reservePlayer);

                    // addView with a width and height gives the child LinearLayout params, which
                    // are MarginLayoutParams, so the cast below holds.
                    wrapper.addView(playerView, playerWidth, playerHeight);

                    // Only rows shorter than 4 get gaps, and never after their last view: in a row
                    // of 3 the first two players get an end margin, while a full row gets none.
                    if (wrapperPlayers.size() < 4 && (i != wrapperPlayers.size() - 1)) {
                        MarginLayoutParams lp = (MarginLayoutParams) playerView.getLayoutParams();
                        lp.setMarginEnd(horizontalMargin);
                        playerView.setLayoutParams(lp);
                    }
                }
                reserveGroup.addView(wrapper);
            }
        } else {
            reserveGroup.setVisibility(GONE);
        }
    }

    /**
     * Binds child i to player i; it is only called after the reuse check has confirmed that the
     * row has exactly as many children as players.
     */
    private static void updatePlayerViews(ViewGroup viewGroup, List<ArrangementPlayer> players) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof LineUpPlayerView) {
                ((LineUpPlayerView) child).bind(players.get(i));
            }
        }
    }

    /**
     * Each child of a reserve group is taken to be a row LinearLayout, as bindReservePlayers
     * builds them.
     */
    private static void updateReservePlayersMvp(ViewGroup reserveGroup, long homeMvp, long guestMvp) {
        for (int i = 0; i < reserveGroup.getChildCount(); i++) {
            LinearLayout wrapper = ((LinearLayout) reserveGroup.getChildAt(i));
            for (int j = 0; j < wrapper.getChildCount(); j++) {
                View child = wrapper.getChildAt(j);
                if (child instanceof LineUpPlayerView) {
                    LineUpPlayerView playerView = ((LineUpPlayerView) child);
                    // A home id match passes true and a guest id match passes false; players
                    // matching neither id are left unchanged.
                    if (homeMvp == playerView.getPlayer().getId()) {
                        playerView.updateMvp(true);
                    } else if (guestMvp == playerView.getPlayer().getId()) {
                        playerView.updateMvp(false);
                    }
                }
            }
        }
    }
}
