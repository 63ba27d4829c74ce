package ru.pelrorex.modules.comments.ui.builders;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.api.model.Comment;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.rate.RateHelper;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.text.apache.StringEscapeUtils;
import ru.pelrorex.modules.utils.ui.span.SafeUrlSpan;

/**
 * Turns API comments into display items: relative time, unescaped and linkified body, parent reply
 * header, collapse message and absolute avatar URL.
 */
public class CommentItemBuilder {

    private Context ctx;
    private ILocaleHolder localeHolder;

    @Inject
    public CommentItemBuilder(Context context, ILocaleHolder localeHolder) {
        ctx = context;
        this.localeHolder = localeHolder;
    }

    public List<CommentItem> build(List<Comment> comments) {
        // A null or empty input gives an empty list, never null.
        if (CollectionUtils.emptyOrNull(comments)) {
            return CollectionUtils.emptyList();
        }

        List<CommentItem> commentItems = new ArrayList<>(comments.size());
        for (Comment comment : comments) {
            commentItems.add(build(comment));
        }

        return commentItems;
    }

    public CommentItem build(Comment comment) {
        int rate = comment.getRateTotal();
        String relativeTime = DateTimeUtils.createRelativeDateTime(ctx, comment.getPostedTime());
        String commentContent = StringEscapeUtils.Companion.unescapeHtml4(comment.getContent());
        // The text is unescaped before being linkified, so escaped entities become real characters
        // before URLs are searched for.
        SpannableString linkified = new SpannableString(commentContent);

        Linkify.addLinks(linkified, TextUtils.URL_PATTERN(), "");
        // The link spans from Linkify are swapped for spans drawn in the link colours for normal
        // and pressed states.
        CharSequence commentBody =
                SafeUrlSpan.Companion.replaceURLSpans(
                        linkified,
                        ContextCompat.getColor(ctx, R.color.text_link),
                        ContextCompat.getColor(ctx, R.color.text_link_press));

        String userAvatar = null;
        String userName = comment.getUserName();
        CharSequence rateSequence = RateHelper.createSpannableRate(ctx, rate, false);

        // Empty strings, not null, are used when there is no parent or the comment is not
        // collapsed, so the item setters always receive text.
        String parentCommentBody = "";
        CharSequence parentTitle = "";
        CharSequence expandRollingMessage = "";

        boolean hasParent = comment.getParentComment() != null;
        if (hasParent) {
            parentCommentBody = StringEscapeUtils.Companion.unescapeHtml4(comment.getParentComment().getContent());
            parentTitle = TextUtils.getSpannableWithColoredSubstring(
                    ctx,
                    ctx.getString(R.string.comment_reply) + " " + comment.getParentComment().getUserName(),
                    ctx.getString(R.string.comments_substring),
                    R.color.text_link
            );
        }

        // Heavily downvoted comments are collapsed behind a "show" link
        if (comment.getRateTotal() <= -7) {
            expandRollingMessage = TextUtils.getSpannableWithColoredSubstring(
                    ctx,
                    ctx.getString(R.string.comment_is_hidden),
                    ctx.getString(R.string.comment_show_substring),
                    R.color.text_link
            );
        }

        if (comment.getUserAvatar() != null) {
            boolean fullUrl = comment.getUserAvatar().startsWith("http://") || comment.getUserAvatar().startsWith("https://");
            userAvatar = fullUrl ? comment.getUserAvatar() : localeHolder.getBaseUrl() + comment.getUserAvatar();
        }

        return new CommentItem(comment.getId())
                .setTime(relativeTime)
                .setRate(rate)
                .setComment(comment)
                .setCommentBody(commentBody)
                .setUserAvatar(userAvatar)
                .setLinksEnabled(comment.isLinksEnabled())
                .setRateSequence(rateSequence)
                .setParentCommentBody(parentCommentBody)
                .setBallsCount(comment.getUserBalls())
                .setHasParentComment(hasParent)
                .setParentCommentTitle(parentTitle)
                .setUserName(userName.trim())
                .setExpandHiddenComment(expandRollingMessage);
    }
}
