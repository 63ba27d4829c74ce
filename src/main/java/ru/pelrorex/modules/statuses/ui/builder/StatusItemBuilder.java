/*
 * Converts API Status objects into StatusItem view models ready for display. Each status's full
 * and brief HTML bodies are parsed with Jsoup into spannable text, where hashtag anchors and
 * data-href anchors become clickable spans. A truncated brief text also gains a tappable "read
 * more" tail. Author, rating, time, comment count, attachment and repost data are copied onto the
 * item alongside that text. Both link colours are resolved once in the constructor and reused by
 * every span this builder creates.
 */
package ru.pelrorex.modules.statuses.ui.builder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

import ru.pelrorex.modules.comments.ui.util.CommentsUtils;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.ui.spans.UrlSpan;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.api.model.Status;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.entities.StatusRepost;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.spans.HashTagSpan;
import ru.pelrorex.modules.statuses.ui.spans.ReadMoreSpan;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;

import timber.log.Timber;

public class StatusItemBuilder {

    private Context ctx;
    private AuthManager authManager;
    private StatusAttachmentBuilder attachmentBuilder;
    private int normalLinkColor;
    private int pressedLinkColor;
    private ILocaleHolder localeHolder;

    @Inject
    public StatusItemBuilder(Context ctx, AuthManager authManager, StatusAttachmentBuilder attachmentBuilder, ILocaleHolder localeHolder) {
        this.ctx = ctx;
        this.authManager = authManager;
        this.localeHolder = localeHolder;
        this.attachmentBuilder = attachmentBuilder;
        // Colours are read once here so hashtag, URL and read-more spans all share the same normal
        // and pressed pair.
        normalLinkColor = ContextCompat.getColor(ctx, R.color.text_link);
        pressedLinkColor = ContextCompat.getColor(ctx, R.color.text_link_press);
    }

    /**
     * Each status in the list is mapped through build(Status) below.
     */
    public List<StatusItem> build(List<Status> statuses) {
        return CollectionUtils.convert(statuses, this::build);
    }

    public StatusItem build(Status status) {
        boolean ownStatus;
        boolean alreadyReposted;

        CharSequence rateSequence = RateHelper.createSpannableRate(ctx, status.getRateInfo().getTotal());
        String createTime = DateTimeUtils.createRelativeDateTime(ctx, status.getCreateTime().getTimestamp());
        CharSequence commentsCountSequence = CommentsUtils.makeTextWithCommentCount(FlowManager.getContext(), "", status.getCommentsCount());
        long authorId = status.getAuthor().getId();
        int balls = status.getAuthor().getBalls();
        String authorName = status.getAuthor().getName();
        String avatar = UrlNormalizer.INSTANCE.normalize(status.getAuthor().getAvatar(), localeHolder.getBaseUrl());
        // Full and brief bodies are parsed separately, so each keeps its own URL span array
        // matching its own text.
        Pair<CharSequence, UrlSpan[]> fullPair = parseStatusBody(status.getText().getFull());
        Pair<CharSequence, UrlSpan[]> briefPair = parseStatusBody(status.getText().getBrief());
        CharSequence fullText = fullPair.first;
        CharSequence briefText = briefPair.first;
        UrlSpan[] fullLinks = fullPair.second;
        UrlSpan[] briefLinks = briefPair.second;
        ReadMoreSpan readMoreSpan = null;
        Pair<CharSequence, ReadMoreSpan> readMorePair;
        // appendReadMoreButton returns null for an empty brief text; in that case the brief is
        // left unchanged and readMoreSpan stays null.
        if(status.getText().isTruncated() && (readMorePair = appendReadMoreButton(briefText, status.getId())) != null) {
            briefText = readMorePair.first;
            readMoreSpan = readMorePair.second;
        }
        StatusAttachment attachment = attachmentBuilder.build(status.getShareInfo());
        StatusRepost repost = buildRepost(status);
        // A status counts as the user's own when its author id equals the signed-in user's id.
        ownStatus = authManager.getId() == status.getAuthor().getId();
        // When signed in, the user's own status is marked reposted only if it is itself a repost.
        // Another author's status is marked reposted when the server reports it can no longer be
        // shared. Signed-out users always see false.
        if(authManager.isUserAuthorized())
            alreadyReposted = ownStatus && repost != null || !ownStatus && !status.isCanShare();
        else alreadyReposted = false;
        return new StatusItem(status.getId())
                .setFull(fullText)
                .setTime(createTime)
                .setBrief(briefText)
                .setUserId(authorId)
                .setRepost(repost)
                .setUserName(authorName)
                .setRateSequence(rateSequence)
                .setOwnStatus(ownStatus)
                .setUserBalls(balls)
                .setUserAvatar(avatar)
                .setAttachment(attachment)
                .setReadMoreSpan(readMoreSpan)
                .setFullUrlSpans(fullLinks)
                .setBriefUrlSpans(briefLinks)
                .setAlreadyReposted(alreadyReposted)
                .setCommentsCountSequence(commentsCountSequence)
                .setRepostCount(status.getRepostCount())
                .setRate(status.getRateInfo().getTotal())
                .setCommentsCount(status.getCommentsCount());
    }

