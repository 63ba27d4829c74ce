/*
 * Binds PollVariantHolder's bar, title, percent label and image views by looking up required views
 * by id, and unbind nulls them again. A lookup fails if an id is missing or has the wrong type.
 * Calling unbind twice throws, because the first call clears the target reference.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.ui.view.BarView;

public class PollVariantHolder_ViewBinding implements Unbinder {
  private PollVariantHolder target;

  public PollVariantHolder_ViewBinding(PollVariantHolder target, View source) {
    this.target = target;

    target.pollBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'pollBar'", BarView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.votesPercent = Utils.findRequiredViewAsType(source, R.id.votes_percent, "field 'votesPercent'", TextView.class);
    target.pollmage = Utils.findRequiredViewAsType(source, R.id.image, "field 'pollmage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PollVariantHolder target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pollBar = null;
    target.title = null;
    target.votesPercent = null;
    target.pollmage = null;
  }
}
