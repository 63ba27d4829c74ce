package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ru.pelrorex.modules.match.R;

/**
 * A placeholder shown instead of a list (no data, or a load error), with a button that asks to
 * try again; the message and the button come from the layout it is inflated in.
 */
public class StubView extends LinearLayout {

    private Callback callback;

    public StubView(Context context) {
        super(context);
    }

    public StubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, so the button comes from the inflated layout. A layout
        // without stub_button gets no click handling.
        View button = findViewById(R.id.stub_button);
        if (button != null) {
            button.setOnClickListener(v -> {
                // The callback is read at click time, so setCallback may come before or after
                // inflation.
                if (callback != null) callback.onButtonClick();
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onButtonClick();
    }
}
