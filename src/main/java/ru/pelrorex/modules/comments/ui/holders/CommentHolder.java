/*
 * Binds one CommentItem into a reused comment row: body, time, score dots, a round avatar loaded
 * by Glide, an optional collapsible quote of the replied-to comment, and the rating widget. The
 * constructor looks up every child view once and keeps the two nullable callbacks. bindData then
 * fills those views on each bind and wires taps to the callbacks. The rate decides how the row
 * looks: -4 to -6 fades the body, and -7 or lower collapses the frame behind a tap-to-expand
 * label. Because the holder is reused for other items, the hiddenAsNegative flag remembers a
 * collapse so a later bind can undo it.
 */
package ru.pelrorex.modules.comments.ui.holders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.RateView.RateCallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;
import ru.pelrorex.modules.utils.ui.animation.AnimUtils;
import ru.pelrorex.modules.utils.ui.text.LinkSelectionMovementMethod;

public class CommentHolder extends BaseItemHolder<CommentItem> {

    View frame;
    TextView expandActionView;

    /**
     * Время сообщения
     */
    private TextView time;
    /**
     * Рейтинг сообщения
     */
    private RateView rateView;
    /**
     * Количество поставленных баллов
     */
    private LinearLayout balls;
    /**
     * Тело сообщения
     */
    private TextView body;
    /**
     * Кнопка "ответить" на сообщение
     */
    private TextView actionReply;
    /**
     * Имя пользователя
     */
    private TextView userName;
    /**
     * Аватар пользователя
     */
    private ImageView userAvatar;

    /**
     * Комментарий на который отвечают
     */
    private View parentComment;
    /**
     * Рамка сообщения на которое отвечают
     */
    private View replyFrame;
    /**
     * Текст ответа
     */
    private TextView replyText;
    /**
     * Заголовок ответа
     */
    private TextView replyHeader;

    /**
     * Callback на который вызываем для нажатия на ответ
     */
    private TCallback<CommentItem> replyCallback;

    /**
     * Callback на который вызываем для нажатия на рейтингование
     */
    private RateCallback rateCallback;

    /**
     * True while bindHiddenComment has collapsed this holder's frame. The view keeps that
     * collapsed state when it is reused, so the next bind of a higher-rated item uses this flag to
     * restore the frame.
     */
    private boolean hiddenAsNegative;

    public CommentHolder(View itemView, @Nullable TCallback<CommentItem> replyCallback, @Nullable RateCallback rateCallback) {
        super(itemView);
        time = Views.find(itemView, R.id.time);
        frame = Views.find(itemView, R.id.frame);
        rateView = Views.find(itemView, R.id.rate);
        balls = Views.find(itemView, R.id.user_balls);
        body = Views.find(itemView, R.id.comment_body);
        actionReply = Views.find(itemView, R.id.reply);
        userName = Views.find(itemView, R.id.user_name);
        userAvatar = Views.find(itemView, R.id.user_avatar);
        parentComment = Views.find(itemView, R.id.parent_comment);
        expandActionView = Views.find(itemView, R.id.expand_hidden);

        // These three views are looked up inside parentComment, so the quote layout must contain
        // them.
        replyText = Views.find(parentComment, R.id.reply_text);
        replyFrame = Views.find(parentComment, R.id.reply_frame);
        replyHeader = Views.find(parentComment, R.id.reply_header);

        this.rateCallback = rateCallback;
        this.replyCallback = replyCallback;
    }

