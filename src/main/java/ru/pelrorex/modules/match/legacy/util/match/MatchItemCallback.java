/*
 * Callbacks a match list raises, each taking the position of the tapped item, plus a hook that
 * loads a team logo from a URL into an image view; the parent interface adds bindBanner for banner
 * rows.
 */
package ru.pelrorex.modules.match.legacy.util.match;

import android.widget.ImageView;

import ru.pelrorex.modules.match.legacy.ui.holders.MatchCenterMoPubBannerViewHolder;

public interface MatchItemCallback extends MatchCenterMoPubBannerViewHolder.MoPubBannerCallback {
    void onMatchClick(int position);
    void onTournamentClick(int position);
    void onExpandButtonClick(int position);
    void onCalendarIconClick(int position);
    void onSubscribeButtonClick(int position);
    void loadTeamLogo(String url, ImageView imageView);
}
