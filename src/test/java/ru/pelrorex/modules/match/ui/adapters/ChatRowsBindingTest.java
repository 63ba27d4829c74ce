/*
 * Binds chat rows and drives the chat adapter, then checks what the views show and which callbacks
 * fire. Callbacks append short strings to a shared calls list, and the asserts read it by index,
 * so click order matters. Two tests render legacy event views into a 721 px wide bitmap under
 * native graphics and probe single pixels on the centre line. The last two tests check where the
 * adapter puts a new message and which change notifications it sends.
 */
package ru.pelrorex.modules.match.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatEventMessage;
import ru.pelrorex.modules.match.entities.matchonline.chat.ChatMessageType;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageType;
import ru.pelrorex.modules.match.legacy.ui.view.match.MatchEventActionView;
import ru.pelrorex.modules.match.legacy.ui.view.match.MatchEventMessageTextView;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatEventGoalViewHolder;
import ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online.ChatMessageViewHolder;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatEventVoteDelegate;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventActionItem;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatEventItem;
import ru.pelrorex.modules.match.ui.items.matchonline.ChatMessageItem;
import ru.pelrorex.modules.utils.Typefaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Rows of the match chat: a goal with its share and video buttons, and a fan's message; and the
 * legacy broadcast's event rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Runs before each test, so typefaces are initialised before any row is inflated or bound.
     */
    @Before
    public void fonts() {
        Typefaces.init(context);
    }

    /**
     * The FrameLayout parent only supplies layout params for the root's layout attributes; passing
     * false leaves the row detached.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    /**
     * Builds a GOAL event with id 3, minute "17", two player names and 4 good votes. The video may
     * be null. The item is ACTIVE, and its title is the ready-made span passed here rather than
     * text built from the fields.
     */
    private ChatEventActionItem goal(ChatEventMessage.Video video) {
        ChatEventMessage message = new ChatEventMessage();
        message.setId(3);
        message.setType(ChatMessageType.GOAL);
        message.setMinutes("17");
        message.setFirstPlayer("Марлос");
        message.setSecondPlayer("Тайсон");
        message.setVideo(video);
        message.setPollGoodCount(4);
        return new ChatEventActionItem(message, ChatEventItem.State.ACTIVE, new SpannableString("17' Марлос"));
    }

    /**
     * Each callback records one entry: "share <text>", "video <url>", "vote <toGood>" or
     * "finished". Tests check the first entries by position.
     */
    private ChatEventGoalViewHolder goalHolder() {
        return new ChatEventGoalViewHolder(inflate(ChatEventActionItem.VIEW_TYPE_GOAL),
                new ChatEventGoalViewHolder.Callback() {
                    @Override public void onGoalShareClicked(String goalText) { calls.add("share " + goalText); }
                    @Override public void playVideo(ChatEventMessage.Video video) { calls.add("video " + video.getUrl()); }
                },
                new ChatEventVoteDelegate.Callback() {
                    @Override public void onEventVote(long id, ChatMessageType type, boolean toGood) { calls.add("vote " + toGood); }
                    @Override public void onVotedAlreadyFinished() { calls.add("finished"); }
                });
    }

    @Test
    public void aGoalWithAVideoOffersItAndSharesTheScorer() {
        ChatEventGoalViewHolder holder = goalHolder();
        holder.bindData(goal(new ChatEventMessage.Video(true, "http://video/1")));

        View row = holder.itemView;
        // The title equals the span handed to ChatEventActionItem.
        assertEquals("17' Марлос", ((TextView) row.findViewById(R.id.chat_event_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_event_description).getVisibility());
        // "4" comes from setPollGoodCount(4) in goal().
        assertEquals("4", ((TextView) row.findViewById(R.id.vote_good_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.video).getVisibility());

        // Share is clicked before video, so calls holds them at 0 and 1. The shared text is the
        // first player alone ("Марлос"), not the title.
        row.findViewById(R.id.share).performClick();
        row.findViewById(R.id.video).performClick();
        assertEquals("share Марлос", calls.get(0));
        assertEquals("video http://video/1", calls.get(1));
    }

    @Test
    public void aGoalWithoutAVideoHidesTheVideoButton() {
        ChatEventGoalViewHolder holder = goalHolder();
        // A null video hides the button with GONE, not INVISIBLE, so it takes no space.
        holder.bindData(goal(null));

        assertEquals(View.GONE, holder.itemView.findViewById(R.id.video).getVisibility());
    }

    /** Draws the row, laid out 721 px wide (centre line on pixel 360) and height px high. */
    private static Bitmap draw(View row, int height) {
        // Both specs are EXACTLY, so the parent requests 721 x height whatever the view wants. A
        // fresh ARGB_8888 bitmap starts fully transparent, so getPixel returns 0 wherever nothing
        // was drawn.
        row.measure(View.MeasureSpec.makeMeasureSpec(721, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 721, height);
        Bitmap bitmap = Bitmap.createBitmap(721, height, Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Native graphics mode makes Canvas rasterise real pixels; without it the pixel probes below
     * would have nothing to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLegacyGuestEventWithAVideoTakesTwoLinesOnTheRightDrawsItsConnectorAndPlaysTheVideo() {
        MatchEventActionView row = new MatchEventActionView(context, null);
        // The callback receives the URL and the licensed flag, recorded as "video <url>
        // <licensed>".
        row.setCallbacks((url, licensed) -> calls.add("video " + url + " " + licensed));
        EventMessage message = new EventMessage();
        message.setType(LiveMessageType.SUBSTITUTION);
        message.setGuestTeam(true);
        message.setMinutes("60");
        message.setFirstPlayer("Марлос");
        message.setSecondPlayer("Тайсон");
        // Gson fills Broadcast.Video from JSON by field name, setting url and licensed.
        message.setVideo(new Gson().fromJson("{\"url\": \"http://video/2\", \"licensed\": true}", Broadcast.Video.class));

        row.bind(message, true, false);
        Bitmap drawn = draw(row, 300);

        // Expects the measured height to be the two-line dimension, whatever the exact 300 px spec
        // asked for.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.match_event_height_two_line), row.getMeasuredHeight());
        // For a guest-team event the first player's text must start right of the centre column at
        // x = 360.
        assertTrue(row.findViewById(R.id.event_message_player1).getLeft() > 360);
        // A non-transparent pixel at (360, 1) means the connector is drawn at the top of the
        // centre line.
        assertNotEquals(0, drawn.getPixel(360, 1));
        row.findViewById(R.id.event_message_play_icon).performClick();
        assertEquals("video http://video/2 true", calls.get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLegacyTextEventShowsItsTextAndDrawsItsConnector() {
        MatchEventMessageTextView row = new MatchEventMessageTextView(context);
        EventMessage message = new EventMessage();
        message.setType(LiveMessageType.NONE);
        message.setDescription("Перерыв");

        row.bind(message, true, false);
        Bitmap drawn = draw(row, 300);

        assertEquals("Перерыв", row.getText().toString());
        // The connector reaches y = 1, but (360, 298) stays transparent, so it does not run to the
        // bottom of the 300 px row.
        assertNotEquals(0, drawn.getPixel(360, 1));
        assertEquals(0, drawn.getPixel(360, 298));
    }

    @Test
    public void anotherFansMessageShowsAuthorAndTextAndAsksForTheirTeamsLogo() {
        // The logo listener gets an image and a tag id; only the tag id is recorded.
        ChatMessageViewHolder holder = new ChatMessageViewHolder(inflate(ChatMessageItem.VIEW_TYPE_OTHER),
                (image, tagId) -> calls.add("logo " + tagId));
        ChatMessageItem item = new ChatMessageItem(9, "<b>Иван</b>", "Гол!", 42, 1700000000, "19:05", false);
        item.setShowDivider(true);

        holder.bindData(item);

        View row = holder.itemView;
        // The author's HTML tags are dropped and a newline joins author and text: "<b>Иван</b>"
        // and "Гол!" give "Иван\nГол!".
        assertEquals("Иван\nГол!", ((TextView) row.findViewById(R.id.chat_message_content_text)).getText().toString());
        assertEquals("19:05", ((TextView) row.findViewById(R.id.chat_message_date)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.divider).getVisibility());
        // Binding alone asks for the logo, passing 42, the item's fourth constructor argument.
        assertEquals("logo 42", calls.get(0));
    }

    @Test
    public void aMessageAfterALoneGoalMessageGoesBeforeIt() {
        // The goal message is built with its last flag true and setGoalItem(true); the next
        // message has the flag false.
        MatchChatAdapter adapter = new MatchChatAdapter(context);
        ChatMessageItem goal = new ChatMessageItem(1, "<b>Иван</b>", "Гол!", 42, 1700000000, "19:05", true);
        goal.setGoalItem(true);
        adapter.addChatMessageItem(goal);
        ChatMessageItem next = new ChatMessageItem(2, "<b>Пётр</b>", "Ура", 42, 1700000010, "19:06", false);

        adapter.addChatMessageItem(next);

        // With the goal as the only row, the new message goes to index 0 and the goal moves to
        // index 1; assertSame checks the very same objects.
        assertSame(next, adapter.getItems().get(0));
        assertSame(goal, adapter.getItems().get(1));
    }

    @Test
    public void reloadingWithNoRowsOrTheSameRowsRedrawsThem() {
        MatchChatAdapter adapter = new MatchChatAdapter(context);
        adapter.addChatMessageItem(new ChatMessageItem(1, "<b>Иван</b>", "Гол!", 42, 1700000000, "19:05", false));
        // A one-element array lets the anonymous observer write a value the test reads; -1 means
        // onChanged never ran.
        int[] shownRows = {-1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Records the item count at the moment of a full-change notification, so each assert
            // checks both that onChanged fired and the size after the reload.
            @Override public void onChanged() { shownRows[0] = adapter.getItemCount(); }
        });

        // Passes the adapter's own list back in; the one row must still be there afterwards (1),
        // not cleared along with the old contents.
        adapter.clearListAndsetItems(adapter.getItems());
        assertEquals(1, shownRows[0]);
        // An empty list still sends onChanged, now with 0 rows.
        adapter.clearListAndsetItems(new ArrayList<>());
        assertEquals(0, shownRows[0]);
    }
}
