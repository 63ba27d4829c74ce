/*
 * Feeds small HTML fragments through FeedHtmlHelper.createFeedContentHtml and parses the result
 * with Jsoup to check the DOM it builds. The checks cover the body and text size placed in the
 * template, and images wrapped in picture links or swapped for a placeholder when offline. They
 * also cover video iframes and large GIFs turned into tap-to-load previews, and Instagram embeds
 * kept only when online.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.feed.util.FeedHtmlHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The HTML page a feed item's body is shown in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedHtmlHelperTest {

    /**
     * Builds the page at text size 17 and parses it, so tests can select elements instead of
     * matching strings.
     */
    private static Document page(String content, boolean online) {
        return Jsoup.parse(FeedHtmlHelper.createFeedContentHtml(RuntimeEnvironment.getApplication(), content, online, 17));
    }

    @Test
    public void bodyGoesIntoTheTemplateWithTheTextSize() {
        // The body arrives HTML-escaped and is unescaped into real markup, which is why a body p
        // holding the text can be found.
        String html = FeedHtmlHelper.createFeedContentHtml(RuntimeEnvironment.getApplication(), "&lt;p&gt;Goal!&lt;/p&gt;", true, 17);

        assertTrue(html.contains("font-size:17px"));
        assertEquals("Goal!", Jsoup.parse(html).select("body p").text());
        // A body of only whitespace yields an empty string rather than an empty template.
        assertEquals("", FeedHtmlHelper.createFeedContentHtml(RuntimeEnvironment.getApplication(), " ", true, 17));
    }

    @Test
    public void imagesOpenThePictureAndWaitForTheNetwork() {
        Document online = page("<img src=\"https://cdn.example/a.jpg\" width=\"120\">", true);
        Element link = online.select("a[href]").first();
        assertEquals("image://https%3A%2F%2Fcdn.example%2Fa.jpg", link.attr("href"));
        Element img = link.select("img").first();
        assertEquals("https://cdn.example/a.jpg", img.attr("src"));
        // The width attribute 120 becomes an inline style with a zero left margin.
        assertEquals("width: 120px; margin-left: 0;", img.attr("style"));

        // Offline, with the image already inside a link.
        Element offline = page("<a href=\"https://site.example\"><img src=\"https://cdn.example/b.png\"></a>", false).select("img").first();
        // The source is swapped for a bundled asset placeholder and the real URL moves to
        // data-src, while the existing link's href is left as it was.
        assertEquals("file:///android_asset/img_placeholder.webp", offline.attr("src"));
        assertEquals("https://cdn.example/b.png", offline.attr("data-src"));
        assertEquals("https://site.example", offline.parent().attr("href"));
    }

    @Test
    public void videosAndBigGifsBecomeTappablePreviews() {
        Document doc = page("<iframe src=\"https://www.youtube.com/embed/abc123\"></iframe>"
                + "<img src=\"https://cdn.example/big.gif\" width=\"300\" height=\"200\">"
                + "<img src=\"https://cdn.example/small.gif\" width=\"50\" height=\"50\">", true);

        // The iframe becomes a div.video whose onClick passes the embed URL to openVideo on the
        // ContentJS bridge.
        Element video = doc.select("div.video[onClick*=ContentJS]").first();
        assertEquals("javascript:window.ContentJS.openVideo(\"https://www.youtube.com/embed/abc123\");", video.attr("onClick"));
        // The preview image uses the id after /embed/: abc123 gives
        // img.youtube.com/vi/abc123/0.jpg.
        assertEquals("https://img.youtube.com/vi/abc123/0.jpg", video.select("img").first().attr("src"));

        // The 300x200 GIF becomes a div holding its URL in data-gif-src and loading on tap, while
        // the 50x50 one stays a plain img.
        Element gif = doc.select("div[data-gif-src]").first();
        assertEquals("https://cdn.example/big.gif", gif.attr("data-gif-src"));
        assertEquals("loadGif(this);", gif.attr("onClick"));
        assertEquals(1, doc.select("img[src=\"https://cdn.example/small.gif\"]").size());
    }

    @Test
    public void instagramEmbedsAreDroppedOffline() {
        String embed = "<blockquote class=\"instagram-media\">post</blockquote><p>text</p>";

        assertEquals(1, page(embed, true).select("blockquote").size());
        // The same blockquote is dropped when offline.
        assertEquals(0, page(embed, false).select("blockquote").size());
    }
}
