/*
 * Binds PersonalArticleHolder's view fields and its header click by looking up required views by
 * id in the row layout. unbind clears them again. A lookup fails if an id is missing or has the
 * wrong type. The binding keeps the header view so unbind can remove the click listener it
 * installed.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.personalfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.feed.R;

public class PersonalArticleHolder_ViewBinding implements Unbinder {
  private PersonalArticleHolder target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View headerView;

  public PersonalArticleHolder_ViewBinding(final PersonalArticleHolder target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rateInfoPanel = Utils.findRequiredViewAsType(source, R.id.rate_info_panel, "field 'rateInfoPanel'", RateInfoPanel.class);
    view = Utils.findRequiredView(source, R.id.header, "method 'onHeaderClicked'");
    headerView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap reaches the holder's
    // onHeaderClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalArticleHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userName = null;
    target.time = null;
    target.title = null;
    target.image = null;
    target.rateInfoPanel = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
