/*
 * Holds the three ad unit ids read from the ads JSON; Gson fills the private fields by name, and
 * any key absent from the reply stays null.
 */
package ru.pelrorex.api.ads;

public class AdsIds {

    private String fullscreenId;

    private String nativeAdsBigId;

    private String nativeAdsMiniId;

    public String getFullscreenId() {
        return fullscreenId;
    }

    public String getNativeAdsBigId() {
        return nativeAdsBigId;
    }

    public String getNativeAdsMiniId() {
        return nativeAdsMiniId;
    }
}
