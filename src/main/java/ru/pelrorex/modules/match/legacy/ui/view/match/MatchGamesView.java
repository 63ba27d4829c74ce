/*
 * A vertical LinearLayout that keeps a games list and a Callback, with two click listeners that
 * forward clicks to that callback. One listener reports a match id read from the clicked view's
 * tag. The other hands over the clicked view together with the games list. Both do nothing while
 * no callback is set.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import ru.pelrorex.modules.match.legacy.entities.Game;

public class MatchGamesView extends LinearLayout {

	private List<Game> games;
	private Callback callback;

	public MatchGamesView(final Context context) {
		this(context, null);
	}

	public MatchGamesView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MatchGamesView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	private OnClickListener matchClickListener = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			// The clicked view's tag must hold a Long match id; unboxing a null tag throws a
			// NullPointerException.
			if (callback != null) callback.onMatchClick((Long) view.getTag());
		}
	};

	private OnClickListener viewClickListener = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			// Passes the whole stored list, which may be null if it was never assigned.
			if (callback != null) callback.showGames(view, games);
		}
	};

	public interface Callback {

		void onMatchClick(final long matchId);

		void showGames(final View view, final List<Game> games);
	}

}
