/*
 * Hosts the favorites list for a selected sport category and a floating action menu for adding a
 * team, tournament or player. Category switching comes from CategoriesFragment; each switch, and
 * the first creation, puts a fresh FavoritesListFragment into the container. Whether the menu
 * button shows is driven by the list's screen-mode callbacks, and whether its menu is open follows
 * the user's toggles. Both flags survive recreation through the saved instance state.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionMenu;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.core.ui.fragments.CategoriesFragment;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteItemActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.ui.Views;

public class FavoritesFragment extends CategoriesFragment {

    private FloatingActionMenu fam;
    /**
     * Set to true when the list starts or leaves edit mode, false while editing.
     */
    private boolean showFam; // Show or hide FAM button
    private boolean showFamMenu; // Open or close FAM menu (if shown)

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected View onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorites, container, false);
        getToolbarActivity().restrictToolbarScroll();
        fam = (FloatingActionMenu) Views.find(root, R.id.fam);
        initFam(savedInstanceState);
        initFabs(root);
        // After recreation the child fragment manager restores the list itself, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            initList();
        }
        return root;
    }

    private void initList() {
        FavoritesListFragment fragment = new FavoritesListFragment();
        Bundle args = new Bundle();
        args.putLong("arg_selected_category", selectedCategoryId);
        fragment.setArguments(args);
        // The listener is handed over directly, so a list restored from saved state does not
        // receive it from this call.
        fragment.init(favListener);
        // replace rather than add, so a category switch swaps out the previous list instead of
        // stacking a second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, "favorites_list_fragment")
                .commit();
    }

    @Override
    protected void onCategorySwitched() {
        initList();
    }

    private void initFam(Bundle savedInstanceState) {
        // Keeps showFamMenu in step with the user opening or closing the menu, so it can be saved
        // and restored.
        fam.setOnMenuToggleListener(opened -> showFamMenu = opened);
        if (savedInstanceState != null) {
            showFam = savedInstanceState.getBoolean("KEY_SHOW_FAM");
            showFamMenu = savedInstanceState.getBoolean("KEY_SHOW_FAM_MENU");
        }
        // Restores the saved state without animation, since the view has just been created.
        resolveFamVisibility(false);
    }

    private void resolveFamVisibility(boolean animate) {
        // The menu's open state is applied only while the button is shown, and always without
        // animation; only showing or hiding the button itself honours animate.
        if (showFam) {
            fam.showMenuButton(animate);
            if (showFamMenu) {
                fam.open(false);
            } else {
                fam.close(false);
            }
        } else {
            fam.hideMenuButton(animate);
        }
    }

    private void initFabs(View root) {
        View team = root.findViewById(R.id.fab_add_team);
        View player = root.findViewById(R.id.fab_add_player);
        View tournament = root.findViewById(R.id.fab_add_tournament);

        // Long-pressing a button shows its label as a toast; all three buttons are registered
        // below, so each press matches one of the ids.
        View.OnLongClickListener longClickListener = v -> {
            int textRes = 0;
            int id = v.getId();
            if (id == R.id.fab_add_team) {
                textRes = R.string.favs_add_team;
            } else if (id == R.id.fab_add_tournament) {
                textRes = R.string.favs_add_tournament;
            } else if (id == R.id.fab_add_player) {
                textRes = R.string.favs_add_player;
            }
            Toast.makeText(getActivity(), textRes, Toast.LENGTH_SHORT).show();
            return true;
        };
        View.OnClickListener clickListener = v -> {
            // The menu is closed before launching the add screen so it is not left open when the
            // user comes back.
            fam.close(false);
            final Activity activity = getActivity();
            Intent intent = null;
            int id = v.getId();
            if (id == R.id.fab_add_team) {
                // The team and player buttons open the same activity, told apart by the number
                // passed.
                intent = AddFavoriteItemActivity.newIntent(activity, 2, selectedCategoryId);
            } else if (id == R.id.fab_add_tournament) {
                intent = AddFavoriteTournamentActivity.newIntent(activity, selectedCategoryId);
            } else if (id == R.id.fab_add_player) {
                intent = AddFavoriteItemActivity.newIntent(activity, 4, selectedCategoryId);
            }
            if (intent != null) {
                activity.startActivity(intent);
            }
        };
        team.setOnLongClickListener(longClickListener);
        tournament.setOnLongClickListener(longClickListener);
        player.setOnLongClickListener(longClickListener);
        team.setOnClickListener(clickListener);
        tournament.setOnClickListener(clickListener);
        player.setOnClickListener(clickListener);
    }

    private final FavoritesListFragment.ScreenModeListener favListener = new FavoritesListFragment.ScreenModeListener() {
        @Override
        public void onStart() {
            // When the list starts, the button is shown without animation; entering and leaving
            // edit mode animate the change.
            showFam = true;
            resolveFamVisibility(false);
        }

        @Override
        public void onEditModeStarted() {
            showFam = false;
            resolveFamVisibility(true);
        }

        @Override
        public void onEditModeFinished() {
            showFam = true;
            resolveFamVisibility(true);
        }
    };

    @Override
    protected Category[] only() {
        // Limits this screen's category switcher to football and hockey.
        return new Category[]{Categories.create(getContext(), Categories.FOOTBALL), Categories.create(getContext(), Categories.HOCKEY)};
    }

    @Override
    public int getTitleRes() {
        return R.string.sidebar_subscriptions;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in initFam.
        outState.putBoolean("KEY_SHOW_FAM", showFam);
        outState.putBoolean("KEY_SHOW_FAM_MENU", showFamMenu);
    }

    @Override
    protected String getCategoryPreferenceKey() {
        // A key of its own, so this screen remembers its selected category separately from other
        // category screens.
        return "selected_category_id_favorites";
    }
}
