/*
 * Fills an exam list item from a WholeBookExamBean: an icon, the model name, an HTML state text,
 * and two plain views that get the done and not-done weights. The constructor maps seven views,
 * with lin_progress found by id and the rest by tag, and requests a first full pass. setItemBean
 * and whole-bean change callbacks set bit 0x1 and request a rebind. executeBindings takes and
 * clears the flags under the lock and writes all five bean values whenever bit 0x1 or 0x2 is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookExamBean;
import com.cyrevel.wisdom.structure.base.DataBindingUtils;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookReadingMineEvaluationExamBindingImpl extends ItemWholeBookReadingMineEvaluationExamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // lin_progress has no binding expression, so it is found by id and put at slot 6, after
        // the expression slots 0 to 5.
        sViewsWithIds.put(R.id.lin_progress, 6);
    }
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView4;

    public ItemWholeBookReadingMineEvaluationExamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count, so it must be one more than the highest index cast in the
        // private constructor, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookReadingMineEvaluationExamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: contentView, ivIcon, linProgress,
        // tvName, tvState. That makes tvState bindings[5], while slots 3 and 4 hold the two weight
        // views.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.contentView.setTag(null);
        this.ivIcon.setTag(null);
        // The two weight views have no public field and are changed only by the setWeight calls in
        // executeBindings.
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        // Requests the first pass even with no bean set, so every view starts from the null-bean
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2; because executeBindings tests the mask 0x3,
                // this bit alone refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setItemBean notifies; any other id is rejected by returning false.
        if (8 == variableId) {
            setItemBean((WholeBookExamBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable WholeBookExamBean ItemBean) {
        // Detaches the listener from the previous bean and attaches one to the new bean at slot 0,
        // so its whole-object changes call onFieldChange.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((WholeBookExamBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBean(WholeBookExamBean ItemBean, int fieldId) {
        // Only fieldId 0, meaning the whole bean changed, sets the dirty bit; notifications for a
        // single property return false and do not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps flags that another thread sets while
            // the views are being written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WholeBookExamBean itemBean = mItemBean;
        // These defaults apply when the bean is null: both weights are 0f, the icon is 0 and both
        // texts are null.
        float itemBeanWeightUnDone = 0f;
        int itemBeanIcon = 0;
        String itemBeanState = null;
        String itemBeanModelName = null;
        float itemBeanWeightDone = 0f;

        if ((dirtyFlags & 0x3L) != 0) {



                if (itemBean != null) {
                    // read itemBean.weightUnDone
                    itemBeanWeightUnDone = itemBean.getWeightUnDone();
                    // read itemBean.modelName
                    itemBeanModelName = itemBean.getModelName();
                    // read itemBean.state
                    itemBeanState = itemBean.getState();
                    // read itemBean.icon
                    itemBeanIcon = itemBean.getIcon();
                    // read itemBean.weightDone
                    itemBeanWeightDone = itemBean.getWeightDone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the int icon is passed; the url, placeholder and size arguments are all null.
            DataBindingUtils.loadUrl(this.ivIcon, null, itemBeanIcon, null, null, null, null);
            DataBindingUtils.setWeight(this.mboundView3, itemBeanWeightDone);
            DataBindingUtils.setWeight(this.mboundView4, itemBeanWeightUnDone);
            TextViewBindingAdapter.setText(this.tvName, itemBeanModelName);
            // The state goes through setHtml rather than plain setText, so the string is treated
            // as markup.
            DataBindingUtils.setHtml(this.tvState, itemBeanState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
