/*
 * Renders a compact personal-feed news row: bind time, title, comments count and a fire icon,
 * which is red when the feed is hot. Views are bound by id in the constructor, and bindData
 * overwrites every field on each call, so a recycled row keeps nothing from its previous item.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.api.model.Feed;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class PersonalNewsHolder extends BaseItemHolder<FeedItem> {

    TextView time;
    TextView title;
    TextView rateCount;
    ImageView fireIcon;

    public PersonalNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(FeedItem item) {
        Feed feed = item.getFeed();
        time.setText(item.getTime());
        title.setText(feed.getTitle());
        // The count is converted to a string explicitly, because passing a number to setText would
        // be read as a resource id.
        rateCount.setText(String.valueOf(feed.getCommentsCount()));
        fireIcon.setImageResource(feed.isHot() ? R.drawable.ic_fire_red : R.drawable.ic_fire);
    }

}
