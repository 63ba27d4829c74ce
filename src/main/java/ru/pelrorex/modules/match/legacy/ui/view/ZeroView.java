package ru.pelrorex.modules.match.legacy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.match.R;

/**
 * The "no data" placeholder, which also shows a random football fact.
 */
public class ZeroView extends StubView {

    public ZeroView(Context context) {
        super(context);
    }

    public ZeroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZeroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null fact hides the fact line.
     */
    public void setFact(String fact) {
        // Looked up on each call. It only works once the layout holding stub_fact is inflated, and
        // without that view the call does nothing.
        TextView factText = findViewById(R.id.stub_fact);
        if (factText != null) {
            factText.setText(fact);
            factText.setVisibility(fact != null ? View.VISIBLE : View.GONE);
        }
    }
}
