/*
 * Lets a subclass override only the spinner callback it uses; the other one stays empty and
 * ignores its event.
 */
package ru.pelrorex.modules.core.ui.view.assist;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener whose callbacks do nothing unless overridden.
 */
public abstract class SimpleSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
