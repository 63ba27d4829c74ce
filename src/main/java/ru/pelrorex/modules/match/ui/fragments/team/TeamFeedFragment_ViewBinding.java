/*
 * Binds the fab and list views of a TeamFeedFragment layout into its fields and clears them again
 * on unbind. Each lookup is required, so a missing id or a wrong view type throws at construction;
 * unbind works once and throws if called again.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.pelrorex.modules.match.R;

public class TeamFeedFragment_ViewBinding implements Unbinder {
  private TeamFeedFragment target;

  public TeamFeedFragment_ViewBinding(TeamFeedFragment target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.recyclerView = null;
  }
}
