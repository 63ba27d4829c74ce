package ru.pelrorex.modules.statuses.ui.items;

import ru.pelrorex.modules.statuses.R;

/**
 * The status at the top of its own screen: the same data as the list row, shown with its full
 * text, which can be selected.
 */
public class StatusContentItem extends StatusItem {

    public static final int VIEW_TYPE = R.layout.item_status_content;

    /**
     * Copies the list item field by field. A field added to StatusItem stays at its default here
     * unless it is copied too.
     */
    public StatusContentItem(StatusItem item) {
        super(item.getId());
        rate = item.rate;
        userId = item.userId;
        userBalls = item.userBalls;
        userName = item.userName;
        repostCount = item.repostCount;
        ownStatus = item.ownStatus;
        userAvatar = item.userAvatar;
        commentsCount = item.commentsCount;
        time = item.time;
        full = item.full;
        brief = item.brief;
        repost = item.repost;
        fullUrlSpans = item.fullUrlSpans;
        briefUrlSpans = item.briefUrlSpans;
        alreadyReposted = item.alreadyReposted;
        readMoreSpan = item.readMoreSpan;
        rateSequence = item.rateSequence;
        attachment = item.attachment;
        commentsCountSequence = item.commentsCountSequence;
        subscriptionState = item.subscriptionState;
        // These are set after the copy, so they override the list item's values.
        displayFullText = true;
        allowTextSelection = true;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
