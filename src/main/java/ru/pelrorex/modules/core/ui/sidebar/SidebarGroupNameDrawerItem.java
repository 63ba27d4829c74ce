/*
 * A drawer row that shows a group title with an optional icon, set up from a string resource id
 * and a drawable resource id. bindView passes the stored ids to the view holder, runs the
 * library's post-bind hook, and tags the row view with this item. A value of -1 means the id was
 * not set.
 */
package ru.pelrorex.modules.core.ui.sidebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.ui.Views;

class SidebarGroupNameDrawerItem
        extends AbstractDrawerItem<SidebarGroupNameDrawerItem, SidebarGroupNameDrawerItem.SidebarGroupNameViewHolder> {

    private int textResId = -1;
    private int imageResId = -1;

    @Override
    public int getType() {
        return R.id.sidebar_category_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sidebar_category_header;
    }

    @Override
    public void bindView(final SidebarGroupNameViewHolder holder, List<Object> payloads) {
        holder.bind(imageResId, textResId);

        onPostBindView(this, holder.itemView);
        holder.itemView.setTag(this);
    }

    public SidebarGroupNameDrawerItem withText(@StringRes int textResId) {
        this.textResId = textResId;
        return this;
    }

    SidebarGroupNameDrawerItem withImage(@DrawableRes int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    @Override
    public SidebarGroupNameViewHolder getViewHolder(View v) {
        return new SidebarGroupNameViewHolder(v);
    }

    @Override
    public String toString() {
        return "{ group name, id: " + getIdentifier() + " }";
    }

    static class SidebarGroupNameViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text;

        SidebarGroupNameViewHolder(View view) {
            super(view);
            image = Views.find(view, R.id.image);
            text = Views.find(view, R.id.text);

            // An empty listener makes the text view clickable, so taps on the text are handled by
            // the text view itself rather than by the row.
            text.setOnClickListener(view1 -> {
            });
        }

        public void bind(int imageResId, int textResId) {
            // An id that was not set leaves that view's current content as it is.
            if (imageResId != -1) {
                image.setImageResource(imageResId);
            }
            if (textResId != -1) {
                text.setText(textResId);
            }
            // Taps on the icon are forwarded to the row view's own click handling.
            image.setOnClickListener(view -> itemView.performClick());
        }
    }
}
