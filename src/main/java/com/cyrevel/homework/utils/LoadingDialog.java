/*
 * Shows a loading dialog with a transparent background whose message line stays hidden unless
 * non-empty text is given, both at construction and on later setContent calls.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.tpns.R;
import com.cyrevel.wisdom.structure.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private TextView mTVContent;

    public LoadingDialog(Context context, String content) {
        super(context, com.cyrevel.wisdom.zxxy.R.layout.dialog_loading_new, com.cyrevel.wisdom.zxxy.R.style.dialogTransBg);
        mTVContent = (TextView) findViewById(R.id.content);
        // Hidden first so that setContent alone decides visibility from the text passed in.
        mTVContent.setVisibility(View.GONE);
        setContent(content);
    }

    public void setContent(String content) {
        if (mTVContent != null) {
            // Null or empty text hides the line, but the text is still set so any earlier message
            // is cleared.
            if (TextUtils.isEmpty(content)) {
                mTVContent.setVisibility(View.GONE);
            } else {
                mTVContent.setVisibility(View.VISIBLE);
            }
            mTVContent.setText(content);
        }

    }
}
