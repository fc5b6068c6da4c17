/*
 * Binds the notice item: it shows the user name, discipline code, creation time and status text,
 * and uses the audit status to choose what is visible. A status of 0, including a null status once
 * unboxed, shows the button row and hides the status text. A status of 1 or 2 hides the buttons
 * and shows the text. Any other value hides both. setItemBean and invalidateAll set dirty bits,
 * and executeBindings takes and clears them under the lock and writes to every view when bit 0x1
 * or 0x2 is set.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.classManger.bean.NoticeBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemClassMangerNoticeBindingImpl extends ItemClassMangerNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two buttons are mapped by id into slots 6 and 7 because they have no binding tags of
        // their own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_cancel, 6);
        sViewsWithIds.put(R.id.bt_ensure, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public ItemClassMangerNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots are 0 for the root, 1 to 3 and 5 for the text views, 4 for the button
        // row, and 6 and 7 for the buttons found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            );
        // The button row's tag is cleared like the others because it was found through a binding
        // tag. The two id-mapped buttons have no tag to clear.
        this.linButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Makes the first pass apply the visibility rules even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it. 0x2 still satisfies the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Other ids return false, and a value that is not a NoticeBean
        // fails at the cast.
        if (8 == variableId) {
            setItemBean((NoticeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable NoticeBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized(this) {
            // Set before the notify and the rebind request so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so a set made during a pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemBeanAuditStuatus = null;
        java.lang.String itemBeanStatusText = null;
        java.lang.String itemBeanCreateTime = null;
        java.lang.String itemBeanDisciplineCode = null;
        java.lang.String itemBeanUserName = null;
        boolean isAuditStuatus2 = false;
        int linButtonVisibility = 0;
        int statusTextVisibility = 0;
        int safeUnboxAuditStuatus = 0;
        int safeUnboxAuditStuatus2 = 0;
        // Read once so every value in this pass comes from one bean. A null bean leaves all the
        // strings null and the status as 0 after unboxing.
        NoticeBean itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemBean != null) {
                    // read itemBean.disciplineCode
                    itemBeanDisciplineCode = itemBean.getDisciplineCode();
                    // read itemBean.userName
                    itemBeanUserName = itemBean.getUserName();
                    // read itemBean.statusText
                    itemBeanStatusText = itemBean.getStatusText();
                    // read itemBean.createTime
                    itemBeanCreateTime = itemBean.getCreateTime();
                    // read itemBean.auditStuatus
                    itemBeanAuditStuatus = itemBean.getAuditStuatus();
                }


                // read ViewDataBinding.safeUnbox(itemBean.auditStuatus)
                safeUnboxAuditStuatus = ViewDataBinding.safeUnbox(itemBeanAuditStuatus);
            // read (ViewDataBinding.safeUnbox(itemBean.auditStuatus)) == (0)
            boolean auditStuatusIs0 = (safeUnboxAuditStuatus) == (0);
                // read (ViewDataBinding.safeUnbox(itemBean.auditStuatus)) == (2)
                safeUnboxAuditStuatus2 = safeUnboxAuditStuatus;
                // The status is unboxed once, so a null status takes the same path as 0.
                boolean auditStuatusIs2 = (safeUnboxAuditStuatus2) == (2);
            // The extra bits set here live only in the local copy of the mask and are never
            // written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(auditStuatusIs0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Bit 0x40 marks a status other than 2. The test for status 1 below depends on it.
            if((dirtyFlags & 0x3L) != 0) {
                if(auditStuatusIs2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ViewDataBinding.safeUnbox(itemBean.auditStuatus) == 2
                isAuditStuatus2 = auditStuatusIs2;
                // read ViewDataBinding.safeUnbox(itemBean.auditStuatus) == 0 ? View.VISIBLE : View.GONE
                linButtonVisibility = auditStuatusIs0 ? View.VISIBLE : View.GONE;
        }

        // read (ViewDataBinding.safeUnbox(itemBean.auditStuatus)) == (1)
        boolean auditStuatusIs1Or2 = ((dirtyFlags & 0x40L) != 0) && ((safeUnboxAuditStuatus) == (1));

        // Status 2 forces the result to true, so the flag is true only for 1 or 2. For example, 1
        // passes through the 0x40 path, 2 passes here, and 0 or 3 stay false.
        if((dirtyFlags & 0x3L) != 0) {
            if(isAuditStuatus2) {
                    auditStuatusIs1Or2 = true;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(auditStuatusIs1Or2) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // All visibility values are computed before any view is touched, so the text and the
        // buttons are always updated together.
        if((dirtyFlags & 0x3L) != 0) {

                // status text is shown when auditStuatus is 1 or 2
                statusTextVisibility = auditStuatusIs1Or2 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button row and the status text are never both visible, because 0 cannot also be
            // 1 or 2.
            this.linButton.setVisibility(linButtonVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, itemBeanUserName);
            TextViewBindingAdapter.setText(this.mboundView2, itemBeanDisciplineCode);
            TextViewBindingAdapter.setText(this.mboundView3, itemBeanCreateTime);
            // The status text is set even when it is GONE, so it is already up to date if a later
            // status makes it visible.
            TextViewBindingAdapter.setText(this.mboundView5, itemBeanStatusText);
            this.mboundView5.setVisibility(statusTextVisibility);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are watched, so only setItemBean or
        // invalidateAll cause a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