    @Override
    public void bindData(final CommentItem item) {
        time.setText(item.getTime());
        body.setText(item.getCommentBody());
        userName.setText(item.getUserName());

        if (item.isLinksEnabled()) {
            body.setMovementMethod(LinkSelectionMovementMethod.INSTANCE);
        } else {
            // Rebuilds the body from its plain string, which drops any spans from commentBody, and
            // paints it black. Clearing the movement method stops a link handler set by an earlier
            // bind from staying on this reused view.
            Spannable span = new SpannableString(body.getText().toString());
            span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            body.setText(span);
            body.setMovementMethod(null);
        }

        final Context context = itemView.getContext();

        // Selects the first getBallsCount children. With 5 children and a count of 3, indices 0 to
        // 2 are selected and 3 to 4 are cleared. A count above the child count selects all of
        // them, and zero or less selects none.
        for (int i = 0; i < balls.getChildCount(); i++) {
            View ball = balls.getChildAt(i);
            if (i < item.getBallsCount()) {
                ball.setSelected(true);
            } else {
                ball.setSelected(false);
            }
        }

        actionReply.setOnClickListener(view -> {
            // replyCallback may be null, and then the tap does nothing.
            if (replyCallback != null) {
                replyCallback.handle(item);
            }
        });

        BitmapTypeRequest<String> bitmapTypeRequest = Glide
                .with(context)
                .load(item.getUserAvatar())
                .asBitmap();

        bitmapTypeRequest.centerCrop();

        bitmapTypeRequest
                .placeholder(R.drawable.ic_avatar_default)
                .into(new BitmapImageViewTarget(userAvatar) {
                    // Wraps each loaded bitmap in a circular drawable instead of setting it
                    // directly, so the avatar shows as a circle.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        userAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // Either branch runs on every bind, so a reused row never keeps the previous item's quote.
        if (item.isHasParentComment()) {
            bindParentComment(item.getParentCommentTitle(), item.getParentCommentBody());
        } else {
            ViewUtils.hide(parentComment);
        }

        // The rate view gets the item and the callback on every bind, so a rating tap goes to the
        // item now shown.
        int rate = item.getRate();
        rateView.setRate(rate);
        rateView.setItemToRate(item);
        rateView.setRateCallback(rateCallback);

        // From -4 to -6 the text is faded, from -7 and below the comment is hidden
        if (rate <= -4 && rate > -7) {
            body.setTextColor(ContextCompat.getColor(context, R.color.comment_fade_text));
            if (hiddenAsNegative) {
                hiddenAsNegative = false;
                unbindHiddenComment();
            }
        } else {
            body.setTextColor(ContextCompat.getColor(context, R.color.text_black));

            if (rate <= -7) {
                // Runs on every bind at -7 or below, even if the row is already hidden, so the
                // frame is collapsed again and the label is shown again.
                bindHiddenComment(item.getExpandHiddenComment());
                hiddenAsNegative = true;
            } else if (hiddenAsNegative) {
                hiddenAsNegative = false;
                unbindHiddenComment();
            }
        }
    }

    private void bindParentComment(CharSequence title, CharSequence commentText) {
        ViewUtils.show(parentComment);
        // Starts the quote collapsed on every bind; the header tap then toggles it open or shut.
        ViewUtils.collapseImmediately(replyFrame);
        replyText.setText(commentText);
        replyHeader.setText(title);

        replyHeader.setOnClickListener(view -> {
            // Sets the outer frame back to WRAP_CONTENT before the reply frame animates, so a
            // fixed height left on the frame does not hold it while the reply changes size.
            frame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            AnimUtils.expandOrCollapse(replyFrame, 1);
        });
    }

    private void bindHiddenComment(CharSequence expandHiddenComment) {
        ViewUtils.collapseImmediately(frame);
        ViewUtils.show(expandActionView);

        expandActionView.setText(expandHiddenComment);
        // Restores full opacity, because the fade-out below lowers it and this view may be reused.
        expandActionView.setAlpha(1);
        // A tap fades the label for 100 ms, then hides it and animates the collapsed frame open.
        // hiddenAsNegative stays set, so the next bind of this holder still resets the state.
        expandActionView.setOnClickListener(view -> AnimUtils.fadeOut(expandActionView, 100L, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.hide(expandActionView);
                AnimUtils.expand(frame, 1, null);
            }
        }));
    }

    private void unbindHiddenComment() {
        ViewUtils.hide(expandActionView);
        // Makes the frame, which bindHiddenComment collapsed, size to its content again.
        frame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
