/*
 * Shows one team header of a line-up and acts as its own click listener. bindData records whether
 * the item is the home side and leaves logo loading to the callback. A click on the logo or the
 * name reports that recorded side back.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpTeamItem;
import ru.pelrorex.modules.utils.ui.Views;

public class MatchLineUpTeamViewHolder extends BaseItemHolder<MatchLineUpTeamItem> implements View.OnClickListener {

	private ImageView logoView;
	private TextView nameView;
	private boolean isHome;

	private final Callback callback;

	public MatchLineUpTeamViewHolder(View itemView, Callback callback) {
		super(itemView);
		this.callback = callback;

		logoView = Views.find(itemView, R.id.team_logo);
		nameView = Views.find(itemView, R.id.team_name);

		logoView.setOnClickListener(this);
		nameView.setOnClickListener(this);
	}

	@Override
	public void bindData(MatchLineUpTeamItem item) {
		// The flag is kept because onClick receives only the view. It lets the callback learn
		// which team was tapped, even after the holder is rebound.
		isHome = item.isHome;
		callback.loadTeamLogo(isHome, logoView);
		nameView.setText(item.teamName);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.team_logo || id == R.id.team_name) {
			callback.onTeamClicked(isHome);
		}
	}

	public interface Callback {
		void loadTeamLogo(boolean isHome, ImageView logoView);

		void onTeamClicked(boolean isHome);
	}
}
