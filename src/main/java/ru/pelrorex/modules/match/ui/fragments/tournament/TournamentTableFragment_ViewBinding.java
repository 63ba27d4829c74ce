/*
 * Finds the fragment's three spinner views by id and assigns them to its fields; each lookup
 * throws if the view is missing or has the wrong class. unbind sets those fields to null and drops
 * the fragment, and calling it a second time throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class TournamentTableFragment_ViewBinding implements Unbinder {
  private TournamentTableFragment target;

  public TournamentTableFragment_ViewBinding(TournamentTableFragment target, View source) {
    this.target = target;

    target.spinnerSeasons = Utils.findRequiredViewAsType(source, R.id.spinner0, "field 'spinnerSeasons'", Spinner.class);
    target.spinnerTypes = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinnerTypes'", Spinner.class);
    target.spinnerRight = Utils.findRequiredViewAsType(source, R.id.spinner1_group, "field 'spinnerRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TournamentTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the check above.
    this.target = null;

    target.spinnerSeasons = null;
    target.spinnerTypes = null;
    target.spinnerRight = null;
  }
}
