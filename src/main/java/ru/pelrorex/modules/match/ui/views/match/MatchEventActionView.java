/*
 * Base for a match event row that shows the minute, an action icon and one or two player names,
 * with optional short vertical connector lines at the top and bottom centre. Subclasses choose the
 * layout. Every constructor inflates it and looks up the four child views by id, so each subclass
 * layout must contain those ids. bind sets the texts and line flags, and dispatchDraw paints the
 * lines beneath the children.
 */
package ru.pelrorex.modules.match.ui.views.match;

import static ru.pelrorex.modules.utils.text.StringUtils.emptyOrNull;
import static ru.pelrorex.modules.utils.ui.Views.find;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.EventMessage;

public abstract class MatchEventActionView extends RelativeLayout {

    private TextView minutesText;
    private ImageView actionIcon;

    private TextView firstPlayerText;
    private TextView secondPlayerText;

    private boolean drawTopLine;
    private boolean drawBottomLine;

    private Paint linePaint;
    private int lineHeight;

    public MatchEventActionView(Context context) {
        super(context);
        init();
    }

    public MatchEventActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchEventActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();

        inflate(context, getLayoutId(), this);

        minutesText = find(this, R.id.event_message_minutes);
        actionIcon = find(this, R.id.event_message_action_icon);
        firstPlayerText = find(this, R.id.event_message_player1);
        secondPlayerText = find(this, R.id.event_message_player2);

        Resources resources = context.getResources();
        // The connector is 8 times the one_dp dimension in pixels, and the stroke width equals the
        // display density, roughly 1dp.
        lineHeight = resources.getDimensionPixelSize(R.dimen.one_dp) * 8;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(resources.getDisplayMetrics().density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray1));
    }

    public void bind(EventMessage eventMessage, boolean drawTopLine, boolean drawBottomLine) {
        this.drawTopLine = drawTopLine;
        this.drawBottomLine = drawBottomLine;

        minutesText.setText(eventMessage.getMinutes());
        actionIcon.setImageResource(eventMessage.getType().iconId);
        firstPlayerText.setText(eventMessage.getFirstPlayer());
        secondPlayerText.setText(eventMessage.getSecondPlayer());
        // The second player row is removed from layout, not just hidden, when that name is null or
        // empty.
        secondPlayerText.setVisibility(emptyOrNull(eventMessage.getSecondPlayer()) ? GONE : VISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height = canvas.getHeight();
        float vLineX = canvas.getWidth() / 2f;
        // The lines are drawn before super.dispatchDraw so the children paint over them. At the
        // horizontal centre, the top line runs down from 0 and the bottom one runs up from the
        // bottom edge, each lineHeight long.
        if (drawTopLine) {
            canvas.drawLine(vLineX, 0, vLineX, lineHeight, linePaint);
        }
        if (drawBottomLine) {
            canvas.drawLine(vLineX, height, vLineX, height - lineHeight, linePaint);
        }

        super.dispatchDraw(canvas);
    }

    @LayoutRes
    public abstract int getLayoutId();
}
