/*
 * Binds a delegate to an activity. onCreate stores the activity and the optional snackbar view,
 * then calls the onCreated hook. onDestroy dismisses any progress dialog and clears both
 * references before calling onDestroyed.
 */
package ru.pelrorex.modules.core.ui.delegates.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @project ru.pelrorex.modules
 *
 * Делегат для Activity
 */
public class ActivityDelegate extends BaseDelegate {

    final public void onCreate(AppCompatActivity act) {
        // With no snack view, the inherited snack methods fall back to toasts.
        onCreate(act, null, null);
    }

    final public void onCreate(AppCompatActivity act, View snackView, Bundle savedInstanceState) {
        this.act = act;
        this.snackView = snackView;
        onCreated(snackView, savedInstanceState);
    }

    protected void onCreated(View snackView, Bundle savedInstanceState) {

    }

    final public void onDestroy() {
        dissmissRunningProgressDialog();
        act = null;
        snackView = null;
        onDestroyed();
    }

    protected void onDestroyed() {

    }
}
