package ru.pelrorex.modules.core.config;

import android.view.ViewGroup;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

/**
 * Switches the sections of the main screen for a category. The screen hands in its toolbar through
 * a ToolbarCallback, and the router receives the fragments to show through a SwitchCallback.
 */
public abstract class AbstractSectionManager {
    /**
     * Only stored and read here; subclasses decide what being disabled changes.
     */
    private boolean enabled;
    /**
     * Both callbacks are null until set; subclasses must cope with either still being null.
     */
    private SwitchCallback switchCallback;
    private ToolbarCallback toolbarCallback;

    public abstract void showSectionsWithCategory(Category category);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSwitchCallback(SwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    public SwitchCallback getSwitchCallback() {
        return switchCallback;
    }

    public void setToolbarCallback(ToolbarCallback toolbarCallback) {
        this.toolbarCallback = toolbarCallback;
    }

    public ToolbarCallback getToolbarCallback() {
        return toolbarCallback;
    }

    /**
     * Receives each fragment the section manager wants shown for the current category.
     */
    public interface SwitchCallback {
        void switchFragment(BaseFragment fragment);
    }

    public interface ToolbarCallback {
        /**
         * @return the toolbar the section switcher is put in, or null while there is none
         */
        ViewGroup getToolbar();

        void setDisplayShowTitleEnabled(boolean enabled);
    }
}
