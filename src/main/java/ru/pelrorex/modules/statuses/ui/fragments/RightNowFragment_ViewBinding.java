/*
 * Attaches the fragment's ViewPager and TabLayout from its layout to the pager and tabs fields,
 * and clears both on unbind.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.statuses.R;

public class RightNowFragment_ViewBinding implements Unbinder {
  private RightNowFragment target;

  @UiThread
  public RightNowFragment_ViewBinding(final RightNowFragment target, View source) {
    this.target = target;

    // Both lookups are required and typed, so the layout needs a ViewPager under pager and a
    // TabLayout under tabs, or IllegalStateException is thrown.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightNowFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
