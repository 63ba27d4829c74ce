/*
 * Keeps the ordered sections shown for a category and the toolbar drop-down used to switch between
 * them. showSectionsWithCategory restores the section last chosen for the category, or the
 * default, rebuilds the drop-down and hands the section factory's fragment to the switch callback.
 * Picking another item saves that choice per category through SectionManager. Drop-down positions,
 * the built items and the map keys all follow the same insertion order, taken from the section
 * configs.
 */
package ru.pelrorex.modules.core.config;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.main.IndexFragmentConfig;
import ru.pelrorex.modules.core.config.main.IndexFragmentSectionConfig;
import ru.pelrorex.modules.core.db.SectionManager;
import ru.pelrorex.modules.core.entities.Section;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.items.SectionSwitcherItem;
import ru.pelrorex.modules.core.ui.items.SwitcherItem;
import ru.pelrorex.modules.core.ui.view.ToolbarSwitcher;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.callbacks.TCallback;

import timber.log.Timber;

public class SectionSwitcher extends AbstractSectionManager {
    private boolean switcherInit = false;
    private Section defaultSection;
    private Section currentSection;

    private Category category;
    private LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    private ToolbarSwitcher switcher;

    /**
     * Keeps only configured names that have a Section in the map. The last config marked default
     * sets both current and default section; if none is marked default, or the last default has no
     * Section in the map, the constructor throws.
     */
    @Inject
    public SectionSwitcher(IndexFragmentConfig indexFragmentConfig, Map<String, Section> sectionsMap) {
        for (IndexFragmentSectionConfig sectionConfig : indexFragmentConfig.getIndexFragmentSectionConfigs()) {
            String name = sectionConfig.getName();
            Section section = sectionsMap.get(name);
            if (section != null) {
                sections.put(name, section);
            }

            if (sectionConfig.isDefaultSection()) {
                currentSection = section;
                defaultSection = currentSection;
            }
        }
        if (currentSection == null) {
            throw new IllegalStateException("set default section first");
        }
    }

    /**
     * A saved name that is not among this switcher's keys yields null and so falls back to the
     * default. The category is stored before createSwitcher, which reads its name.
     */
    @Override
    public void showSectionsWithCategory(Category category) {
        currentSection = getSavedSectionForCategory(category);
        if (currentSection == null) {
            currentSection = defaultSection;
        }
        this.category = category;

        createSwitcher();
        switchFragment();
    }

    /**
     * Enabling builds the drop-down only if none is attached and hides the toolbar title;
     * disabling removes the drop-down and shows the title again.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            if (!switcherInit) {
                createSwitcher();
            }
            getToolbarCallback().setDisplayShowTitleEnabled(false);
        } else {
            clearSwitcher(true);
        }
    }

    public void updateSwitch() {
        if (isEnabled()) {
            createSwitcher();
        }
    }

    private void switchFragment() {
        BaseFragment fragment = currentSection.getFragmentFactory().buildFragment(category);
        getSwitchCallback().switchFragment(fragment);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Switcher
    ///////////////////////////////////////////////////////////////////////////

    private final TCallback<Integer> onSelected = new TCallback<Integer>() {
        @Override
        public void handle(Integer position) {
            // Handles a drop-down pick: finds the section at that position, updates title
            // visibility, shows the section's fragment, then saves the section as the choice for
            // the current category.
            currentSection = sectionOnPosition(position);
            switcher.showTitle(needShowTitle(category, currentSection));
            switchFragment();
            saveSectionForCategory(category);
        }
    };

    /**
     * The title is hidden only when the category id is 0 and the section is the main one; for
     * example id 0 with the main section gives false, while id 208 with any section gives true.
     */
    private static boolean needShowTitle(Category category, Section section) {
        return category.getId() != 0 || !section.isMain();
    }


    /**
     * Создает переключаель секции
     */
    private void createSwitcher() {
        // Needs a category already set, because the title is its name. Without a toolbar it
        // returns and leaves switcherInit unchanged; otherwise any old drop-down is removed first
        // so only one is attached.
        ViewGroup toolbar = getToolbarCallback().getToolbar();
        if (toolbar == null) return;

        clearSwitcher(false);
        switcher = new ToolbarSwitcher(toolbar.getContext())
                .withSelected(getSelectedPosition())
                .withCallback(onSelected)
                .withItems(buildSectionItems())
                .withTitle(category.getName())
                .showTitle(needShowTitle(category, currentSection))
                .create();
        getToolbarCallback().getToolbar().addView(switcher);
        displayDropDownNavigation(true);

        switcherInit = true;
    }

    private void displayDropDownNavigation(boolean display) {
        if (switcher == null) {
            Timber.e("attempted to change visibility of categories switcher, but it doesn't event exist.");
            return;
        }
        switcher.setVisibility(display ? View.VISIBLE : View.GONE);
        displayTitle(!display);
    }

    /**
     * Очищает переключаель секции
     */
    private void clearSwitcher(boolean displayTitle) {
        // switcherInit is reset even when no drop-down was attached, so the next enable builds
        // one.
        if (switcher != null) {
            switcher.removeAllViews();
            getToolbarCallback().getToolbar().removeView(switcher);
            displayTitle(displayTitle);
        }

        switcherInit = false;
    }

    /**
     * Matches currentSection by identity and maps its key to an index in key order, or 0 when none
     * matches. Example: keys a, b, c with currentSection stored under b give 1.
     */
    private int getSelectedPosition() {
        for (String title : sections.keySet()) {
            Section s = sections.get(title);
            if (s == currentSection) {
                return indexOfSection(title);
            }
        }

        return 0;
    }

    private void displayTitle(boolean display) {
        if (getToolbarCallback().getToolbar() == null) return;
        getToolbarCallback().setDisplayShowTitleEnabled(display);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Supporting
    ///////////////////////////////////////////////////////////////////////////

    private int indexOfSection(String sectionTag) {
        // Copies the keys into a list and scans it; returns -1 when the tag is not a key.
        Set<String> keySet = sections.keySet();
        List<String> keyList = new ArrayList<>(keySet);

        for (int i = 0; i < keyList.size(); i++) {
            if (keyList.get(i).equals(sectionTag)) {
                return i;
            }
        }

        return -1;
    }

    private Section sectionOnPosition(int pos) {
        // Positions at or beyond the number of sections give null; the key comes from the
        // insertion-ordered key array.
        if (pos < sections.size()) {
            String key = (String) sections.keySet().toArray()[pos];
            return sections.get(key);
        }

        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Section on category
    ///////////////////////////////////////////////////////////////////////////

    private void saveSectionForCategory(Category category) {
        // Saves the key under which currentSection is held, found by identity; nothing is saved if
        // no key matches.
        for (String title : sections.keySet()) {
            Section s = sections.get(title);
            if (s == currentSection) {
                SectionManager.saveSectionByCategory(title, category);
                break;
            }
        }
    }

    private Section getSavedSectionForCategory(Category category) {
        String sectionName = SectionManager.getSelectedSectionNameByCategory(category);
        return (sectionName != null) ? sections.get(sectionName) : null;
    }

    /**
     * One item per section in key order, so an item's index equals the position used by
     * sectionOnPosition and getSelectedPosition.
     */
    private List<? extends SwitcherItem> buildSectionItems() {
        List<SwitcherItem> items = new ArrayList<>(sections.size());
        for (String sectionName : sections.keySet()) {
            Section section = sections.get(sectionName);
            items.add(new SectionSwitcherItem(section));
        }
        return items;
    }
}
