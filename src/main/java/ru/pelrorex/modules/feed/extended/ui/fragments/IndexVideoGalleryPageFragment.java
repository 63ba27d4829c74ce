/*
 * A single gallery page that shows one video's thumbnail and name. Tapping the page opens the
 * video link in the browser. newInstance stores the video in the arguments, and onCreate reads it
 * back, so a recreated fragment shows the same video. Views are bound with ButterKnife in
 * onCreateView and unbound in onDestroyView. The injected localeHolder must already be set before
 * onCreateView, because it supplies the base URL for the link.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.model.IndexVideo;
import ru.pelrorex.modules.feed.extended.di.components.ExtendedFeedComponent;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;

public class IndexVideoGalleryPageFragment extends BaseFragment {
    View videoFrame;
    TextView description;
    ImageView videoThumbnail;
    @Inject
    ILocaleHolder localeHolder;

    private IndexVideo video;
    private Unbinder unbinder;

    public static IndexVideoGalleryPageFragment newInstance(IndexVideo video) {
        IndexVideoGalleryPageFragment f = new IndexVideoGalleryPageFragment();
        Bundle args = new Bundle();
        // The same key must be used in onCreate; a mismatch would leave video null and fail in
        // onCreateView.
        args.putParcelable("extra_video", video);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        video = arguments.getParcelable("extra_video");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_gallery_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The link is resolved against the locale's base URL once, when the view is created, and
        // the click listener captures it.
        final String url = UrlNormalizer.INSTANCE.normalize(video.getLink(), localeHolder.getBaseUrl());
        videoFrame.setOnClickListener(v -> AndroidUtils.openUrlInBrowser(container.getContext(), url));

        // The placeholder is shown while loading and also when loading fails. SOURCE caches the
        // original downloaded data on disk.
        Glide.with(getContext())
                .load(video.getImageThumb())
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(videoThumbnail);

        description.setText(video.getName());

        return rootView;
    }

    @Override
    protected void inject(Injector injector) {
        ((ExtendedFeedComponent) injector.component()).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields before the parent tears down the view. A second unbind would
        // throw, so this relies on one call per onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