    /**
     * Returns the plain text with spans applied, plus the URL spans only; hashtag spans live on
     * the text but are not in the returned array.
     */
    private Pair<CharSequence, UrlSpan[]> parseStatusBody(String htmlText) {
        // Line breaks are swapped for a marker so they survive Jsoup's whitespace normalisation
        Element body = Jsoup.parse(htmlText.replace("\n", "$$$"));
        Elements links = body.select("a");
        Map<Long, String> tags = new HashMap<>();
        Map<String, String> urls = new HashMap<>();
        // Hashtag anchors are recognised by data-tag_id and link anchors by data-href, and each is
        // replaced by its bare text. Duplicate keys overwrite earlier entries. A non-numeric tag
        // id is logged and the tag gets no span, though its anchor is still flattened to text.
        CollectionUtils.perform(links, link -> {
            if(link.hasAttr("data-tag_id")) {
                String tagName = link.text();
                String tagIdString = link.attr("data-tag_id");
                try {
                    long tagId = Long.parseLong(tagIdString);
                    tags.put(tagId, tagName);
                } catch (NumberFormatException e) {
                    Timber.d("can not parse tag id from tag: %s", link.outerHtml());
                }
                link.replaceWith(new TextNode(tagName));
            } else if(link.hasAttr("data-href")) {
                urls.put(link.attr("data-href"), link.text());
                link.replaceWith(new TextNode(link.text()));
            }
        });
        // Restores the marked line breaks, then drops any trailing ones so the text does not end
        // in blank lines.
        String text = cutOfBreaks(body.text().replace("$$$", "\n"));
        SpannableString span = new SpannableString(text);
        // The capacity only sizes the list; it grows if needed.
        List<UrlSpan> urlSpans = new ArrayList<>(urls.size());
        CollectionUtils.perform(tags.keySet(), tagId -> {
            String tagName = tags.get(tagId);
            // indexOf finds the first occurrence, so a tag name that appears twice is only spanned
            // at its first position.
            int start = text.indexOf(tagName);
            int end = start + tagName.length();
            HashTagSpan tagSpan = new HashTagSpan(tagId, tagName, normalLinkColor, pressedLinkColor);
            span.setSpan(tagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
        CollectionUtils.perform(urls.keySet(), key -> {
            String url = urls.get(key);
            // URL spans are placed by searching for the anchor's visible text, again at its first
            // occurrence only.
            int start = text.indexOf(url);
            int end = start + url.length();
            UrlSpan urlSpan = new UrlSpan(key, normalLinkColor, pressedLinkColor);
            span.setSpan(urlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            urlSpans.add(urlSpan);
        });
        return new Pair<>(span, UrlSpan.toArray(urlSpans));
    }

    /**
     * Up to three trailing '.' or ',' characters are trimmed before the ellipsis is appended, so
     * the text does not end in doubled punctuation. For example, "Hello.." becomes "Hello", then
     * the ellipsis, a space and the read-more label. The span covers only that label, at the end
     * of the string.
     */
    private Pair<CharSequence, ReadMoreSpan> appendReadMoreButton(CharSequence text, long id) {
        if(StringUtils.emptyOrNull(text)) return null;
        text = cutOfDots(cutOfDots(cutOfDots(text)));
        String threeDots = ctx.getString(R.string.three_dots_character);
        String more = ctx.getString(R.string.read_more);
        CharSequence readMoreText = TextUtils.concat(text, threeDots, " ", more);
        SpannableString spannable = new SpannableString(readMoreText);
        ReadMoreSpan span = new ReadMoreSpan(id, normalLinkColor, pressedLinkColor);
        spannable.setSpan(span, spannable.length() - more.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new Pair<>(spannable, span);
    }

    /**
     * Removes at most one trailing character per call, which is why appendReadMoreButton nests
     * three calls.
     */
    private CharSequence cutOfDots(CharSequence text) {
        int len = text.length();
        if(len > 0) {
            String threeDots = ctx.getString(R.string.three_dots_character);
            if(text.charAt(len - 1) == '.' || text.charAt(len - 1) == ',' || text.subSequence(0, len - 1).equals(threeDots)) {
                text = text.subSequence(0, len - 1);
            }
        }
        return text;
    }

    /**
     * Recursively strips every trailing '\n'; for example, "a\n\n" becomes "a", and an empty
     * string is returned as is.
     */
    private String cutOfBreaks(String text) {
        int len = text.length();
        if(len > 0 && text.substring(len - 1, len).equals("\n")) {
            text = cutOfBreaks(text.substring(0, len - 1));
        }
        return text;
    }

    /**
     * Returns null unless the status has original info with a non-zero id. A missing original
     * author name becomes an empty string before it is styled.
     */
    private StatusRepost buildRepost(Status status) {
        StatusRepost repost = null;
        if (status.getOriginalInfo() != null && status.getOriginalInfo().getId() != 0) {
            Status originalInfo = status.getOriginalInfo();
            String authorName = originalInfo.getAuthor().getName();
            if(authorName == null) authorName = "";
            CharSequence sequence = ru.pelrorex.modules.utils.text.TextUtils.buildMediumSpannable(authorName);
            repost = new StatusRepost(originalInfo.getId(), sequence);
        }
        return repost;
    }
}
