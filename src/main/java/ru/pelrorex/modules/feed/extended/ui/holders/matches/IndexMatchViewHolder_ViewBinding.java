/*
 * Finds the team and tournament text views by id and resolves four colour resources into ints on
 * the holder, a background and foreground for started matches and the same for unstarted ones.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.matches;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;

public class IndexMatchViewHolder_ViewBinding implements Unbinder {
    private IndexMatchViewHolder target;

    public IndexMatchViewHolder_ViewBinding(IndexMatchViewHolder target, View source) {
        this.target = target;

        target.teams = Utils.findRequiredViewAsType(source, R.id.teams, "field 'teams'", TextView.class);
        target.tournament = Utils.findRequiredViewAsType(source, R.id.tournament, "field 'tournament'", TextView.class);
        // Colours are resolved once from the root view's context while binding, so the holder
        // reads plain ints on each bindScore.
        Context context = source.getContext();
        target.startedBackground = ContextCompat.getColor(context, R.color.score_bg);
        target.startedForeground = ContextCompat.getColor(context, R.color.score_text);
        target.unstartedBackground = ContextCompat.getColor(context, R.color.score_bg_index_page_unstarted);
        target.unstartedForeground = ContextCompat.getColor(context, R.color.score_text_index_page_unstarted);
    }

    /**
     * Only the two view references are cleared here; the colour ints stay on the holder after
     * unbinding.
     */
    @Override public void unbind() {
        IndexMatchViewHolder target = this.target;
        // A second unbind throws because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teams = null;
        target.tournament = null;
    }
}
