/*
 * A row holding a Switch, a title and an optional subtitle, which acts as one Checkable. Every
 * constructor calls init. init inflates the child layout into this view, binds the three children
 * with ButterKnife, applies stv_text and stv_sub_text, and relays the Switch's check changes to
 * the listener set here. The Checkable methods and setEnabled delegate to the inner views, so the
 * check state lives only in the Switch.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.R2;
import ru.pelrorex.modules.utils.text.StringUtils;

public class SwitchTextView extends FrameLayout implements Checkable {
    private OnCheckedChangeListener onCheckedChangeListener;
    @BindView(R2.id.switcher)
    Switch switchView;
    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.subtext)
    TextView subtext;

    public SwitchTextView(Context context) {
        super(context);
        init(null);
    }

    public SwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.view_switch_text_view, this, true);
        // Binding must come after inflation, because switchView, text and subtext stay null until
        // then and every setter below uses them.
        ButterKnife.bind(this, root);

        String text = null;
        String subtext = null;
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchTextView);
            text = array.getString(R.styleable.SwitchTextView_stv_text);
            subtext = array.getString(R.styleable.SwitchTextView_stv_sub_text);
            array.recycle();
        }
        // Runs even when there are no attributes, so the subtitle starts hidden if no stv_sub_text
        // is given.
        setText(text);
        setSubtext(subtext);

        // Reports this row, not the inner Switch, as the source. It fires on taps and on
        // setChecked or toggle calls that change the state, and does nothing while no listener is
        // set.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChange(this, isChecked);
            }
        });
    }

    public void setText(int text) {
        // Resolves a string resource id and passes it to the String overload.
        setText(getContext().getString(text));
    }

    public void setSubtext(int text) {
        setSubtext(getContext().getString(text));
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setSubtext(String subtext) {
        // Null or empty text hides the subtitle with GONE, so it takes no space; any other text
        // makes it visible again.
        this.subtext.setVisibility(StringUtils.emptyOrNull(subtext) ? GONE : VISIBLE);
        this.subtext.setText(subtext);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean value) {
        switchView.setChecked(value);
    }

    @Override
    public boolean isChecked() {
        return switchView.isChecked();
    }

    @Override
    public void toggle() {
        switchView.toggle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passed to each child, so the switch stops responding and the labels take their disabled
        // look.
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        text.setEnabled(enabled);
        subtext.setEnabled(enabled);
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChange(SwitchTextView view, boolean value);
    }
}
