/*
 * Turns a feed entry into the ordered list of items that make up its detail screen: posted time,
 * an optional blog title, the title, the content for a web view, credit lines and, for blog posts,
 * a disclaimer. The work runs inside an Observable, so nothing is built until subscription. Credit
 * lines differ by document type: news gets a published-by line and a source line with an optional
 * tappable link, while other types get a comma-joined authors line.
 */
package ru.pelrorex.modules.feed.ui.builders;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.spans.UrlSpan;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.ui.items.FeedItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentAuthorsItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogDisclaimerItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentPublishedByItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentSourceItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTimeItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTitleItem;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentWebViewItem;
import ru.pelrorex.modules.feed.util.FeedHelper;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.apache.StringEscapeUtils;
import ru.pelrorex.modules.utils.ui.span.TouchableSpan;

import rx.Observable;

public class FeedContentItemsBuilder {

    private Context ctx;
    /**
     * Resolved once here and reused for the source link span in buildCopyrightItems.
     */
    private int normalLinkColor, pressedLinkColor;

    @Inject
    public FeedContentItemsBuilder(Context ctx) {
        this.ctx = ctx;

        normalLinkColor = ContextCompat.getColor(ctx, R.color.text_link);
        pressedLinkColor = ContextCompat.getColor(ctx, R.color.text_link_press);
    }

    public Observable<List<Item>> buildContentItems(final FeedItem item) {
        // fromCallable defers the whole build to subscribe time, on whatever scheduler the caller
        // chooses, and delivers any exception to the subscriber's onError instead of throwing
        // here.
        return Observable.fromCallable(() -> {
            List<Item> items = new ArrayList<>();

            Feed feed = item.getFeed();

            FeedContentTimeItem timeItem = new FeedContentTimeItem(FeedHelper.makePostedTime(ctx, feed.getPostedTime()));
            items.add(timeItem);

            // A blog title line is added only for blog posts that carry a non-empty blog title;
            // the title is HTML-unescaped before display.
            if (feed.getDocType() == DocType.BLOG_POST && StringUtils.notEmpty(feed.getBlogTitle())) {
                String title = StringEscapeUtils.Companion.unescapeHtml4(feed.getBlogTitle());
                FeedContentBlogTitleItem blogTitleItem;
                // The blog title is clickable only when the blog can be opened
                if (feed.getBlogId() != 0 && StringUtils.notEmpty(feed.getBlogName())) {
                    int normalColor = ContextCompat.getColor(ctx, R.color.text_link);
                    int pressedColor = ContextCompat.getColor(ctx, R.color.text_link_press);

                    TouchableSpan blogSpan = new TouchableSpan(normalColor, pressedColor);
                    SpannableString spannable = new SpannableString(title);
                    // The span covers the whole title, from 0 to its length, and the same span
                    // instance is handed to the item along with the blog id and name.
                    spannable.setSpan(blogSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    blogTitleItem = new FeedContentBlogTitleItem(feed.getBlogId(), feed.getBlogName(), spannable, blogSpan);
                } else {
                    blogTitleItem = new FeedContentBlogTitleItem(title);
                }
                items.add(blogTitleItem);
            }


            FeedContentTitleItem titleItem = new FeedContentTitleItem(StringEscapeUtils.Companion.unescapeHtml4(feed.getTitle()));
            items.add(titleItem);

            // Unlike the titles, the content is passed on without unescaping.
            FeedContentWebViewItem webViewItem = new FeedContentWebViewItem(feed.getContent());
            items.add(webViewItem);

            // Credit items follow the content; the list can be empty, for example for a non-news
            // entry with no authors.
            List<Item> copyrightItems = buildCopyrightItems(feed);
            items.addAll(copyrightItems);

            // When added, the disclaimer is the last item, after any credit lines.
            if (item.getDocType() == DocType.BLOG_POST) {
                Item disclaimerItem = buildDisclaimerItem(feed);
                items.add(disclaimerItem);
            }

            return items;
        });

    }

    private Item buildDisclaimerItem(Feed feed) {
        return new FeedContentBlogDisclaimerItem(feed.getBlogId(), feed.getBlogName(), feed.getBlogTitle());
    }

    /**
     * For news, yields zero to two items (published-by, then source); for any other type, zero or
     * one authors item.
     */
    private List<Item> buildCopyrightItems(Feed feed) {
        List<Item> items = new ArrayList<>();

        if (feed.getDocType() == DocType.NEWS) {
            // Records whether a published-by line precedes the source line, and the source item
            // receives this flag; a news entry with no nick passes true.
            boolean nickIsEmpty = true;
            if (StringUtils.notEmpty(feed.getNick())) {
                String authorNick = feed.getNick();
                FeedContentPublishedByItem authorItem = new FeedContentPublishedByItem(ctx.getString(R.string.published_by, authorNick));
                items.add(authorItem);
                nickIsEmpty = false;
            }

            String link = feed.getSourceLinkHref();
            String linkName = StringEscapeUtils.Companion.unescapeHtml4(feed.getSourceLinkTitle());
            FeedContentSourceItem sourceItem;
            // With both link and title present, the text is the source label followed by the
            // title, with a UrlSpan over all of the title pointing at the link.
            if (StringUtils.notEmpty(link) && StringUtils.notEmpty(linkName)) {
                UrlSpan span = new UrlSpan(feed.getSourceLinkHref(), normalLinkColor, pressedLinkColor);

                SpannableString spannable = new SpannableString(linkName);
                spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                CharSequence text = TextUtils.concat(ctx.getString(R.string.source_for_link), spannable);

                sourceItem = new FeedContentSourceItem(text, span, nickIsEmpty);
                items.add(sourceItem);
            } else if (StringUtils.notEmpty(linkName)) {
                String text = ctx.getString(R.string.source, linkName);
                sourceItem = new FeedContentSourceItem(text, null, nickIsEmpty);
                items.add(sourceItem);
            }
        } else if (CollectionUtils.notEmpty(feed.getAuthors())) {
            // Authors are joined into one string through the "," divider.
            String authorsText = StringUtils.concatThroughDivider(",", feed.getAuthors());
            FeedContentAuthorsItem authorsItem = new FeedContentAuthorsItem(authorsText);
            items.add(authorsItem);
        }

        return items;
    }
}
