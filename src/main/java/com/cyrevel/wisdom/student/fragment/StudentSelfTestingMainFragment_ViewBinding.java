/*
 * Wires the view fields of StudentSelfTestingMainFragment to the views of an inflated layout and
 * releases them again. The constructor looks up each view by its resource id inside the given
 * source view and casts it to the field's type through ButterKnife's Utils.findRequiredViewAsType,
 * which throws an exception naming the field when a required view is absent or of another type.
 * unbind clears the fragment's fields and this object's reference to the fragment, so it may run
 * only once per binding; a second call throws.
 */
package com.cyrevel.wisdom.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrevel.wisdom.zxxy.R;

public class StudentSelfTestingMainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private StudentSelfTestingMainFragment target;

    public StudentSelfTestingMainFragment_ViewBinding(StudentSelfTestingMainFragment target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the id is not found under
        // source, so every listed id must exist in the layout.
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.basicPracticeImage = Utils.findRequiredViewAsType(source, R.id.basic_practice_image, "field 'basicPracticeImage'", ImageView.class);
        target.basicPracticeText = Utils.findRequiredViewAsType(source, R.id.basic_practice_text, "field 'basicPracticeText'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
        target.englishOralPracticeText = Utils.findRequiredViewAsType(source, R.id.english_oral_practice_text, "field 'englishOralPracticeText'", TextView.class);
        target.examText = Utils.findRequiredViewAsType(source, R.id.exam_text, "field 'examText'", TextView.class);
        target.chineseOralPracticeText = Utils.findRequiredViewAsType(source, R.id.chinese_oral_practice_text, "field 'chineseOralPracticeText'", TextView.class);
        target.englishOralPracticeImage = Utils.findRequiredViewAsType(source, R.id.english_oral_practice_image, "field 'englishOralPracticeImage'", ImageView.class);
        target.examImage = Utils.findRequiredViewAsType(source, R.id.exam_image, "field 'examImage'", ImageView.class);
        target.chineseOralPracticeImage = Utils.findRequiredViewAsType(source, R.id.chinese_oral_practice_image, "field 'chineseOralPracticeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the reference itself is
        // dropped.
        StudentSelfTestingMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails the check above instead of
        // touching the fragment again.
        this.target = null;

        target.backArrow = null;
        target.basicPracticeImage = null;
        target.basicPracticeText = null;
        target.scrollView = null;
        target.englishOralPracticeText = null;
        target.examText = null;
        target.chineseOralPracticeText = null;
        target.englishOralPracticeImage = null;
        target.examImage = null;
        target.chineseOralPracticeImage = null;
    }
}
