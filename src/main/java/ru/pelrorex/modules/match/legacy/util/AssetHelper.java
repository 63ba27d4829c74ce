/*
 * Loads flag bitmaps from the app's assets at flags/<id>.png. When the asset cannot be opened, the
 * error is logged and the method returns null instead of throwing. Any stream that was opened is
 * closed in the finally block.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import timber.log.Timber;

public class AssetHelper {
    private final AssetManager assets;
    private final Gson json;

    @Inject
    public AssetHelper(Context context, Gson json) {
        this.json = json;
        assets = context.getAssets();
    }

    public Bitmap readFlag(int flagId) {
        // For flagId 7 the asset path is flags/7.png.
        String fileName = "flags/" + flagId + ".png";

        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = assets.open(fileName);
            // decodeStream returns null for data it cannot decode, so the result is null both for
            // a missing asset and for an undecodable one.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException ex) {
            Timber.e(ex, "Can not read flag with id %d", flagId);
        } finally {
            // The stream is still null when open threw, so only a stream that was actually opened
            // gets closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return bitmap;
    }

}
