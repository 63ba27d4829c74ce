/*
 * Describes an in-app navigation target: a host kind, a numeric id, optional source and fallback
 * URLs and a Bundle of extra flags. It can be built from an explicit host and id, from a deep link
 * URL whose host, last path segment and category_id query are parsed, or for pushes through
 * createPushAppLink. Flags such as from_push live in the Bundle, so they travel with it through
 * parceling.
 */
package ru.pelrorex.modules.core.applinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import ru.pelrorex.modules.utils.text.StringUtils;

import timber.log.Timber;

public class AppLink implements Parcelable {

    public static final Parcelable.Creator<AppLink> CREATOR = new Parcelable.Creator<AppLink>() {
        public AppLink createFromParcel(Parcel source) {
            return new AppLink(source);
        }

        public AppLink[] newArray(int size) {
            return new AppLink[size];
        }
    };
    /**
     * Zero when the URL was null or its last path segment is not a number.
     */
    public final long id;
    /**
     * The URL and host-and-id constructors map a missing or unknown host to UNDEFINED; the
     * four-argument constructor and a parcel written with a null host can leave it null.
     */
    @Nullable
    public final AppLinkHost host;

    @Nullable
    public final String appLinkUrl;

    @Nullable
    // can be null for PUSH
    public final String fallbackUrl;

    /**
     * Created on demand by getParams when null, so the flag methods never see null.
     */
    @Nullable
    private Bundle params;

    // последний сегмент пути url из пуша
    public String lastPathParam;

    public AppLink(AppLinkHost appHost, long appId) {
        this(appHost, appId, null);
    }

    /**
     * A null host becomes UNDEFINED; params is kept as given and may stay null until getParams is
     * called.
     */
    public AppLink(AppLinkHost appHost, long appId, Bundle params) {
        this.id = appId;
        this.host = appHost == null ? AppLinkHost.UNDEFINED : appHost;
        appLinkUrl = null;
        fallbackUrl = null;
        this.params = params;
    }

    public AppLink(String appLinkUrl, String fallbackUrl) {
        this(appLinkUrl, fallbackUrl, null);
    }

    public AppLink(long appId, AppLinkHost appHost, String appLinkURL, String fallbackUrl) {
        this.id = appId;
        this.host = appHost;
        appLinkUrl = appLinkURL;
        this.fallbackUrl = fallbackUrl;
    }

    public AppLink(String appLinkUrl, String fallbackUrl, Bundle params) {
        this.appLinkUrl = appLinkUrl;
        this.fallbackUrl = fallbackUrl;
        this.params = (params != null) ? params : new Bundle();

        if (appLinkUrl == null) {
            id = 0;
            host = AppLinkHost.UNDEFINED;
            return;
        }

        final Uri uri = Uri.parse(appLinkUrl);
        host = AppLinkHost.ofValue(uri.getHost());


        long id;
        try {
            // A missing last segment reaches Long.valueOf as null and a non-numeric one fails to
            // parse; both throw NumberFormatException and leave id at 0.
            id = Long.valueOf(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            Timber.e(e, "Can not parse id from applink %s", appLinkUrl);
            id = 0;
        }
        this.id = id;

        String categoryId = null;
        // getQueryParameter throws for URIs that are not hierarchical, so any exception is logged
        // and the category is treated as absent.
        try {
            categoryId = uri.getQueryParameter("category_id");
        } catch (Exception e) {
            Timber.e(e, "Can not obtain category id parameter from applink %s", appLinkUrl);
        }

        if (categoryId != null) {
            long catId;
            try {
                catId = Long.parseLong(categoryId);
            } catch (NumberFormatException e) {
                Timber.e(e, "Can not parse category id from parameter %1$s in applink %2$s", categoryId, appLinkUrl);
                catId = 0;
            }

            // A category of 0, including one that failed to parse, is not stored, so readers find
            // category_id missing rather than zero.
            if (catId != 0) {
                this.params.putLong("category_id", catId);
            }
        }
    }

    /**
     * Создаёт applink для пуша; последний сегмент ссылки сохраняется в lastPathParam
     */
    public static AppLink createPushAppLink(long appLinkId, AppLinkHost host, String appLinkUrl) {
        // With an empty or null URL the link gets no lastPathParam and no from_push flag;
        // otherwise both are set, so ".../news/abc" stores "abc".
        AppLink sportsAppLink = new AppLink(host, appLinkId);
        if (StringUtils.emptyOrNull(appLinkUrl)) {
            return sportsAppLink;
        }
        final Uri uri = Uri.parse(appLinkUrl);
        sportsAppLink.lastPathParam = uri.getLastPathSegment();
        sportsAppLink.withFromPush(true);
        return sportsAppLink;
    }


    /**
     * Replaces the whole Bundle, discarding any flags set before.
     */
    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        if (params == null) {
            this.params = new Bundle();
        }
        return params;
    }

    public AppLink withReoderToFrontFlag(boolean is) {
        getParams().putBoolean("reorder_to_front_Flag", is);
        return this;
    }

    public boolean hasReorderToFrontFlag() {
        return getParams().getBoolean("reorder_to_front_Flag", false);
    }

    public AppLink withFromPush(boolean is) {
        getParams().putBoolean("from_push", is);
        return this;
    }

    public boolean isFromPush() {
        return getParams().getBoolean("from_push", false);
    }

    public AppLink withShowShare(boolean is) {
        getParams().putBoolean("show_share", is);
        return this;
    }

    public AppLink withDocTypeId(long id) {
        getParams().putLong("doc_type_id", id);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The host is written as its enum ordinal, or -1 for null, so reordering AppLinkHost
        // constants changes which host an existing parcel restores.
        dest.writeInt(this.host == null ? -1 : this.host.ordinal());
        dest.writeString(this.appLinkUrl);
        dest.writeString(this.fallbackUrl);
        dest.writeBundle(this.params);
        dest.writeString(this.lastPathParam);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them and maps the ordinal back
     * through AppLinkHost.values().
     */
    protected AppLink(Parcel in) {
        this.id = in.readLong();
        int tmpHost = in.readInt();
        this.host = tmpHost == -1 ? null : AppLinkHost.values()[tmpHost];
        this.appLinkUrl = in.readString();
        this.fallbackUrl = in.readString();
        this.params = in.readBundle();
        this.lastPathParam = in.readString();

    }
}
