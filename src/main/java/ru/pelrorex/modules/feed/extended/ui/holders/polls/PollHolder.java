/*
 * Renders one poll card: title, vote count, a comments counter that opens the comments screen, and
 * a nested list of answer variants. The variants adapter is created once per holder with the
 * selection listener, and each bind only replaces its items. The comments click listener is set
 * again on every bind so it captures the current poll's id and doc type.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.polls;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.extended.ui.adapters.PollVariantsAdapter;
import ru.pelrorex.modules.feed.extended.ui.items.polls.IndexPollItem;

public class PollHolder extends BaseItemHolder<IndexPollItem> {

    TextView title;
    TextView votesCount;
    RecyclerView variantsList;
    CommentsView commentsView;

    /**
     * The same adapter is reused across binds, so the listener given to the constructor serves
     * every poll this holder shows.
     */
    private final PollVariantsAdapter adapter;

    public PollHolder(View itemView, PollVariantHolder.OnPollVariantSelectListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new PollVariantsAdapter(listener);
        variantsList.setAdapter(adapter);
    }

    @Override
    public void bindData(IndexPollItem data) {
        title.setText(data.getTitle());
        commentsView.setCount(data.getCommentsCount());
        // The hot state is always cleared, so a poll never shows the hot state of a previously
        // bound item.
        commentsView.setHot(false);
        commentsView.setOnClickListener(v -> FeedCommentsActivity.start(itemView.getContext(), data.getId(), data.getDocType(), false));
        votesCount.setText(data.getVotesCount());
        // Replaces, rather than appends to, the variants shown for the previous poll.
        adapter.setNewItems(data.getVariantItems());
    }

}
