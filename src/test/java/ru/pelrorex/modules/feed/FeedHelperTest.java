/*
 * Checks three static rules of FeedHelper under Robolectric, which supplies the application
 * context for string resources and default shared preferences. The first is how a feed title is
 * built from escaped text, a content type and a comment count. The second is which numeric code
 * defineAdvertType returns for a content type and a link compared with the locale's base URL. The
 * third is how a stored tab index is checked against a pager's page count.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.util.FeedHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feed rules: titles with their flag, sponsored items and the remembered tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedHelperTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void titlesCarryTheirFlagAndTheCommentCountWhenAsked() {
        // With all three flags false, the escaped "&amp;" is decoded and nothing else is added:
        // neither the type "none" nor the count 5 shows up.
        assertEquals("Goal & win", FeedHelper.makeFeedItemTitle(ctx, "Goal &amp; win", "none", 5, false, false, false).toString());

        // With the last flag true and the type "video", the title starts with the video flag
        // string and a space before the text, and ends with the comment count 5.
        String flagged = FeedHelper.makeFeedItemTitle(ctx, "Goal", "video", 5, false, false, true).toString();
        assertTrue(flagged.startsWith(ctx.getString(R.string.flag_video) + " Goal"));
        assertTrue(flagged.endsWith("5"));
    }

    @Test
    public void sponsoredItemsOutsideTheSiteOpenInTheBrowser() {
        // Links in the cases below are compared with this base URL.
        ILocaleHolder locale = new ILocaleHolder() {
            @Override public String getCountryCode() { return "UA"; }
            @Override public String getBaseUrl() { return "https://portal.example"; }
        };

        // Expected codes: 0 for a video even with an outside link, 0 for a partner item on the
        // site, 2 for an advert off the site, and 1 for a special item that has a body and an
        // outside link.
        assertEquals(0, FeedHelper.defineAdvertType(new Feed().setContentType("video").setLink("https://ads.example"), locale));
        assertEquals(0, FeedHelper.defineAdvertType(new Feed().setContentType("partner").setLink("https://portal.example/p/1"), locale));
        assertEquals(2, FeedHelper.defineAdvertType(new Feed().setContentType("advert").setLink("https://ads.example"), locale));
        assertEquals(1, FeedHelper.defineAdvertType(new Feed().setContentType("special").setLink("https://ads.example").setContent("<p/>"), locale));
    }

    @Test
    public void aRememberedTabPastTheLastPageFallsBack() {
        // Two pages have indexes 0 and 1, so a stored 2 is past the end; commit writes
        // synchronously, so the helper reads the value at once.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("selected_page_news_208", 2).commit();
        // Only getCount matters here; isViewFromObject is filled in because PagerAdapter declares
        // it abstract.
        androidx.viewpager.widget.PagerAdapter twoPages = new androidx.viewpager.widget.PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(android.view.View view, Object object) { return view == object; }
        };

        // The out-of-range index is replaced by the fallback passed as the last argument.
        assertEquals(0, FeedHelper.restoreSelectedTabIndex(ctx, "selected_page_news_208", twoPages, 0));
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("selected_page_news_208", 1).commit();
        // An index inside the page count comes back unchanged.
        assertEquals(1, FeedHelper.restoreSelectedTabIndex(ctx, "selected_page_news_208", twoPages, 0));
    }
}
