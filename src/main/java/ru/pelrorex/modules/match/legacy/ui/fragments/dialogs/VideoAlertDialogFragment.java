/*
 * The link travels in the fragment's arguments and is read back when the dialog is built. OK
 * passes it to AndroidUtils.openUrlInBrowser.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.AndroidUtils;

/**
 * Tells the user, the first time, that videos open in the browser; OK opens the video there.
 */
public class VideoAlertDialogFragment extends DialogFragment {

    private static final String ARG_LINK = "link";

    /**
     * The link is kept in the arguments rather than a field, so a fragment recreated by the system
     * still has it.
     */
    public static VideoAlertDialogFragment newInstance(String link) {
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        VideoAlertDialogFragment fragment = new VideoAlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once into a final local so the button's lambda can use it.
        final String link = getArguments().getString(ARG_LINK);
        // The cancel button has no listener and only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.video_alert_message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> AndroidUtils.openUrlInBrowser(requireContext(), link))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
