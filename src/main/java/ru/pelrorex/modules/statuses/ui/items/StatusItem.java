/*
 * Holds everything one status row shows: the author fields, the rate, repost and comment counters,
 * the time, full and brief text with their URL spans, and the repost, attachment and read-more
 * span. Every setter except setSubscriptionState returns this, so an item can be built in one
 * chained expression. Through its getters it also serves as a RateInfoPanel.RateInfoItem for the
 * rate and repost panels. Equality and hashing look only at the parent Item and the user id, so
 * rows that differ only in text or counters still compare equal.
 */
package ru.pelrorex.modules.statuses.ui.items;

import java.util.Arrays;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.spans.UrlSpan;
import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.entities.StatusRepost;
import ru.pelrorex.modules.statuses.ui.spans.ReadMoreSpan;
import ru.pelrorex.modules.utils.text.StringUtils;

public class StatusItem extends Item implements RateInfoPanel.RateInfoItem {

    /**
     * The view type reuses the item_status layout resource id, so getViewType returns the same
     * value for every instance.
     */
    public static final int VIEW_TYPE = R.layout.item_status;
    protected int rate;
    protected long userId;
    protected int userBalls;
    protected String userName;
    protected int repostCount;
    protected boolean ownStatus;
    protected String userAvatar;
    protected int commentsCount;
    /**
     * These are CharSequence rather than String so they can carry spans, and full and brief each
     * pair with their own UrlSpan array below.
     */
    protected CharSequence time, full, brief;
    protected StatusRepost repost;
    /**
     * These arrays are kept separate, so each must match the text it belongs to: fullUrlSpans for
     * full and briefUrlSpans for brief.
     */
    protected UrlSpan[] fullUrlSpans, briefUrlSpans;
    protected boolean alreadyReposted;
    protected ReadMoreSpan readMoreSpan;
    protected CharSequence rateSequence;
    protected StatusAttachment attachment;
    protected CharSequence commentsCountSequence;
    protected int subscriptionState;
    protected boolean displayFullText;
    protected boolean allowTextSelection;

    public StatusItem(long id) {
        super(id);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isOwnItem() {
        return ownStatus;
    }

    /**
     * Only full is checked, so an item with a brief but no full text reports no text.
     */
    public boolean hasText() {
        return StringUtils.notEmpty(full);
    }

    @Override
    public String getRateTarget() {
        // Every status reports the same fixed target string to the rate panel, whatever its id.
        return "status";
    }

    @Override
    public boolean isSwipeable() {
        // Every status row reports itself as swipeable, with no per-item condition.
        return true;
    }

    @Override
    public StatusItem setRate(int rate) {
        this.rate = rate;
        return this;
    }

    @Override
    public StatusItem setRateSequence(CharSequence rateSequence) {
        this.rateSequence = rateSequence;
        return this;
    }

    @Override
    public StatusItem setAlreadyReposted(boolean alreadyReposted) {
        this.alreadyReposted = alreadyReposted;
        return this;
    }

    @Override
    public StatusItem setRepostCount(int repostCount) {
        this.repostCount = repostCount;
        return this;
    }

    public StatusItem setAttachment(StatusAttachment attachment) {
        this.attachment = attachment;
        return this;
    }

    public StatusItem setBrief(CharSequence brief) {
        this.brief = brief;
        return this;
    }

    public StatusItem setBriefUrlSpans(UrlSpan[] briefUrlSpans) {
        this.briefUrlSpans = briefUrlSpans;
        return this;
    }

    public StatusItem setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
        return this;
    }

    public StatusItem setCommentsCountSequence(CharSequence commentsCountSequence) {
        this.commentsCountSequence = commentsCountSequence;
        return this;
    }

    public StatusItem setFull(CharSequence full) {
        this.full = full;
        return this;
    }

    public StatusItem setFullUrlSpans(UrlSpan[] fullUrlSpans) {
        this.fullUrlSpans = fullUrlSpans;
        return this;
    }

    public StatusItem setOwnStatus(boolean ownStatus) {
        this.ownStatus = ownStatus;
        return this;
    }

    public StatusItem setReadMoreSpan(ReadMoreSpan readMoreSpan) {
        this.readMoreSpan = readMoreSpan;
        return this;
    }

