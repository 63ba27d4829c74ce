/*
 * Shows a repost count with an icon and sends repost requests for one item to a caller-supplied
 * RepostCallback. setItemToRepost fills in the count and the selected state and installs the click
 * handler. A tap on an item already reposted or marked as own only notifies the callback. Any
 * other tap calls ViewUtils.showHide with the progress bar first and passes the item along with a
 * completion object. Both completion outcomes call hideShow with the progress bar first, the same
 * state init sets up.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.R2;
import ru.pelrorex.modules.core.ui.items.RepostableItem;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class RepostButtonView extends LinearLayout {

    private RepostableItem itemToRepost;

    private RepostCallback callback;

    @BindView(R2.id.repostIcon)
    ImageView repostIcon;

    @BindView(R2.id.repostCount)
    TextView repostCount;

    @BindView(R2.id.progress)
    ProgressBar progress;

    private final CompletionCallback completionCallback = new CompletionCallback() {
        @Override
        public void onSuccess(int newRepostCount) {
            // -1 means no new count was given, so the local one is incremented
            if (newRepostCount == -1) {
                // The count is taken from the item, which is never updated here, so with a count
                // of 7 every such success shows 8.
                int repostCountValue = itemToRepost.getRepostCount() + 1;
                String newRepostString = String.valueOf(repostCountValue);
                repostCount.setText(newRepostString);

                // Only this -1 path marks the view selected; an explicit count leaves the selected
                // state as it was.
                setSelected(true);
            } else {
                repostCount.setText(String.valueOf(newRepostCount));
            }

            ViewUtils.hideShow(progress, repostCount, repostIcon);
        }

        @Override
        public void onError() {
            ViewUtils.hideShow(progress, repostCount, repostIcon);
        }
    };

    public RepostButtonView(Context context) {
        super(context);
        init(context);
    }

    public RepostButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RepostButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_repost, this);
        ButterKnife.bind(this);

        ViewUtils.hideShow(progress, repostCount, repostIcon);
    }

    public void setItemToRepost(RepostableItem itemToRepost) {
        // The item must be non-null because it is used at once; the click listener covers the
        // whole view, captures this item and is replaced on each call.
        this.itemToRepost = itemToRepost;
        repostCount.setText(String.valueOf(itemToRepost.getRepostCount()));
        setSelected(itemToRepost.isAlreadyReposted());
        setOnClickListener(v -> {
            if (callback != null) {
                // The order of these checks matters: an item that is both reposted and own only
                // reports notifyAlreadyReposted.
                if (itemToRepost.isAlreadyReposted()) {
                    callback.notifyAlreadyReposted();
                } else if (itemToRepost.isOwnItem()) {
                    callback.notifyOwnItem();
                } else {
                    ViewUtils.showHide(progress, repostCount, repostIcon);
                    callback.handle(itemToRepost, completionCallback);
                }
            }
        });
    }

    public void setCallback(RepostCallback callback) {
        // The callback is read at tap time, so it can be set before or after the item.
        this.callback = callback;
    }

    /**
     * Only a call to onSuccess or onError on the completion object passed to handle ends the
     * progress state begun by a tap.
     */
    public interface RepostCallback {

        void handle(RepostableItem item, CompletionCallback callback);

        void notifyAlreadyReposted();

        void notifyOwnItem();

    }

    public interface CompletionCallback {

        void onSuccess(int newRepostCount);

        void onError();

    }

}
