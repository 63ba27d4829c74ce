/*
 * Stand-in for MoPub's native ad renderer type (com.mopub:mopub-sdk; no registry here serves it):
 * the common type MoPubRecyclerAdapter.registerAdRenderer takes.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * MoPub's also declares renderAdView and supports.
 */
public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
}
