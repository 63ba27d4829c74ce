package ru.pelrorex.modules.tour.ui.util;

/**
 * A host that offers the back press to its registered handlers before handling it itself.
 */
public interface CanDelegateBack {

    void addBackHandler(BackClickHandler handler);

    void removeBackClickHandler(BackClickHandler handler);

    /**
     * Returning false passes the back press on; returning true keeps the host from handling it.
     */
    interface BackClickHandler {
        /**
         * @return true when the back press was consumed
         */
        boolean onBackClick();
    }
}
