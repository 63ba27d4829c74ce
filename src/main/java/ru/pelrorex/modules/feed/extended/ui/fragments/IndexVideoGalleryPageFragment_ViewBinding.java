/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. The
 * constructor looks up each view by its id and fails if one is missing or has the wrong type.
 * unbind works only once, because it drops its target reference.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;

public class IndexVideoGalleryPageFragment_ViewBinding implements Unbinder {
  private IndexVideoGalleryPageFragment target;

  public IndexVideoGalleryPageFragment_ViewBinding(IndexVideoGalleryPageFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is not found.
    target.videoFrame = Utils.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'videoThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexVideoGalleryPageFragment target = this.target;
    // target is nulled below, so a second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFrame = null;
    target.description = null;
    target.videoThumbnail = null;
  }
}
