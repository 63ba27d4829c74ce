/*
 * Feed list entry that carries an ad banner view and a flag for whether the ad has loaded, drawn
 * with the content-ad layout.
 */
package ru.pelrorex.modules.feed.ui.items;

import com.mopub.mobileads.MoPubView;

import lombok.Getter;
import lombok.Setter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

public class FeedContentAdItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_ad;

    @Getter private MoPubView banner;
    /**
     * Lombok generates only a setter here; the plain getter-style method below reads the flag.
     */
    @Setter private boolean adReady;

    public FeedContentAdItem(MoPubView banner, boolean adReady) {
        this.banner = banner;
        this.adReady = adReady;
    }

    public boolean adReady() {
        return adReady;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
