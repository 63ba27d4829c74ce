/*
 * Looks up the two spinners by id in the inflated view and stores them in the fragment;
 * findRequiredViewAsType throws if either view is missing or of another type. unbind nulls both
 * fields and can run only once; a second call throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class TournamentStatFragment_ViewBinding implements Unbinder {
  private TournamentStatFragment target;

  public TournamentStatFragment_ViewBinding(TournamentStatFragment target, View source) {
    this.target = target;

    target.spinner0 = Utils.findRequiredViewAsType(source, R.id.spinner0, "field 'spinner0'", Spinner.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
  }

  @Override
  public void unbind() {
    TournamentStatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner0 = null;
    target.spinner1 = null;
  }
}
