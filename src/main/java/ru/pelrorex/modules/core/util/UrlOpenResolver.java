/*
 * Opens a URL inside the app by picking a handler in fixed order: image-scheme links go to
 * UrlImageActivity, YouTube links go to an external app if one can handle them, then the app-link
 * processor gets a chance, video gallery pages open in the browser, and everything else opens in
 * WebPageActivity. The callback is signalled whenever this class starts an activity itself; when
 * the app-link processor handles the URI, the callback is passed to it instead.
 */
package ru.pelrorex.modules.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.applinks.AppLinkProcessor;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.activities.UrlImageActivity;
import ru.pelrorex.modules.core.ui.activities.WebPageActivity;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.callbacks.ACallback;

import timber.log.Timber;

public class UrlOpenResolver {
    private final String VIDEOGALLERY;
    public final ILocaleHolder localeHolder;
    public final IAppLinkHandler appLinkHandler;
    private Context ctx;

    @Inject
    public UrlOpenResolver(Context ctx, ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        this.ctx = ctx;
        this.localeHolder = localeHolder;
        this.appLinkHandler = appLinkHandler;
        // Prefix for the video gallery branch: with a base URL of B it is B/videogallery, compared
        // against the raw URL.
        VIDEOGALLERY = String.format("%s/videogallery", localeHolder.getBaseUrl());
    }

    /**
     * Returns without calling the callback when parsing fails or yields null, so the caller gets
     * no signal in that case.
     */
    public void openUrl(String url, ACallback callback) {
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            Timber.d(e, "Failed to parse uri from url %s", url);
            return;
        }
        if (uri == null) {
            Timber.d("Parsed uri is null");
            return;
        }
        if (uri.getScheme() != null) {
            if(uri.getScheme().startsWith("image")) {
                Intent intent = UrlImageActivity.createIntent(ctx, url);
                // NEW_TASK is needed because ctx may not be an activity context, and starting an
                // activity from one requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                if(callback != null) {
                    callback.handle();
                }
                return;
            }
        }
        // Any host containing "youtube" qualifies; with no app able to handle it, processing falls
        // through to the later handlers.
        if(uri.getHost() != null && uri.getHost().contains("youtube")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            final List<ResolveInfo> activities = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (activities.size() > 0) {
                ctx.startActivity(intent);
                if(callback != null) {
                    callback.handle();
                }
                return;
            }
        }

        // A true result means the processor dealt with the URI, so this method does nothing more.
        if (AppLinkProcessor.handleUriWithJsoup(ctx, uri, appLinkHandler, callback)) {
            return;
        }

        if (url.startsWith(VIDEOGALLERY)) {
            AndroidUtils.openUrlInBrowser(ctx, url);
            if (callback != null) {
                callback.handle();
            }
        } else {
            Intent intent = WebPageActivity.createIntent(ctx, url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            if (callback != null) {
                callback.handle();
            }
        }
    }
}
