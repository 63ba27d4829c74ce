/*
 * Routes navigation requests to the screen-level handlers passed to register, falling back to the
 * application Context when none is registered. Its showFragment is also installed as the section
 * switcher's callback, so a fragment chosen by switching sections comes back here and then decides
 * whether the switcher stays enabled.
 */
package ru.pelrorex.modules.core.config;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.fragments.CanBeSection;
import ru.pelrorex.modules.storage.model.categories.Category;

import timber.log.Timber;

public class MainRouter implements IRouter {
    private Context appContext;

    private IFragmentRouter fragmentRouter;
    private AbstractSectionManager sectionSwitcher;
    private ToolbarCallback toolbarCallback;

    private Context context;

    @Inject
    public MainRouter(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Clears any previous registration first, then links the switcher back to this router; after
     * unregister only the application Context remains.
     */
    public void register(Context context, AbstractSectionManager sectionSwitcher, IFragmentRouter fragmentRouter, ToolbarCallback toolbarCallback) {
        unregister();

        this.context = context;

        this.sectionSwitcher = sectionSwitcher;
        this.sectionSwitcher.setSwitchCallback(this::showFragment);

        this.fragmentRouter = fragmentRouter;
        this.toolbarCallback = toolbarCallback;
    }

    public void unregister() {
        context = null;

        fragmentRouter = null;

        sectionSwitcher = null;
        toolbarCallback = null;
    }

    @Override
    public void startActivity(Intent intent) {
        if (context != null) {
            context.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK;
            // setFlags replaces any flags the intent already carried.
            Timber.w("run activity in application context %s", intent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        if (fragmentRouter != null) {
            fragmentRouter.showFragment(fragment);
        } else {
            String name = fragment.getClass().getSimpleName();
            Timber.w("no fragment runner to run fragment %s", name);
        }

        // Fragments implementing CanBeSection decide through isSection whether the section
        // switcher is enabled; every other fragment disables it.
        if (sectionSwitcher != null) {
            if (fragment instanceof CanBeSection) {
                sectionSwitcher.setEnabled(((CanBeSection) fragment).isSection());
            } else {
                sectionSwitcher.setEnabled(false);
            }
        }
    }

    @Override
    public void showToolbar() {
        if (toolbarCallback != null) {
            toolbarCallback.showToolbar();
        }
    }

    /**
     * Shows the sections for the category and then enables the switcher; without a registered
     * switcher it only logs a warning.
     */
    @Override
    public void showSection(Category category) {
        if (sectionSwitcher != null) {
            sectionSwitcher.showSectionsWithCategory(category);
            sectionSwitcher.setEnabled(true);
        } else {
            Timber.w("no section manager to switch category %1$s (id %2$s)", category.getName(), category.getId());
        }
    }

    @Override
    public Context getContext() {
        if (context != null) {
            return context;
        } else {
            return appContext;
        }
    }
}
