/*
 * Base for team tabs that show a single RecyclerView: onCreateView inflates a list layout, gives
 * it a vertical LinearLayoutManager and passes the subclass's adapter to setupRecyclerView. Since
 * getAdapter is called from onCreateView, a subclass must create its adapter earlier, as onCreate
 * does in both subclasses.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.TabFragmentBase;
import ru.pelrorex.modules.utils.ui.Views;

public abstract class TeamFragmentBase extends TabFragmentBase {

    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        RecyclerView list = Views.find(view, R.id.list);
        layoutManager = new LinearLayoutManager(list.getContext());
        setupRecyclerView(list, layoutManager, getAdapter());
        return view;
    }

    /**
     * Must return the adapter already created by the time the view is built.
     */
    protected abstract RecyclerView.Adapter getAdapter();

}
