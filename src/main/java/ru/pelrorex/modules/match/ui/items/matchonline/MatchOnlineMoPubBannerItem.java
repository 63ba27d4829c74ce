/*
 * Reuses MoPubBannerItem but overrides its view type with the match-online banner layout id, so
 * this screen inflates its own banner layout.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;

public class MatchOnlineMoPubBannerItem extends MoPubBannerItem {

    public static final int ONLINE_VIEW_TYPE = R.layout.item_match_online_mopub_banner;

    @Override
    public int getViewType() {
        return ONLINE_VIEW_TYPE;
    }
}
