package ru.pelrorex.modules.core.config;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.text.StringUtils;

/**
 * Turns resource names from the JSON configs into resource ids: "type/name" (or "@type/name")
 * names one type, a bare name is looked up as a string, then a drawable, then a mipmap.
 */
public class ResourceMapper {
    private static final String[] TYPES = {"string", "drawable", "mipmap"};

    private final Context context;

    @Inject
    public ResourceMapper(Context context) {
        this.context = context;
    }

    /**
     * @return the resource id, or 0 when the name is empty or no such resource exists
     */
    public int mapResourceByName(String name) {
        if (StringUtils.emptyOrNull(name)) {
            return 0;
        }
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // A leading "@" is dropped, so "@drawable/logo" and "drawable/logo" give the same id.
        String resName = name.startsWith("@") ? name.substring(1) : name;
        int slash = resName.indexOf('/');
        // slash > 0: a name starting with "/" has an empty type and is looked up whole as a bare
        // name.
        if (slash > 0) {
            // Only the named type is tried; getIdentifier gives 0 when it is missing.
            return resources.getIdentifier(resName.substring(slash + 1), resName.substring(0, slash), packageName);
        }
        // Order matters: a string and a drawable with the same name resolve to the string.
        for (String type : TYPES) {
            int id = resources.getIdentifier(resName, type, packageName);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }
}
