package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;
import ru.pelrorex.modules.match.legacy.ui.view.assist.SectionStyle;

/**
 * Header or total row of a table: the section title and one text per column.
 */
public class SectionViewHolder extends RowViewHolder {

    private final TextView titleText;
    private final RichTextView[] columnViews;

    public SectionViewHolder(View itemView) {
        super(itemView);
        // findViewById is used because some section layouts have no title view, so every use of
        // titleText checks for null.
        titleText = itemView.findViewById(R.id.section_title);
        columnViews = findColumns(itemView);
    }

    /**
     * Sets the text colour of every column once, for rows whose colour never changes.
     */
    public SectionViewHolder(View itemView, int textColor) {
        // Delegating first makes sure the columns and title exist before their colour is set.
        this(itemView);
        setTextColor(columnViews, textColor);
        if (titleText != null) {
            titleText.setTextColor(textColor);
        }
    }

    /**
     * Sets background and text colour on every call, for rows whose style changes. It overrides a
     * colour given to the constructor.
     */
    public void apply(SectionStyle style) {
        itemView.setBackgroundColor(style.bgColor);
        setTextColor(columnViews, style.textColor);
        if (titleText != null) {
            titleText.setTextColor(style.textColor);
        }
    }

    public void bind(TableSectionItem item) {
        if (titleText != null) {
            titleText.setText(item.getTitle());
        }
        bind(columnViews, item.getValues());
    }
}
