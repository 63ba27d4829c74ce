/*
 * Stand-in for StickyHeader of brandongogetap's StickyHeaders (com.brandongogetap:stickyheaders; no
 * registry here serves it): marks the adapter items that StickyLayoutManager pins.
 */
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
