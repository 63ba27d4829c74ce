/*
 * Chainable holder for one analytics event. Each setter returns this, so callers build an event in
 * one expression. Lombok derives equals, hashCode and toString from all five fields, but generates
 * getters for only the category, parameters and AppMetrica screen name.
 */
package ru.pelrorex.modules.core.analytics;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class AnalyticsEvent {
    /**
     * FbAnalytics uses this as the Firebase event name.
     */
    @Getter private String eventCategory;
    private String eventName;
    /**
     * Analytics passes this to AppMetrica as the event fragment, and FbAnalytics uses it as the
     * "params" value.
     */
    @Getter private String eventParameters;
    private String gaScreenName;
    @Getter private String appmetricaScreenName;

    public AnalyticsEvent() {
    }

    public AnalyticsEvent setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
        return this;
    }

    public AnalyticsEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public AnalyticsEvent setEventParameters(String eventParameters) {
        this.eventParameters = eventParameters;
        return this;
    }

    public AnalyticsEvent setGaScreenName(String gaScreenName) {
        this.gaScreenName = gaScreenName;
        return this;
    }

    public AnalyticsEvent setAppmetricaScreenName(String appmetricaScreenName) {
        this.appmetricaScreenName = appmetricaScreenName;
        return this;
    }
}
