/*
 * Injects PushManager in onCreate, then onCreateDialog builds an alert that shows the stored push
 * token with copy and cancel buttons. Copy puts the token on the clipboard and shows a toast.
 */
package ru.pelrorex.modules.core.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.InjectorProvider;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.push.PushManager;

/**
 * Shows the device's push token, with a button that copies it (for testing pushes).
 */
public class PushTokenDialog extends BaseDialogFragment {

    @Inject PushManager pushManager;

    /**
     * pushManager has to be filled before onCreateDialog reads it, so injection runs first in
     * onCreate. The cast requires the hosting application to implement InjectorProvider.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((InjectorProvider) getActivity().getApplication()).getInjector().<CoreComponent>component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The token is read once, when the dialog is built, and the copy button copies this same
        // captured value.
        String token = pushManager.getPreferences().getPushTokenId();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.push_token)
                .setMessage(token)
                .setPositiveButton(R.string.copy, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // "push token" is only the clip's label; the copied text is the token itself.
                    clipboard.setPrimaryClip(ClipData.newPlainText("push token", token));
                    Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
