/*
 * Shared feedback helpers for delegates: snackbars, toasts and one tagged progress dialog. They
 * use the activity and view that a subclass stores in the protected fields. Resource-string
 * variants read their text through the activity and silently do nothing while it is null. The
 * dialog is tracked both by reference and by fragment tag, so it can be dismissed even when the
 * field is null.
 */
package ru.pelrorex.modules.core.ui.delegates.base;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.dialogs.ProgressDialogFragment;

/**
 * @project ru.pelrorex.modules
 *
 * Базовый класс для всех делегатов
 */
public abstract class BaseDelegate {

    /**
     * Set by a subclass in onCreate and cleared in onDestroy. The toast and resource-string
     * helpers check it first, but the progress-dialog methods use it directly.
     */
    protected AppCompatActivity act;
    protected DialogFragment progressDialog;
    /**
     * Anchor for snackbars. While it is null, showSnack passes the text and duration to showToast
     * instead.
     */
    protected View snackView;

    public void shortSnack(@StringRes int resId) {
        showSnack(resId, Snackbar.LENGTH_SHORT);
    }

    public void longSnack(@StringRes int resId) {
        showSnack(resId, Snackbar.LENGTH_LONG);
    }

    public void showSnack(@StringRes int resId, int duration) {
        if (act == null) {
            return;
        }
        showSnack(act.getString(resId), duration);
    }

    public void longSnack(String text) {
        showSnack(text, Snackbar.LENGTH_LONG);
    }

    public void shortSnack(String text) {
        showSnack(text, Snackbar.LENGTH_SHORT);
    }

    public void showSnack(String text, int duration) {
        if (snackView != null) {
            Snackbar.make(snackView, text, duration).show();
        } else {
            showToast(text, duration);
        }
    }

    public void showNoConnectionSnack() {
        longSnack(R.string.error_no_connection);
    }

    public void longToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public void showToast(String text, int duration) {
        if (act == null) {
            return;
        }
        Toast.makeText(act, text, duration).show();
    }

    public void shortToast(@StringRes int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public void longToast(@StringRes int resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }

    public void showToast(@StringRes int resId, int duration) {
        if (act == null) {
            return;
        }
        showToast(act.getString(resId), duration);
    }

    /**
     * Needs act to be set. The returned dialog is stored so that dissmissRunningProgressDialog can
     * close it without a lookup.
     */
    protected void showProgressDialog(@StringRes int word, @StringRes int text, boolean cancelable) {
        progressDialog = ProgressDialogFragment.show(act.getSupportFragmentManager(),
                word, text, "tag_progress_dialog", cancelable);
    }

    private DialogFragment getRunningProgressDialog() {
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(
                "tag_progress_dialog");
    }

    public void dissmissRunningProgressDialog() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss also works after the activity state has been saved, which
            // matters because both delegates call this from onDestroy.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        } else {
            // With no stored reference, it looks up a dialog shown under the same tag in the
            // fragment manager, such as one the fragment manager recreated while this field stayed
            // null.
            DialogFragment dialog = getRunningProgressDialog();
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
