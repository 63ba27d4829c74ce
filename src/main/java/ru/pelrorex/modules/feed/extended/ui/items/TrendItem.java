/*
 * Wraps a Trend model as a list item, copying its image, its place as text and a capitalized name
 * when built, and reporting a fixed view type from the trend layout. The item id comes from the
 * trend's id, both through the super constructor and the getId override. COMPARATOR orders items
 * by the trend's numeric place, smallest first.
 */
package ru.pelrorex.modules.feed.extended.ui.items;

import java.util.Comparator;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.model.Trend;
import ru.pelrorex.modules.utils.text.StringUtils;

public class TrendItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_index_trend;

    private String name;
    private String place;
    private String image;
    private Trend trend;

    public Trend getTrend() {
        return trend;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public String getImage() {
        return image;
    }

    public TrendItem(Trend trend) {
        super(trend.getId());
        this.trend = trend;
        this.image = trend.getImage();
        // The place is stored once as text, while the numeric place stays reachable through trend,
        // which COMPARATOR reads.
        this.place = String.valueOf(trend.getPlace());
        this.name = StringUtils.capitalize(trend.getName());
    }

    @Override
    public long getId() {
        return trend.getId();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    /**
     * Subtraction gives ascending order by place; for places 3 and 1 the result is 2, so the item
     * with place 1 sorts first.
     */
    public static final Comparator<TrendItem> COMPARATOR = (item, item2) -> item.getTrend().getPlace() - item2.getTrend().getPlace();

    @Override
    public boolean isSwipeable() {
        return false;
    }
}
