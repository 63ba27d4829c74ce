/*
 * Base for tournament tabs that take tournament data from their host activity and show a single
 * RecyclerView. The activity is cast to Callback on attach and cleared on detach, and the
 * protected getters forward to it. onCreateView inflates the shared layout and wires in the
 * subclass adapter, so getAdapter must return a ready adapter by then.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.TabFragmentBase;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class TournamentFragmentBase extends TabFragmentBase {

    private Callback callback;

    public interface Callback {
        long getTournamentId();
        long getTagId();
        long getCategoryId();
        BaseSeason[] getSeasons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callback.
        callback = (Callback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView list = (RecyclerView) Views.find(view, R.id.list);
        setupRecyclerView(list, getAdapter());
        return view;
    }

    /**
     * These forwarding getters work only between onAttach and onDetach; outside that window
     * callback is null and they throw NullPointerException.
     */
    protected long getTournamentId() {
        return callback.getTournamentId();
    }

    protected long getTagId() {
        return callback.getTagId();
    }

    protected long getCategoryId() {
        return callback.getCategoryId();
    }

    public abstract int getTabId();

    protected abstract RecyclerView.Adapter getAdapter();

    protected BaseSeason[] getSeasons() {
        return callback.getSeasons();
    }
}
