package ru.pelrorex.modules.tour.ui.util;

import android.content.Context;
import android.widget.Scroller;

/**
 * Класс стандартная анимация листания вкладок. Данный класс устанавливает свое время для анимации.
 */
public class ViewPagerCustomScroller extends Scroller {

    //время анимации листания вкладок
    private int customDuration = 250;

    /**
     * The animation time starts at 250 ms until setCustomDuration is called.
     */
    public ViewPagerCustomScroller(Context context) {
        super(context);
    }

    /**
     * Метод устанавливает время анимации.
     * @param customDuration время.
     * @return возвращает этот же скроллер.
     */
    public ViewPagerCustomScroller setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
        return this;
    }

    /**
     * Данный метод запускает анимацию при переходе вкладок. В нашем случае у нас
     * устанавливается время для анимации.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Uses the custom time instead of the platform default.
        super.startScroll(startX, startY, dx, dy, customDuration);
    }

    /**
     * Данный метод запускает анимацию при переходе вкладок. В нашем случае у нас
     * устанавливается время для анимации.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in is ignored on purpose, so every caller, including ViewPager's own
        // paging, animates for customDuration.
        super.startScroll(startX, startY, dx, dy, customDuration);
    }

    /**
     * Метод сбрасывает время анимации к дефолтным настройкам.
     */
    public void resetDurationToDefault(){
        // Must stay equal to the field's initial value, 250 ms.
        customDuration = 250;
    }
}
