/*
 * Shows a compact statistics card with both team logos, ball-possession and total-shots rows, and
 * a link to more statistics. The constructor locates the views with Views.find. bind fills them
 * from the item and runs the row animation at most once per item by clearing the item's animate
 * flag. Taps on the logos and the link go to Callback, which also loads the logos and is told when
 * an animation has started.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.ui.items.matchonline.MatchStatisticsItem;
import ru.pelrorex.modules.match.ui.views.match.MatchTeamStatisticView;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchStatisticsViewHolder extends SingleItemViewHolder<MatchStatisticsItem> implements View.OnClickListener {

	public interface Callback {

		void onHomeTeamClicked();
		void onGuestTeamClicked();
		void onMoreStatisticsClicked();
		void onStatisticsAnimated();
		void loadTeamLogo(ImageView imageView, String url);
	}

	private MatchTeamStatisticView ballPossession;
	private MatchTeamStatisticView shots;
	private ImageView homeLogo;
	private ImageView guestLogo;
	private TextView more;

	private Callback callback;
	/**
	 * Cached from the item view for resource lookups in bind.
	 */
	private Context context;

	public MatchStatisticsViewHolder(View itemView, Callback callback) {
		super(itemView);

		this.callback = callback;
		this.context = itemView.getContext();

		homeLogo = Views.find(itemView, R.id.home_team_logo);
		guestLogo = Views.find(itemView, R.id.guest_team_logo);
		more = Views.find(itemView, R.id.more_statistics);
		ballPossession = Views.find(itemView, R.id.match_statistic_ball_possession);
		shots = Views.find(itemView, R.id.match_statistic_shots);

		homeLogo.setOnClickListener(this);
		guestLogo.setOnClickListener(this);
		Views.find(itemView, R.id.more_statistics).setOnClickListener(this);
	}

	@Override public void bind(MatchStatisticsItem item) {
		MatchOnline matchOnline = item.getMatchOnline();
		MatchStatistics matchStatistics = item.getMatchStatistics();
		boolean animate = item.animate();

		// The arrow is loaded and tinted with the accent color on every bind, then placed at the
		// end of the more link.
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_right);
		drawable.setColorFilter(ContextCompat.getColor(context, R.color.accent), PorterDuff.Mode.SRC_ATOP);
		more.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

		callback.loadTeamLogo(homeLogo, matchOnline.getHomeTeam().getLogoUrl());
		callback.loadTeamLogo(guestLogo, matchOnline.getGuestTeam().getLogoUrl());

		// Both rows are drawn with the home team's first color.
		String color1 = matchOnline.getHomeTeam().getColor1();

		ballPossession.setMatchStatistic(matchStatistics.get(MatchStatistics.StatType.BALL_POSSESSION), color1, animate);
		shots.setMatchStatistic(matchStatistics.get(MatchStatistics.StatType.SHOTS_TOTAL), color1, animate);

		// Clearing the flag on the item means a later rebind of the same item draws without
		// animation; the callback is notified after the rows have been started.
		if (animate) {
			item.setAnimate(false);
			callback.onStatisticsAnimated();
		}
	}

	@Override
	public void onClick(View v) {
		// With a null callback, taps are ignored.
		if (callback == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.more_statistics) {
			callback.onMoreStatisticsClicked();
		} else if (id == R.id.home_team_logo) {
			callback.onHomeTeamClicked();
		} else if (id == R.id.guest_team_logo) {
			callback.onGuestTeamClicked();
		}
	}
}
