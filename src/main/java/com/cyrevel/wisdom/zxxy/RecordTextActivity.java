/*
 * Fills one input from the intent and enables both it and the confirm button from a single flag.
 * Any click finishes the screen, and only confirm returns the text.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrevel.wisdom.application.BaseActivity;

/**
 * The teacher's written comment on a corrected picture. It opens with the "TeacherCorrectText"
 * extra; with "ImageOperate" false it is read-only. Confirming returns the text under the same key.
 */
public class RecordTextActivity extends BaseActivity implements View.OnClickListener {

    private EditText correctEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_text_layout);
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to empty text and read-only, so setSelection below always gets
        // a non-null string.
        String text = extras != null ? extras.getString("TeacherCorrectText", "") : "";
        boolean canEdit = extras != null && extras.getBoolean("ImageOperate", false);
        correctEdit = findViewById(R.id.teacher_correct_edit);
        correctEdit.setText(text);
        // Places the cursor after the last character; for a 12-character text the selection index
        // is 12.
        correctEdit.setSelection(text.length());
        correctEdit.setEnabled(canEdit);
        View confirm = findViewById(R.id.confirm_button);
        confirm.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(this);
        findViewById(R.id.back_arrow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow skips setResult, so the caller receives RESULT_CANCELED with no data.
        if (v.getId() == R.id.confirm_button) {
            Intent data = new Intent();
            data.putExtra("TeacherCorrectText", correctEdit.getText().toString());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
