/*
 * Shows a spinner dialog. The static show puts the title and message resources into the arguments
 * and adds the fragment under the given tag, and onCreateDialog reads them back when the dialog is
 * built. The fragment is returned, so the caller can dismiss it when the wait is over.
 */
package ru.pelrorex.modules.core.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A spinner with an optional title and message, shown while the user waits for a request.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    private static final String ARG_TITLE_RES = "title_res";
    private static final String ARG_MESSAGE_RES = "message_res";

    public static DialogFragment show(FragmentManager fragmentManager, String tag, boolean cancelable) {
        // Passes 0 for both resources, so the spinner shows with no title and no message.
        return show(fragmentManager, 0, 0, tag, cancelable);
    }

    /**
     * 0 for titleRes or messageRes leaves that part out. State loss is allowed, since a request
     * may finish while the screen is being saved.
     */
    public static DialogFragment show(FragmentManager fragmentManager, @StringRes int titleRes, @StringRes int messageRes,
                                      String tag, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES, titleRes);
        args.putInt(ARG_MESSAGE_RES, messageRes);

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        // Set before the fragment is added, so onCreateDialog sees it through isCancelable when it
        // sets cancel-on-outside-touch.
        fragment.setCancelable(cancelable);
        // Added through a transaction rather than DialogFragment.show so that
        // commitAllowingStateLoss can be used.
        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        Bundle args = getArguments();
        // Missing arguments count as 0, so a fragment created without them still shows a bare
        // spinner.
        int titleRes = args != null ? args.getInt(ARG_TITLE_RES) : 0;
        int messageRes = args != null ? args.getInt(ARG_MESSAGE_RES) : 0;
        if (titleRes != 0) {
            dialog.setTitle(titleRes);
        }
        if (messageRes != 0) {
            dialog.setMessage(getString(messageRes));
        }
        // Touches outside the dialog cancel it only when the fragment is cancelable, so both ways
        // of cancelling follow the same flag.
        dialog.setCanceledOnTouchOutside(isCancelable());
        return dialog;
    }
}
