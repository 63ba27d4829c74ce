/*
 * Provides a chat input bar with a text field, a send button and a sign-in prompt. A text watcher
 * enables send only when the text has non-whitespace characters. A shared click listener sends the
 * message or asks for sign-in, both through a Callback that must be set before the user can click.
 * setUserAuthorized switches between the two states: until it is called with true, the prompt
 * stays in place and sends are ignored.
 */
package ru.pelrorex.modules.match.legacy.ui.view.match;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import ru.pelrorex.modules.core.ui.view.assist.SimpleTextWatcher;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class LegacyChatMessageView extends RelativeLayout {
    protected EditText mMessageView;
    protected View mSendButton;
    protected View mAuthView;
    private Callback mCallback;
    private boolean mAuthorized;

    private TextWatcher editTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as empty, so the button stays disabled for it.
            mSendButton.setEnabled(TextUtils.getTrimmedLength(s) > 0);
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mSendButton) {
                // When not authorized, tapping send does nothing, even if the button is enabled.
                if (mAuthorized) {
                    CharSequence message = mMessageView.getText();
                    if (TextUtils.getTrimmedLength(message) > 0) {
                        // The callback is not null-checked here, so setCallback must be called
                        // before the buttons can be clicked.
                        mCallback.onSend(message.toString());
                    }
                }
            } else if (v == mAuthView) {
                mCallback.onAuthClick();
            }
        }
    };

    public LegacyChatMessageView(Context context) {
        super(context);
        init(context);
    }

    public LegacyChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LegacyChatMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.legacy_view_chat_message, this);

        mMessageView = Views.find(this, R.id.chat_message_input);
        mSendButton = findViewById(R.id.chat_message_send);
        mAuthView = findViewById(R.id.chat_message_auth);

        mMessageView.addTextChangedListener(editTextWatcher);

        // Starts disabled because the field starts empty and the watcher only reacts to later
        // changes.
        mSendButton.setEnabled(false);
        mSendButton.setOnClickListener(mClickListener);
        mAuthView.setOnClickListener(mClickListener);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setUserAuthorized(boolean authorized) {
        mAuthorized = authorized;

        // The sign-in prompt is visible exactly when the user is not authorized.
        mAuthView.setVisibility(authorized ? GONE : VISIBLE);

        // Making the field unfocusable stops an unauthorized user from typing into it.
        mMessageView.setFocusable(authorized);
        mMessageView.setFocusableInTouchMode(authorized);
    }

    public void clearMessage() {
        // Clearing the text fires the watcher, which disables the send button again.
        mMessageView.setText(null);
    }

    public void hideKeyboard() {
        ViewUtils.hideSoftKeyboard(getContext(), mMessageView);
    }

    public interface Callback {
        void onSend(String message);
        void onAuthClick();
    }
}
