/*
 * Reads a text file from the app's assets into one String, joining its lines with '\n', so a
 * trailing newline is dropped and "\r\n" line ends come out as '\n'. It returns "" for an empty
 * asset and null if opening or reading fails; the reader is closed in the finally block, which
 * runs before the successful return too.
 */
package ru.pelrorex.modules.core.util;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {
    private static final String TAG = "AssetsUtils";

    public static String readAssetAsString(AssetManager assetManager, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream is = assetManager.open(name);
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            boolean isFirst = true;
            while ((line = reader.readLine()) != null) {
                // The separator goes before every line but the first, so no newline is appended
                // after the last line.
                if (isFirst) isFirst = false;
                else stringBuilder.append('\n');
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            Log.e(TAG, "Error opening asset stream " + name + " " + e.getMessage());
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing asset stream " + name);
                }
        }
        return null;
    }
}
