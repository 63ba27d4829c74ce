/*
 * Writes the card image, text and favourite mark views of a TourFavouriteTagItemHolder into its
 * fields. unbind clears them so the holder stops pointing at the views, and a second unbind
 * throws.
 */
package ru.pelrorex.modules.core.ui.holders.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;

/**
 * Binds the view fields of TourFavouriteTagItemHolder by id; every view is required, so a layout without one throws.
 */
public class TourFavouriteTagItemHolder_ViewBinding implements Unbinder {
  private TourFavouriteTagItemHolder target;

  public TourFavouriteTagItemHolder_ViewBinding(TourFavouriteTagItemHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.card_tag, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text'", TextView.class);
    // The favourite mark is taken as a plain View with no type check, so a view of any type may
    // carry that id.
    target.favouriteImage = Utils.findRequiredView(source, R.id.favourite_mark, "field 'favouriteImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TourFavouriteTagItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.favouriteImage = null;
  }
}
