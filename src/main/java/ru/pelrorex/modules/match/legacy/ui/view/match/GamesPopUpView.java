/*
 * Shows a padded pop-up that lists games as clickable score rows and reports the chosen game's id
 * through a MatchGamesView.Callback. The constructor inflates the layout and sets the padding,
 * minimum width and background. setGames then fills the content container, and onClick reads the
 * Game stored in each row's tag. A callback set with setCallback applies to every click, including
 * clicks on rows that already exist.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.Game;
import ru.pelrorex.modules.match.legacy.ui.drawable.GamesPopUpBackground;
import ru.pelrorex.modules.match.legacy.ui.view.ScoreView;
import ru.pelrorex.modules.utils.ui.ViewCompat;

public class GamesPopUpView extends FrameLayout implements View.OnClickListener {
    private MatchGamesView.Callback callback;

    public GamesPopUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamesPopUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Устанавливает callback
     */
    public void setCallback(MatchGamesView.Callback callback) {
        this.callback = callback;
    }

    private void init(Context context) {
        // Switches this view to software rendering before its custom background is attached.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Resources resources = context.getResources();
        int shadow = resources.getDimensionPixelOffset(R.dimen.shadow_width);
        // Pads every side by the shadow width, so the children sit inside the area the background
        // leaves for its shadow.
        setPadding(shadow, shadow, shadow, shadow);

        FrameLayout.inflate(context, R.layout.view_games_popup, this);

        // Widens the minimum width by the shadow on both sides; for example, a popup width of
        // 200px with a 4px shadow gives 208px.
        setMinimumWidth(resources.getDimensionPixelOffset(R.dimen.games_popup_width) + shadow * 2);

        ViewCompat.setBackground(this, new GamesPopUpBackground(resources));
    }

    /**
     * Устанавливает игры
     */
    public void setGames(List<Game> games) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        final int count = games.size();

        ViewGroup content = (ViewGroup) findViewById(R.id.content);

        // Each game is appended to content and no existing row is removed, so a second call adds
        // rows after those already shown.
        for (int i = 0; i < count; ++i) {
            Game game = games.get(i);
            ViewGroup item = (ViewGroup) inflater.inflate(R.layout.item_games_score, content, false);
            // The score view must be the first child of the inflated item layout for this cast to
            // hold.
            ScoreView score = (ScoreView) item.getChildAt(0);
            score.getDrawable().setScore(game.firstScore, game.secondScore);
            // The Game is kept as the tag so onClick can recover it without a separate lookup.
            item.setTag(game);
            item.setOnClickListener(this);
            content.addView(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while no callback is set.
        if (callback != null) {
            Game game = (Game) view.getTag();
            callback.onMatchClick(game.id);
        }
    }
}
