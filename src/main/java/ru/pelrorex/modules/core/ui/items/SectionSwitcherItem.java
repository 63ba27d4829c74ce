package ru.pelrorex.modules.core.ui.items;

import ru.pelrorex.modules.core.entities.Section;

/**
 * Switcher row for a section of the main screen, titled by the section's string resource.
 */
public class SectionSwitcherItem extends SwitcherItem {
    private final Section section;

    public SectionSwitcherItem(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return section;
    }

    /**
     * The section gives a string resource, so getText keeps its null default.
     */
    @Override
    public int getTextResId() {
        return section.getTitle();
    }
}
