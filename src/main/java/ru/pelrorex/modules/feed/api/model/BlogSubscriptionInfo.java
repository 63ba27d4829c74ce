/*
 * Carries a single flag, read from the JSON key is_subscribe, telling whether the blog is
 * subscribed.
 */
package ru.pelrorex.modules.feed.api.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class BlogSubscriptionInfo {

    @SerializedName ("is_subscribe") private boolean subscribe;

}
