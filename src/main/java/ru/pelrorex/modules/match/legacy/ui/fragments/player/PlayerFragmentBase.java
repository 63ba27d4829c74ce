/*
 * Base for player tabs, tying each tab to a host activity that implements Callback. Through
 * Callback the host supplies the tag id, the category id and the shared PlayerInfo observable. The
 * callback is held only between onAttach and onDetach, so getTagId and getPlayerInfo work only
 * while the fragment is attached. onCreateView puts the subclass adapter into a RecyclerView with
 * a divider decoration.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.ui.adapters.util.ItemAdapterDecoration;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.TabFragmentBase;
import ru.pelrorex.modules.match.legacy.util.InfoObservable;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class PlayerFragmentBase extends TabFragmentBase {

    private Callback callback;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement Callback; otherwise this cast throws. Its category id
        // sets the progress style.
        callback = (Callback)getActivity();
        setProgressStyle(callback.getCategoryId());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView list = Views.find(root, R.id.list);
        // getAdapter is read here, so a subclass must create its adapter before onCreateView, as
        // the career tab does in onCreate.
        setupRecyclerView(list, getAdapter());
        return root;
    }

    public interface Callback {
        long getTagId();
        long getCategoryId();
        InfoObservable<PlayerInfo> getPlayerInfo();
    }

    public abstract int getTabId();

    protected abstract RecyclerView.Adapter getAdapter();

    protected long getTagId() {
        return callback.getTagId();
    }

    protected InfoObservable<PlayerInfo> getPlayerInfo() {
        return callback.getPlayerInfo();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(Context ctx) {
        // Each tab's list uses the list_divider drawable between items.
        return new ItemAdapterDecoration(ContextCompat.getDrawable(ctx, R.drawable.list_divider), false);
    }
}
