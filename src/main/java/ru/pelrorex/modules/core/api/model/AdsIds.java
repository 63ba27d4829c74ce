package ru.pelrorex.modules.core.api.model;

import lombok.Getter;
import lombok.ToString;

/**
 * Ad unit ids of the app for one platform, and the branding the ads are shown with.
 */
@Getter
@ToString
public class AdsIds {
    /**
     * Only getters exist; any id that is not filled stays null.
     */
    private String fullscreenId;
    private String fullscreenTabletId;
    private String nativeAdsBigId;
    private String nativeAdsMiniId;
    private String format300x250Id;
    private String branding;
}
