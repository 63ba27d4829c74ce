/*
 * Stateless helpers for feed items. They classify document types and the content-type flags that
 * mark adverts, partner or special items and media. They also build the spanned item title with a
 * coloured flag prefix and an optional comment count, and route tag taps through the app-link
 * handler. Other helpers format posting time, test video URLs and restore a saved pager tab index
 * that is checked against the adapter's page count.
 */
package ru.pelrorex.modules.feed.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;

import ru.pelrorex.modules.comments.ui.util.CommentsUtils;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.applinks.AppLink;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.api.model.Tag;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;

public class FeedHelper {

    /**
     * True only for news, material and blog post items, the three types with text content.
     */
    public static boolean isTextFeedItem(Item item) {
        return item.getDocType() == DocType.NEWS || item.getDocType() == DocType.MATERIAL || item.getDocType() == DocType.BLOG_POST;
    }

    public static boolean isTextFeedItem(DocType docType) {
        return docType == DocType.NEWS || docType == DocType.MATERIAL || docType == DocType.BLOG_POST;
    }

    /**
     * The tag's app link and web URL form the AppLink, and the tag name travels in the extras
     * under "tag_name".
     */
    public static void openTag(IAppLinkHandler appLinkHandler, Tag tag) {
        Bundle extras = new Bundle();
        extras.putString("tag_name", tag.getName());
        appLinkHandler.handleAppLink(new AppLink(tag.getApplink(), tag.getTagUrl(), extras));
    }

    public static boolean isAdvert(Feed item) {
        return isAdvert(item.getContentType());
    }

    /**
     * Any non-empty content type except "none" gets a prefix; an unrecognised one such as "foo"
     * yields an empty label, leaving a single leading space.
     */
    private static boolean isFlag(String flag) {
        return StringUtils.notEmpty(flag) && !flag.equals("none");
    }

    /**
     * "advert", "partner" and "special" all count as paid placements; "video" and "photo" do not.
     */
    private static boolean isAdvert(String flag) {
        return StringUtils.notEmpty(flag) && (flag.equals("advert") || flag.equals("partner") || flag.equals("special"));
    }

    private static String getFeedFlag(Context context, String flag) {
        switch (flag) {
            case "special":
                return context.getString(R.string.flag_special);
            case "partner":
                return context.getString(R.string.flag_partner);
            case "advert":
                return context.getString(R.string.flag_advert);
            case "video":
                return context.getString(R.string.flag_video);
            case "photo":
                return context.getString(R.string.flag_photo);
            default:
                return "";
        }
    }

    /**
     * Only the three text types have a title; any other type yields an empty string.
     */
    public static String getContentTitle(Context context, DocType docType) {
        switch (docType) {
            case NEWS:
                return context.getString(R.string.title_news);
            case MATERIAL:
                return context.getString(R.string.title_article);
            case BLOG_POST:
                return context.getString(R.string.title_post);
            default:
                return "";
        }
    }

    public static int defineAdvertType(Feed feedItem, ILocaleHolder localeHolder) {
        if (isAdvert(feedItem) && !feedItem.getLink().startsWith(localeHolder.getBaseUrl())) {
            if (StringUtils.emptyOrNull(feedItem.getContent())) return 2;
            return 1;
        }
        return 0;
    }

    public static String makePostedTime(Context context, long createDate) {
        return DateTimeUtils.createRelativeDateTime(context, createDate);
    }

    /**
     * The title is built in order: HTML is parsed, the whole text is made medium weight if bold is
     * set, the coloured flag label plus a space is put in front, and finally the comment count is
     * appended when showComments is set.
     */
    public static CharSequence makeFeedItemTitle(Context context, String title, String contentType, int commentCount, boolean banned, boolean bold, boolean showComments) {
        CharSequence result = TextUtils.fromHtml(title);
        if (bold) result = TextUtils.buildMediumSpannable(result, 0, result.length());
        if (isFlag(contentType)) {
            CharSequence flagString = TextUtils.getSpannableWithColoredText(context, getFeedFlag(context, contentType) + " ", R.color.text_content_type);
            result = android.text.TextUtils.concat(flagString, result);
        }
        return showComments ? CommentsUtils.makeTextWithCommentCount(context, result, commentCount, banned) : result;
    }

    public static boolean isOwnVideo(String url) {
        // Plain substring match, so the host names count anywhere in the URL, including its path
        // or query.
        if (url.contains("tvigle.ru") || url.contains("rutube.ru")) return true;
        return false;
    }

    public static boolean isRutubeVideo(String url) {
        if (url.contains("rutube.ru")) return true;
        return false;
    }

    public static int restoreSelectedTabIndex(Context context, String preferenceName, PagerAdapter pagerAdapter, int defaultIndex) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int result = prefs.getInt(preferenceName, defaultIndex);
        // A stored index past the last page, e.g. 5 with a three-page adapter, falls back to
        // defaultIndex.
        if (result > (pagerAdapter.getCount() - 1)) result = defaultIndex;
        return result;
    }
}
