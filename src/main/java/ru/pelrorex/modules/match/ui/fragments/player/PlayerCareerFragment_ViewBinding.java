/*
 * Finds the spinner in the inflated view by id and assigns it to the fragment; unbind clears that
 * field and drops the stored target.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerCareerFragment_ViewBinding implements Unbinder {
  private PlayerCareerFragment target;

  public PlayerCareerFragment_ViewBinding(PlayerCareerFragment target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner0, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    PlayerCareerFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
  }
}
