/*
 * Stand-in for MoPub's MoPubNativeAdPositioning (com.mopub:mopub-sdk; no registry here serves it):
 * the list positions where native ads are wanted.
 */
package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

public class MoPubNativeAdPositioning {

    private MoPubNativeAdPositioning() {
    }

    public static MoPubClientPositioning clientPositioning() {
        return new MoPubClientPositioning();
    }

    public static class MoPubClientPositioning {

        private final List<Integer> fixedPositions = new ArrayList<>();

        MoPubClientPositioning() {
        }

        /**
         * Never read; MoPub places an ad there.
         */
        public MoPubClientPositioning addFixedPosition(int position) {
            fixedPositions.add(position);
            return this;
        }
    }
}
