/*
 * Displays a team line-up as a list of header, section, trainer and player rows. Each row's layout
 * resource is its view type. onCreateViewHolder picks one of four holder classes from it, and
 * onBindViewHolder casts both holder and item by that same view type, so item types and holders
 * must stay paired. Player and trainer rows load their pictures through the shared callback, which
 * the base player holder also receives. The header row gets no binding.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.TableAdapter;
import ru.pelrorex.modules.match.legacy.ui.holders.PlayerViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpPlayerItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpSectionItem;
import ru.pelrorex.modules.match.legacy.ui.items.team.TeamLineUpTrainerItem;
import ru.pelrorex.modules.match.legacy.util.HolderExtensions;
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpHeaderItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamLineUpAdapter extends TableAdapter {
    /**
     * Built from the constructor's context rather than the parent's, so every row is inflated with
     * that context.
     */
    private LayoutInflater inflater;
    private Callback callback;

    /**
     * One callback feeds both player and trainer rows; extending the player holder's interface
     * gives it loadPlayerLogo.
     */
    public interface Callback extends PlayerViewHolder.Callback {
    }

    public TeamLineUpAdapter(Context context, Callback callback) {
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        // Player and trainer rows get the callback; sections and headers need none.
        if (viewType == TeamLineUpPlayerItem.VIEW_TYPE) {
            return new PlayerViewHolder(view, callback);
        } else if (viewType == TeamLineUpTrainerItem.VIEW_TYPE) {
            return new TrainerViewHolder(view, callback);
        } else if (viewType == TeamLineUpSectionItem.VIEW_TYPE) {
            return new SectionViewHolder(view);
        } else if (viewType == TeamLineUpHeaderItem.VIEW_TYPE) {
            return new HeaderViewHolder(view);
        }
        // Any view type not listed here throws at once.
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);
        int viewType = item.getViewType();
        // Header items match none of these branches and stay as inflated.
        if (viewType == TeamLineUpPlayerItem.VIEW_TYPE) {
            ((PlayerViewHolder) holder).bind((TeamLineUpPlayerItem) item);
        } else if (viewType == TeamLineUpTrainerItem.VIEW_TYPE) {
            ((TrainerViewHolder) holder).bind((TeamLineUpTrainerItem) item);
        } else if (viewType == TeamLineUpSectionItem.VIEW_TYPE) {
            ((SectionViewHolder) holder).bind((TeamLineUpSectionItem) item);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class PlayerViewHolder extends PlayerViewHolderBase {
        private ImageView logoImage;
        private TextView age;
        private TextView weight;
        private TextView height;
        /**
         * Also handed to the base class through getCallback.
         */
        private final Callback callback;

        public interface Callback extends PlayerViewHolderBase.Callback {
            void loadPlayerLogo(String logoUrl, ImageView view);
        }

        public PlayerViewHolder(View itemView, Callback callback) {
            super(itemView);
            this.callback = callback;
            logoImage = Views.find(itemView, R.id.player_logo);
            age = Views.find(itemView, R.id.player_age);
            weight = Views.find(itemView, R.id.player_weight);
            height = Views.find(itemView, R.id.player_height);
        }

        @Override
        protected PlayerViewHolderBase.Callback getCallback() {
            return callback;
        }

        public void bind(TeamLineUpPlayerItem item) {
            // Runs the base bind before this row's own fields are filled.
            super.bind(item);
            callback.loadPlayerLogo(item.getLogoUrl(), logoImage);
            // Values are read by fixed index (0 age, 1 weight, 2 height), so the item's array
            // needs at least three entries or this throws.
            age.setText(item.getValues()[0]);
            weight.setText(item.getValues()[1]);
            height.setText(item.getValues()[2]);
        }
    }

    private static class TrainerViewHolder extends RecyclerView.ViewHolder {
        private final Callback callback;
        private ImageView logoImage;
        private TextView nameText;
        private ViewGroup flagGroup;

        public TrainerViewHolder(View itemView, Callback callback) {
            super(itemView);
            this.callback = callback;
            nameText = Views.find(itemView, R.id.trainer_name);
            logoImage = Views.find(itemView, R.id.trainer_logo);
            flagGroup = Views.find(itemView, R.id.trainer_flags);
        }

        public void bind(TeamLineUpTrainerItem item) {
            nameText.setText(item.getName());
            // Trainer pictures go through the same loader as player logos.
            callback.loadPlayerLogo(item.getLogoUrl(), logoImage);
            HolderExtensions.bindFlags(flagGroup, item.getFlagIds());
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            nameText = Views.find(itemView, R.id.section_name);
        }

        public void bind(TeamLineUpSectionItem item) {
            // Reads the item's name field directly.
            nameText.setText(item.name);
        }
    }
}
