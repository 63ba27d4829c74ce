/*
 * Checks how AppLink splits a link string: host name to AppLinkHost, the path number to id, and
 * category_id to a long param. It also checks how AppLinkProcessor.selectTag finds the
 * al:android:url meta tag among a page's meta elements. Each test builds its input inline.
 */
package ru.pelrorex.modules.core.applinks;

import android.app.Application;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * App links as the app receives them: from a URL, from a push, and from a web page's meta tags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLinkTest {

    @Test
    public void urlGivesHostIdAndCategory() {
        AppLink link = new AppLink("sports://news/123?category_id=208", "https://portal.example/news/123");

        assertEquals(AppLinkHost.NEWS, link.host);
        assertEquals(123, link.id);
        assertEquals(208, link.getParams().getLong("category_id"));
        assertFalse(link.isFromPush());
    }

    @Test
    public void unknownHostBadIdAndZeroCategoryAreNotTaken() {
        // Each part fails on its own. The host nowhere is unknown, abc is not a number so id stays
        // 0, and a category of 0 is left out of the params.
        AppLink link = new AppLink("sports://nowhere/abc?category_id=0", null);

        assertEquals(AppLinkHost.UNDEFINED, link.host);
        assertEquals(0, link.id);
        assertFalse(link.getParams().containsKey("category_id"));

        // A null link string with only a fallback gives the same empty result and no exception.
        AppLink empty = new AppLink(null, "https://portal.example/");
        assertEquals(AppLinkHost.UNDEFINED, empty.host);
        assertEquals(0, empty.id);
    }

    @Test
    public void pushLinkKeepsLastPathSegmentAndIsMarkedFromPush() {
        // For a push, the host and id come from the arguments; only the last path segment, online,
        // comes from the URL.
        AppLink link = AppLink.createPushAppLink(77, AppLinkHost.MATCH, "https://portal.example/match/77/online");

        assertEquals(AppLinkHost.MATCH, link.host);
        assertEquals(77, link.id);
        assertEquals("online", link.lastPathParam);
        assertTrue(link.isFromPush());

        // A null host with an empty URL gives an undefined link, and that link is not marked as
        // coming from a push.
        AppLink noUrl = AppLink.createPushAppLink(5, null, "");
        assertEquals(AppLinkHost.UNDEFINED, noUrl.host);
        assertFalse(noUrl.isFromPush());
    }

    @Test
    public void pageMetaTagGivesAppLink() {
        // Only the al:android:url tag carries the link; the og:title tag before it has to be
        // skipped.
        Elements metas = Jsoup.parse("<html><head>"
                + "<meta property=\"og:title\" content=\"Match\">"
                + "<meta property=\"al:android:url\" content=\"sports://match/555?category_id=208\">"
                + "</head></html>").select("meta");

        AppLink link = AppLinkProcessor.selectTag(metas, "https://portal.example/match/555");

        assertEquals(AppLinkHost.MATCH, link.host);
        assertEquals(555, link.id);
        assertEquals(208, link.getParams().getLong("category_id"));
        // The page URL given to selectTag becomes the link's fallback.
        assertEquals("https://portal.example/match/555", link.fallbackUrl);
    }

    @Test
    public void pageWithoutKnownAppLinkGivesNull() {
        Elements unknownHost = Jsoup.parse("<meta property=\"al:android:url\" content=\"sports://casino/1\">").select("meta");
        Elements noTag = Jsoup.parse("<meta property=\"og:title\" content=\"x\">").select("meta");

        // A tag whose host is unknown counts as no link, the same as a page without the tag.
        assertNull(AppLinkProcessor.selectTag(unknownHost, "https://portal.example/"));
        assertNull(AppLinkProcessor.selectTag(noTag, "https://portal.example/"));
    }
}
