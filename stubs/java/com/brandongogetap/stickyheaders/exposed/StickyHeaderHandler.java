/*
 * Stand-in for StickyHeaderHandler of brandongogetap's StickyHeaders (com.brandongogetap:stickyheaders;
 * no registry here serves it): gives StickyLayoutManager the adapter's items, in adapter order.
 */
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
