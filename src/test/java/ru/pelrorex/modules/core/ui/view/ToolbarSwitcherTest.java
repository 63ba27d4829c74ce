/*
 * Checks that ToolbarSwitcher's title follows the row chosen in its drop-down and that the
 * callback fires only when the choice changes. create builds a switcher with three text-only rows,
 * a selected index, a callback that records positions in `chosen` and a title, then makes it the
 * activity's content. pick reaches the private `menu` field by reflection, finds the RecyclerView
 * inside the PopupMenu and calls the SwitcherAdapter's click listener as a tap would. The title is
 * read from the R.id.title TextView.
 */
package ru.pelrorex.modules.core.ui.view;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.adapters.list.SwitcherAdapter;
import ru.pelrorex.modules.core.ui.items.SwitcherItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The toolbar's drop-down: the title follows the chosen row, and only a new choice is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarSwitcherTest {

    /**
     * Only getText is overridden, and the title is expected to show exactly this text.
     */
    private static SwitcherItem item(String text) {
        return new SwitcherItem() {
            @Override
            public String getText() {
                return text;
            }
        };
    }

    private AppCompatActivity activity;
    /**
     * Positions passed to the callback, in order; an empty list means no choice was reported.
     */
    private final List<Integer> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ToolbarSwitcher create(int selected) {
        ToolbarSwitcher switcher = new ToolbarSwitcher(activity)
                .withItems(Arrays.asList(item("News"), item("Articles"), item("Tribune")))
                .withSelected(selected)
                .withCallback(chosen::add)
                .withTitle("Football")
                .create();
        activity.setContentView(switcher);
        return switcher;
    }

    private String title(ToolbarSwitcher switcher) {
        return ((TextView) switcher.findViewById(R.id.title)).getText().toString();
    }

    /** Taps a row of the drop-down the way the popup's list does. */
    private void pick(ToolbarSwitcher switcher, int position) throws Exception {
        // The field is looked up by the name "menu", so renaming it breaks this helper only at run
        // time.
        java.lang.reflect.Field menuField = ToolbarSwitcher.class.getDeclaredField("menu");
        menuField.setAccessible(true);
        PopupMenu menu = (PopupMenu) menuField.get(switcher);
        RecyclerView list = menu.findViewById(R.id.menu);
        SwitcherAdapter adapter = (SwitcherAdapter) list.getAdapter();
        // The listener gets a throwaway View, the row position and null as its third argument.
        adapter.getOnItemClickListener().onItemClick(new View(activity), position, null);
    }

    @Test
    public void choosingAnotherRowRenamesTheTitleAndReportsIt() throws Exception {
        ToolbarSwitcher switcher = create(0);
        assertEquals("News", title(switcher));

        pick(switcher, 2);
        assertEquals("Tribune", title(switcher));
        assertEquals(Arrays.asList(2), chosen);

        // the row already chosen only closes the menu
        pick(switcher, 2);
        assertEquals(Arrays.asList(2), chosen);
    }

    @Test
    public void selectionOutOfRangeFallsBackToTheFirstRow() {
        // Index 7 is past the three rows, so the title falls back to the first row's text and
        // creation reports nothing.
        ToolbarSwitcher switcher = create(7);
        assertEquals("News", title(switcher));
        assertTrue(chosen.isEmpty());
    }
}
