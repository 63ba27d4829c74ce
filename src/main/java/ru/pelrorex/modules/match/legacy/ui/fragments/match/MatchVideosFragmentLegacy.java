/*
 * executeRequest starts a LoadVideosTask for the match and keeps its token; the matching result is
 * wrapped item by item into MatchVideoItems for the adapter. Taps go to showVideo from the base
 * fragment with the session manager. A like starts a LikeVideoTask. Its result is matched by video
 * id, not by token, and when the server accepts it the video in the adapter is changed in place.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideo;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.video.LikeVideoTask;
import ru.pelrorex.modules.match.legacy.tasks.video.LoadVideosTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.MatchVideosAdapter;
import ru.pelrorex.modules.match.legacy.ui.items.video.MatchVideoItem;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * The match's videos, numbered; a tap plays a video, the heart likes it once.
 */
public class MatchVideosFragmentLegacy extends LegacyBaseMatchFragment {

    @Inject Provider<LoadVideosTask> loadTasks;
    @Inject Provider<LikeVideoTask> likeTasks;
    @Inject ImageLoader imageLoader;
    /**
     * Passed to showVideo with the video's URL.
     */
    @Inject SessionManager sessionManager;

    private MatchVideosAdapter adapter;
    private int loadToken;

    private final MatchVideosAdapter.Callback adapterCallback = new MatchVideosAdapter.Callback() {
        @Override
        public void onVideoClick(MatchVideo video) {
            showVideo(sessionManager, video.getUrl());
        }

        @Override
        public void addLike(long videoId) {
            // The task's token is not kept; the result is matched by video id.
            executor.execute(likeTasks.get().withParams(videoId));
        }

        @Override
        public void bindAd(LinearLayout bannerView) {
            displayAd(bannerView);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getCategoryId();
        adapter = new MatchVideosAdapter(imageLoader, adapterCallback, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_videos_legacy, container, false);
        RecyclerView list = Views.find(view, R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        return view;
    }

    /**
     * A forced request skips the cache.
     */
    @Override
    protected void executeRequest(boolean isForce) {
        // A normal request passes true here and a forced one false.
        loadToken = executor.execute(loadTasks.get().withParams(getMatchId(), !isForce));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadVideosTask.Event event) {
        // Stale results are dropped; when handleEvent returns true it has taken care of the event
        // itself.
        if (loadToken != event.getToken() || handleEvent(event)) {
            return;
        }
        List<Item> items = new ArrayList<>();
        // Each video becomes one row, in the order the task returned them.
        for (MatchVideo video : event.getValue()) {
            items.add(new MatchVideoItem(video));
        }
        adapter.setItems(items);
        // Told whether there are rows, so the zero-data view shows for a match without videos.
        updateZeroView(!items.isEmpty());
    }

    /**
     * A like the server took adds one to the video's count and marks it liked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeVideoTask.Event event) {
        // Both an error and any value other than TRUE, false or null, leave the row unchanged.
        if (event.isError() || !Boolean.TRUE.equals(event.getValue())) {
            return;
        }
        // The index is negative when the video is no longer in the list, and then nothing changes.
        int position = adapter.indexOfItem(event.videoId);
        if (position >= 0) {
            // The video object is changed in place, so only that row needs rebinding.
            MatchVideo video = ((MatchVideoItem) adapter.getItem(position)).video;
            video.setLiked(true);
            // Example: a video with 12 likes shows 13 and is marked liked.
            video.setLikesCount(video.getLikesCount() + 1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }
}
