/*
 * Checks HeaderSpinnersView under Robolectric. It fills the left and right spinners with
 * id-and-title items, selects the saved id in each, and falls back to the first entry when the
 * saved item is disabled. It also checks what the right spinner's adapter reports for enabled
 * state, item ids and row views.
 */
package ru.pelrorex.modules.match.ui.views;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.HeaderSpinnerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The season and tournament pickers over the team, player and tournament pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderSpinnersViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSavedChoicesAreSelectedAndADisabledOneFallsBackToTheFirst() {
        HeaderSpinnersView view = new HeaderSpinnersView(context);
        List<HeaderSpinnerItem> seasons = Arrays.asList(new HeaderSpinnerItem(2023, "2022/23"), new HeaderSpinnerItem(2024, "2023/24"));
        HeaderSpinnerItem cup = new HeaderSpinnerItem(7, "Кубок");
        cup.setEnabled(false);
        List<HeaderSpinnerItem> tournaments = Arrays.asList(new HeaderSpinnerItem(0, "Все турниры"), new HeaderSpinnerItem(5, "Лига"), cup);

        // Saved season 2024 sits at index 1. Saved tournament 7 is the disabled cup, so selection
        // falls back to index 0.
        view.setLeftSpinnerItems(seasons, 2024);
        view.setRightSpinnerItems(tournaments, 7);

        Spinner left = view.findViewById(R.id.left_spinner);
        Spinner right = view.findViewById(R.id.right_spinner);
        assertEquals(1, left.getSelectedItemPosition());
        assertEquals(0, right.getSelectedItemPosition());
        // The adapter reports the enabled state per item.
        android.widget.BaseAdapter adapter = (android.widget.BaseAdapter) right.getAdapter();
        assertTrue(adapter.isEnabled(1));
        assertFalse(adapter.isEnabled(2));
        // getItemId returns the id given to the item, 7, not its position 2.
        assertEquals(7, right.getAdapter().getItemId(2));

        // A row built without a recycled view shows the item's title in its text view.
        TextView shown = right.getAdapter().getView(1, null, right).findViewById(R.id.text);
        assertEquals("Лига", shown.getText().toString());
    }
}
