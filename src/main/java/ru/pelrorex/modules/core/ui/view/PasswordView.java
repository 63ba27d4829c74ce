/*
 * Combines an EditText and a CheckBox, inflated from a layout, into one password field whose check
 * box switches between masked and plain text. Every constructor routes to init, which inflates and
 * binds the children before anything else, because every setter here writes straight to editText.
 * The hint falls back to a string resource unless the pv_hint attribute holds a non-empty value.
 * The public setters and getters pass straight through to the inner EditText.
 */
package ru.pelrorex.modules.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.R2;
import ru.pelrorex.modules.utils.text.StringUtils;

public class PasswordView extends FrameLayout {

    @BindView(R2.id.editText)
    EditText editText;
    @BindView(R2.id.checkBox)
    CheckBox checkBox;

    public PasswordView(Context context) {
        super(context);
        init(null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * attrs is null only from the one-argument constructor, in which case the resource hint is
     * used unchanged.
     */
    private void init(AttributeSet attrs) {
        initView();

        String hint = getContext().getString(R.string.hint_password);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordView);
            String hintFromAttrs = a.getString(R.styleable.PasswordView_pv_hint);
            // A missing or empty attribute keeps the default hint, so pv_hint="" does not blank
            // the field.
            hint = !StringUtils.emptyOrNull(hintFromAttrs) ? hintFromAttrs : hint;
            a.recycle();
        }

        setHint(hint);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_password, this, true);
        // Binding with this as both target and source finds editText and checkBox among the
        // children just inflated into this view.
        ButterKnife.bind(this, this);

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selectionStart = editText.getSelectionStart();
            // Checked means readable text and unchecked masks it again; each variation is OR-ed
            // with TYPE_CLASS_TEXT, since a variation alone names no input class.
            int inputType = isChecked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD;
            editText.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
            // The selection start is read before setInputType and restored after it, so the cursor
            // keeps its place when visibility flips.
            editText.setSelection(selectionStart);
        });
    }

    public void setHint(@StringRes int hint) {
        editText.setHint(hint);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(@StringRes int text) {
        editText.setText(text);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public Editable getText() {
        return editText.getText();
    }
}
