/*
 * Shows a player's stats card. init inflates the layout, looks up the name field, the six stat
 * text fields and the content and progress views, and gives the stat block a
 * PlayerPopUpStatBackground. setPlayer copies the values from a PlayerPopUp into those fields,
 * then shows the content and hides the progress view. Until setPlayer runs, both views keep
 * whatever visibility the layout gives them.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.PlayerPopUp;
import ru.pelrorex.modules.match.legacy.ui.drawable.PlayerPopUpStatBackground;
import ru.pelrorex.modules.utils.ui.ViewCompat;
import ru.pelrorex.modules.utils.ui.Views;

public class PlayerPopUpView extends FrameLayout {
	private TextView mName;
	private TextView mAge;
	private TextView mGames;
	private TextView mHeight;
	private TextView mGoals;
	private TextView mWeight;
	private TextView mGoalPasses;
	private View mProgress;
	private View mContent;

	public PlayerPopUpView(Context context) {
		super(context);
		init(context);
	}

	public PlayerPopUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PlayerPopUpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		Resources res = context.getResources();
		inflate(context, R.layout.view_player_pop_up, this);
		mName = (TextView) Views.find(this, R.id.player_name);
		mAge = (TextView) Views.find(this, R.id.player_age);
		mGames = (TextView) Views.find(this, R.id.player_games);
		mHeight = (TextView) Views.find(this, R.id.player_height);
		mGoals = (TextView) Views.find(this, R.id.player_goals);
		mWeight = (TextView) Views.find(this, R.id.player_weight);
		mGoalPasses = (TextView) Views.find(this, R.id.player_goal_passes);
		mContent = findViewById(R.id.content);
		mProgress = findViewById(R.id.progress);

		// The stat background is built once here from the context's resources; setPlayer does not
		// replace it.
		ViewCompat.setBackground(findViewById(R.id.player_stat), new PlayerPopUpStatBackground(res));
	}

	public void setPlayer(PlayerPopUp player) {
		mName.setText(player.getName());
		mAge.setText(player.getAge());
		mGames.setText(player.getGames());
		mHeight.setText(player.getHeight());
		mGoals.setText(player.getGoals());
		mWeight.setText(player.getWeight());
		mGoalPasses.setText(player.getGoalPasses());
		// Calling setPlayer again refills the same fields, and the visibility calls then change
		// nothing further.
		mContent.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.GONE);
	}
}
