/*
 * Binds the fragment's four view fields to views in the inflated layout by id and clears them on
 * unbind. Each lookup is required, so a missing view or one of the wrong type fails during binding
 * with the field name in the message.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import ru.pelrorex.modules.match.R;

public class MatchChatFragment_ViewBinding implements Unbinder {
    private MatchChatFragment target;

    public MatchChatFragment_ViewBinding(MatchChatFragment matchChatFragment, View view) {
        this.target = matchChatFragment;
        // These assignments run in the constructor, so the fields are usable right after
        // ButterKnife.bind returns.
        matchChatFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refreshLayout'", SwipyRefreshLayout.class);
        matchChatFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        matchChatFragment.bannerLayout = Utils.findRequiredViewAsType(view, R.id.banner_layout, "field 'bannerLayout'", LinearLayout.class);
        matchChatFragment.bottomAnchor = Utils.findRequiredView(view, R.id.anchor_bottom, "field 'bottomAnchor'");
    }

    @Override
    public void unbind() {
        MatchChatFragment matchChatFragment = this.target;
        // unbind can succeed only once per binding; a second call finds target null and throws
        // IllegalStateException.
        if (matchChatFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first and then each field drops the references to the old view hierarchy.
        this.target = null;
        matchChatFragment.refreshLayout = null;
        matchChatFragment.recyclerView = null;
        matchChatFragment.bannerLayout = null;
        matchChatFragment.bottomAnchor = null;
    }
}
