package ru.pelrorex.modules.core.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google's own dialog for fixing a Play Services problem (update, enable...); its result comes
 * back to the activity with the given request code.
 */
public class GoogleApiErrorDialogFragment extends BaseDialogFragment {

    private static final String ARG_ERROR_CODE = "error_code";
    private static final String ARG_REQUEST_CODE = "request_code";

    public static GoogleApiErrorDialogFragment newInstance(int errorCode, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR_CODE, errorCode);
        args.putInt(ARG_REQUEST_CODE, requestCode);

        GoogleApiErrorDialogFragment fragment = new GoogleApiErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int errorCode = getArguments().getInt(ARG_ERROR_CODE);
        int requestCode = getArguments().getInt(ARG_REQUEST_CODE);
        // The request code comes back to the activity's onActivityResult when the user finishes
        // the fix.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, requestCode);
        // A code Google has no dialog for leaves nothing to show.
        if (dialog == null) {
            // The fragment stops showing a dialog before the empty placeholder is returned, so the
            // placeholder never appears. The placeholder exists only because this method must not
            // return null.
            setShowsDialog(false);
            // State loss is allowed, because this can run after the host's state has been saved.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }
}
