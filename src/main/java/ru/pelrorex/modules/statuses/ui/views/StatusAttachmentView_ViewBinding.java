/*
 * Binds the views of a status attachment onto the view's fields: the reposted text and author, the
 * image and its container, the attachment text, and the video play icon and shading.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class StatusAttachmentView_ViewBinding implements Unbinder {
  private StatusAttachmentView target;

  @UiThread
  public StatusAttachmentView_ViewBinding(final StatusAttachmentView target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout, and typed fields must match the declared class
    // such as TextView or ImageView, or IllegalStateException is thrown naming the field.
    target.repostedText = Utils.findRequiredViewAsType(source, R.id.attachment_repost_text, "field 'repostedText'", TextView.class);
    target.repostedAuthor = Utils.findRequiredViewAsType(source, R.id.attachment_repost_user, "field 'repostedAuthor'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.attachment_image_container, "field 'imageContainer'", ViewGroup.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.attachment_image, "field 'image'", ImageView.class);
    target.attachmentText = Utils.findRequiredViewAsType(source, R.id.attachment_text, "field 'attachmentText'", TextView.class);
    target.playIcon = Utils.findRequiredView(source, R.id.attachment_video_play_icon, "field 'playIcon'");
    target.videoShading = Utils.findRequiredView(source, R.id.attachment_video_shading, "field 'videoShading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusAttachmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding no longer references the view and the view's fields are null, so code
    // on the view must not touch them after unbind.
    this.target = null;

    target.repostedText = null;
    target.repostedAuthor = null;
    target.imageContainer = null;
    target.image = null;
    target.attachmentText = null;
    target.playIcon = null;
    target.videoShading = null;
  }
}
