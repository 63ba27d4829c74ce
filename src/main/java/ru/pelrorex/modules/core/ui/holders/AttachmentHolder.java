/*
 * Binds one attached file into a list row: a thumbnail loaded with Glide from the file, the file
 * name and a formatted size. The row's delete button reports the holder's adapter position to a
 * Callback, which does the actual removal.
 */
package ru.pelrorex.modules.core.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.AttachmentItem;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.utils.IOUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class AttachmentHolder<T extends AttachmentItem> extends BaseItemHolder implements View.OnClickListener {
    private Callback callback;
    private View itemView;
    private ImageView attachedImage;
    private TextView attachmentNameView;
    private TextView attachmentSizeView;
    private ImageView attachmentDelete;

    public AttachmentHolder(View view, Callback callback) {
        super(view);
        this.callback = callback;
        this.itemView = view;
        attachedImage = Views.find(view, R.id.attachment_image);
        attachmentNameView = Views.find(view, R.id.attachment_name);
        attachmentSizeView = Views.find(view, R.id.attachment_size);
        attachmentDelete = Views.find(view, R.id.attachment_delete);
        // Only the delete button gets this listener, so onClick never sees other views.
        attachmentDelete.setOnClickListener(this);
    }

    @Override
    public void bindData(Item item) {
        AttachmentItem attachment = (AttachmentItem) item;
        // When the file is gone nothing is set, so the views keep whatever they showed before.
        if (attachment.getFile().exists()) {
            // Both Glide caches are bypassed, so the image is read from the file on each bind and
            // a file rewritten at the same path shows its new contents.
            Glide.with(itemView.getContext()).load(attachment.getFile())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(attachedImage);
            attachmentNameView.setText(attachment.getFile().getName());
            attachmentSizeView.setText(IOUtils.formatFileSize(itemView.getContext(), attachment.getFile().length()));
        }
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION occurs while the row is being removed or a layout is pending; clicks then
        // are ignored rather than reporting a stale index.
        int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        if (v == attachmentDelete) {
            if (callback != null) {
                callback.onDeleteBtnClick(pos);
            }
        }
    }

    public interface Callback {
        void onDeleteBtnClick(int position);
    }
}
