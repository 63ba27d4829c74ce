/*
 * Places a PlayerPopUpView next to an anchor view: below it when there is room, above it
 * otherwise. The constructor reads the screen size once from the default display and also sets an
 * 8dp edge margin and the arrow height. showAsDropDown first shows the window normally, then
 * measures the content and works out a position kept inside the screen edges. It then sets the
 * padding and the arrow on the content's background and moves the window with update.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.drawable.PlayerPopUpBackground;
import ru.pelrorex.modules.utils.ResourcesUtils;

/**
 * Класс для всплывающих окон с информацией о статистике игроков.
 */
public class PlayerPopUpWindow extends PopupWindow {
    private final int offset;
    private final int arrowHeight;

    private int screenWidth;
    private int screenHeight;

    public PlayerPopUpWindow(Context context) {
        super(context);
        initScreenSize(context);

        Resources res = context.getResources();
        offset = ResourcesUtils.dpToPx(res, 8);
        arrowHeight = res.getDimensionPixelOffset(R.dimen.popup_arrow_height);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Rect displaySize = new Rect();
        display.getRectSize(displaySize);
        screenWidth = displaySize.width();
        screenHeight = displaySize.height();
    }

    public PlayerPopUpView getPlayerPopUpView() {
        return (PlayerPopUpView) getContentView();
    }

    /**
     * Показываем окошко под или над нужной вьюхой.
     * Ширина и высота берется из размеров вьюхи.
     *
     * @param anchor View над которой нужно показать этот попап
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        int width = anchor.getWidth();
        int height = anchor.getHeight();

        int[] coords = new int[2];
        anchor.getLocationOnScreen(coords);
        int anchorX = coords[0];
        int anchorY = coords[1];

        PlayerPopUpView playerPopUpView = getPlayerPopUpView();
        playerPopUpView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupWidth = playerPopUpView.getMeasuredWidth();
        int popupHeight = playerPopUpView.getMeasuredHeight();

        int center = anchorX + width / 2;
        // Example: screen width 1080, offset 16, anchor centre 1040 and popup width 400 give x 840
        // and right -160, so the popup moves to x = 1080 - 16 - 400 = 664.
        int x = center - popupWidth / 2;
        int right = screenWidth - (center + popupWidth / 2);

        // подправляем положение на экране, если ушли за края
        if (x < offset || right < offset) {
            // When the left edge overflows, or both edges do (a popup wider than the screen), x is
            // set to offset.
            if (x >= offset) {
                x = screenWidth - offset - popupWidth;
            } else {
                x = offset;
            }
        }

        int y;
        // под вьюхой, если помещается, иначе над ней
        if (screenHeight - (anchorY + height + popupHeight + offset) >= 0) {
            y = anchorY + height;
            // The padding keeps the arrow's height clear on the anchor's side: at the top when the
            // popup is below the anchor, at the bottom when it is above.
            playerPopUpView.setPadding(0, arrowHeight, 0, 0);
        } else {
            y = anchorY - (popupHeight + arrowHeight);
            playerPopUpView.setPadding(0, 0, 0, arrowHeight);
        }

        PlayerPopUpBackground background = (PlayerPopUpBackground) playerPopUpView.getBackground();
        // The arrow points up when the popup sits below the anchor. Its horizontal position is the
        // anchor centre measured from the popup's left edge, 376 in the example above. The cast
        // requires the content's background to be a PlayerPopUpBackground.
        background.setArrowPosition(y > anchorY, center - x);

        // Width and height of -1 leave the window's size unchanged, so only its position moves.
        update(x, y, -1, -1, true);
    }
}
