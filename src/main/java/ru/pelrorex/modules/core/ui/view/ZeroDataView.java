/*
 * Placeholder for an empty screen: a message, an optional image and an optional action button
 * whose clicks go to a callback that can be set. init inflates the layout, looks up the three
 * views and hides the image and the action. These stay hidden until setImage or setAction shows
 * them. clearAction hides the action again and drops the callback.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class ZeroDataView extends FrameLayout {
    private TextView message;
    private TextView action;
    private ACallback callback;
    private ImageView image;

    public ZeroDataView(Context context) {
        super(context);
        init(context);
    }

    public ZeroDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZeroDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        FrameLayout.inflate(context, R.layout.view_zero_data, this);

        image = Views.find(this, R.id.image);
        action = Views.find(this, R.id.action);
        message = Views.find(this, R.id.message);

        // The callback is read at click time, so setCallback can come before or after setAction.
        // Clicks do nothing while it is null.
        action.setOnClickListener(v -> {
            if (callback != null) {
                callback.handle();
            }
        });
        ViewUtils.hide(image);
        ViewUtils.hide(action);
    }

    public void setMessage(int resId) {
        message.setText(resId);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * A call with one int picks the single-id overload, because Java prefers fixed arity. Each
     * string is followed by a newline, so ids for A and B give A, newline, B, newline. No ids give
     * an empty message.
     */
    public void setMessage(int... resIds) {
        StringBuilder builder = new StringBuilder();
        for (int resId : resIds) {
            builder.append(getContext().getString(resId));
            builder.append("\n");
        }
        message.setText(builder.toString());
    }

    public void setAction(int resId) {
        action.setText(resId);
        ViewUtils.show(action);
    }

    public void setAction(String text) {
        action.setText(text);
        ViewUtils.show(action);
    }

    /**
     * Clears the text, the callback and the visibility together. A later setAction alone therefore
     * shows a button that does nothing until a new callback is set.
     */
    public void clearAction() {
        action.setText(null);
        callback = null;
        ViewUtils.hide(action);
    }

    /**
     * Loads the drawable for the resource id and shows the image. Nothing here hides the image
     * again.
     */
    public void setImage(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        image.setImageDrawable(drawable);
        ViewUtils.show(image);
    }

    public void setCallback(ACallback callback) {
        this.callback = callback;
    }
}
