/*
 * Turns web URLs on the supported domains into app navigation. attemptToHandleUri has a Bolts
 * WebView resolver fetch the page's app link and gives the handler the target URL string, or null,
 * with the source URL; handleUriWithJsoup downloads the page, reads its al:android:url meta tag
 * into an AppLink and falls back to the URL form on download errors. Both return false at once for
 * other domains and otherwise true before any result arrives, and run the optional callback after
 * the handler.
 */
package ru.pelrorex.modules.core.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

import bolts.Continuation;
import bolts.Task;
import bolts.WebViewAppLinkResolver;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ru.pelrorex.modules.utils.callbacks.ACallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AppLinkProcessor {

    /**
     * Matched by isDomainSupported against the URI host, either exactly or as a parent domain.
     */
    private static final String[] SUPPORTED_DOMAINS = {"portal.example", "board.example"};

    public static boolean attemptToHandleUri(final Context context, final Uri uri, final IAppLinkHandler appLinkHandler) {
        return attemptToHandleUri(context, uri, appLinkHandler, null);
    }

    public static boolean attemptToHandleUri(final Context context, final Uri uri, final IAppLinkHandler appLinkHandler, final ACallback onLinkHandled) {
        if (!isDomainSupported(uri.getHost())) return false;

        final WebViewAppLinkResolver resolver = new WebViewAppLinkResolver(context);
        resolver.getAppLinkFromUrlInBackground(uri).continueWith(new HandleAppLinkContinuation(context, uri, appLinkHandler, onLinkHandled));
        return true;
    }

    /**
     * Опытный способ достать applink
     * Скачиваем через jsoup всю страницу и достаем искомый тег
     *
     * @param context        ctx
     * @param uri            url of cheking page
     * @param appLinkHandler handler
     * @return true if domain is supporting
     */
    public static boolean handleUriWithJsoup(final Context context, final Uri uri, final IAppLinkHandler appLinkHandler, final ACallback onLinkHandled) {
        if (!isDomainSupported(uri.getHost())) return false;
        // The download runs on the io scheduler and the result is handled on the main thread,
        // where the handler is called.
        parseLink(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(document -> {
                    // selectTag may return null, for example when the page has no usable meta tag,
                    // and that null is passed to the handler as is.
                    final AppLink sportsAppLink = selectTag(document.select("meta"), String.valueOf(uri));
                    appLinkHandler.handleAppLink(sportsAppLink);
                    handleCallback(onLinkHandled);
                }, throwable -> {
                    // On a download failure the handler gets the two-string form with a null
                    // target and the original URL, then the callback runs.
                    processApplink(appLinkHandler, onLinkHandled, null, uri);
                    Timber.e(throwable.getLocalizedMessage());
                });
        return true;
    }

    /**
     * The blocking Jsoup fetch runs anew on each subscription, emitting the parsed page or passing
     * an IOException to onError.
     */
    public static Observable<Document> parseLink(Uri uri) {
        return Observable.create(subscriber -> {
            try {
                Document document = Jsoup.connect(uri.toString()).get();
                subscriber.onNext(document);
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public static AppLink selectTag(Elements elements, String fallbackUrl) {
        for (Element element : elements) {
            String content = element.attr("content");
            String property = element.attr("property");
            if (!property.equals("al:android:url")) continue;
            String applinkParams = content.replace("sports://", "");
            int idEndIndex = applinkParams.indexOf('/');
            int argsStartIndex = applinkParams.indexOf("?");
            if (argsStartIndex == -1) argsStartIndex = applinkParams.length();
            Bundle params = new Bundle();
            if (content.contains("category_id=")) {
                // The value after "category_id=" is read up to the next '&' or the end of the
                // content, for example "...?category_id=208" gives 208.
                int categoryStartIndex = content.indexOf("category_id=") + "category_id=".length();
                int categoryEndIndex = content.indexOf('&', categoryStartIndex);
                if (categoryEndIndex == -1) categoryEndIndex = content.length();
                long value = Long.valueOf(content.substring(categoryStartIndex, categoryEndIndex));
                params.putLong("category_id", value);
            }
            String idString = applinkParams.substring(idEndIndex + 1, argsStartIndex);
            AppLinkHost host = AppLinkHost.ofValue(applinkParams.substring(0, idEndIndex));
            if (host != AppLinkHost.UNDEFINED) {
                AppLink sportsAppLink = new AppLink(Long.parseLong(idString), host, null, fallbackUrl);
                sportsAppLink.setParams(params);
                return sportsAppLink;
            }
            break;
        }
        return null;
    }

    /**
     * Accepts the domain itself or any subdomain: "m.portal.example" passes, while
     * "xportal.example" fails because the match needs a dot before the domain; a null host fails.
     */
    private static boolean isDomainSupported(final String appDomain) {
        if (appDomain == null) return false;

        for (final String domain : SUPPORTED_DOMAINS) {
            if (appDomain.equals(domain) || appDomain.endsWith("." + domain)) return true;
        }

        return false;
    }

    private static void processApplink(final IAppLinkHandler appLinkHandler, final ACallback onLinkHandled, final String webUrl, final Uri uri) {
        appLinkHandler.handleAppLink(webUrl, uri.toString());
        handleCallback(onLinkHandled);
    }

    private static void handleCallback(ACallback onLinkHandled) {
        if (onLinkHandled != null) {
            onLinkHandled.handle();
        }
    }

    private static class HandleAppLinkContinuation implements Continuation<bolts.AppLink, Void> {

        private final IAppLinkHandler appLinkHandler;
        /**
         * The context is held weakly so a pending resolution does not keep a finished screen
         * alive; once it is collected the result is dropped and neither the handler nor the
         * callback runs.
         */
        private final WeakReference<Context> ctxReference;
        private final Uri sourceUri;
        private final ACallback callback;

        HandleAppLinkContinuation(@Nullable Context ctx, final Uri sourceUri, final IAppLinkHandler appLinkHandler, final ACallback onLinkHandled) {
            this.callback = onLinkHandled;
            this.sourceUri = sourceUri;
            this.appLinkHandler = appLinkHandler;
            this.ctxReference = new WeakReference<>(ctx);
        }

        @Override
        public Void then(final Task<bolts.AppLink> task) throws Exception {
            if (ctxReference.get() == null) return null; // ctx is already destroyed

            if (task == null) {
                return null;
            }

            // A failed resolution leaves the task result null, which becomes a null URL here; the
            // handler still runs with that null and the source URL.
            final Uri targetUri = getAppLinkUriFromAppLink(task.getResult());
            final String appLinkUrl = (targetUri != null ? targetUri.toString() : null);
            processApplink(appLinkHandler, callback, appLinkUrl, sourceUri);
            return null;
        }
    }

    @Nullable
    private static Uri getAppLinkUriFromAppLink(@Nullable final bolts.AppLink appLink) {
        if (appLink != null && appLink.getTargets() != null && !appLink.getTargets().isEmpty() && appLink.getTargets().get(0) != null && appLink.getTargets().get(0).getUrl() != null) {
            return appLink.getTargets().get(0).getUrl();
        }

        return null;
    }

}
