package ru.pelrorex.modules.core.db;

import com.raizlabs.android.dbflow.sql.language.Select;

import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.storage.model.feed.SelectedSection;
import ru.pelrorex.modules.storage.model.feed.SelectedSection_Table;

/**
 * Remembers, per category, the name of the section the user chose last.
 */
public class SectionManager {

    /**
     * category must not be null; only its id is stored with the section name.
     */
    public static void saveSectionByCategory(String sectionName, Category category) {
        SelectedSection selectedSection = new SelectedSection();
        selectedSection.setCategoryId(category.getId());
        selectedSection.setSectionName(sectionName);
        // Whether this replaces the earlier choice for the category depends on SelectedSection's
        // primary key.
        selectedSection.save();
    }

    /**
     * Returns null when nothing was chosen for the category yet.
     */
    public static String getSelectedSectionNameByCategory(Category category) {
        SelectedSection selectedSection = new Select().from(SelectedSection.class)
                .where(SelectedSection_Table.categoryId.eq(category.getId()))
                .querySingle();
        return selectedSection != null ? selectedSection.getSectionName() : null;
    }
}
