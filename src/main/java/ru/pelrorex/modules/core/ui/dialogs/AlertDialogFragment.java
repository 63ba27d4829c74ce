/*
 * Builds an alert dialog whose title and message come from fragment arguments, given either as
 * text or as string resource ids by one of the two factory methods. Chainable setters store
 * callbacks, button labels and the cancel flag in fields, and onCreateDialog reads them to build
 * the AlertDialog. The button label ids are also written to and read back from the saved instance
 * state.
 */
package ru.pelrorex.modules.core.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.text.StringUtils;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Argument keys; the two button keys are used only in the saved-state bundle, not in the
     * arguments.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE_RES_ID = "title_res_id";
    private static final String ARG_MESSAGE_RES_ID = "message_res_id";
    private static final String ARG_POSITIVE_BUTTON_RES_ID = "positive_button_res_id";
    private static final String ARG_NEGATIVE_BUTTON_RES_ID = "negative_button_res_id";

    /**
     * Read inside the click and dismiss lambdas at the moment they run, so they can be set or
     * replaced after the dialog exists; a null onCancelCallback at creation time means no negative
     * button.
     */
    private ACallback onOkCallback;
    private ACallback onCancelCallback;
    /**
     * Defaults to false, so the dialog ignores back and outside taps unless setCanBeCanceled(true)
     * is called.
     */
    private boolean canBeCanceled;
    /**
     * Zero means the platform's default OK or Cancel label is used.
     */
    private int positiveButtonRes;
    private int negativeButtonRes;

    /**
     * The message is stored as a CharSequence, so styled spans are passed to the dialog as is.
     */
    public static AlertDialogFragment newInstance(String title, CharSequence message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putCharSequence(ARG_MESSAGE, message);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A zero id leaves the title or message unset.
     */
    public static AlertDialogFragment newInstance(@StringRes int titleRes, @StringRes int messageRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES_ID, titleRes);
        args.putInt(ARG_MESSAGE_RES_ID, messageRes);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets the fragment flag, the stored field for later dialog creation and, if the dialog
     * already exists, the live dialog, so it works before or after show.
     */
    public AlertDialogFragment setCanBeCanceled(boolean canBeCanceled) {
        this.canBeCanceled = canBeCanceled;

        super.setCancelable(canBeCanceled);
        if (getDialog() != null) {
            getDialog().setCancelable(canBeCanceled);
            getDialog().setCanceledOnTouchOutside(canBeCanceled);
        }
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores labels saved by onSaveInstanceState; missing keys read as zero, meaning default
        // labels.
        if (savedInstanceState != null) {
            positiveButtonRes = savedInstanceState.getInt(ARG_POSITIVE_BUTTON_RES_ID);
            negativeButtonRes = savedInstanceState.getInt(ARG_NEGATIVE_BUTTON_RES_ID);
        }

        Bundle args = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Text wins over the resource id; a null or empty title falls back to ARG_TITLE_RES_ID,
        // e.g. the resource factory stores no ARG_TITLE, so its id is used.
        String title = args.getString(ARG_TITLE);
        if (StringUtils.notEmpty(title)) {
            builder.setTitle(title);
        } else {
            int titleRes = args.getInt(ARG_TITLE_RES_ID, 0);
            if (titleRes != 0) {
                builder.setTitle(titleRes);
            }
        }

        CharSequence message = args.getCharSequence(ARG_MESSAGE);
        if (StringUtils.notEmpty(message)) {
            builder.setMessage(message);
        } else {
            int messageRes = args.getInt(ARG_MESSAGE_RES_ID);
            if (messageRes != 0) {
                builder.setMessage(messageRes);
            }
        }

        // The positive button is always present, even with no OK callback.
        builder.setPositiveButton(positiveButtonRes == 0 ? android.R.string.ok : positiveButtonRes, (dialog, which) -> {
            if (onOkCallback != null) {
                onOkCallback.handle();
            }
        });

        // Whether a negative button exists is decided here, at creation time.
        if (onCancelCallback != null) {
            builder.setNegativeButton(negativeButtonRes == 0 ? android.R.string.cancel : negativeButtonRes, (dialog, which) -> onCancelCallback.handle());
        }

        AlertDialog dialog = builder.create();
        // On any dismissal the OK callback runs if set, otherwise the cancel callback.
        dialog.setOnDismissListener(di -> {
            if (onOkCallback != null) {
                onOkCallback.handle();
            } else if (onCancelCallback != null) {
                onCancelCallback.handle();
            }
        });
        dialog.setCancelable(canBeCanceled);
        dialog.setCanceledOnTouchOutside(canBeCanceled);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(ARG_POSITIVE_BUTTON_RES_ID, positiveButtonRes);
        outState.putInt(ARG_NEGATIVE_BUTTON_RES_ID, negativeButtonRes);
    }

    /**
     * Returns this so the setters can be chained after newInstance.
     */
    public AlertDialogFragment setOnOkCallback(ACallback onOkCallback) {
        this.onOkCallback = onOkCallback;
        return this;
    }

    public AlertDialogFragment setOnCancelCallback(ACallback onCancelCallback) {
        this.onCancelCallback = onCancelCallback;
        return this;
    }

    public AlertDialogFragment setPositiveButtonRes(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
        return this;
    }

    public AlertDialogFragment setNegativeButtonRes(int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
        return this;
    }
}
