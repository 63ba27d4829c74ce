package ru.pelrorex.modules.core.ui.activities.content;

import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.ui.fragments.content.AbstractContentFragment;
import ru.pelrorex.modules.core.ui.items.Item;

import rx.subjects.BehaviorSubject;

/**
 * Base of the screens that page through content items. The pager reports the selected page's
 * params to pageSelectionSubject; the fragment whose item has that id makes itself current.
 */
public abstract class AbstractContentActivity extends ToolbarActivity {

    /**
     * A BehaviorSubject replays the latest params to each new subscriber, so a fragment that
     * subscribes after its page was selected still learns of the selection.
     */
    public final BehaviorSubject<ItemParams> pageSelectionSubject = BehaviorSubject.create();

    protected Item currentItem;
    protected AbstractContentFragment currentFragment;

    protected void onPageSelected(ItemParams params) {
        pageSelectionSubject.onNext(params);
    }

    /**
     * Called by the fragment of the selected page once its item is loaded.
     */
    public void setCurrentFragment(Item item, AbstractContentFragment fragment) {
        currentItem = item;
        currentFragment = fragment;
        // Both fields are set before the fragment is refreshed and tracked, so the getters return
        // the new item and fragment while those calls run.
        fragment.refreshFragmentState();
        fragment.trackScreen();
        // The menu depends on the current item (share, bookmark...).
        supportInvalidateOptionsMenu();
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public AbstractContentFragment getCurrentFragment() {
        return currentFragment;
    }
}
