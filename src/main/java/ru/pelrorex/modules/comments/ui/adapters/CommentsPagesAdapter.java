package ru.pelrorex.modules.comments.ui.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment;
import ru.pelrorex.modules.comments.ui.util.CommentsTab;

/**
 * Pager with three comment tabs; each page gets its own fragment built from the shared extras plus
 * its tab position.
 */
public class CommentsPagesAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private Bundle mExtras;

    public CommentsPagesAdapter(Context context, FragmentManager fragmentManager, Bundle extras) {
        super(fragmentManager);

        mContext = context;
        mExtras = extras;
    }

    @Override
    public CommentsFragment getItem(int position) {
        // The extras are copied into a new bundle so that adding the tab position never changes
        // the shared bundle or the other pages.
        Bundle newExtras = new Bundle();
        if (mExtras != null) {
            newExtras.putAll(mExtras);
        }
        // The fragment reads this key to pick its sort order.
        newExtras.putInt("extra_tab_position", position);

        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(newExtras);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CommentsTab tab = CommentsTab.byPosition(position);
        return mContext.getString(tab.nameRes);
    }

    @Override
    public int getCount() {
        // Must equal the number of positions that CommentsTab.byPosition and
        // CommentsOrder.byPosition accept.
        return 3;
    }
}
