/*
 * Robolectric tests that bind status rows and check the text, rating dots, dividers and
 * selectability they show. The same layout inflation path serves a list item and its full-screen
 * content item. One test records the adapter's notifications when the load-more footer is shown
 * and hidden. Another lays out an image attachment on screen to check that its container height
 * follows the aspect ratio.
 */
package ru.pelrorex.modules.statuses;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.statuses.ui.adapters.lists.StatusesListAdapter;
import ru.pelrorex.modules.statuses.ui.holder.StatusHolder;
import ru.pelrorex.modules.statuses.ui.items.StatusContentItem;
import ru.pelrorex.modules.statuses.ui.items.StatusItem;
import ru.pelrorex.modules.statuses.ui.views.StatusAttachmentView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A status row bound to its item, in the list and on the status screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusViewsTest {

    /**
     * A started Activity gives the views a themed context and a window, which the attachment test
     * needs for layout. The test config uses a plain Application as the application class.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private StatusHolder bind(StatusItem item) {
        FrameLayout parent = new FrameLayout(activity);
        // The item's view type is used directly as the layout resource to inflate.
        StatusHolder holder = new StatusHolder(LayoutInflater.from(activity).inflate(item.getViewType(), parent, false));
        holder.bindData(item);
        return holder;
    }

    @Test
    public void aListRowShowsTheBriefTextAndTheStatusScreenTheFullOne() {
        // Each setter returns the item, so the chain builds one StatusItem with id 7.
        StatusItem item = new StatusItem(7)
                .setFull("The whole story")
                .setBrief("The whole…")
                .setUserName("Miner")
                .setUserBalls(2)
                .setTime("5 minutes ago")
                .setRateSequence("+3")
                .setCommentsCountSequence("2");

        View row = bind(item).itemView;
        assertEquals("Miner", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        // In the list the row shows the brief text, not the full one.
        assertEquals("The whole…", ((TextView) row.findViewById(R.id.status_body_text)).getText().toString());
        // the first two rating dots are lit
        LinearLayout balls = row.findViewById(R.id.user_balls);
        // With two rating balls, child 1 is selected and child 2 is not; child 0 is not checked.
        assertTrue(balls.getChildAt(1).isSelected());
        assertFalse(balls.getChildAt(2).isSelected());
        // The list row hides its bottom divider with GONE; the content row below shows it.
        assertEquals(View.GONE, row.findViewById(R.id.status_bottom_divider).getVisibility());

        // The content item wraps the same StatusItem, so the two rows share one data source.
        View content = bind(new StatusContentItem(item)).itemView;
        TextView text = content.findViewById(R.id.status_body_text);
        assertEquals("The whole story", text.getText().toString());
        // On the status screen the full text can be selected, for example to copy it.
        assertTrue(text.isTextSelectable());
        assertEquals(View.VISIBLE, content.findViewById(R.id.status_bottom_divider).getVisibility());
    }

    @Test
    public void theLoadingFooterIsInsertedAfterTheLastRowAndRemovedAgain() {
        StatusesListAdapter adapter = new StatusesListAdapter();
        // Added straight to the backing list before the observer is registered, so the observer
        // sees only the footer's notifications.
        adapter.getItems().add(new StatusItem(7));
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { changes.add("changed " + start); }
            @Override public void onItemRangeInserted(int start, int count) { changes.add("inserted " + start); }
            @Override public void onItemRangeRemoved(int start, int count) { changes.add("removed " + start); }
        });

        // With one row at index 0 the footer goes in at 1, right after it, and is removed from the
        // same position.
        adapter.showLoadMoreFooter(true);
        adapter.showLoadMoreFooter(false);

        // Exactly two events: no range-changed notification and no repeated insert or remove.
        assertEquals(Arrays.asList("inserted 1", "removed 1"), changes);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void anImageAttachmentIsAsTallAsItsWidthOverItsAspectRatio() {
        StatusAttachmentView view = new StatusAttachmentView(activity);
        // Attaching the view to the activity's window lets it be measured and laid out; idling the
        // main looper runs the pending layout pass.
        activity.setContentView(view);
        StatusAttachment attachment = new StatusAttachment(1, "image");
        attachment.setImageUrl("http://example.com/a.jpg");
        // With ratio 2 the container height is width / 2 in integer division; for example, 720 px
        // wide gives 360 px.
        attachment.setAspectRatio(2);
        view.bindAttachment(attachment);
        shadowOf(Looper.getMainLooper()).idle();

        int width = view.findViewById(R.id.attachment_image).getWidth();
        assertTrue(width > 0);
        // The height is set on the image container's layout params, not on the image view.
        assertEquals(width / 2, view.findViewById(R.id.attachment_image_container).getLayoutParams().height);
    }
}
