/*
 * Declares an empty interface with no methods, so implementers take on no contract.
 */
package ru.pelrorex.modules.match.legacy.ui.view.assist;

public interface MatchOnlineBinder {
}
