/*
 * Looks up the two tab TextViews by id for MatchLiveMessageTabsViewHolder and clears them again on
 * unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchLiveMessageTabsViewHolder_ViewBinding implements Unbinder {
  private MatchLiveMessageTabsViewHolder target;

  public MatchLiveMessageTabsViewHolder_ViewBinding(MatchLiveMessageTabsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // TextView, and the error names the field.
    target.liveTab = Utils.findRequiredViewAsType(source, R.id.message_tab_live, "field 'liveTab'", TextView.class);
    target.eventTab = Utils.findRequiredViewAsType(source, R.id.message_tab_events, "field 'eventTab'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchLiveMessageTabsViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTab = null;
    target.eventTab = null;
  }
}
