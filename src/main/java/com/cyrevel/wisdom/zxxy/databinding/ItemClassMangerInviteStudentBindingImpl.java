/*
 * Binds the invite-student item: it keeps the root LinearLayout, an ImageView and a TextView.
 * executeBindings reads the user name, logo URL and logo resource from the bean. It passes the
 * image values to DataBindingUtils.loadUrl and sets the name as text. setItemBean sets bit 0x1 and
 * invalidateAll replaces the mask with 0x2. executeBindings takes and clears the mask under the
 * lock, and updates the views when either bit is set.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.DataBindingUtils;
import com.cyrevel.wisdom.structure.classManger.bean.UserBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemClassMangerInviteStudentBindingImpl extends ItemClassMangerInviteStudentBinding {

    /**
     * Both tables are null because all three views are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemClassMangerInviteStudentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root layout, 1 for the avatar ImageView and 2 for the name
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassMangerInviteStudentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each binding tag is cleared after the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs with a null bean if none has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask. 0x2 alone is enough to pass the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the starting all-ones value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is handled. Other ids return false, and a value that is not a UserBean fails
        // at the cast.
        if (8 == variableId) {
            setItemBean((UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBean(@Nullable UserBean ItemBean) {
        this.mItemBean = ItemBean;
        synchronized(this) {
            // Set before the notify and the rebind request so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step keeps a setter call made during the
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBeanUserName = null;
        java.lang.String itemBeanLogoUrl = null;
        java.lang.Integer itemBeanLogoRes = null;
        // The field is read once, so all three values come from the same bean.
        UserBean itemBean = mItemBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the name, URL and resource id all null, and these nulls are
                // passed on as they are.
                if (itemBean != null) {
                    // read itemBean.userName
                    itemBeanUserName = itemBean.getUserName();
                    // read itemBean.logoUrl
                    itemBeanLogoUrl = itemBean.getLogoUrl();
                    // read itemBean.logoRes
                    itemBeanLogoRes = itemBean.getLogoRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadUrl gets the ImageView, the URL, the resource id, the default_head_round
            // drawable resolved through AppCompatResources on each pass, a null drawable, a null
            // Float and true. How it uses them is decided inside DataBindingUtils.
            DataBindingUtils.loadUrl(this.mboundView1, itemBeanLogoUrl, itemBeanLogoRes, AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.default_head_round), (Drawable) null, (java.lang.Float) null, ((boolean) true));
            // Sets the name text in the same pass, so the image and the name always come from the
            // same bean.
            TextViewBindingAdapter.setText(this.mboundView2, itemBeanUserName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
