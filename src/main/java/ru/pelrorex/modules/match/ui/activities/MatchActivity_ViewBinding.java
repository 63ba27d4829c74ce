/*
 * Looks up the views of a MatchActivity layout by id, assigns them to the activity's fields, and
 * clears them again on unbind.
 */
package ru.pelrorex.modules.match.ui.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.ShadowFrameLayout;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;
import ru.pelrorex.modules.match.R;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    // A required view that is missing or of another type makes the lookup throw, with the quoted
    // field name in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.match_view_pager, "field 'viewPager'", ViewPager.class);
    target.zeroData = Utils.findRequiredViewAsType(source, R.id.zero_data, "field 'zeroData'", ZeroDataView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
    // This view is optional, so shadowFrameLayout stays null when the layout has no view with this
    // id.
    target.shadowFrameLayout = Utils.findOptionalViewAsType(source, R.id.shadow_frame, "field 'shadowFrameLayout'", ShadowFrameLayout.class);
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.zeroData = null;
    target.progress = null;
    target.shadowFrameLayout = null;
  }
}
