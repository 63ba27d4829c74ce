/*
 * Stand-in for the 1.x API of Big Nerd Ranch's expandablerecyclerview (see Model/ParentObject).
 * Shows parents collapsed; a click on a parent row shows or hides its children right below it and
 * turns the parent's animation view (when one is set) by 180 degrees.
 */
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one flat list of visible rows in which each expanded parent is directly followed by its
 * children, and a separate list of expanded parents that binding and toggling both read. A click
 * on a parent's row or icon looks up the holder's current position, then toggle splices the
 * children in or out after that row and notifies that range. Binding sets the icon's angle from
 * the expanded list, so a recycled row shows the right state. Expansion state lives only in this
 * adapter instance.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private static final long DEFAULT_ROTATE_DURATION_MS = 200;

    protected final Context mContext;
    /** The visible rows: parents, each followed by its children while expanded. */
    private final List<Object> items = new ArrayList<>();
    private final List<ParentObject> expanded = new ArrayList<>();
    private int customParentAnimationViewId;
    private long animationDuration;
    private boolean parentAndIconClickable;

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList) {
        mContext = context;
        items.addAll(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, Object parentObject);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childObject);

    public void setCustomParentAnimationViewId(int customParentAnimationViewId) {
        this.customParentAnimationViewId = customParentAnimationViewId;
    }

    public void setParentClickableViewAnimationDefaultDuration() {
        animationDuration = DEFAULT_ROTATE_DURATION_MS;
    }

    public void setParentAndIconExpandOnClick(boolean parentAndIconClickable) {
        this.parentAndIconClickable = parentAndIconClickable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ParentObject ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != TYPE_PARENT) {
            return onCreateChildViewHolder(viewGroup);
        }
        final PVH holder = onCreateParentViewHolder(viewGroup);
        View.OnClickListener toggle = v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggle(holder, position);
            }
        };
        View icon = customParentAnimationViewId != 0 ? holder.itemView.findViewById(customParentAnimationViewId) : null;
        if (icon == null || parentAndIconClickable) {
            holder.itemView.setOnClickListener(toggle);
        }
        if (icon != null) {
            icon.setOnClickListener(toggle);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof ParentObject) {
            View icon = customParentAnimationViewId != 0 ? holder.itemView.findViewById(customParentAnimationViewId) : null;
            if (icon != null) {
                icon.setRotation(expanded.contains(item) ? 180f : 0f);
            }
            onBindParentViewHolder((PVH) holder, position, item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    private void toggle(PVH holder, int position) {
        ParentObject parent = (ParentObject) items.get(position);
        List<Object> children = parent.getChildObjectList();
        int count = children != null ? children.size() : 0;
        boolean expand = !expanded.contains(parent);
        if (expand) {
            expanded.add(parent);
            if (count > 0) {
                items.addAll(position + 1, children);
                notifyItemRangeInserted(position + 1, count);
            }
        } else {
            expanded.remove(parent);
            for (int i = 0; i < count; i++) {
                items.remove(position + 1);
            }
            notifyItemRangeRemoved(position + 1, count);
        }
        View icon = customParentAnimationViewId != 0 ? holder.itemView.findViewById(customParentAnimationViewId) : null;
        if (icon != null) {
            icon.animate().rotation(expand ? 180f : 0f).setDuration(animationDuration).start();
        }
    }
}
