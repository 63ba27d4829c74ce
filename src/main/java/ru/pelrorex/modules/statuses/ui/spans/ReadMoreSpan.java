/*
 * A clickable "read more" span tied to one status id. On a tap it passes that id to a callback
 * that can be set after construction. Drawing keeps the parent's normal and pressed colours and
 * adds a medium sans-serif typeface.
 */
package ru.pelrorex.modules.statuses.ui.spans;

import android.text.TextPaint;
import android.view.View;

import ru.pelrorex.modules.utils.Typefaces;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.span.AbsTouchableSpan;

public class ReadMoreSpan extends AbsTouchableSpan {

    private long statusId;
    private TCallback<Long> onClickCallback;

    /**
     * The callback can be set after the span is created. Until it is set, a tap does nothing.
     */
    public void setOnClickCallback(TCallback<Long> onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * The parent span draws the text in normalTextColor, and in pressedTextColor while pressed.
     */
    public ReadMoreSpan(long statusId, int normalTextColor, int pressedTextColor) {
        super(normalTextColor, pressedTextColor);

        this.statusId = statusId;
    }

    @Override
    public void onClick(View widget) {
        if (onClickCallback != null) {
            onClickCallback.handle(statusId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent runs first so its colour setup is applied, and the typeface is then set on
        // the same paint.
        super.updateDrawState(ds);

        ds.setTypeface(Typefaces.INSTANCE.getTypeface("sans-serif-medium"));
    }
}
