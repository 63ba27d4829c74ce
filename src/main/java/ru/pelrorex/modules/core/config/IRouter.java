/*
 * Navigation contract: start an activity, show a fragment or a category section, show the toolbar
 * and supply a Context. The nested interfaces are callbacks an implementation can forward fragment
 * display and toolbar display to.
 */
package ru.pelrorex.modules.core.config;

import android.content.Context;
import android.content.Intent;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

public interface IRouter {

    void startActivity(Intent intent);

    /**
     * Задает фрагмент, со которым будет работать
     */
    interface IFragmentRouter {
        void showFragment(BaseFragment fragment);
    }

    interface ToolbarCallback {
        void showToolbar();
    }

    void showFragment(BaseFragment fragment);

    void showSection(Category category);

    void showToolbar();

    Context getContext();
}
