/*
 * Draws one player of a line-up: a photo, the name above or below it, and small marker icons
 * around the photo for cards, goals, substitution and the best or worse vote. The constructor
 * inflates the photo and name, then scatter fills them from the ArrangementPlayer and adds only
 * the markers that apply. onMeasure and onLayout place every child by hand. Home players get the
 * photo on top with the name below; away players get the name first. Callbacks loads the photo and
 * receives every click on the view.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.view.CascadeLayout;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.ArrangementPlayer;
import ru.pelrorex.modules.match.legacy.ui.view.IconView;
import ru.pelrorex.modules.utils.ui.Views;

public class SetUpPlayerView extends ViewGroup implements View.OnClickListener {
    private final Callbacks callbacks;
    private final ArrangementPlayer player;
    private final boolean isHomeTeam;
    /**
     * The vote marker hangs this far below the photo's bottom edge, and the view's height reserves
     * the same space.
     */
    private final int mvpIconYOffset;
    private final int oneDpOffset;

    private ImageView photoImage;
    private TextView nameText;
    private CascadeLayout goalsLayout;
    private IconView cardIcon;
    private IconView substitutionIcon;
    private IconView voteIcon;

    public SetUpPlayerView(Context context, Callbacks callbacks, ArrangementPlayer player, boolean isHomeTeam) {
        super(context);

        this.callbacks = callbacks;
        this.player = player;
        this.isHomeTeam = isHomeTeam;

        Resources resources = context.getResources();
        // Rounds the density to get one dp in whole pixels; for example, density 2.625 gives 3.
        oneDpOffset = (int) (resources.getDisplayMetrics().density + 0.5f);
        mvpIconYOffset = resources.getDimensionPixelOffset(R.dimen.mvp_icon_y_offset);

        inflate(context, R.layout.view_match_set_up_player, this);
        photoImage = (ImageView) Views.find(this, R.id.set_up_player_photo);
        nameText = (TextView) Views.find(this, R.id.set_up_player_name);

        scatter(player, isHomeTeam);
    }

    private void scatter(ArrangementPlayer player, boolean homeTeam) {
        nameText.setText(player.getName());
        callbacks.loadImage(player.getPhotoUrl(), photoImage);

        Context context = getContext();

        // A red card takes precedence over a yellow one. The icon is inserted at child index 2, so
        // it draws after the first two children.
        if (player.getCard() > 0 || player.getRedCard() > 0) {
            if (cardIcon == null) {
                cardIcon = new IconView(context);
                addView(cardIcon, 2);
            }
            cardIcon.setBackgroundResource(player.getRedCard() > 0 ? R.drawable.ic_player_red_card : R.drawable.ic_player_yellow_card);
        }

        int goals = player.getGoals();
        if (goals > 0) {
            CascadeLayout layout = new CascadeLayout(context);

            Resources resources = getResources();
            layout.setVerticalOffset(resources.getDimensionPixelOffset(R.dimen.set_up_player_goals_vertical_offset));

            // Caps the balls at three: 1 goal gives one icon, 5 goals give three.
            for (int i = 0, max = goals > 2 ? 3 : goals; i < max; i++) {
                View icon = new IconView(context);
                icon.setBackgroundResource(R.drawable.ic_ball);
                layout.addView(icon);
            }

            // scatter is called only from the constructor, so at most one goals layout is added.
            addView(layout);
            goalsLayout = layout;
        }

        if (player.isReplacement() || player.getWasReplacedInfo() != null) {
            if (substitutionIcon == null) {
                substitutionIcon = new IconView(context);
                addView(substitutionIcon);
            }
            // isReplacement is checked first: a player who came on gets the in icon, and a player
            // who was replaced gets the out icon.
            substitutionIcon.setBackgroundResource(player.isReplacement() ? R.drawable.ic_substitution_in : R.drawable.ic_substitution_out);
        }

        if (player.isBest() || player.isWorse()) {
            if (voteIcon == null) {
                voteIcon = new IconView(context);
                addView(voteIcon);
                // Best takes precedence over worse, and the icon is set only when the view is
                // first created.
                voteIcon.setBackgroundResource((player.isBest()) ? R.drawable.ic_crown_player : R.drawable.ic_shit_player);
            }
        }

        setOnClickListener(this);
    }

    public ArrangementPlayer getPlayer() {
        return player;
    }

    public boolean isGoalkeeper() {
        return isGoalkeeper(player);
    }

    @Override
    public void onClick(View view) {
        callbacks.onPlayerClick(view, player);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams photoImageLP = photoImage.getLayoutParams();

        // Uses the explicit layout width if there is one. MATCH_PARENT and WRAP_CONTENT are
        // negative, so either gives twice the photo width. Layout params must exist, so the view
        // needs a parent before it is measured.
        int width = getLayoutParams().width;
        if (width < 0) {
            width = photoImageLP.width * 2;
        }

        // The photo is measured exactly at its layout size, so its layout params must hold fixed
        // pixel sizes.
        photoImage.measure(
                MeasureSpec.makeMeasureSpec(photoImageLP.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoImageLP.height, MeasureSpec.EXACTLY)
        );
        measureChild(nameText, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
        
        if (goalsLayout != null) measureChild(goalsLayout, widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 is UNSPECIFIED with size 0, so each icon takes its preferred size.
        if (cardIcon != null) cardIcon.measure(0, 0);
        if (substitutionIcon != null) substitutionIcon.measure(0, 0);
        if (voteIcon != null) voteIcon.measure(0, 0);

        // Height stacks the photo, the name and mvpIconYOffset; the incoming specs do not limit
        // the view's own size.
        setMeasuredDimension(
                width,
                photoImageLP.height + nameText.getMeasuredHeight() + mvpIconYOffset
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        int photoWidth = photoImage.getMeasuredWidth();
        int photoHeight = photoImage.getMeasuredHeight();
        int photoLeft = (width - photoWidth) / 2;
        int photoTop;
        int nameLeft;
        int nameTop = 0;

        int nameWidth = nameText.getMeasuredWidth();
        int nameHeight = nameText.getMeasuredHeight();
        nameLeft = (width - nameWidth) / 2;
        // Home: the offset gap, then the photo, then the name. Away: the name at the top, the
        // photo right below it, and the offset gap at the bottom.
        if (isHomeTeam) {
            photoTop = mvpIconYOffset;
            nameTop = photoTop + photoHeight;
        } else {
            photoTop = nameHeight;
        }

        int photoRight = photoLeft + photoWidth;
        int photoBottom = photoTop + photoHeight;

        photoImage.layout(photoLeft, photoTop, photoRight, photoBottom);
        nameText.layout(nameLeft, nameTop, nameLeft + nameWidth, nameTop + nameHeight);

        int yAxis = photoTop + photoHeight / 2;

        // Markers
        if (goalsLayout != null) {
            int markerWidth = goalsLayout.getMeasuredWidth();
            int markerHeight = goalsLayout.getMeasuredHeight();
            // Markers are centred vertically on the photo's middle. The goals stack is centred on
            // the photo's left edge; for example, width 200 and photo 100 give photoLeft 50, so a
            // 30px stack spans 35 to 65.
            int left = photoLeft - markerWidth / 2;
            int top = yAxis - markerHeight / 2;
            goalsLayout.layout(left, top, left + markerWidth, top + markerHeight);
        }

        if (cardIcon != null) {
            int markerWidth = cardIcon.getMeasuredWidth();
            int markerHeight = cardIcon.getMeasuredHeight();
            // With goals present, the card's centre sits one dp left of the goals stack, giving 35
            // - 3 - 10 = 22 for a 20px card in the example. Without goals it is centred on the
            // photo's left edge.
            int left = (goalsLayout != null) ? goalsLayout.getLeft() - oneDpOffset : photoLeft;
            left -= markerWidth / 2;
            int top = yAxis - markerHeight / 2;
            cardIcon.layout(left, top, left + markerWidth, top + markerHeight);
        }

        if (substitutionIcon != null) {
            int markerWidth = substitutionIcon.getMeasuredWidth();
            int markerHeight = substitutionIcon.getMeasuredHeight();
            int left = photoRight - markerWidth / 2;
            int top = yAxis - markerHeight / 2;
            substitutionIcon.layout(left, top, left + markerWidth, top + markerHeight);
        }

        if (voteIcon != null) {
            int markerWidth = voteIcon.getMeasuredWidth();
            int markerHeight = voteIcon.getMeasuredHeight();
            // Like the substitution icon, the vote marker is centred on the photo's right edge,
            // but shifted one dp left, and its bottom hangs mvpIconYOffset below the photo.
            int left = photoRight - markerWidth / 2 - oneDpOffset;
            int top = photoBottom - markerHeight + mvpIconYOffset;
            voteIcon.layout(left, top, left + markerWidth, top + markerHeight);
        }
    }

    /**
     * Позиция по Y, равная 1, — вратарь.
     *
     * @param player игрок, которого будем проверять
     * @return является ли вратарем
     */
    private static boolean isGoalkeeper(ArrangementPlayer player) {
        return player.getPositionY() == 1;
    }

    public static interface Callbacks {
        /**
         * onPlayerClick receives every tap on this view together with its player; loadImage is
         * called once, from the constructor, with the photo URL and the image view.
         */
        public void onPlayerClick(View view, ArrangementPlayer player);
        public void loadImage(String url, ImageView v);
    }
}
