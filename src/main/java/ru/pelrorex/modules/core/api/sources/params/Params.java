package ru.pelrorex.modules.core.api.sources.params;

import android.os.Parcelable;

/**
 * Request parameters of a data source; parcelable so screens can keep them across recreation.
 */
public interface Params extends Parcelable {
}