    public StatusItem setRepost(StatusRepost repost) {
        this.repost = repost;
        return this;
    }

    public StatusItem setTime(CharSequence time) {
        this.time = time;
        return this;
    }

    public StatusItem setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public StatusItem setUserBalls(int userBalls) {
        this.userBalls = userBalls;
        return this;
    }

    public StatusItem setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public StatusItem setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it has to be called as a separate
     * statement rather than in a chain.
     */
    public void setSubscriptionState(int subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    @Override
    public int getRate() {
        return rate;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserBalls() {
        return userBalls;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public int getRepostCount() {
        return repostCount;
    }

    public boolean isOwnStatus() {
        return ownStatus;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public CharSequence getTime() {
        return time;
    }

    public CharSequence getFull() {
        return full;
    }

    public CharSequence getBrief() {
        return brief;
    }

    public StatusRepost getRepost() {
        return repost;
    }

    public UrlSpan[] getFullUrlSpans() {
        return fullUrlSpans;
    }

    public UrlSpan[] getBriefUrlSpans() {
        return briefUrlSpans;
    }

    @Override
    public boolean isAlreadyReposted() {
        return alreadyReposted;
    }

    public ReadMoreSpan getReadMoreSpan() {
        return readMoreSpan;
    }

    @Override
    public CharSequence getRateSequence() {
        return rateSequence;
    }

    public StatusAttachment getAttachment() {
        return attachment;
    }

    @Override
    public CharSequence getCommentsCountSequence() {
        return commentsCountSequence;
    }

    public int getSubscriptionState() {
        return subscriptionState;
    }

    public boolean isDisplayFullText() {
        return displayFullText;
    }

    public boolean isAllowTextSelection() {
        return allowTextSelection;
    }

    @Override
    public String toString() {
        // Arrays.deepToString prints each span instead of the array identity, and it prints "null"
        // when an array was never set.
        return "StatusItem(rate=" + getRate() + ", userId=" + getUserId() + ", userBalls=" + getUserBalls()
                + ", userName=" + getUserName() + ", repostCount=" + getRepostCount() + ", ownStatus=" + isOwnStatus()
                + ", userAvatar=" + getUserAvatar() + ", commentsCount=" + getCommentsCount() + ", time=" + getTime()
                + ", full=" + getFull() + ", brief=" + getBrief() + ", repost=" + getRepost() + ", fullUrlSpans="
                + Arrays.deepToString(getFullUrlSpans()) + ", briefUrlSpans=" + Arrays.deepToString(getBriefUrlSpans())
                + ", alreadyReposted=" + isAlreadyReposted() + ", readMoreSpan=" + getReadMoreSpan() + ", rateSequence="
                + getRateSequence() + ", attachment=" + getAttachment() + ", commentsCountSequence="
                + getCommentsCountSequence() + ", subscriptionState=" + getSubscriptionState() + ", displayFullText="
                + isDisplayFullText() + ", allowTextSelection=" + isAllowTextSelection() + ")";
    }

    /**
     * The other object's canEqual is called from equals, so a subclass that overrides this can
     * refuse to equal a plain StatusItem and keep equals symmetric.
     */
    @Override
    protected boolean canEqual(Object o) {
        return o instanceof StatusItem;
    }

    // Equality is based on the parent item and the author id only
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatusItem)) {
            return false;
        }
        StatusItem item = (StatusItem) o;
        // The check runs on the other object with this as the argument, which is the reverse
        // direction of the instanceof test above.
        if (!item.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // For example, two items that the parent treats as equal and that share userId 42 are
        // equal even when their rate, text or comment counts differ.
        return getUserId() == item.getUserId();
    }

    @Override
    public int hashCode() {
        // The parent's hash is offset by 59 and then multiplied by 59, so the parent part and the
        // user id part do not simply add together.
        int result = super.hashCode() + 59;
        long userId = getUserId();
        // The shift binds tighter than the XOR, so the high 32 bits fold onto the low 32 bits. For
        // example, userId (1L << 32) | 5 gives 5 ^ 1 = 4 in the low bits, and the cast keeps 4.
        return result * 59 + (int) (userId ^ userId >>> 32);
    }
}
