package ru.pelrorex.modules.core.ui.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Базовый класс для диалогов.
 */
public class BaseDialogFragment extends DialogFragment {
}
