/*
 * Shrinks a match header as the content scrolls by turning one scroll offset into a phase from 0
 * to 1. Each animated size is then interpolated between its full value and a minimum.
 * setMatchHeaderView reads each view's full size once and derives the ratio of the minimum to it.
 * onScrolled clamps the offset, skips repeated phases and calls each animate step, and every step
 * applies the same linear formula to layout params, text sizes, scale, alpha or elevation. release
 * forwards the header's own release call and makes onScrolled do nothing until a new header is
 * set.
 */
package ru.pelrorex.modules.match.ui.delegates.match;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.pelrorex.modules.core.util.BuildUtils;
import ru.pelrorex.modules.match.ui.views.match.MatchHeaderView;
import ru.pelrorex.modules.match.ui.views.match.PenaltyView;
import ru.pelrorex.modules.match.ui.views.match.ScoreViewMatchOnline;
import ru.pelrorex.modules.utils.TypedValueUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class MatchHeaderAnimationController {

    /**
     * Minimum sizes in dp, with text sizes in sp, that the animated views reach at a phase of 1.
     */
    public static final int HEADER_HEIGHT_MIN = 80;
    public static final int STATUS_HEIGHT_MIN = 79;
    public static final int LOGO_SIZE_MIN = 48;
    public static final int SCORE_VIEW_WIDTH_MIN = 60;
    public static final int SCORE_VIEW_HEIGHT_MIN = 28;
    public static final int SCORE_VIEW_PRIMARY_TEXT_SIZE_MIN = 20;
    public static final int SCORE_VIEW_SECONDARY_TEXT_SIZE_MIN = 16;

    private MatchHeaderView matchHeaderView;
    /**
     * Starts at 0, so a first scroll that leaves the phase at 0 triggers no update.
     */
    private float lastPhaseStateFactor;
    private float headerMinScaleFactor;
    /**
     * Scroll distance in pixels over which the header goes from full size to minimum size.
     */
    private final int maxDy;

    private float statusMinScaleFactor;
    private float logoMinScaleFactor;
    private float scoreViewXMinScaleFactor;
    private float scoreViewYMinScaleFactor;
    private float scoreViewPrimaryTextSizeMinScaleFactor;
    private float scoreViewSecondaryTextSizeMinScaleFactor;

    private int headerHeightNormal;
    private int statusHeightNormal;
    private int logoSizeNormal;
    private int scoreViewWidthNormal;
    private int scoreViewHeightNormal;
    private float scoreViewPrimaryTextSizeNormal;
    private float scoreViewSecondaryTextSizeNormal;

    public MatchHeaderAnimationController(Context context) {
        maxDy = (int) TypedValueUtils.dpToPx(200, context);
    }

    /**
     * A null view only clears the reference. Otherwise the full sizes and scale ratios are
     * captured, and each is guarded so it is computed only once.
     */
    public void setMatchHeaderView(MatchHeaderView matchHeaderView) {
        this.matchHeaderView = matchHeaderView;
        if (this.matchHeaderView != null) {
            calculateAnimationValues();
        }
    }

    public void onScrolled(int dy) {

        if (matchHeaderView == null) {
            return;
        }

        // The offset is measured from the header's own top and clamped to 0..maxDy. For example,
        // with maxDy 400px, dy 150 and top 50 give 100, a phase of 0.25. A dy of 600 clamps to
        // 400, a phase of 1.
        int scrollDy = dy - matchHeaderView.getTop();
        scrollDy = Math.min(scrollDy, maxDy);
        scrollDy = scrollDy < 0 ? 0 : scrollDy;
        float phaseStateFactor = (float) scrollDy / maxDy;

        // Repeated equal phases, for example while scrolled past maxDy, skip all layout work.
        if (lastPhaseStateFactor == phaseStateFactor) {
            return;
        }

        animateHeaderHeightState(phaseStateFactor);
        animateStatusHeightState(phaseStateFactor);
        animateShadowState(phaseStateFactor);
        animateLogosState(phaseStateFactor);
        animateScoreView(phaseStateFactor);
        animateLastMatchesState(phaseStateFactor);
        animatePenaltyState(phaseStateFactor);

        lastPhaseStateFactor = phaseStateFactor;
    }

    private void calculateAnimationValues() {
        final Context context = matchHeaderView.getContext();

        // The header height is set inside the size callback. Until that runs, headerHeightNormal
        // stays 0 and animateHeaderHeightState does nothing.
        ViewUtils.getViewSizes(matchHeaderView, (width, height) -> {
            if (headerHeightNormal == 0) {
                headerMinScaleFactor = TypedValueUtils.dpToPx(HEADER_HEIGHT_MIN, context) / height;
                headerHeightNormal = height;
            }
        });

        if (statusHeightNormal == 0) {
            // Full sizes are read from the declared layout params, so these views need fixed sizes
            // there for the ratios to mean anything.
            statusHeightNormal = matchHeaderView.getStatusView().getLayoutParams().height;
            statusMinScaleFactor = TypedValueUtils.dpToPx(STATUS_HEIGHT_MIN, context) / statusHeightNormal;
        }

        if (logoSizeNormal == 0) {
            View logoHome = matchHeaderView.getHomeTeamLogo();
            View logoGuest = matchHeaderView.getGuestTeamLogo();

            // The home logo's pivot is at its top-left corner and the guest logo's at its
            // top-right corner.
            logoHome.setPivotX(0);
            logoHome.setPivotY(0);

            logoGuest.setPivotY(0);
            logoGuest.setPivotX(logoGuest.getLayoutParams().width);

            logoSizeNormal = matchHeaderView.getHomeTeamLogo().getLayoutParams().width;
            // The dp value is truncated to whole pixels before dividing. For example, 48dp at
            // density 2 is 96px, and a full size of 160px gives a ratio of 0.6.
            logoMinScaleFactor = (int) TypedValueUtils.dpToPx(LOGO_SIZE_MIN, context) / (float) logoSizeNormal;
        }

        if (scoreViewWidthNormal == 0 || scoreViewHeightNormal == 0) {
            ScoreViewMatchOnline scoreViewMatchOnline = matchHeaderView.getStatusView().getOnlineScoreView().getScoreView();
            scoreViewWidthNormal = scoreViewMatchOnline.getLayoutParams().width;
            scoreViewHeightNormal = scoreViewMatchOnline.getLayoutParams().height;

            // Width and height get separate ratios, so the score view can shrink by different
            // amounts on each axis.
            scoreViewXMinScaleFactor = TypedValueUtils.dpToPx(SCORE_VIEW_WIDTH_MIN, context) / scoreViewWidthNormal;
            scoreViewYMinScaleFactor = TypedValueUtils.dpToPx(SCORE_VIEW_HEIGHT_MIN, context) / scoreViewHeightNormal;

            scoreViewPrimaryTextSizeNormal = scoreViewMatchOnline.getPrimaryTextSize();
            scoreViewSecondaryTextSizeNormal = scoreViewMatchOnline.getSecondaryTextSize();

            scoreViewPrimaryTextSizeMinScaleFactor = TypedValueUtils.spToPx(SCORE_VIEW_PRIMARY_TEXT_SIZE_MIN, context) / scoreViewPrimaryTextSizeNormal;
            scoreViewSecondaryTextSizeMinScaleFactor = TypedValueUtils.spToPx(SCORE_VIEW_SECONDARY_TEXT_SIZE_MIN, context) / scoreViewSecondaryTextSizeNormal;
        }

        // Unlike the values above, these pivots are reset on every setMatchHeaderView call. They
        // make the home block scale toward its top-left corner and the guest block toward its
        // top-right corner in animateLastMatchesState.
        View homeLastMatches = matchHeaderView.getHomeLastMatches();
        View guestLastMatches = matchHeaderView.getGuestLastMatches();

        homeLastMatches.setPivotX(0);
        homeLastMatches.setPivotY(0);

        guestLastMatches.setPivotX(guestLastMatches.getLayoutParams().width);
        guestLastMatches.setPivotY(0);
    }

    private void animateHeaderHeightState(float phaseStateFactor) {
        if (headerHeightNormal == 0) {
            return;
        }
        // Linear from 1 at phase 0 to the min ratio at phase 1. For example, with a full height of
        // 400px and a min ratio of 0.4, phase 0.5 gives a factor of 0.7 and a height of 280px.
        float scaleFactor = (phaseStateFactor * (headerMinScaleFactor - 1)) + 1;
        ViewGroup.LayoutParams layoutParams = matchHeaderView.getLayoutParams();
        layoutParams.height = (int) (headerHeightNormal * scaleFactor);
        matchHeaderView.setLayoutParams(layoutParams);
    }

    private void animateStatusHeightState(float phaseStateFactor) {
        View statusView = matchHeaderView.getStatusView();
        // Unlike the header, this step has no zero guard, so it relies on statusHeightNormal
        // having been captured in setMatchHeaderView.
        float scaleFactor = (phaseStateFactor * (statusMinScaleFactor - 1)) + 1;
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = (int) (statusHeightNormal * scaleFactor);
        statusView.setLayoutParams(layoutParams);
    }

    private void animateScoreView(float phaseStateFactor) {
        ScoreViewMatchOnline scoreViewMatchOnline = matchHeaderView.getStatusView().getOnlineScoreView().getScoreView();
        float scaleFactorX = (phaseStateFactor * (scoreViewXMinScaleFactor - 1)) + 1;
        float scaleFactorY = (phaseStateFactor * (scoreViewYMinScaleFactor - 1)) + 1;
        ViewGroup.LayoutParams layoutParams = scoreViewMatchOnline.getLayoutParams();
        layoutParams.width = (int) (scoreViewWidthNormal * scaleFactorX);
        layoutParams.height = (int) (scoreViewHeightNormal * scaleFactorY);
        scoreViewMatchOnline.setLayoutParams(layoutParams);

        // These factors scale the text size, using the same interpolation as the view sizes.
        float primaryTextSizeFactor = (phaseStateFactor * (scoreViewPrimaryTextSizeMinScaleFactor - 1)) + 1;
        float secondaryTextSizeFactor = (phaseStateFactor * (scoreViewSecondaryTextSizeMinScaleFactor - 1)) + 1;

        // Sizes are recomputed from the stored full sizes on every call rather than from the
        // current size, so repeated scrolling never compounds the scaling.
        float primaryTextSizeValue = scoreViewPrimaryTextSizeNormal * primaryTextSizeFactor;
        float secondaryTextSizeValue = scoreViewSecondaryTextSizeNormal * secondaryTextSizeFactor;

        scoreViewMatchOnline.setPrimaryTextSize(primaryTextSizeValue);
        scoreViewMatchOnline.setSecondaryTextSize(secondaryTextSizeValue);
    }

    private void animatePenaltyState(float phaseStateFactor) {
        PenaltyView penaltyView = matchHeaderView.getStatusView().getOnlineScoreView().getPenaltyView();
        // The penalty view receives the raw phase. Its width uses the score view's width ratio and
        // full width, so both views keep the same width.
        penaltyView.setStateFactor(phaseStateFactor);
        float scaleFactor = (phaseStateFactor * (scoreViewXMinScaleFactor - 1)) + 1;
        ViewGroup.LayoutParams layoutParams = penaltyView.getLayoutParams();
        layoutParams.width = (int) (scoreViewWidthNormal * scaleFactor);
        penaltyView.setLayoutParams(layoutParams);
    }

    private void animateLogosState(float phaseStateFactor) {
        ImageView homeLogoView = matchHeaderView.getHomeTeamLogo();
        ImageView guestLogoView = matchHeaderView.getGuestTeamLogo();

        float scaleFactor = (phaseStateFactor * (logoMinScaleFactor - 1)) + 1;

        ViewGroup.LayoutParams layoutParamsHomeLogo = homeLogoView.getLayoutParams();
        layoutParamsHomeLogo.height = (int) (logoSizeNormal * scaleFactor);
        layoutParamsHomeLogo.width = (int) (logoSizeNormal * scaleFactor);

        homeLogoView.setLayoutParams(layoutParamsHomeLogo);

        ViewGroup.LayoutParams layoutParamsGuestLogo = guestLogoView.getLayoutParams();
        layoutParamsGuestLogo.height = (int) (logoSizeNormal * scaleFactor);
        layoutParamsGuestLogo.width = (int) (logoSizeNormal * scaleFactor);
        guestLogoView.setLayoutParams(layoutParamsGuestLogo);
    }

    private void animateShadowState(float phaseStateFactor) {
        View divider = matchHeaderView.getDivider();

        // On API 21 and later, the header's elevation grows to 12 px and the divider stays hidden.
        // Older versions fade the divider in instead.
        if (BuildUtils.isAtLeast21Api()) {
            matchHeaderView.setElevation(12 * phaseStateFactor);
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
            divider.setAlpha(phaseStateFactor);
        }
    }

    private void animateLastMatchesState(float phaseStateFactor) {
        View lastMatchesHomeView = matchHeaderView.getHomeLastMatches();
        View lastMatchesGuestView = matchHeaderView.getGuestLastMatches();

        // Reuses the logo ratio but shrinks through view scale transforms rather than layout. The
        // alpha goes from fully opaque at phase 0 to invisible at phase 1.
        float scaleFactor = (phaseStateFactor * (logoMinScaleFactor - 1)) + 1;
        float alphaFactor = 1 - phaseStateFactor;

        lastMatchesHomeView.setAlpha(alphaFactor);
        lastMatchesHomeView.setScaleX(scaleFactor);
        lastMatchesHomeView.setScaleY(scaleFactor);

        lastMatchesGuestView.setAlpha(alphaFactor);
        lastMatchesGuestView.setScaleX(scaleFactor);
        lastMatchesGuestView.setScaleY(scaleFactor);
    }

    /**
     * The stored full sizes and ratios are not cleared here, so a later setMatchHeaderView keeps
     * them and only resets the last-matches pivots.
     */
    public void release() {
        if (matchHeaderView != null) {
            matchHeaderView.release();
            matchHeaderView = null;
        }
    }
}
