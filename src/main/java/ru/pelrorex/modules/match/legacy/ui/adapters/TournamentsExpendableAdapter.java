/*
 * Shows tournaments grouped under countries in an expandable RecyclerView, using one shared row
 * layout for both levels. Parent rows bind a TournamentCountry, showing its flag and name and
 * reusing the star view as an expand arrow. Child rows bind a Tournament, hiding both images and
 * showing the name and favourite star. Taps on child rows go to a Listener with the tournament and
 * bound position.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.entities.Tournament;
import ru.pelrorex.modules.match.legacy.entities.TournamentCountry;
import ru.pelrorex.modules.utils.ui.ViewUtils;

/**
 * The generic types tie the library's parent and child view holders to the two holder classes
 * declared below.
 */
public class TournamentsExpendableAdapter extends ExpandableRecyclerAdapter<TournamentsExpendableAdapter.ParentHolder, TournamentsExpendableAdapter.ChildHolder> {

    private final LayoutInflater inflater;
    private Listener listener;

    public TournamentsExpendableAdapter(Context context, List<ParentObject> parentItemList) {
        super(context, parentItemList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ParentHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.adapter_favorite_item_to_add, parentViewGroup, false);
        return new ParentHolder(view);
    }

    @Override
    public ChildHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.adapter_favorite_item_to_add, childViewGroup, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindParentViewHolder(ParentHolder holder, int position, Object parent) {
        // The parent object must be a TournamentCountry, or this cast throws.
        TournamentCountry tcountry = (TournamentCountry) parent;
        Country country = tcountry.getCountry();
        // The flag and country name come from the Country's resource ids.
        ViewUtils.showHide(holder.image, holder.circleImage);
        holder.image.setImageResource(country.flagResId);
        holder.name.setText(country.nameResId);
        // The arrow is set to the same expand icon on every bind.
        holder.arrow.setImageResource(R.drawable.ic_arrow_expand);
    }

    @Override
    public void onBindChildViewHolder(ChildHolder holder, int position, Object child) {
        // Child objects must be Tournament instances, or this cast throws.
        Tournament item = (Tournament) child;
        // Both images are INVISIBLE rather than GONE, so they keep their space in the row.
        holder.image.setVisibility(View.INVISIBLE);      //hide image
        holder.circleImage.setVisibility(View.INVISIBLE);      //hide image
        holder.name.setText(item.getName());
        holder.star.setSelected(item.isFavorite());
        // Only children handle taps here; the listener is read at click time and must be set
        // before one.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item, position));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onItemClick(Tournament item, int position);
    }

    /**
     * Holder for country rows; it extends the library's parent holder type.
     */
    public static class ParentHolder extends ParentViewHolder {
        protected ImageView circleImage;
        protected ImageView image;
        protected TextView name;
        protected ImageView arrow;

        public ParentHolder(View itemView) {
            super(itemView);
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            // The layout's star view is reused as the arrow, so here it must be an ImageView.
            arrow = (ImageView) itemView.findViewById(R.id.star);
        }
    }

    /**
     * Holder for tournament rows, looking up the same view ids as the parent holder.
     */
    public static class ChildHolder extends ChildViewHolder {

        protected ImageView circleImage;
        protected ImageView image;
        protected TextView name;
        protected View star;

        public ChildHolder(View itemView) {
            super(itemView);
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            star = itemView.findViewById(R.id.star);
        }
    }
}
