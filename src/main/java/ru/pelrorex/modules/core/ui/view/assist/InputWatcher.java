package ru.pelrorex.modules.core.ui.view.assist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for input fields: subclasses override only the callbacks they need.
 */
public abstract class InputWatcher implements TextWatcher {
    /**
     * All three callbacks are empty; a subclass overrides just the ones it needs and the rest
     * ignore edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
