package ru.pelrorex.modules.tour.ui.util;

/**
 * The tour host, told when a step's "next" button is pressed.
 */
public interface NextButtonHandler {
    /**
     * Takes no step argument, so the host must know itself which step is showing.
     */
    void handleNextButtonClick();
}
