/*
 * Places both teams' starting players on a pitch: the home team in the upper half, the guest team
 * in the lower half, and the team names in the top and bottom ground margins. scatter replaces the
 * player child views while keeping the first two children, which are the name views. It also
 * resets cellHeight so the next measure pass takes row heights from measured players. onMeasure
 * fixes each player's width to one column and derives the total height from the offsets and row
 * heights. onLayout turns each player's grid position into a cell, with home columns mirrored and
 * guest rows counted up from the bottom.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;

import static ru.pelrorex.modules.utils.ui.Views.find;

public class MatchSetUpLayout extends ViewGroup {

	/**
	 * The usable width is split into five columns, and each half holds five rows of outfield cells
	 * below the goalkeeper row.
	 */
	private static final int MATCH_SETUP_COLUMNS = 5;
	private static final int MATCH_SETUP_ROWS = 5;

	private TextView homeTeamText;
	private TextView guestTeamText;

	/**
	 * Stay empty until scatter runs, so measuring and layout before then place only the team
	 * names.
	 */
	private List<SetUpPlayerView> homePlayerViews = Collections.emptyList();
	private List<SetUpPlayerView> guestPlayerViews = Collections.emptyList();

	private int verticalGroundOffset;
	private int horizontalGroundOffset;
	private int verticalCellOffset;
	/**
	 * -1 marks the row heights as not yet measured, which makes onMeasure call
	 * updateCellHeightAndWidth.
	 */
	private int cellHeight = -1;
	private int goalkeeperCellHeight = -1;

	public MatchSetUpLayout(final Context context) {
		super(context);
		init(context);
	}

	public MatchSetUpLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MatchSetUpLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		inflate(context, R.layout.legacy_view_match_setup, this);

		homeTeamText = find(this, R.id.setup_team_home);
		guestTeamText = find(this, R.id.setup_team_guest);

		final Resources res = context.getResources();
		verticalGroundOffset = res.getDimensionPixelOffset(R.dimen.ground_vertical_offset);
		horizontalGroundOffset = res.getDimensionPixelOffset(R.dimen.ground_horizontal_offset);
		verticalCellOffset = res.getDimensionPixelOffset(R.dimen.player_cell_vertical_offset);

	}

	public void scatter(final MatchArrangement arrangement, final SetUpPlayerView.Callbacks callbacks) {

		final MatchArrangement.Team homeTeam = arrangement.getHomeTeam();
		final MatchArrangement.Team guestTeam = arrangement.getGuestTeam();

		// the first two children are the team name views
		removeViews(2, getChildCount() - 2);

		// Home players are added before guests, so child order is the two names, then home
		// players, then guest players.
		homePlayerViews = addPlayers(homeTeam.getPlayers(), true, callbacks);
		guestPlayerViews = addPlayers(guestTeam.getPlayers(), false, callbacks);

		homeTeamText.setText(homeTeam.getName());
		guestTeamText.setText(guestTeam.getName());

		// goalkeeperCellHeight is not reset here; the next update overwrites it only when a home
		// goalkeeper exists.
		cellHeight = -1;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The superclass call records a provisional size that setMeasuredDimension below replaces.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		homeTeamText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		guestTeamText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// For example, width 1080 with a horizontal ground offset of 40 gives (1080 - 80) / 5 =
		// 200 per column.
		final int cellWidth = (width - horizontalGroundOffset * 2) / MATCH_SETUP_COLUMNS;

		SetUpPlayerView goalkeeperView = null;
		SetUpPlayerView spreadPlayerView = null;

		for (final SetUpPlayerView view : homePlayerViews) {
			view.getLayoutParams().width = cellWidth;
			view.measure(widthMeasureSpec, heightMeasureSpec);
			// The last home goalkeeper and the last home outfield player become the samples for
			// row heights; guest views are measured but not sampled.
			if (view.isGoalkeeper()) {
				goalkeeperView = view;
			} else {
				spreadPlayerView = view;
			}
		}
		for (final SetUpPlayerView view : guestPlayerViews) {
			view.getLayoutParams().width = cellWidth;
			view.measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Recomputed after construction or scatter, when cellHeight is -1, and also when the width
		// is less than twice the ground offset.
		if (cellWidth < 0 || cellHeight < 0) {
			updateCellHeightAndWidth(goalkeeperView, spreadPlayerView);
		}

		// Height of one half, doubled: cell offsets at both ends, the ground margin, the
		// goalkeeper row and five outfield rows. With offsets 8 and 60, a goalkeeper row of 100
		// and a cell of 90: (16 + 60 + 100 + 450) * 2 = 1252.
		final int height = (verticalCellOffset * 2 + verticalGroundOffset + goalkeeperCellHeight + cellHeight * MATCH_SETUP_ROWS) * 2;

		setMeasuredDimension(width, resolveSizeAndState(height, heightMeasureSpec, 0));
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

		final int width = r - l;
		final int height = b - t;

		layoutTeamName(homeTeamText, width, height, true);
		layoutTeamName(guestTeamText, width, height, false);

		final int cellWidth = (width - horizontalGroundOffset * 2) / MATCH_SETUP_COLUMNS;
		final int cellWidthOffset = cellWidth / 2;

		final int homeStartRow = verticalGroundOffset + verticalCellOffset;

		for (final SetUpPlayerView view : homePlayerViews) {

			final ArrangementPlayer player = view.getPlayer();
			final int playerWidth = view.getMeasuredWidth();

			// Home columns are mirrored: positionX 1 falls in the rightmost column. With offset
			// 40, cellWidth 200, playerWidth 120 and X = 1: 40 + 100 - 60 + 800 = 880.
			final int left = horizontalGroundOffset + cellWidthOffset - playerWidth / 2 + cellWidth * (MATCH_SETUP_COLUMNS - player.getPositionX());
			// A goalkeeper takes the first row; an outfield player at positionY 2 starts right
			// below it, and each step of Y adds one cellHeight.
			final int top = homeStartRow + (view.isGoalkeeper() ? 0 : (goalkeeperCellHeight + cellHeight * (player.getPositionY() - 2)));

			view.layout(left, top, left + playerWidth, top + view.getMeasuredHeight());
		}

		// The guest half starts at the vertical middle of the view.
		final int guestStartRow = height / 2 + verticalCellOffset;

		for (final SetUpPlayerView view : guestPlayerViews) {

			final ArrangementPlayer player = view.getPlayer();
			final int playerWidth = view.getMeasuredWidth();

			final int left = horizontalGroundOffset + cellWidthOffset - playerWidth / 2 + cellWidth * (player.getPositionX() - 1);
			// Guest rows are counted from the bottom: positionY 5 lands one cell below the start,
			// and positionY 1 lands five cells below.
			final int top = guestStartRow + cellHeight * (MATCH_SETUP_ROWS + 1 - player.getPositionY());

			view.layout(left, top, left + playerWidth, top + view.getMeasuredHeight());
		}

	}

	private void layoutTeamName(final TextView view, final int width, final int height, final boolean top) {

		final int w = view.getMeasuredWidth();
		final int h = view.getMeasuredHeight();
		final int l = (width - w) / 2;
		// The top name is centered in the top ground margin, and the bottom name in a margin of
		// the same height at the bottom. With height 1252, margin 60 and h 20, t is 20 for the top
		// and 1212 for the bottom.
		final int t = top ? (verticalGroundOffset - h) / 2 : height - (verticalGroundOffset + h) / 2;

		view.layout(l, t, l + w, t + h);
	}

	/**
	 * Adds one child view per player in list order and returns the views so measure and layout can
	 * walk them.
	 */
	private List<SetUpPlayerView> addPlayers(final List<ArrangementPlayer> players, final boolean isHome, final SetUpPlayerView.Callbacks callbacks) {
		final List<SetUpPlayerView> views = new ArrayList<>();
		final Context context = getContext();
		for (final ArrangementPlayer p : players) {
			final SetUpPlayerView view = new SetUpPlayerView(context, callbacks, p, isHome);
			addView(view);
			views.add(view);
		}
		return views;
	}

	/**
	 * Only heights are updated; a missing sample that leaves -1 is turned into 0, so the height
	 * formula never adds a negative row.
	 */
	private void updateCellHeightAndWidth(final SetUpPlayerView goalkeeperView, final SetUpPlayerView spreadPlayerView) {
		if (goalkeeperView != null) {
			goalkeeperCellHeight = goalkeeperView.getMeasuredHeight();
		}

		if (spreadPlayerView != null) {
			cellHeight = spreadPlayerView.getMeasuredHeight();
		}

		if (cellHeight == -1) {
			cellHeight = 0;
		}

		if (goalkeeperCellHeight == -1) {
			goalkeeperCellHeight = 0;
		}
	}

}
