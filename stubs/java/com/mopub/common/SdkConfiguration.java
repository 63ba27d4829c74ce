/*
 * Stand-in for MoPub's SdkConfiguration (com.mopub:mopub-sdk; no registry here serves it).
 */
package com.mopub.common;

/**
 * Holds only the ad unit id given to its Builder.
 */
public class SdkConfiguration {

    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
