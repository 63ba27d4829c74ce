/*
 * Shows one line-up player with a photo, or, once an MVP verdict is given, an icon in the photo's
 * place. Photo loading is handed to the Callback, and the name line gets the shirt number coloured
 * in numberColor. The photo and icon views swap visibility using INVISIBLE, so the slot keeps its
 * size. The red-card and normal states change the alpha of the same six views, including views
 * inherited from LineUpPlayerView.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PhotoLineUpPlayerView extends LineUpPlayerView {

    ImageView mvpImage;

    private final Callback callback;
    private int numberColor;

    public PhotoLineUpPlayerView(Context context, int numberColor, Callback callback) {
        super(context, callback);
        // Binds mvpImage through the matching ViewBinding. The parent constructor has already run,
        // so the layout this binding looks in is assumed to be inflated.
        ButterKnife.bind(this, this);
        this.callback = callback;
        this.numberColor = numberColor;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_match_line_up_player_photo;
    }

    @Override
    protected void bindImage() {
        // The photo URL and target view go to the host through the callback. This view does not
        // load images itself.
        callback.loadImage(player.getPhotoUrl(), image);
        image.setVisibility(View.VISIBLE);
        mvpImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateMvp(boolean isMvp) {
        // true shows the crown; false shows the other icon. Either icon replaces the photo until
        // releaseMvp.
        mvpImage.setImageResource(isMvp ? R.drawable.ic_crown : R.drawable.ic_poop);
        mvpImage.setVisibility(View.VISIBLE);
        image.setVisibility(View.INVISIBLE);
    }

    @Override
    public void releaseMvp() {
        bindImage();
    }

    @Override
    protected void bindText() {
        String number = player.getNumber();
        if (!StringUtils.emptyOrNull(number)) {
            // The number is read again here, but only its length sets the span range, so only the
            // leading number characters get numberColor.
            Spannable spannedText = new SpannableString(player.getNumber() + " " + player.getPlayerName());
            spannedText.setSpan(new ForegroundColorSpan(numberColor), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setText(spannedText);
        } else {
            // With no number, the plain name is shown without any span.
            nameText.setText(player.getName());
        }
    }

    /**
     * Приглушает элементы игрока, получившего красную карточку
     */
    @Override
    protected void redCardState() {
        image.setAlpha(0.5f);
        mvpImage.setAlpha(0.5f);
        nameText.setAlpha(0.5f);
        goalIcon.setAlpha(0.5f);
        goalCount.setAlpha(0.5f);
        secondIcon.setAlpha(0.5f);
    }

    @Override
    protected void normalState() {
        // Sets the same six views to full opacity, undoing redCardState.
        image.setAlpha(1f);
        mvpImage.setAlpha(1f);
        nameText.setAlpha(1f);
        goalIcon.setAlpha(1f);
        goalCount.setAlpha(1f);
        secondIcon.setAlpha(1f);
    }

    public interface Callback extends LineUpPlayerView.Callback {

        /**
         * Must put the image at url into the given ImageView. It is called on every bindImage,
         * including the one from releaseMvp.
         */
        void loadImage(String url, ImageView image);
    }
}
