package ru.pelrorex.modules.core.events.imp;

import java.util.List;

import ru.pelrorex.modules.core.events.BaseEvent;
import ru.pelrorex.modules.storage.model.categories.Category;

/**
 * Sticky event telling that the categories were stored, so lists waiting for them can be built.
 */
public class UpdateCategoriesEvent extends BaseEvent<List<Category>> {

    public UpdateCategoriesEvent() {
        // Sticky so screens registering after the categories were stored still receive it.
        setSticky(true);
    }
}
