/*
 * Checks how StatusItemBuilder turns a status parsed from JSON into a StatusItem. HTML anchors
 * become HashTagSpan and UrlSpan ranges over the plain text. A truncated brief gains an ellipsis
 * and a ReadMoreSpan. share_info becomes a StatusAttachment whose paths are resolved against the
 * locale holder's base URL. setUp builds a fresh builder for every test, and the status helper
 * writes the JSON the builder reads. A last test checks that IOUtils.attachFile refuses a picked
 * file and leaves the user's file in place.
 */
package ru.pelrorex.modules.statuses;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ApplicationType;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.spans.UrlSpan;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.activities.StatusesListActivity;
import ru.pelrorex.modules.statuses.ui.builder.StatusAttachmentBuilder;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.spans.HashTagSpan;
import ru.pelrorex.modules.statuses.ui.spans.ReadMoreSpan;
import ru.pelrorex.modules.utils.IOUtils;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A status as the server sends it, turned into a list row: its HTML text, hashtags, links,
 * "read more" and attachment; and a file picked to attach to a new status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusItemBuilderTest {

    /**
     * Gson reads Java field names in their lower-case, underscore-separated form, so keys such as
     * is_truncated, create_time and share_info fill the Status fields.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private Context ctx;
    private StatusItemBuilder builder;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // DBFlow is initialised on the Robolectric application before the AuthManager and builder
        // are created from the same context.
        FlowManager.init(ctx);
        ApplicationConfig config = new ApplicationConfig(ApplicationType.FLAGMAN, "ru.pelrorex.shakhtar", 1, "1.0", false,
                "http://127.0.0.1:8080", "127.0.0.1", "sports", "", "android", "", "", "", "", "", "", "", false, "",
                "", "", "", "", "", "ru.pelrorex.shakhtar.NOTIFICATION_DELETED", new Long[0]);
        // AuthManager takes a clean-up manager; these tests never sign out or change favourites,
        // so its methods do nothing.
        ICleanUpManager cleanUp = new ICleanUpManager() {
            @Override public void cleanUpOnLogout() { }
            @Override public void cleanUpOnUserFavoritesChanged() { }
        };
        ILocaleHolder localeHolder = new ILocaleHolder() {
            @Override public String getCountryCode() { return "UA"; }
            @Override public String getBaseUrl() { return "http://127.0.0.1:8080"; }
        };
        builder = new StatusItemBuilder(ctx, new AuthManager(ctx, null, null, config, cleanUp),
                new StatusAttachmentBuilder(localeHolder), localeHolder);
    }

    /**
     * gson.toJson quotes and escapes the text, so HTML attribute quotes and "\n" survive inside
     * the JSON. The same text fills both full and brief. truncated is written as a bare number, 0
     * or 1. The id is always 77, which the read-more callback later reports. share_info is added
     * only for a non-null argument, so passing null leaves the status with no attachment.
     */
    private Status status(String text, int truncated, String shareInfo) {
        String json = "{\"id\": 77, \"text\": {\"full\": " + gson.toJson(text) + ", \"title\": \"\", \"brief\": " + gson.toJson(text)
                + ", \"is_truncated\": " + truncated + "}, \"create_time\": {\"timestamp\": 1700000000}, \"rate_info\": {\"total\": 3},"
                + " \"comments_count\": 2, \"can_share\": 1, \"author\": {\"id\": 5, \"name\": \"Miner\", \"avatar\": \"/a/5.png\", \"balls\": 3}"
                + (shareInfo != null ? ", \"share_info\": " + shareInfo : "") + "}";
        return gson.fromJson(json, Status.class);
    }

    @Test
    public void hashtagsAndLinksBecomeSpansOverThePlainText() {
        // The first anchor carries style="hashtag" and data-tag_id, while the second has only
        // data-href. The text ends with two line breaks that the builder must drop.
        Status status = status("Go <a href=\"https://www.feed.example/tags/1001/statuses/\" style=\"hashtag\" data-tag_id=\"1001\">#Shakhtar</a>"
                + "\nsee <a data-href=\"https://news.example/42\">the match</a>\n\n", 0, null);

        StatusItem item = builder.build(status);

        // the anchors are gone, inner line breaks stay and the trailing ones are cut
        Spanned full = (Spanned) item.getFull();
        assertEquals("Go #Shakhtar\nsee the match", full.toString());
        HashTagSpan[] tags = full.getSpans(0, full.length(), HashTagSpan.class);
        assertEquals(1, tags.length);
        assertEquals(1001, tags[0].getTagId());
        // "Go " is 3 characters, so the hashtag span starts at 3; "#Shakhtar" is 9 characters
        // long, so the span ends at 3 + 9 = 12.
        assertEquals(3, full.getSpanStart(tags[0]));
        assertEquals(12, full.getSpanEnd(tags[0]));
        // only the links are handed out as url spans, each over its visible text
        assertEquals(1, item.getFullUrlSpans().length);
        UrlSpan link = item.getFullUrlSpans()[0];
        assertEquals("https://news.example/42", link.getUrl());
        assertEquals("the match", full.subSequence(full.getSpanStart(link), full.getSpanEnd(link)).toString());
        // is_truncated was 0, so no read-more span is made.
        assertNull(item.getReadMoreSpan());
        assertEquals("http://127.0.0.1:8080/a/5.png", item.getUserAvatar());

        // a tapped hashtag opens the statuses with that tag
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        tags[0].onClick(new View(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusesListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1001L, opened.getLongExtra("extra_tag_id", 0));
    }

    @Test
    public void aTruncatedBriefEndsWithOneEllipsisAndATappableReadMore() {
        // The server's brief already ends in "...". With is_truncated 1, the builder leaves a
        // single ellipsis character before " " and the read-more word, not four dots.
        StatusItem item = builder.build(status("Goal...", 1, null));

        Spanned brief = (Spanned) item.getBrief();
        String more = ctx.getString(R.string.read_more);
        assertEquals("Goal" + ctx.getString(R.string.three_dots_character) + " " + more, brief.toString());
        ReadMoreSpan span = item.getReadMoreSpan();
        // The span covers exactly the trailing read-more word: it starts at length minus the
        // word's length and ends at the text's end.
        assertEquals(brief.length() - more.length(), brief.getSpanStart(span));
        assertEquals(brief.length(), brief.getSpanEnd(span));

        // A one-element array lets the lambda store the id it receives. The callback gets the
        // status id 77, and onClick does not need the view here.
        long[] tapped = {0};
        span.setOnClickCallback(id -> tapped[0] = id);
        span.onClick(null);
        assertEquals(77, tapped[0]);
    }

    @Test
    public void theShareInfoGivesTheAttachment() {
        // Type "image" is given as 1. The thumb path is resolved against the base URL. The aspect
        // ratio is 1280 / 720 ≈ 1.7778, and the text joins the title and the description with a
        // newline.
        StatusItem image = builder.build(status("", 0, "{\"id\": 9, \"type\": \"image\", \"url\": \"\", \"title\": \"Stadium\","
                + " \"description\": \"at night\", \"image\": {\"thumb\": \"/storage/img/share/9.jpg\", \"full\": \"/storage/img/share/9.jpg\"},"
                + " \"meta\": {\"original_width\": 1280, \"original_height\": 720}}"));
        StatusAttachment attachment = image.getAttachment();
        assertEquals(9, attachment.getId());
        assertEquals(1, attachment.getType());
        assertEquals("http://127.0.0.1:8080/storage/img/share/9.jpg", attachment.getImageUrl());
        assertEquals(1280f / 720f, attachment.getImageAspectRatio(), 0.0001f);
        assertEquals("Stadium\nat night", attachment.getAttachmentText().toString());

        // a link without image or meta has no image, and its text is the description alone
        StatusItem link = builder.build(status("", 0, "{\"id\": 10, \"type\": \"link\", \"url\": \"https://news.example/1\","
                + " \"title\": \"\", \"description\": \"news\"}"));
        assertEquals(0, link.getAttachment().getType());
        assertEquals("https://news.example/1", link.getAttachment().getLinkUrl());
        assertFalse(link.getAttachment().hasImage());
        assertEquals("news", link.getAttachment().getAttachmentText().toString());

        // A status without share_info has a null attachment.
        assertNull(builder.build(status("text", 0, null)).getAttachment());
    }

    /**
     * Robolectric's native graphics mode is used for this test, so graphics calls made while
     * handling the picked file run through real native code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileIsRefusedWithoutANameOrAsANonImageAndTheUsersFileIsKept() {
        // a provider that gives no display name
        assertNull(IOUtils.Companion.attachFile(ctx, Uri.parse("content://no.provider/1")));

        // A plain-text file in the app's files directory is refused as an attachment, and the
        // refusal does not delete it.
        File notes = new File(ctx.getFilesDir(), "notes.txt");
        IOUtils.writeString(notes, "not an image");
        assertNull(IOUtils.Companion.attachFile(ctx, Uri.fromFile(notes)));
        assertTrue(notes.exists());
    }
}
