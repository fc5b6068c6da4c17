/*
 * Shows a loading dialog that can't be cancelled, whose content is a RecycleEmptyView, and exposes
 * that view's text view for messages. A background tap calls an optional listener and then
 * dismisses unless this is disabled. The back key dismisses only when enabled.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Loading dialog built on RecycleEmptyView. It uses the loading state while shown and the empty
 * state after dismissal.
 */
public class LoadingDialog extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private TextView mTextView;
    private DialogInterface.OnDismissListener dismissListener;
    private View.OnClickListener onClickListener;
    /**
     * Background dismissal is on by default, and dismissal by the back key is off.
     */
    private boolean canDismiss = true;
    private boolean canBackDismiss;
    private RecycleEmptyView recycleEmptyView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.layout.loading_dialog);
        setCancelable(false);
        initView();
    }

    protected void initView() {
        recycleEmptyView = findViewById(R.id.recycle_empty_view);
        mTextView = recycleEmptyView.getTextView();
        recycleEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // mRootView comes from BaseDialog, and the whole root acts as the background tap target.
        mRootView.setOnClickListener(this);
    }

    public void setText(String value) {
        // The text view is made visible even for an empty or null value.
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(value);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void onDismiss(DialogInterface dialog) {
        // The view switches to the empty state before the caller's listener runs.
        recycleEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    public void onBackClick(){
        if (canBackDismiss) {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        this.dismissListener = listener;
    }

    public void setOnBgClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setCanClickBGDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public void setCanBackClickDismiss(boolean canDismiss) {
        this.canBackDismiss = canDismiss;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            // The listener is told of the tap even when canDismiss is false.
            onClickListener.onClick(v);
        }
        if (canDismiss) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The loading state is set after super.show(), so a dialog reshown after onDismiss set the
        // empty state returns to the loading state.
        recycleEmptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           // The press is still passed to super. Because the dialog is not cancelable, Dialog's
           // default back handling does not close it, so only onBackClick decides.
           onBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }
}
