/*
 * Adds the number and red-card cross to the base bindings, after the base constructor has bound
 * its fields. unbind clears its own target, nulls both fields and then calls super.unbind. A
 * second call throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class NumberLineUpPlayerView_ViewBinding extends LineUpPlayerView_ViewBinding {
  private NumberLineUpPlayerView target;

  public NumberLineUpPlayerView_ViewBinding(NumberLineUpPlayerView target, View source) {
    super(target, source);

    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.redCardCross = Utils.findRequiredViewAsType(source, R.id.red_card_cross, "field 'redCardCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    NumberLineUpPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.redCardCross = null;

    super.unbind();
  }
}
