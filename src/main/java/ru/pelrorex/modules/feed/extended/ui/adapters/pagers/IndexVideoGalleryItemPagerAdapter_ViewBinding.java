/*
 * Looks up three views in a source view and writes them into the adapter's package-visible fields.
 * unbind clears them again. A binding is meant to be unbound once only.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters.pagers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;

/**
 * Binds the thumbnail, title and position of the gallery page being built; the adapter binds again for every page.
 */
public class IndexVideoGalleryItemPagerAdapter_ViewBinding implements Unbinder {
  private IndexVideoGalleryItemPagerAdapter target;

  @UiThread
  public IndexVideoGalleryItemPagerAdapter_ViewBinding(IndexVideoGalleryItemPagerAdapter target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in the message.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'videoTitle'", TextView.class);
    target.positionInList = Utils.findRequiredViewAsType(source, R.id.positionInList, "field 'positionInList'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexVideoGalleryItemPagerAdapter target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind call fails at the check above.
    this.target = null;

    target.thumb = null;
    target.videoTitle = null;
    target.positionInList = null;
  }
}
