/*
 * Base for player rows: finds the number, name and flag views, fills them from a PlayerItemBase in
 * bind, and on a row click reports the stored player tag id to whatever Callback the subclass
 * returns from getCallback.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;
import ru.pelrorex.modules.match.legacy.util.HolderExtensions;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class PlayerViewHolderBase extends RowViewHolder implements View.OnClickListener {
    
    /**
     * Em dash shown in place of an empty player number.
     */
    private final String dash = "\u2014";

    private TextView numberText;
    private TextView nameText;
    private ViewGroup flagGroup;

    /**
     * Stored by bind so onClick can report the player without looking the item up by position.
     */
    private long playerTagId;

    public PlayerViewHolderBase(View itemView) {
        super(itemView);

        numberText = (TextView) Views.find(itemView, R.id.player_number);
        nameText = (TextView) Views.find(itemView, R.id.player_name);
        flagGroup = (ViewGroup) Views.find(itemView, R.id.player_flags);

        itemView.setOnClickListener(this);
    }
    
    /**
     * The position check only drops clicks on a row with no adapter position; the id reported
     * comes from the last bind, not from the position.
     */
    @Override
    public void onClick(View v) {
        Callback callback = getCallback();
        if (callback == null) {
            return;
        }

        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        
        callback.onPlayerClick(playerTagId);
    }

    protected void bind(PlayerItemBase data) {
        playerTagId = data.getTagId();
        String number = data.getNumber();
        // An empty number string shows the dash, e.g. "" becomes "—" while "7" stays "7".
        numberText.setText(number.length() == 0 ? dash : number);

        nameText.setText(data.getName());

        HolderExtensions.bindFlags(flagGroup, data.getFlagIds());
    }

    /**
     * Returning null turns row clicks off, since onClick returns early.
     */
    protected abstract Callback getCallback();

    public interface Callback {
        void onPlayerClick(long playerTagId);
    }
}
