/*
 * Lets the user write a comment on an object, or a reply to a comment, and posts it as a
 * SendCommentTask run on the executor. onCreate picks the mode from the intent. A ReplyData parcel
 * shows the reply at once. A bare comment id, as from createIntentForReply, first fetches the
 * comment and then calls showReply, which fills objectId and docType. With neither, a plain
 * top-level comment is written. The task's outcome comes back as an event on the main thread,
 * matched by the token that executor.execute returned, and success sets RESULT_OK and finishes.
 */
package ru.pelrorex.modules.comments.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;
import javax.inject.Provider;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.api.model.ParentComment;
import ru.pelrorex.modules.comments.api.params.ReplyData;
import ru.pelrorex.modules.comments.api.services.CommentsApi;
import ru.pelrorex.modules.comments.di.components.CommentsComponent;
import ru.pelrorex.modules.comments.tasks.SendCommentTask;
import ru.pelrorex.modules.core.api.params.DocType;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.core.util.rx.RxUtils;
import ru.pelrorex.modules.utils.exceptions.PostCommentException;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.apache.StringEscapeUtils;

/**
 * Writes a new comment to an object, or a reply to a comment. A reply opened from a push knows only
 * the comment id and loads the comment first.
 */
public class NewCommentActivity extends ToolbarActivity {

    /**
     * Request code passed to startActivityForResult by both start methods, so the caller can tell
     * this screen's result apart in its onActivityResult.
     */
    public static final int REQUEST_NEW_COMMENT = 1;

    /**
     * A task is taken from the provider on each send and then configured with withParams.
     */
    @Inject Provider<SendCommentTask> sendTasks;
    @Inject CommentsApi api;

    /**
     * Zero means the target object is not known yet; send refuses to post while it stays zero.
     */
    private long objectId;
    private DocType docType;
    private ReplyData replyData;
    private String screen;
    /**
     * Token of the latest send; events carrying any other token are ignored. It is saved in the
     * instance state, so a send started before recreation still reaches the new instance.
     */
    private int sendTaskToken;

    private EditText input;
    private TextView replyHeader;
    private TextView replyText;
    private View replyPane;

    /**
     * A new top-level comment; objectId and docType travel as extras, and there is no reply
     * parcel.
     */
    public static void start(Activity activity, long objectId, DocType docType, String screen) {
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra_feed_id", objectId);
        intent.putExtra("extra_type", docType);
        intent.putExtra("extra_screen", screen);
        activity.startActivityForResult(intent, REQUEST_NEW_COMMENT);
    }

    /**
     * A reply whose parent is already known; objectId and docType are taken from replyData in
     * showReply.
     */
    public static void startForReply(Activity activity, ReplyData replyData, String screen) {
        Intent intent = new Intent(activity, NewCommentActivity.class);
        intent.putExtra("extra_reply_parcel", replyData);
        intent.putExtra("extra_screen", screen);
        activity.startActivityForResult(intent, REQUEST_NEW_COMMENT);
    }

    /**
     * Builds the intent without starting it. It carries only the comment id and the DocType looked
     * up by its numeric id. With no extra_feed_id or extra_screen, objectId stays 0 and screen
     * stays null until the comment loads.
     */
    public static Intent createIntentForReply(Context context, long commentId, int docTypeId) {
        Intent intent = new Intent(context, NewCommentActivity.class);
        intent.putExtra("extra_comment_id", commentId);
        intent.putExtra("extra_type", DocType.byId(docTypeId));
        setFromPush(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comment);

        input = findViewById(R.id.comment_input);
        replyPane = findViewById(R.id.reply_pane);
        replyHeader = findViewById(R.id.reply_header);
        replyText = findViewById(R.id.reply_text);
        findViewById(R.id.send).setOnClickListener(v -> send());

        progressDialog = getRunningProgressDialog();
        // Restores the token of a send still running from before recreation.
        if (savedInstanceState != null) {
            sendTaskToken = savedInstanceState.getInt("state_send_task_token");
        }
        screen = getIntent().getStringExtra("extra_screen");
        replyData = getIntent().getParcelableExtra("extra_reply_parcel");
        docType = (DocType) getIntent().getSerializableExtra("extra_type");
        // Falls back to 0L, the same 'unknown' marker that send checks.
        objectId = getIntent().getLongExtra("extra_feed_id", 0L);
        long commentId = getIntent().getLongExtra("extra_comment_id", 0L);

        // A reply parcel takes precedence over a comment id, and the comment id over a plain new
        // comment.
        if (replyData != null) {
            showReply(replyData);
        } else if (commentId != 0L) {
            loadCommentToReply(commentId);
        } else {
            setTitle(R.string.title_new_comment);
            replyPane.setVisibility(View.GONE);
        }
    }

    private void loadCommentToReply(long commentId) {
        // The pane stays hidden until the comment arrives. If the load fails, only a snack is
        // shown and objectId stays 0, so send keeps refusing.
        replyPane.setVisibility(View.GONE);
        api.getCommentInfo(commentId)
                .compose(RxUtils.applySchedulers())
                .compose(unsubscribeOnDestroy())
                .subscribe(comment -> {
                    // HTML entities are decoded before display, e.g. "&amp;" becomes "&".
                    String content = StringEscapeUtils.Companion.unescapeHtml4(comment.getContent());
                    showReply(new ReplyData(new ParentComment(comment), comment.getObjectId(), docType, comment.getUserName(), content));
                }, throwable -> showSnack(R.string.error_comment_load));
    }

    /**
     * Overwrites objectId and docType with the reply's, so the comment is posted to the parent
     * comment's object.
     */
    private void showReply(ReplyData data) {
        replyData = data;
        objectId = data.objectId;
        docType = data.docType;
        setTitle(R.string.title_reply);
        replyPane.setVisibility(View.VISIBLE);
        replyHeader.setText(getString(R.string.comment_reply) + " " + data.userName);
        replyText.setText(data.text);
    }

    private void send() {
        // Trimming makes whitespace-only input count as empty.
        String content = input.getText().toString().trim();
        if (StringUtils.emptyOrNull(content)) {
            showSnack(R.string.error_empty_comment);
            return;
        }
        // A reply loaded from a push is not ready until its comment arrives.
        if (objectId == 0L) {
            showSnack(R.string.error_comment_load);
            return;
        }
        // A null parent makes the post a top-level comment.
        ParentComment parent = replyData != null ? replyData.parentComment : null;
        showProgressDialog();
        sendTaskToken = executor.execute(sendTasks.get().withParams(objectId, content, parent, docType));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendCommentTask.Event event) {
        // Ignores results of other sends, for example ones started by another screen.
        if (event.getToken() != sendTaskToken) {
            return;
        }
        dismissProgressDialog();
        if (event.isError()) {
            Throwable error = event.getThrowable();
            // Shows the server's own message when it is a non-empty PostCommentException message,
            // and the generic error otherwise.
            if (error instanceof PostCommentException && StringUtils.notEmpty(error.getMessage())) {
                Snackbar.make(input, error.getMessage(), Snackbar.LENGTH_LONG).show();
            } else {
                showSnack(R.string.error_comment_send);
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_send_task_token", sendTaskToken);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while stopped do not reach
        // this instance.
        eventManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen is null for intents built by createIntentForReply, which set no extra_screen.
        if (screen != null) {
            analytics.trackScreen(screen, screen);
        }
    }

    @Override
    protected void onStop() {
        eventManager.unregister(this);
        super.onStop();
    }

    @Override
    protected void inject(Injector injector) {
        ((CommentsComponent) injector.component()).inject(this);
    }
}
