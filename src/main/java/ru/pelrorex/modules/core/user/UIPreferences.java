package ru.pelrorex.modules.core.user;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.ConnectivityUtils;

import rx.subjects.BehaviorSubject;

@Singleton
public class UIPreferences {

    private Context ctx;
    private PreferencesAdapter prefsAdapter;

    /**
     * One subject per TextSizeFamily; each holds the current size and replays it to new
     * subscribers.
     */
    public final Map<TextSizeFamily, BehaviorSubject<Integer>> textSize;

    @Inject
    public UIPreferences(Context ctx) {
        this.ctx = ctx;
        prefsAdapter = new PreferencesAdapter(PreferenceManager.getDefaultSharedPreferences(ctx));

        textSize = new HashMap<>(TextSizeFamily.values().length);
        for (TextSizeFamily textSizeFamilyEntity : TextSizeFamily.values()) {
            // начальное значение берётся из настроек, каждое новое значение сохраняется обратно
            BehaviorSubject<Integer> observable = BehaviorSubject.create(getTextSize(textSizeFamilyEntity));
            // This subscription is never unsubscribed, so every value pushed to the subject is
            // persisted for the object's lifetime, including the initial one, written back at
            // once.
            observable.subscribe(integer -> prefsAdapter.put(textSizeFamilyEntity.preferenceKey, integer.intValue()));

            textSize.put(textSizeFamilyEntity, observable);
        }
    }

    /**
     * @return <code>true</code> - если разрешено показывать изображения
     */
    private boolean getShowImages() {
        return prefsAdapter.get("show_images", true);
    }

    /**
     * @return <code>true</code> - если пользователь разрешил загружать изображения только по Wi-Fi,
     * игнорируется, если {@link #getShowImages()} возвращает <code>false</code>
     */
    private boolean getShowImagesOnlyWiFi() {
        return prefsAdapter.get("show_images_only_wifi", false);
    }
    /**
     * @param textSizeFamily семейство к которому принадлежит нужная настройка
     * @return значение размера шрифта из прифов
     */
    private int getTextSize(TextSizeFamily textSizeFamily) {
        // The resource default applies only when the preference has never been saved.
        int defaultSize = ctx.getResources().getInteger(R.integer.default_text_size);
        return prefsAdapter.get(textSizeFamily.preferenceKey, defaultSize);
    }

    /**
     * @return можно ли отображать картинки
     */
    public boolean showImages() {
        // If images are off, the Wi-Fi setting is ignored; if Wi-Fi-only is set, connectivity is
        // checked on every call.
        return getShowImages() && (!getShowImagesOnlyWiFi() || ConnectivityUtils.isConnectedWifi(ctx));
    }
}
