/*
 * Lays out a match line-up: a pitch built by MatchSetUpLayout, plus separate home and guest
 * containers for reserve players. init inflates the layout, finds the three parts and gives the
 * pitch a drawable whose colours and sizes all come from resources. scatter rebuilds the reserve
 * rows in groups, sets both containers' visibility, and passes the arrangement and callbacks to
 * the pitch. Both reserve containers are always shown or hidden together.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.ui.drawable.LegacySetUpFieldDrawable;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class LegacyFootballGroundLayout extends LinearLayout {
    private ViewGroup homeReserveGroup;
    private ViewGroup guestReserveGroup;
    private MatchSetUpLayout setUpLayout;
    /**
     * The context is kept so scatter can wrap it in a theme when creating the reserve group
     * layouts.
     */
    private Context context;

    public LegacyFootballGroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LegacyFootballGroundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        this.context = context;
        inflate(context, R.layout.legacy_football_ground_layout, this);

        homeReserveGroup = Views.find(this, R.id.ground_reserve_players_home_container);
        guestReserveGroup = Views.find(this, R.id.ground_reserve_players_guest_container);
        setUpLayout = Views.find(this, R.id.match_set_up_layout);

        Resources resources = getResources();
        // Every colour, width, radius and padding of the pitch drawing is read from resources.
        LegacySetUpFieldDrawable drawable = new LegacySetUpFieldDrawable.FieldBuilder()
                .setEvenColor(resources.getColor(R.color.set_up_even))
                .setOddColor(resources.getColor(R.color.set_up_odd))
                .setLineColor(resources.getColor(R.color.set_up_line))
                .setStripeWidth(resources.getDimensionPixelSize(R.dimen.set_up_stripe_width))
                .setLineWidth(resources.getDimensionPixelSize(R.dimen.set_up_line_width))
                .setCenterSmallRadius(resources.getDimensionPixelOffset(R.dimen.set_up_center_radius_small))
                .setCenterBigRadius(resources.getDimensionPixelOffset(R.dimen.set_up_center_radius_big))
                .setCenterColor(resources.getColor(R.color.set_up_center))
                .setGroundHorizontalPadding(resources.getDimensionPixelOffset(R.dimen.ground_horizontal_offset))
                .setGroundVerticalPadding(resources.getDimensionPixelOffset(R.dimen.ground_vertical_offset))
                .setZoneOneWidth(resources.getDimensionPixelOffset(R.dimen.set_up_zone1_width))
                .setZoneOneHeight(resources.getDimensionPixelOffset(R.dimen.set_up_zone1_height))
                .setZoneTwoWidth(resources.getDimensionPixelOffset(R.dimen.set_up_zone2_width))
                .setZoneTwoHeight(resources.getDimensionPixelOffset(R.dimen.set_up_zone2_height))
                .setZoneArcRadius(resources.getDimensionPixelOffset(R.dimen.set_up_zone_arc_radius))
                .setZoneArcOffset(resources.getDimensionPixelOffset(R.dimen.set_up_zone_arc_offset))
                .setCornerRadius(resources.getDimensionPixelSize(R.dimen.set_up_corner_radius))
                .build();
        ViewCompat.setBackground(setUpLayout, drawable);
    }

    public void scatter(MatchArrangement arrangement, SetUpPlayerView.Callbacks callbacks) {
        List<ArrangementPlayer> homeReserveSubstitutions = arrangement.getHomeTeam().getReservePlayers();
        List<ArrangementPlayer> guestReserveSubstitutions = arrangement.getGuestTeam().getReservePlayers();

        // Reserves are hidden only when both teams have none; if either side has players, both
        // containers are shown.
        boolean noReserve = CollectionUtils.emptyOrNull(homeReserveSubstitutions)
                && CollectionUtils.emptyOrNull(guestReserveSubstitutions);

        int reserveVisibility = View.GONE;
        if (!noReserve) {
            // Clearing first stops repeated scatter calls from piling up old reserve rows.
            homeReserveGroup.removeAllViews();
            // The home reserves are split with a group size of 5, and each group goes into its own
            // LinearLayout.
            List<List<ArrangementPlayer>> groups = CollectionUtils.splitIntoGroups(homeReserveSubstitutions, 5);
            for (List<ArrangementPlayer> group : groups) {
                // Wrapping the context applies R.style.ReservePlayers as the theme of the new
                // group layout.
                LinearLayout groupLayout = new LinearLayout(new ContextThemeWrapper(context, R.style.ReservePlayers));
                addReservePlayers(homeReserveGroup, groupLayout, group, true, callbacks);
            }

            guestReserveGroup.removeAllViews();
            // The guest reserves are grouped the same way, with a size of 5.
            groups = CollectionUtils.splitIntoGroups(guestReserveSubstitutions, 5);
            for (List<ArrangementPlayer> group : groups) {
                LinearLayout groupLayout = new LinearLayout(new ContextThemeWrapper(context, R.style.ReservePlayers));
                groupLayout = new LinearLayout(new ContextThemeWrapper(context, R.style.ReservePlayers));
                addReservePlayers(guestReserveGroup, groupLayout, group, false, callbacks);
            }

            reserveVisibility = View.VISIBLE;
        }

        // When there are no reserves, both containers keep whatever children they had before but
        // are hidden.
        homeReserveGroup.setVisibility(reserveVisibility);
        guestReserveGroup.setVisibility(reserveVisibility);

        // The pitch gets the same callbacks as the reserve players, then a layout pass is
        // requested so it can re-measure.
        setUpLayout.scatter(arrangement, callbacks);
        setUpLayout.requestLayout();
    }

    /**
     * Builds one SetUpPlayerView per player in the group layout and appends the group to the
     * container. The isMain flag is passed as true for home reserves and false for guest reserves.
     */
    private static void addReservePlayers(ViewGroup container, ViewGroup groupLayout,
            List<ArrangementPlayer> players, boolean isMain, SetUpPlayerView.Callbacks callbacks) {
        // Clears the group layout first, so it holds only the players of this group.
        groupLayout.removeAllViews();

        Context context = container.getContext();

        for (ArrangementPlayer player : players) {
            SetUpPlayerView playerView = new SetUpPlayerView(context, callbacks, player, isMain);
            groupLayout.addView(playerView);
        }
        container.addView(groupLayout);
    }
}
