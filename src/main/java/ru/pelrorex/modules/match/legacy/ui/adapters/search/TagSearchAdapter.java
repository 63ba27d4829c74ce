/*
 * Turns a list of tag records into list items for a RecyclerView and creates one kind of holder
 * for them. setData wraps each tag that has a type in a TagSearchItem, copies the flag id only for
 * tournaments, and hands the list to the base adapter. onCreateViewHolder inflates the layout
 * whose resource id is the view type and gives each holder the shared callback and the base click
 * handling.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.entities.search.TagInfo;
import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.holders.search.SearchTagViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.search.TagSearchItem;
import ru.pelrorex.modules.storage.model.match.TagType;

public class TagSearchAdapter extends BaseItemAdapter<Item> {
    public interface Callback extends SearchTagViewHolder.Callback {}

    private Callback callback;
    
    public TagSearchAdapter(Callback delegate) {
        super();
        callback = delegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        SearchTagViewHolder holder;
        // Only the two tag item view types are accepted and any other view type throws, so a new
        // item type needs a branch here.
        if (viewType == TagSearchItem.VIEW_TYPE_TOURNAMENTS || viewType == TagSearchItem.VIEW_TYPE_OTHERS) {
            holder = new SearchTagViewHolder(view, callback);
        } else {
            throw new RuntimeException("Unexpected view type");
        }
        // Hooks the base adapter's item click handling into every holder created.
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    public void setData(List<TagInfo> tags) {
        List<Item> list = new ArrayList<>(tags.size());
        for (TagInfo tag : tags) {
            // Tags without a type are dropped, so the item list can be shorter than the input; the
            // list capacity uses the input size as an upper bound.
            if (tag.getTagType() == null) {
                continue;
            }
            TagSearchItem item = new TagSearchItem(tag);
            // Only tournament tags get a flag id.
            if (tag.getTagType() == TagType.TOURNAMENT) {
                item.setFlagId(tag.getFlagId());
            }
            list.add(item);
        }
        setNewItems(list);
    }
}
