/*
 * Converts a MatchVideoDTO into a MatchVideo for display. It copies id, licence flag, url and
 * likes count, normalizes the source against the locale's base URL, picks a thumbnail by host,
 * renders the HTML title and reads the local like state from DbHelper.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;
import android.text.Html;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideo;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideoDTO;
import ru.pelrorex.modules.match.legacy.db.DbHelper;
import ru.pelrorex.modules.match.legacy.util.RuTubeThumbLoader;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.TextUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;

/** Builds video items for UI. */
public class VideoBuilder {

    private final Context context;
    private final ILocaleHolder localeHolder;
    private final RuTubeThumbLoader rutubeThumbLoader;

    @Inject
    public VideoBuilder(Context context, RuTubeThumbLoader rutubeThumbLoader, ILocaleHolder localeHolder) {
        this.context = context;
        this.localeHolder = localeHolder;
        this.rutubeThumbLoader = rutubeThumbLoader;
    }

    /**
     * Source and title are set only when non-empty; otherwise those fields stay unset. The
     * thumbnail depends on the normalized source: tvigle.ru sources reuse the DTO thumb, rutube.ru
     * sources are resolved through the loader during this call, and any other host leaves no
     * thumbnail.
     */
    public MatchVideo build(MatchVideoDTO srcVideo) {
        MatchVideo dstVideo = new MatchVideo(srcVideo.getId());
        dstVideo.setLicensed(srcVideo.isLicensed());
        if (!StringUtils.emptyOrNull(srcVideo.getSrc())) {
            String src = UrlNormalizer.INSTANCE.normalize(srcVideo.getSrc(), localeHolder.getBaseUrl());
            dstVideo.setSrc(src);
            if (src.contains("tvigle.ru")) {
                dstVideo.setThumbnailUrl(srcVideo.getThumb());
            } else if (src.contains("rutube.ru")) {
                dstVideo.setThumbnailUrl(rutubeThumbLoader.load(src));
            }
        }
        dstVideo.setUrl(srcVideo.getUrl());
        if (!StringUtils.emptyOrNull(srcVideo.getTitle())) {
            dstVideo.setTitle(buildTitle(srcVideo.getTitle(), srcVideo.isLicensed()));
        }
        dstVideo.setLikesCount(srcVideo.getLikesCount());
        dstVideo.setLiked(DbHelper.hasLike(srcVideo.getId()));
        return dstVideo;
    }

    /**
     * Licensed titles are just the parsed HTML. Unlicensed titles also get the ic_video_out_padded
     * drawable added through TextUtils.addImage.
     */
    private CharSequence buildTitle(String text, boolean licensed) {
        CharSequence title = Html.fromHtml(text);
        return licensed ? title : TextUtils.addImage(context, title, R.drawable.ic_video_out_padded);
    }

}
