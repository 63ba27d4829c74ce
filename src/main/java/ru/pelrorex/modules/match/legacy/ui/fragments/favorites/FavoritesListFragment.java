/*
 * The adapter holds the favourites and the edit-mode selection; its state is saved with the
 * fragment and restored in onCreate. onStart either resumes a restored edit mode or starts a
 * LoadFavoritesTask whose token is kept in loadToken, and the event-bus result fills the adapter.
 * Team images are fetched on demand through UpdateFavoriteTeamImageTask and applied by tag id.
 * Edit mode lives in a support ActionMode; deleting runs through the ActionMode callback, which
 * ends the mode and hands the removed favourites to FavoritesTaskManager.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.tasks.favorite.LoadFavoritesTask;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.di.components.LegacyMatchComponent;
import ru.pelrorex.modules.match.legacy.tasks.fav.UpdateFavoriteTeamImageTask;
import ru.pelrorex.modules.match.legacy.ui.adapters.favorites.FavoritesListAdapter;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * The favourite teams, tournaments and players of one sport. A tap opens the tag's screen; the
 * edit action switches to a selection mode whose delete action removes the selected favourites.
 * The host learns of the mode through the ScreenModeListener.
 */
public class FavoritesListFragment extends BaseFragment {

    @Inject FavoritesTaskManager favoritesTaskManager;
    @Inject ImageLoader imageLoader;
    /**
     * A task is taken from the provider for each request and given its parameters through
     * withParams before it goes to the executor.
     */
    @Inject Provider<LoadFavoritesTask> loadTasks;
    @Inject Provider<UpdateFavoriteTeamImageTask> updateImageTasks;

    /**
     * Stays null unless init is called; every use below checks for null.
     */
    private ScreenModeListener screenModeListener;
    private FavoritesListAdapter adapter;
    private View emptyView;
    /**
     * Non-null only while the selection mode is shown; onDestroyActionMode clears it.
     */
    private ActionMode actionMode;
    private long categoryId;
    /**
     * The token of the latest load, so results of older loads are ignored.
     */
    private int loadToken;

    public void init(ScreenModeListener listener) {
        this.screenModeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        categoryId = getArguments().getLong("arg_selected_category");
        // The adapter asks for a missing team image through this callback; the result comes back
        // in the UpdateFavoriteTeamImageTask event handler.
        adapter = new FavoritesListAdapter(categoryId, tagId -> executor.execute(updateImageTasks.get().withParams(tagId)), imageLoader);
        adapter.setListener(this::open);
        adapter.setEditModeListener(this::updateActionModeTitle);
        // Brings back what saveInstanceState stored, including whether edit mode was on, which
        // onStart checks.
        if (savedInstanceState != null) {
            adapter.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites_list, container, false);
        RecyclerView list = Views.find(view, R.id.list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        emptyView = Views.find(view, R.id.zero_data);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so task results are received only while the
        // fragment is started.
        eventManager.register(this);
        if (screenModeListener != null) {
            screenModeListener.onStart();
        }
        // A restored edit mode is resumed with its selection (fresh is false) and no new load is
        // started.
        if (adapter.isEditMode()) {
            adapter.update();
            startEditMode(false);
        } else {
            loadToken = executor.execute(loadTasks.get().withParams(categoryId));
        }
    }

    @Override
    public void onStop() {
        eventManager.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.saveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadFavoritesTask.Event event) {
        // Results of an older load, or a failed one, leave the list as it is.
        if (event.getToken() != loadToken || event.isError()) {
            return;
        }
        // The adapter gets its own copy of the event's list.
        adapter.setFavorites(new ArrayList<>(event.getValue()));
        updateEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFavoriteTeamImageTask.Event event) {
        if (!event.isError()) {
            adapter.updateTeamImage(event.tagId, event.getValue());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorites_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit mode is offered only when there is something to select; otherwise the item goes to
        // the superclass.
        if (item.getItemId() == R.id.action_edit && !adapter.isEmpty()) {
            startEditMode(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * fresh starts a new selection; false keeps the one restored with the fragment.
     */
    private void startEditMode(boolean fresh) {
        if (fresh) {
            // Only a new selection needs preparing; a restored one is kept as it is.
            adapter.prepareEditMode();
        }
        adapter.setEditModeEnabled(true);
        adapter.update();
        // Stored before updateActionModeTitle so the title is set on this mode.
        actionMode = getCompatActivity().startSupportActionMode(actionModeCallback);
        updateActionModeTitle();
        if (screenModeListener != null) {
            screenModeListener.onEditModeStarted();
        }
    }

    /**
     * The title is the count of selected rows, for example "3"; the adapter also calls this when
     * the selection changes.
     */
    private void updateActionModeTitle() {
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(adapter.getSelectedItemCount()));
        }
    }

    /**
     * Removes the selected favourites; rows are removed from the last selected one up, so earlier
     * positions stay valid.
     */
    private void deleteSelected() {
        SparseBooleanArray selected = adapter.getSelectedItems();
        List<Favorite> removed = new ArrayList<>();
        for (int i = selected.size() - 1; i >= 0; i--) {
            // Keys whose value is false are skipped.
            if (selected.valueAt(i)) {
                int position = selected.keyAt(i);
                Favorite favorite = adapter.getFavorite(position);
                // A position with no favourite is skipped and not passed to the manager.
                if (favorite != null) {
                    removed.add(favorite);
                    adapter.removeFavorite(position);
                }
            }
        }
        // All removed favourites go to the manager in one call, and only if there are any.
        if (!removed.isEmpty()) {
            favoritesTaskManager.remove(removed);
        }
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void open(Favorite favorite) {
        Intent intent;
        // Types 2 and 4 open the team or player by tag id, type 3 opens the tournament by object
        // id with its name, and any other type opens nothing.
        switch (favorite.getType()) {
            case 2:
                intent = TeamActivity.createIntent(getActivity(), favorite.getTagId());
                break;
            case 4:
                intent = PlayerActivity.createIntent(getActivity(), favorite.getTagId(), favorite.getCategoryId(), -1, false);
                break;
            case 3:
                intent = TournamentActivity.createIntent(getActivity(), favorite.getObjectId(), favorite.getCategoryId(), favorite.getName());
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.favorites_list_edit, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false: the menu is not changed after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                deleteSelected();
                // Ending the mode runs onDestroyActionMode, which leaves edit mode and refreshes
                // the empty view after the deletion.
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared first, so a title update during teardown has no mode to touch.
            actionMode = null;
            adapter.setEditModeEnabled(false);
            adapter.update();
            // Deleting may have emptied the list, so the zero-data view is checked again.
            updateEmptyView();
            if (screenModeListener != null) {
                screenModeListener.onEditModeFinished();
            }
        }
    };

    @Override
    protected void inject(Injector injector) {
        ((LegacyMatchComponent) injector.component()).inject(this);
    }

    /**
     * Tells the host when the list is shown and when its edit mode starts and ends.
     */
    public interface ScreenModeListener {
        /**
         * Called from each onStart of the fragment.
         */
        void onStart();

        void onEditModeStarted();

        void onEditModeFinished();
    }
}
