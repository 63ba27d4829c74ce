/*
 * Checks the rows built for a content page, by class order and by the values they carry.
 * FeedItemBuilder wraps a Feed into a FeedItem, and FeedContentItemsBuilder turns that into the
 * page's own rows through an RxJava observable read with toBlocking().first().
 * FeedDetailsItemsBuilder turns a FeedDetails parsed by Gson into the tag, comment and related
 * rows, using CommentItemBuilder with a stub locale for the comments. The database is initialised
 * in setUp before the builders are created.
 */
package ru.pelrorex.modules.feed;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.comments.ui.builders.CommentItemBuilder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.FeedDetails;
import ru.pelrorex.modules.feed.ui.builders.FeedContentItemsBuilder;
import ru.pelrorex.modules.feed.ui.builders.FeedDetailsItemsBuilder;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentAuthorsItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogDisclaimerItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentPublishedByItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentSourceItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTimeItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentWebViewItem;
import ru.pelrorex.modules.feed.ui.items.content.details.FeedDetailsTagsItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionButtonItem;
import ru.pelrorex.modules.feed.ui.items.sections.SectionTitleItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rows of a content page: the item's own rows, then the tags, top comments and related news
 * of its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedContentTest {

    private Context ctx;
    private FeedItemBuilder feedItemBuilder;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        FlowManager.init(ctx);
        // FeedItemBuilder needs an ad holder over AppPreferences and a CategoriesManager.
        feedItemBuilder = new FeedItemBuilder(ctx, new ShowAdHolder(new AppPreferences(ctx)), new CategoriesManager());
    }

    /**
     * The cast assumes each feed given here is built into a FeedItem.
     */
    private List<Item> contentOf(Feed feed) {
        FeedItem item = (FeedItem) feedItemBuilder.build(feed);
        return new FeedContentItemsBuilder(ctx).buildContentItems(item).toBlocking().first();
    }

    /**
     * Runtime classes are compared exactly, so replacing a row with a subclass changes the result.
     */
    private static List<Class<?>> typesOf(List<? extends Item> items) {
        List<Class<?>> types = new ArrayList<>();
        for (Item item : items) types.add(item.getClass());
        return types;
    }

    @Test
    public void newsShowsItsPublisherAndLinkedSource() {
        // The title and the source title hold &amp; entities, which the rows are expected to
        // decode.
        Feed news = new Feed().setId(11).setDocTypeId(DocType.NEWS.id).setTitle("Derby &amp; more")
                .setContent("<p>body</p>").setNick("editor")
                .setSourceLinkHref("https://source.example/1").setSourceLinkTitle("Source &amp; Co");

        List<Item> items = contentOf(news);

        // A news page gives time, title, body, publisher and source, with no blog rows.
        assertEquals(Arrays.asList(FeedContentTimeItem.class, FeedContentTitleItem.class, FeedContentWebViewItem.class,
                FeedContentPublishedByItem.class, FeedContentSourceItem.class), typesOf(items));
        assertEquals("Derby & more", ((FeedContentTitleItem) items.get(1)).getTitle().toString());
        assertEquals("<p>body</p>", ((FeedContentWebViewItem) items.get(2)).getHtmlContent());
        assertTrue(((FeedContentPublishedByItem) items.get(3)).publishedBy.toString().contains("editor"));
        FeedContentSourceItem source = (FeedContentSourceItem) items.get(4);
        // Only the end of the source text is checked, so whatever comes before the decoded title
        // is left open; the link's span keeps the source URL.
        assertTrue(source.getSource().toString().endsWith("Source & Co"));
        assertEquals("https://source.example/1", source.getSourceUrlSpan().getUrl());
        assertFalse(source.needTopPadding);
    }

    @Test
    public void blogPostOpensItsBlogOnlyWhenTheBlogIsKnown() {
        // A blog post with a blog id, name and an entity-encoded title, plus two authors.
        Feed post = new Feed().setId(12).setDocTypeId(DocType.BLOG_POST.id).setTitle("Notes").setContent("x")
                .setBlogId(5).setBlogName("miners").setBlogTitle("Miners&#39; blog").setAuthors(Arrays.asList("A", "B"));

        List<Item> items = contentOf(post);

        // The blog title row follows the time row, and the authors and disclaimer rows follow the
        // body.
        assertEquals(Arrays.asList(FeedContentTimeItem.class, FeedContentBlogTitleItem.class, FeedContentTitleItem.class,
                FeedContentWebViewItem.class, FeedContentAuthorsItem.class, FeedContentBlogDisclaimerItem.class), typesOf(items));
        FeedContentBlogTitleItem blog = (FeedContentBlogTitleItem) items.get(1);
        assertEquals("Miners' blog", blog.displayedBlogTitle.toString());
        assertTrue(blog.isClickable());
        // Authors are joined by a comma with no space.
        assertEquals("A,B", ((FeedContentAuthorsItem) items.get(4)).authorsGroup);

        // With the blog name null and the blog id still 5, the blog title row is not clickable.
        FeedContentBlogTitleItem plain = (FeedContentBlogTitleItem) contentOf(post.setBlogName(null)).get(1);
        assertFalse(plain.isClickable());
    }

    @Test
    public void detailsGoTagsCommentsWithTheirButtonThenRelatedAsNews() {
        // One tag, two comments on material 7 (one with a padded user name and a rate of 3, the
        // other with a rate of -8) and one related entry with doc type id 3.
        FeedDetails details = new Gson().fromJson("{"
                + "\"tags\": [{\"id\": 4001, \"name\": \"premier league\"}],"
                + "\"comments\": [{\"id\": 1, \"materialId\": 7, \"userName\": \" fan \", \"content\": \"Great\", \"rateTotal\": 3},"
                + "              {\"id\": 2, \"materialId\": 7, \"userName\": \"coach\", \"content\": \"Hidden\", \"rateTotal\": -8}],"
                + "\"related\": [{\"id\": 21, \"docTypeId\": 3, \"title\": \"Older article\"}]}", FeedDetails.class);
        // Stub locale for the comment builder: a country code and a base URL.
        ILocaleHolder locale = new ILocaleHolder() {
            @Override public String getCountryCode() { return "UA"; }
            @Override public String getBaseUrl() { return "https://portal.example"; }
        };

        // 7 and MATERIAL are the page's own id and type, and both reappear on the all-comments
        // button.
        List<Item> items = new FeedDetailsItemsBuilder(ctx, feedItemBuilder, new CommentItemBuilder(ctx, locale))
                .build(details, 7, DocType.MATERIAL);

        // The expected order is tags, a comments title, both comments, the all-comments button, a
        // related title, then the related item.
        assertEquals(Arrays.asList(FeedDetailsTagsItem.class, SectionTitleItem.class, CommentItem.class, CommentItem.class,
                SectionButtonItem.class, SectionTitleItem.class, FeedItem.class), typesOf(items));
        // assertSame shows the tags row keeps the same list object taken from the details.
        assertSame(details.getTags(), ((FeedDetailsTagsItem) items.get(0)).tags);
        // The comments title draws a divider above it; the related title is expected not to.
        assertTrue(((SectionTitleItem) items.get(1)).isNeedTopDivider());
        // The user name is trimmed, so " fan " becomes "fan".
        assertEquals("fan", ((CommentItem) items.get(2)).getUserName());
        // The comment rated 3 has empty expand-hidden text, and the one rated -8 has some.
        assertEquals("", ((CommentItem) items.get(2)).getExpandHiddenComment().toString());
        assertTrue(((CommentItem) items.get(3)).getExpandHiddenComment().length() > 0);
        SectionButtonItem allComments = (SectionButtonItem) items.get(4);
        assertEquals(DocType.COMMENT, allComments.getButtonDocType());
        assertEquals(DocType.MATERIAL, allComments.getObjectDocType());
        assertEquals(7, allComments.getObjectId());
        assertFalse(((SectionTitleItem) items.get(5)).isNeedTopDivider());
        // The related entry is expected to come out as a news item with the news view type.
        assertEquals(DocType.NEWS, ((FeedItem) items.get(6)).getDocType());
        assertEquals(FeedItem.VIEW_TYPE_NEWS, items.get(6).getViewType());
    }
}
