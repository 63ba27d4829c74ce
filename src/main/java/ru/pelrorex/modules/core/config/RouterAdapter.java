/*
 * Base IRouter in which every method throws IllegalStateException. A subclass overrides only the
 * calls it supports; any call it leaves alone fails at run time instead of quietly doing nothing.
 */
package ru.pelrorex.modules.core.config;

import android.content.Context;
import android.content.Intent;

import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.storage.model.categories.Category;

public abstract class RouterAdapter implements IRouter {

    @Override
    public void startActivity(Intent intent) {
        throw new IllegalStateException("not realized");
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        throw new IllegalStateException("not realized");
    }

    @Override
    public void showToolbar() {
        throw new IllegalStateException("not realized");
    }

    @Override
    public void showSection(Category category) {
        throw new IllegalStateException("not realized");
    }

    @Override
    public Context getContext() {
        throw new IllegalStateException("not realized");
    }
}
