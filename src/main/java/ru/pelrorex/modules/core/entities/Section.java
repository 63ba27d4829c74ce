package ru.pelrorex.modules.core.entities;

import lombok.Getter;
import lombok.Setter;

import ru.pelrorex.modules.core.util.SectionFragmentFactory;

/**
 * A section of the main screen: its title in the toolbar switcher and the factory of its fragment.
 * The main section hides the title for the "all categories" category.
 */
@Getter
public class Section {
    private final int title;
    private final SectionFragmentFactory fragmentFactory;
    /**
     * The only mutable field: false until setMain(true) is called after construction.
     */
    @Setter
    private boolean main;

    public Section(int title, SectionFragmentFactory fragmentFactory) {
        this.title = title;
        this.fragmentFactory = fragmentFactory;
    }
}
