package ru.pelrorex.modules.core.ui.items;

/**
 * Items that can be reposted. The repost count and the user's own repost state can be changed
 * through the setters.
 */
public interface RepostableItem {
    long getId();
    int getRepostCount();
    /**
     * Setters return the item so calls can be chained.
     */
    RepostableItem setRepostCount(int repostCount);
    boolean isAlreadyReposted();
    RepostableItem setAlreadyReposted(boolean alreadyReposted);
    /**
     * The user's own items can't be reposted.
     */
    boolean isOwnItem();
}
