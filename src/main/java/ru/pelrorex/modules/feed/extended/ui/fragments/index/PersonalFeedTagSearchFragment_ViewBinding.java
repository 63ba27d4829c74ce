/*
 * Fills four fields of the tag search fragment from its root view. unbind sets them back to null
 * so the fragment holds no views afterwards. A second unbind throws.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.feed.extended.R;

/**
 * Binds the result list, the refresh button, the favourites counter and the footer of the personal feed tag search.
 */
public class PersonalFeedTagSearchFragment_ViewBinding implements Unbinder {
  private PersonalFeedTagSearchFragment target;

  @UiThread
  public PersonalFeedTagSearchFragment_ViewBinding(PersonalFeedTagSearchFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refresh_button, "field 'refreshButton'", Button.class);
    target.favoritesCountText = Utils.findRequiredViewAsType(source, R.id.favourites_count_text, "field 'favoritesCountText'", TextView.class);
    // footer is looked up as a plain View, so only its presence is checked, not its type.
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
  }

  @Override
  public void unbind() {
    PersonalFeedTagSearchFragment target = this.target;
    // Guards against double unbinding: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed view tree.
    target.recycler = null;
    target.refreshButton = null;
    target.favoritesCountText = null;
    target.footer = null;
  }
}
