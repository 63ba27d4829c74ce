/*
 * A chat message list item built from either chat API message model or from another item. It
 * decodes author and text from HTML into plain strings and builds the displayed content in
 * advance. Own messages show only the text, while others show author and text on two lines with
 * the author in a medium typeface; setText rebuilds this. The animation, activity, divider and
 * goal flags can be changed and take part in equals and hashCode together with every data field.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import android.text.SpannableString;
import android.text.Spanned;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.chat.ChatPacket;
import ru.pelrorex.modules.match.legacy.api.model.chat.MatchChat;
import ru.pelrorex.modules.utils.Typefaces;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.ui.span.CustomTypefaceSpan;

public class ChatMessageItem extends TimestampItem implements DividerItem, Cloneable {

    public static final int VIEW_TYPE_OWN = R.layout.item_chat_message_own;
    public static final int VIEW_TYPE_OTHER = R.layout.item_chat_message_other;

    private String author;
    private String text;
    private long teamTagId;
    private CharSequence content;
    private String time;

    private boolean startShakingAnimation = false;
    private boolean startScaleAnimation = false;
    private boolean isActive = true;
    private boolean showDivider = false;
    private boolean isGoalItem = false;

    /**
     * Copies the message data but not the flags, so the animation, active, divider and goal flags
     * go back to their defaults.
     */
    public ChatMessageItem(ChatMessageItem item) {
        this(item.getId(),
                item.getAuthor(),
                item.getText(),
                item.getTeamTagId(),
                item.getTimestamp(),
                item.getTime(),
                item.isOwn());
    }

    /**
     * The two message models differ only in where the timestamp comes from: the posted time here,
     * and getTimestamp in the packet model below.
     */
    public ChatMessageItem(MatchChat.Message m, String time, boolean isOwn) {
        this(m.getId(), m.getUserName(), m.getContent(), m.getTeamTagId(), m.getPostedTime(), time, isOwn);
    }

    public ChatMessageItem(ChatPacket.Message m, String time, boolean isOwn) {
        this(m.getId(), m.getUserName(), m.getContent(), m.getTeamTagId(), m.getTimestamp(), time, isOwn);
    }

    /**
     * Each HTML string is decoded with TextUtils.fromHtml, and toString then drops any styling, so
     * author and text hold plain characters only.
     */
    public ChatMessageItem(long id, String authorHtml, String textHtml, long teamTagId,
                           long timestamp, String time, boolean isOwn) {
        super(id, timestamp);
        this.author = TextUtils.fromHtml(authorHtml).toString();
        this.text = TextUtils.fromHtml(textHtml).toString();
        this.teamTagId = teamTagId;
        this.timestamp = timestamp;
        this.time = time;
        // isOwn has to be set before createContent runs, because createContent branches on it.
        this.isOwn = isOwn;

        createContent();
    }

    /**
     * For another user's message with author "Ann" and text "Hi", content becomes "Ann\nHi" with
     * the medium typeface on positions 0 to 3, the name only; own messages keep the plain text
     * with no span.
     */
    private void createContent() {
        if (isOwn) {
            content = text;
        } else {
            SpannableString spanned = new SpannableString(author + "\n" + this.text);
            spanned.setSpan(new CustomTypefaceSpan(Typefaces.INSTANCE.getMedium()), 0,
                    author.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = spanned;
        }
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    /**
     * Rebuilds content so the displayed text follows the new value; the author stays as it was
     * decoded.
     */
    public void setText(String text) {
        this.text = text;
        createContent();
    }

    public String getTime() {
        return time;
    }

    /**
     * Set only in the constructor, so each item keeps a fixed view type.
     */
    private boolean isOwn;

    public boolean isOwn() {
        return isOwn;
    }

    public long getTeamTagId() {
        return teamTagId;
    }

    public CharSequence getContent() {
        return content;
    }

    public boolean isStartShakingAnimation() {
        return startShakingAnimation;
    }

    public void setStartShakingAnimation(boolean startShakingAnimation) {
        this.startShakingAnimation = startShakingAnimation;
    }

    public boolean isStartScaleAnimation() {
        return startScaleAnimation;
    }

    public void setStartScaleAnimation(boolean startScaleAnimation) {
        this.startScaleAnimation = startScaleAnimation;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean showDivider() {
        return showDivider;
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isGoalItem() {
        return isGoalItem;
    }

    public void setGoalItem(boolean goalItem) {
        isGoalItem = goalItem;
    }

    /**
     * The layout resource id doubles as the view type, chosen by ownership.
     */
    @Override
    public int getViewType() {
        return isOwn ? VIEW_TYPE_OWN : VIEW_TYPE_OTHER;
    }

    /**
     * Compares every field including the flags, so two items for the same message stop being equal
     * once, for example, one is marked inactive.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMessageItem)) return false;
        final ChatMessageItem other = (ChatMessageItem) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final String this$author = this.getAuthor(), other$author = other.getAuthor();
        if (this$author == null ? other$author != null : !this$author.equals(other$author)) return false;
        final String this$text = this.getText(), other$text = other.getText();
        if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
        final CharSequence this$content = this.getContent(), other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final String this$time = this.getTime(), other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        if (this.getTeamTagId() != other.getTeamTagId()) return false;
        if (this.isOwn() != other.isOwn()) return false;
        if (this.isStartShakingAnimation() != other.isStartShakingAnimation()) return false;
        if (this.isStartScaleAnimation() != other.isStartScaleAnimation()) return false;
        if (this.isActive() != other.isActive()) return false;
        if (this.showDivider != other.showDivider) return false;
        return this.isGoalItem() == other.isGoalItem();
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ChatMessageItem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $author = this.getAuthor();
        result = result * PRIME + ($author == null ? 43 : $author.hashCode());
        final Object $text = this.getText();
        result = result * PRIME + ($text == null ? 43 : $text.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        final long $teamTagId = this.getTeamTagId();
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; for example,
        // teamTagId 5 contributes 5.
        result = result * PRIME + (int) ($teamTagId >>> 32 ^ $teamTagId);
        result = result * PRIME + (this.isOwn() ? 79 : 97);
        result = result * PRIME + (this.isStartShakingAnimation() ? 79 : 97);
        result = result * PRIME + (this.isStartScaleAnimation() ? 79 : 97);
        result = result * PRIME + (this.isActive() ? 79 : 97);
        result = result * PRIME + (this.showDivider ? 79 : 97);
        result = result * PRIME + (this.isGoalItem() ? 79 : 97);
        return result;
    }

    /**
     * Asks for decoration before the item but not after it.
     */
    @Override
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }
}
