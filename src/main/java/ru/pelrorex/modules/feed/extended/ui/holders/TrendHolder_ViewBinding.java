/*
 * Writes the trend row's views into the holder's fields from a source view and clears them on
 * unbind. Calling unbind twice throws.
 */
package ru.pelrorex.modules.feed.extended.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;

/**
 * Binds the image, name and place of a trend row.
 */
public class TrendHolder_ViewBinding implements Unbinder {
  private TrendHolder target;

  @UiThread
  public TrendHolder_ViewBinding(TrendHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has the wrong view type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendHolder target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.place = null;
  }
}
