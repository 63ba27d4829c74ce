/*
 * Stand-in for StickyHeaderListener of brandongogetap's StickyHeaders (com.brandongogetap:stickyheaders;
 * no registry here serves it): told when a pinned header view appears and goes.
 */
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}
