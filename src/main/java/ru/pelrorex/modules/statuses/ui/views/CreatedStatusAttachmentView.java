/*
 * Panel below a status being composed that shows either one attachment, with a progress indicator
 * and a cancel button, or a list of tag suggestions. For an attachment, showAttachmentProgress
 * runs while loading and attach binds the result. When binding finishes, the bound callback fires,
 * and the cancel button clears the attachment and fires the canceled callback. For tags,
 * showTagsProgress hides the attachment container, displayTagsSuggestions fills up to 20 rows, and
 * clearTagsSuggestions restores the container. The three callbacks are nullable fields read when
 * an event happens, so they can be set at any time.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.pelrorex.modules.core.api.model.TagSearchResult;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.R2;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.callbacks.ACallback;
import ru.pelrorex.modules.utils.callbacks.TCallback;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class CreatedStatusAttachmentView extends LinearLayout {

    @BindView(R2.id.csav_cancel_attach_button)
    View cancelAttachmentButton;
    @BindView(R2.id.csav_attach_progress)
    View attachmentProgress;
    @BindView(R2.id.csav_tags_suggestions_list)
    LinearLayout tagsSuggestionsList;
    @BindView(R2.id.csav_attachment_divider)
    View tagsSuggestionsDivider;
    @BindView(R2.id.csav_attachment_container)
    ViewGroup attachmentContainer;
    @BindView(R2.id.csav_tags_suggestions_progress)
    View tagsSuggestionsProgress;
    @BindView(R2.id.csav_attachment_view)
    StatusAttachmentView attachmentView;
    /**
     * These callbacks are package-visible fields read only when events fire, and a null callback
     * is skipped.
     */
    ACallback attachmentCanceledCallback;
    TCallback<StatusAttachment> attachmentBoundCallback;
    TCallback<TagSearchResult> onTagSuggestionSelectedCallback;

    public void setAttachmentCanceledCallback(ACallback attachmentCanceledCallback) {
        this.attachmentCanceledCallback = attachmentCanceledCallback;
    }

    public void setAttachmentBoundCallback(TCallback<StatusAttachment> attachmentBoundCallback) {
        this.attachmentBoundCallback = attachmentBoundCallback;
    }

    public void setOnTagSuggestionSelectedCallback(TCallback<TagSearchResult> onTagSuggestionSelectedCallback) {
        this.onTagSuggestionSelectedCallback = onTagSuggestionSelectedCallback;
    }

    public CreatedStatusAttachmentView(Context context) {
        super(context);
        init(context);
    }

    public CreatedStatusAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreatedStatusAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view before ButterKnife.bind, so the bound ids already
        // exist when binding happens.
        inflate(context, R.layout.view_created_status_attachment, this);
        ButterKnife.bind(this);

        // Everything starts hidden except attachmentContainer, which stays visible so a later
        // attachment or suggestion list can appear inside it.
        ViewUtils.hide(attachmentView,
                attachmentProgress,
                cancelAttachmentButton,
                tagsSuggestionsDivider,
                tagsSuggestionsList,
                tagsSuggestionsProgress);

        // The button clears the attachment view before notifying the listener, so the listener
        // sees an already emptied panel.
        cancelAttachmentButton.setOnClickListener(v -> {
            ViewUtils.hideSlowly(context, attachmentProgress, attachmentView, cancelAttachmentButton);
            attachmentView.clear();

            if (attachmentCanceledCallback != null) {
                attachmentCanceledCallback.handle();
            }
        });
    }

    public void showAttachmentProgress() {
        ViewUtils.showHide(attachmentProgress, attachmentView, cancelAttachmentButton);
    }

    public void attach(StatusAttachment attachment) {
        // The finish listener is set before bindAttachment starts. The lambda captures this call's
        // attachment, so the bound callback reports the attachment that was actually bound.
        attachmentView.setOnBindFinished(() -> {
            ViewUtils.hideShow(attachmentProgress, cancelAttachmentButton);

            if (attachmentBoundCallback != null) {
                attachmentBoundCallback.handle(attachment);
            }
        });
        // The attachment view is shown before binding, while the progress view and cancel button
        // stay as they were until the bind finishes.
        ViewUtils.show(attachmentView);
        attachmentView.bindAttachment(attachment);
    }

    /**
     * Unlike the cancel button, this clears without a fade and does not fire
     * attachmentCanceledCallback.
     */
    public void clearAttachment() {
        ViewUtils.hide(attachmentProgress, cancelAttachmentButton, attachmentView);
        attachmentView.clear();
    }

    public void setOnImageTap(TCallback<String> onImageTap) {
        attachmentView.setOnImageTap(onImageTap);
    }

    public void setOnAttachmentTap(TCallback<StatusAttachment> onAttachmentTap) {
        attachmentView.setOnAttachmentTap(onAttachmentTap);
    }

    public void showTagsProgress() {
        ViewUtils.show(tagsSuggestionsDivider, tagsSuggestionsProgress);
        // The attachment container is hidden so the progress indicator takes its place while
        // suggestions load.
        ViewUtils.hide(attachmentContainer, tagsSuggestionsList);
    }

    public void displayTagsSuggestions(List<TagSearchResult> tagSuggestionsResponse) {
        // A null or empty result returns to the plain attachment layout with no suggestions.
        if (CollectionUtils.emptyOrNull(tagSuggestionsResponse)) {
            clearTagsSuggestions();
            return;
        }

        // Old rows are removed first, so repeated calls replace the list instead of adding to it.
        tagsSuggestionsList.removeAllViews();

        // The list is capped at 20 rows. For example, 35 results give 20 rows and 3 results give
        // 3.
        int suggestionsToDisplay = Math.min(tagSuggestionsResponse.size(), 20);

        for (int i = 0; i < suggestionsToDisplay; i++) {
            TagSearchResult result = tagSuggestionsResponse.get(i);

            StatusTagSuggestionView tagSuggestionView = new StatusTagSuggestionView(getContext());

            tagSuggestionView.setTitle(result.getTagName());

            // When the sport name is null or empty the subtitle is hidden rather than shown blank.
            if (StringUtils.emptyOrNull(result.getSportName())) {
                tagSuggestionView.hideSubtitle();
            } else {
                tagSuggestionView.setSubtitle(result.getSportName());
            }

            // Each listener captures its own result from this iteration, so a tap reports the
            // suggestion in that row.
            tagSuggestionView.setOnClickListener(v -> {
                if (onTagSuggestionSelectedCallback != null) {
                    onTagSuggestionSelectedCallback.handle(result);
                }
            });

            tagsSuggestionsList.addView(tagSuggestionView);
        }

        ViewUtils.hide(tagsSuggestionsProgress);
        // The attachment container comes back together with the list, so both are visible after
        // suggestions arrive.
        ViewUtils.show(tagsSuggestionsDivider, tagsSuggestionsList, attachmentContainer);
    }

    public void clearTagsSuggestions() {
        ViewUtils.hide(tagsSuggestionsProgress, tagsSuggestionsDivider, tagsSuggestionsList);
        ViewUtils.show(attachmentContainer);
        // The rows are removed after hiding, so a later displayTagsSuggestions starts from an
        // empty list.
        tagsSuggestionsList.removeAllViews();
    }
}
