package ru.pelrorex.modules.statuses.ui.builder;

import android.text.TextUtils;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.statuses.api.model.StatusShareInfo;
import ru.pelrorex.modules.statuses.entities.StatusAttachment;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.text.UrlNormalizer;

/**
 * Builds the attachment shown under a status from the server's share info: the title in medium
 * weight above the description, the image with its aspect ratio and the link to open.
 */
public class StatusAttachmentBuilder {

    private ILocaleHolder localeHolder;

    @Inject
    public StatusAttachmentBuilder(ILocaleHolder localeHolder) {
        this.localeHolder = localeHolder;
    }

    /**
     * A status without share info has no attachment, so null is returned.
     */
    public StatusAttachment build(StatusShareInfo shareInfo) {
        if (shareInfo == null) {
            return null;
        }
        // A missing type is replaced with an empty string rather than passed on as null.
        String type = shareInfo.getType() != null ? shareInfo.getType() : "";
        StatusAttachment attachment = new StatusAttachment(shareInfo.getId(), type);
        attachment.setLinkUrl(shareInfo.getUrl());
        attachment.setAttachmentText(buildText(shareInfo));
        if (shareInfo.hasImage()) {
            // The full-size image path is resolved against the base URL of the current locale.
            attachment.setImageUrl(UrlNormalizer.INSTANCE.normalize(shareInfo.getImage().getFull(), localeHolder.getBaseUrl()));
            // A width or height of 0 leaves the ratio at 0, and the view then hides the image.
            StatusShareInfo.Meta meta = shareInfo.getMeta();
            if (meta.getOriginalWidth() > 0 && meta.getOriginalHeight() > 0) {
                attachment.setAspectRatio(meta.getOriginalWidth() / meta.getOriginalHeight());
            }
        }
        return attachment;
    }

    private CharSequence buildText(StatusShareInfo shareInfo) {
        // Share info with no text gives the attachment null text.
        if (!shareInfo.hasText()) {
            return null;
        }
        String title = shareInfo.getTitle();
        String description = shareInfo.getDescription();
        // Without a title the description is used as is, even when it is empty or null.
        if (StringUtils.emptyOrNull(title)) {
            return description;
        }
        CharSequence mediumTitle = ru.pelrorex.modules.utils.text.TextUtils.buildMediumSpannable(title);
        // For example, title "News" and description "Rain" give a medium-weight "News", a line
        // break, then "Rain".
        return StringUtils.emptyOrNull(description) ? mediumTitle : TextUtils.concat(mediumTitle, "\n", description);
    }
}
