package ru.pelrorex.modules.core.ui.fragments;

/**
 * A fragment that can be shown as a section of the main screen; while it is one, the toolbar
 * shows the section switcher.
 */
public interface CanBeSection {
    /**
     * Each implementation decides this from its own state; SectionFragment reads it from its
     * arguments.
     */
    boolean isSection();
}
