/*
 * Assigns six views of OralHomeworkDoFragment's layout to its fields and clears them again on
 * unbind, in the same way as the learn fragment's binding.
 */
package com.cyrevel.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.AddAttachView2;

public class OralHomeworkDoFragment_ViewBinding implements Unbinder {
    private OralHomeworkDoFragment target;

    public OralHomeworkDoFragment_ViewBinding(OralHomeworkDoFragment target, View source) {
        this.target = target;

        // The ids here come from two different R classes and, for three fields, integer literals;
        // each must match a view in the inflated layout, or the lookup fails with an error that
        // names the field.
        target.enterContentEditText = Utils.findRequiredViewAsType(source, 2131296949, "field 'enterContentEditText'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.remark, "field 'remark'", TextView.class);
        target.attachRecyclerView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.attach_recycler_view, "field 'attachRecyclerView'", RecyclerView.class);
        target.addAttachView = Utils.findRequiredViewAsType(source, 2131296341, "field 'addAttachView'", AddAttachView2.class);
        target.addAttachText = Utils.findRequiredViewAsType(source, 2131296340, "field 'addAttachText'", TextView.class);
    }

    @Override
    public void unbind() {
        OralHomeworkDoFragment target = this.target;
        // Unbinding twice throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null after the target reference is dropped, which releases the
        // views the fragment held.
        target.enterContentEditText = null;
        target.title = null;
        target.remark = null;
        target.attachRecyclerView = null;
        target.addAttachView = null;
        target.addAttachText = null;
    }
}
