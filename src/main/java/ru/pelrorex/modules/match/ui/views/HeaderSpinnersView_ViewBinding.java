/*
 * Looks up the left and right AppCompatSpinner of a HeaderSpinnersView by id in the source view
 * and stores them in the target's fields; unbind nulls both fields and drops the held target.
 */
package ru.pelrorex.modules.match.ui.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class HeaderSpinnersView_ViewBinding implements Unbinder {
  private HeaderSpinnersView target;

  public HeaderSpinnersView_ViewBinding(HeaderSpinnersView target, View source) {
    this.target = target;

    target.leftSpinner = Utils.findRequiredViewAsType(source, R.id.left_spinner, "field 'leftSpinner'", AppCompatSpinner.class);
    target.rightSpinner = Utils.findRequiredViewAsType(source, R.id.right_spinner, "field 'rightSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    HeaderSpinnersView target = this.target;
    // A second unbind throws, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSpinner = null;
    target.rightSpinner = null;
  }
}
