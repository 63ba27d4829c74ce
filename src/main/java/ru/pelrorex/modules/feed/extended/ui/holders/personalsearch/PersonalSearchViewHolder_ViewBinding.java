/*
 * Binds the single searchView field of the holder and clears it on unbind. A repeated unbind
 * throws.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalsearch;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.core.ui.view.RxSearchView;

/**
 * Binds the search field of the personal feed tag search row.
 */
public class PersonalSearchViewHolder_ViewBinding implements Unbinder {
  private PersonalSearchViewHolder target;

  @UiThread
  public PersonalSearchViewHolder_ViewBinding(PersonalSearchViewHolder target, View source) {
    this.target = target;

    // The view must be an RxSearchView, otherwise this lookup throws.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RxSearchView.class);
  }

  @Override
  public void unbind() {
    PersonalSearchViewHolder target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
  }
}
