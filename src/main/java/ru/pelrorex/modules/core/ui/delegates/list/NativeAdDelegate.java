/*
 * Builds the MoPub native ad renderers that bind ad assets into the app's ad item layouts. Three
 * static factories take a layout resource and map its view ids for static MoPub, Facebook and
 * video ads. ListDelegate calls them with the layouts it was given, and the injected constructor
 * builds one renderer of each kind up front for the video, big and article layouts. The video
 * factory also sizes the video from the system display metrics.
 */
package ru.pelrorex.modules.core.ui.delegates.list;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import javax.inject.Inject;

import ru.pelrorex.modules.core.FixedSizeMoPubVideoNativeAdRenderer;
import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.delegates.base.FragmentDelegate;
import ru.pelrorex.modules.core.user.AppPreferences;

public class NativeAdDelegate extends FragmentDelegate {

    private FixedSizeMoPubVideoNativeAdRenderer videoAdRenderer;

    private MoPubStaticNativeAdRenderer mopubBigStaticAdRenderer;
    private FacebookAdRenderer facebookBigAdRenderer;
    private MoPubStaticNativeAdRenderer mopubArticleStaticAdRenderer;
    private FacebookAdRenderer facebookArticleAdRenderer;
    private AppPreferences preferences;

    @Inject
    public NativeAdDelegate(AppPreferences preferences) {
        this.preferences = preferences;

        // Each renderer is built once per delegate instance, when it is created by injection.
        videoAdRenderer = createVideoAdRenderer(R.layout.item_mopub_video);
        facebookBigAdRenderer = createFacebookAdRenderer(R.layout.item_mopub_big_fb);
        mopubBigStaticAdRenderer = createMopubStaticAdRenderer(R.layout.item_mopub_big);
        facebookArticleAdRenderer = createFacebookAdRenderer(R.layout.item_mopub_article_fb);
        mopubArticleStaticAdRenderer = createMopubStaticAdRenderer(R.layout.item_mopub_article);
    }

    /**
     * The layout passed in must define every id bound below, including the privacy information
     * icon.
     */
    public static MoPubStaticNativeAdRenderer createMopubStaticAdRenderer(int layoutResId) {
        ViewBinder viewBinder = new ViewBinder.Builder(layoutResId)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_image)
                .iconImageId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();
        return new MoPubStaticNativeAdRenderer(viewBinder);
    }

    /**
     * The Facebook binder uses its own media, icon and ad-choices ids, so its layouts differ from
     * the static MoPub ones apart from title, text and call-to-action.
     */
    public static FacebookAdRenderer createFacebookAdRenderer(int layoutResId) {
        FacebookAdRenderer.FacebookViewBinder viewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(layoutResId)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_ad_main_image)
                .adIconViewId(R.id.native_ad_icon_image)
                .adChoicesRelativeLayoutId(R.id.native_ad_choices_relative_layout)
                .callToActionId(R.id.native_cta)
                .build();
        return new FacebookAdRenderer(viewBinder);
    }

    public static FixedSizeMoPubVideoNativeAdRenderer createVideoAdRenderer(int layoutResId) {
        int orientation, width, height, videoWidth;
        // Resources.getSystem() gives display metrics without a context, in pixels for the whole
        // display.
        Resources resources = Resources.getSystem();
        width = resources.getDisplayMetrics().widthPixels;
        height = resources.getDisplayMetrics().heightPixels;
        orientation = resources.getConfiguration().orientation;

        // Video width follows the screen's width in portrait and its height otherwise
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Example: a display reporting 1080x1920 in portrait uses 1080, and the same display
            // reporting 1920x1080 in landscape also uses 1080.
            videoWidth = height;
        } else {
            videoWidth = width;
        }

        // Video layouts use the video_ad_* ids, plus the shared call-to-action and privacy icon
        // ids.
        MediaViewBinder viewBinder = new MediaViewBinder.Builder(layoutResId)
                .mediaLayoutId(R.id.video_ad_media_layout)
                .iconImageId(R.id.video_ad_icon_image)
                .titleId(R.id.video_ad_title)
                .textId(R.id.video_ad_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();
        // The width is computed once, when the renderer is made, so it does not follow later
        // rotations.
        return new FixedSizeMoPubVideoNativeAdRenderer(viewBinder, videoWidth);
    }
}
