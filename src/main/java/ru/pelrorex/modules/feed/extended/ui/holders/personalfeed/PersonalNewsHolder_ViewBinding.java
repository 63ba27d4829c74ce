/*
 * Fills the personal news holder's four view fields and clears them on unbind. A second unbind
 * throws.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;

/**
 * Binds the time, title, comments count and fire icon of a personal feed news row.
 */
public class PersonalNewsHolder_ViewBinding implements Unbinder {
  private PersonalNewsHolder target;

  @UiThread
  public PersonalNewsHolder_ViewBinding(PersonalNewsHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field named rateCount receives the view with the comments_count id.
    target.rateCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'rateCount'", TextView.class);
    // Each lookup fails fast when its id is missing or its view has the wrong type.
    target.fireIcon = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fireIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalNewsHolder target = this.target;
    // Only the first unbind passes. target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.rateCount = null;
    target.fireIcon = null;
  }
}
