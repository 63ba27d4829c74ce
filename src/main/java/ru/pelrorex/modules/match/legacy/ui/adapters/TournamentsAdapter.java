/*
 * Lists tournaments as RecyclerView rows, each showing the first flag's country image, the name
 * and a favourite star, and passes a tapped row's tournament and position to a Listener. All rows
 * share one layout and one holder type. The list is held by reference and may be null, which shows
 * an empty list.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class TournamentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Tournament> items;
    private Listener listener;

    public TournamentsAdapter(List<Tournament> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_item_to_add, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewholder = (ItemHolder) holder;
        Tournament item = items.get(position);
        ViewUtils.showHide(viewholder.image, viewholder.circleImage);
        // With no flags the image is made INVISIBLE, which keeps its space in the row.
        if(CollectionUtils.emptyOrNull(item.getFlags())){
            viewholder.image.setVisibility(View.INVISIBLE);      //hide image
        } else {
            viewholder.image.setVisibility(View.VISIBLE);      //show image
            // Only the first flag is looked up and shown.
            Country country = Countries.get(item.getFlags()[0].getFlagId());
            viewholder.image.setImageResource(country.flagResId);
        }
        viewholder.name.setText(item.getName());
        // The star's selected state mirrors the tournament's favourite flag.
        viewholder.star.setSelected(item.isFavorite());
        // The listener field is read at click time, so setListener must run before the first tap;
        // the position is the one captured when this row was bound.
        viewholder.itemView.setOnClickListener(v -> listener.onItemClick(item, position));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        protected ImageView circleImage;
        protected ImageView image;
        protected TextView name;
        protected View star;

        public ItemHolder(View itemView) {
            super(itemView);
            // Looks up the same view ids that TournamentsExpendableAdapter uses on this layout.
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            star = itemView.findViewById(R.id.star);
        }
    }

    public interface Listener {

        void onItemClick(Tournament item, int position);
    }
}
