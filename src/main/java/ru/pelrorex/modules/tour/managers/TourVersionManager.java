/*
 * Chooses which tour variant a device sees and keeps that choice in app preferences, so the same
 * variant returns on later launches. getTourVersion reads the stored id, and when no variant
 * matches it draws one at random through generateTourVersion and stores it. setTourVersion
 * overwrites the stored id only in debuggable builds. The nested enum pairs each variant with the
 * id that gets stored and looks variants up by that id.
 */
package ru.pelrorex.modules.tour.managers;

import android.content.Context;

import java.util.Random;

import javax.inject.Inject;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.utils.AndroidUtils;

public class TourVersionManager {
    /**
     * Preference key that holds the chosen variant's id.
     */
    private static final String KEY_TOUR_VERSION = "tour_version";

    private final Context context;
    private final AppPreferences prefs;
    private final Analytics analytics;

    @Inject
    public TourVersionManager(Context context, AppPreferences prefs, Analytics analytics) {
        this.context = context;
        this.prefs = prefs;
        this.analytics = analytics;
    }

    /**
     * Get the ID of the tour option that is persisted on the device.
     *
     * @return {@link TourVersion}
     */
    public TourVersion getTourVersion() {
        // -1 is the default when nothing is stored, and no variant has that id, so byId returns
        // null and a fresh choice is made. A stored id that matches no variant takes the same
        // path.
        TourVersion version = TourVersion.byId(prefs.getAdapter().get(KEY_TOUR_VERSION, -1));
        if (version == null) {
            version = generateTourVersion();
            prefs.getAdapter().put(KEY_TOUR_VERSION, version.getId());
        }
        return version;
    }

    public void setTourVersion(TourVersion version) {
        // Outside debuggable builds this does nothing, so the first random choice stays fixed for
        // the device.
        if (AndroidUtils.isDebuggable(context)) {
            prefs.getAdapter().put(KEY_TOUR_VERSION, version.getId());
        }
    }

    /**
     * If we've not yet stored a tour version for the current device, pick one at random.
     *
     * @return {@link TourVersion}
     */
    private TourVersion generateTourVersion() {
        // nextInt returns 0 up to values().length - 1, here 0, 1 or 2. These match the ids of the
        // three constants, so the lookup finds a variant; the exception is reached only if ids and
        // positions stop lining up.
        TourVersion tourVersion = TourVersion.byId(new Random().nextInt(TourVersion.values().length));
        if (tourVersion == null) {
            throw new IllegalStateException("Tour version can't be null here");
        }
        return tourVersion;
    }

    public enum TourVersion {
        // ViewPager with square buttons
        SQUARE_BUTTONS(0, 1),
        // ViewPager with round buttons
        ROUND_BUTTONS(1, 2),
        // Video tutorial
        VIDEO(2, 3);

        private int id;
        private int propertyAnalyticId;

        TourVersion(int id, int propertyAnalyticId) {
            this.id = id;
            this.propertyAnalyticId = propertyAnalyticId;
        }

        public int getId() {
            return id;
        }

        /**
         * Scans all constants in order and returns null for an id that no constant has.
         */
        public static TourVersion byId(int id) {
            for (TourVersion version : TourVersion.values()) {
                if (version.getId() == id) {
                    return version;
                }
            }
            return null;
        }
    }
}
