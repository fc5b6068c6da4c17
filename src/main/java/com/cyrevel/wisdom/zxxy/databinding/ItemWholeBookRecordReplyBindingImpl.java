/*
 * Concrete reply-row binding that puts a ReplyBean's teacher reply and teacher name into two
 * TextViews. Two dirty bits drive it: setItemBean sets 0x1 and invalidateAll sets 0x2, and each
 * then requests a rebind. executeBindings later takes and clears the bits under the object's lock
 * and refreshes both texts when either bit is set. No observable fields are watched, so edits
 * inside the bean show only after another set or invalidate.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookRecordBean;

public class ItemWholeBookRecordReplyBindingImpl extends ItemWholeBookRecordReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeBookRecordReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views from the tagged layout: index 0 is the root, 1 the teacher name and
        // 2 the reply text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemWholeBookRecordReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag the layout put on each view once that view has been found.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.tvTeacherName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, which changes nothing because
            // executeBindings treats either bit alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the generated id of the itemBean variable
        if (8 == variableId) {
            setItemBean((WholeBookRecordBean.ReplyBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(@Nullable WholeBookRecordBean.ReplyBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized (this) {
            // OR keeps a pending invalidate, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemBeanTeacherNameStr = null;
        String itemBeanTeacherReply = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a set that lands during binding leaves a
            // fresh bit and a new rebind.
            mDirtyFlags = 0;
        }
        WholeBookRecordBean.ReplyBean itemBean = mItemBean;


        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean both strings stay null, and null is passed to both text views.
            if (itemBean != null) {
                // read itemBean.getTeacherNameStr()
                itemBeanTeacherNameStr = itemBean.getTeacherNameStr();
                // read itemBean.getTeacherReply()
                itemBeanTeacherReply = itemBean.getTeacherReply();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemBeanTeacherReply);
            TextViewBindingAdapter.setText(this.tvTeacherName, itemBeanTeacherNameStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }
}
