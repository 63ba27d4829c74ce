/*
 * Chat input bar for a match screen that shows either a sign-in label or the message field,
 * depending on setUserAuthorized. While the field holds only whitespace a goal button is shown,
 * and once it has visible text a send button takes its place. A tap on send and the press-and-hold
 * gesture on the goal button are reported through Callback. The callback must be set before the
 * user can touch either button, because both call it without a null check.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity;
import ru.pelrorex.modules.core.ui.view.assist.SimpleTextWatcher;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class SendMessageView extends LinearLayout {

    /**
     * Fires on every edit, including clearMessage and setText, so the button swap always follows
     * the current trimmed length.
     */
    private TextWatcher editTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            enableMessageSending(TextUtils.getTrimmedLength(text) > 0);
        }
    };

    private TextView goalView;
    private ImageView sendButton;
    private EditText messageView;
    private View authView;
    private View chatView;

    private boolean authorized;
    private Callback callback;

    public SendMessageView(Context context) {
        super(context);
        init(context);
    }

    public SendMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        inflate(context, R.layout.view_chat_message, this);

        messageView = Views.find(this, R.id.chat_message_input);
        sendButton = Views.find(this, R.id.chat_message_send);
        goalView = Views.find(this, R.id.chat_goal);
        authView = Views.find(this, R.id.auth_label);
        chatView = Views.find(this, R.id.chat_input_layout);

        // Tapping the sign-in label opens ProfileActivity.
        authView.setOnClickListener(v -> ProfileActivity.start(getContext(), true));
        sendButton.setOnClickListener(v -> sendMessage());
        ViewUtils.setSelectableItemBorderlessBackground(sendButton);
        messageView.addTextChangedListener(editTextWatcher);
        // A dedicated listener lets the goal button track hold time and whether the finger is
        // still over it.
        goalView.setOnTouchListener(new GoalButtonTouchListener());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * When not authorized the message field also loses focusability, so it cannot take focus
     * behind the hidden input.
     */
    public void setUserAuthorized(boolean authorized) {
        this.authorized = authorized;
        authView.setVisibility(authorized ? GONE : VISIBLE);
        chatView.setVisibility(authorized ? VISIBLE : GONE);
        messageView.setFocusable(authorized);
        messageView.setFocusableInTouchMode(authorized);
    }

    public void setGoalButtonEnabled(boolean enabled) {
        goalView.setEnabled(enabled);
    }

    public void clearMessage() {
        messageView.setText(null);
    }

    /**
     * Inserts a suggested message only into an empty field, so text the user already typed is
     * kept. It then opens the soft keyboard and puts the cursor at the end. message must be
     * non-null, since its length is read.
     */
    public void setText(String message) {
        if (messageView.getText().toString().isEmpty()) {
            messageView.setText(message);
            ViewUtils.showSoftKeyboard(messageView, messageView.getContext());
            messageView.setSelection(message.length());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each button's space in the layout while it is hidden.
     */
    private void enableMessageSending(boolean enable) {
        sendButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        goalView.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Sends the untrimmed text and leaves the field as it is; clearing is done separately through
     * clearMessage.
     */
    private void sendMessage() {
        CharSequence text = messageView.getText();
        if (TextUtils.getTrimmedLength(text) > 0) {
            callback.onSendButtonClicked(text.toString());
        }
    }

    /**
     * Turns one touch gesture on the goal button into Callback events: start on press, active
     * changes as the finger leaves or re-enters the button, then finish or cancel at the end.
     */
    public class GoalButtonTouchListener implements OnTouchListener {

        private boolean active;
        private long startTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            // Raw screen coordinates are passed to ViewUtils.isInViewBounds, not coordinates local
            // to the view.
            boolean inside = ViewUtils.isInViewBounds(v, (int) event.getRawX(), (int) event.getRawY());

            if (action == MotionEvent.ACTION_DOWN) {
                callback.onGoalStart();
                startTime = System.currentTimeMillis();
                active = true;
            }
            else if (action == MotionEvent.ACTION_UP) {
                if (inside) {
                    // Hold time since ACTION_DOWN: a press at 1000 ms released at 1400 gives 400
                    // and a cancel, while a release at 1600 gives 600 and a finish.
                    long timeDiff = System.currentTimeMillis() - startTime;

                    if (timeDiff < 500) { // слишком короткое нажатие - отменим опубликование
                        callback.onGoalCancel();
                    }
                    else {
                        callback.onGoalFinish();
                    }
                }
                else {
                    callback.onGoalCancel();
                }
            }
            else if (action == MotionEvent.ACTION_MOVE) {
                // Only crossings of the button edge are reported, not every move; active records
                // the side last reported.
                if (inside && !active) {
                    callback.onGoalActive(true);
                    active = true;
                }
                else if (!inside && active) {
                    callback.onGoalActive(false);
                    active = false;
                }
            }
            else if (action == MotionEvent.ACTION_CANCEL) {
                // The framework sends ACTION_CANCEL when the gesture is taken away, for example by
                // a parent intercepting touches.
                callback.onGoalCancel();
            }

            // Consuming every event, DOWN included, keeps MOVE and UP arriving at this listener.
            return true;
        }
    }

    /**
     * A goal gesture that ends in UP or CANCEL produces onGoalStart, any number of onGoalActive
     * calls, then one onGoalFinish or onGoalCancel.
     */
    public interface Callback {
        void onGoalStart();
        void onGoalActive(boolean active);
        void onGoalFinish();
        void onGoalCancel();
        void onSendButtonClicked(String text);
    }
}
