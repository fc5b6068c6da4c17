/*
 * Shows a dialog pinned to the bottom of the screen with one text field, an optional length
 * counter and a confirm view, and reports the text through two callback interfaces. The
 * constructor does all the wiring. It sets the hint and default text, adds a length filter and a
 * watcher that updates the counter, and sets click handlers on the blank area, the root and the
 * confirm view. A global layout listener moves the input panel when the soft keyboard opens or
 * closes. The listener fields are read at click time, so a listener set any time before a click is
 * used.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

public class InputDialog extends BaseDialog {
    private static final String TAG = "inputDialog";
    private final TextView ensureTextView;
    private final TextView limitTextView;
    private EditText editText;
    private OnInputListener onInputListener;
    private OnInputDismissListener onInputDismissListener;

    public InputDialog(Context context) {
        // Passes a null hint, null content and -1, so the field gets no length filter and the
        // counter is cleared after each edit.
        this(context, null, null, -1);
    }

    public InputDialog(final Context context, String hint, String defContent, final int limit) {
        super(context, R.layout.dialog_input, R.style.inputDialog);
        final RelativeLayout relativeLayout = findViewById(R.id.root_view);
        final RelativeLayout inputRel = findViewById(R.id.rel_input);
        editText = findViewById(R.id.edit_content);
        ensureTextView = findViewById(R.id.tv_ensure);
        limitTextView = findViewById(R.id.tv_limit);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (!TextUtils.isEmpty(defContent)) {
            editText.setText(defContent);
        }
        // Only the exact value -1 skips the filter. With a limit of 20, the field accepts at most
        // 20 characters.
        if (limit != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});

        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit, so typing "abc" with a
                // limit of 20 shows "(3/20)". A negative limit clears the counter instead.
                if (limit >= 0) {
                    int length = s.toString().length();
                    limitTextView.setText("(" + length + "/" + limit + ")");
                } else {
                    limitTextView.setText("");
                }
            }
        });
        // A tap on the blank area, or on the root in the next handler, closes the dialog without
        // input, so only the dismiss listener is told.
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInputDismissListener != null) onInputDismissListener.onInputDismiss(editText);
                dismiss();
            }
        });
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInputDismissListener != null) onInputDismissListener.onInputDismiss(editText);
                dismiss();
            }
        });
        ensureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // For empty text the dialog stays open after the toast, and neither listener runs.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入内容!");
                    return;
                }
                // The input listener runs before the dismiss listener, and both run before
                // dismiss().
                if (onInputListener != null) {
                    onInputListener.onInput(editText, content);
                }
                if (onInputDismissListener != null) {
                    onInputDismissListener.onInputDismiss(editText);
                }
                dismiss();
            }
        });
        // Gravity BOTTOM pins the dialog window to the bottom edge of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                relativeLayout.getWindowVisibleDisplayFrame(r);
                //如果与Bottom的距离大于100时，则判定为软键盘显示
                if (relativeLayout.getBottom() - r.bottom > 100) {
                    // The scroll offset is the input panel height minus the visible frame bottom.
                    // With a 200 px panel and a frame bottom of 1100, it scrolls to y = -900.
                    relativeLayout.scrollTo(0, inputRel.getHeight() - r.bottom);
                } else {
                    // With no keyboard, the same formula uses the root's own bottom, so a 200 px
                    // panel in a root ending at 1920 scrolls to y = -1720.
                    relativeLayout.scrollTo(0, inputRel.getHeight() - relativeLayout.getBottom());
                }

            }
        });
        // The field gets focus at construction, so it is ready for typing once the dialog shows.
        editText.requestFocus();

    }

    /**
     * Replaces any current text, including the constructor default, before showing.
     */
    public void show(String content) {
        editText.setText(content);
        show();
    }

    /**
     * Returns this so the call can be chained after the constructor. The dismiss setter below
     * returns nothing.
     */
    public InputDialog setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnInputDismissListener(OnInputDismissListener onInputDismissListener) {
        this.onInputDismissListener = onInputDismissListener;
    }

    public interface OnInputListener {
        void onInput(EditText editText, String content);
    }

    public interface OnInputDismissListener {
        void onInputDismiss(EditText editText);
    }
}
