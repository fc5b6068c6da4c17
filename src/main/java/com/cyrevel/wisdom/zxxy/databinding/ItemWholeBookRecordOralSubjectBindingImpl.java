/*
 * Writes a WholeBookRecordBean into an oral-subject record item: avatar, name, class, time, answer
 * text and its visibility, praise icon and count, and reply icon. setItemBean stores and observes
 * the bean and sets flag 0x1; bean notifications reach onChangeItemBean, which sets 0x2 for
 * praiseNumStr or 0x4 for isPraised. executeBindings takes and clears mDirtyFlags under a lock and
 * refreshes only the view groups whose mask meets those flags. Each mask includes the
 * invalidate-all flag 0x8, so the first pass fills every view.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.bean.WholeBookRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookRecordOralSubjectBindingImpl extends ItemWholeBookRecordOralSubjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recyclerView and recycler_view_replay have no bound values, so they are located by id
        // into slots 9 and 10 of the 11-slot bindings array; views with expressions use slots 0 to
        // 8.
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.recycler_view_replay, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemWholeBookRecordOralSubjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookRecordOralSubjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags mapBindings relied on to find the bound views, freeing each tag
        // for other use.
        this.ivPraise.setTag(null);
        this.ivReply.setTag(null);
        this.ivUserLogo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClassName.setTag(null);
        this.tvContent.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvPraise.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        // Schedules a first pass with no bean set, so the views show the null-bean defaults from
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone meets every mask in executeBindings and also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any set or change notification until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 8; any other id returns false with no effect, and a
        // non-WholeBookRecordBean value for id 8 fails the cast.
        boolean variableSet = true;
        // 8: itemBean
        if (8 == variableId) {
            setItemBean((WholeBookRecordBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemBean(@Nullable WholeBookRecordBean ItemBean) {
        // Moves observed slot 0 to the new bean, so an old bean's changes no longer arrive; null
        // just removes the registration.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            // 0x1 is in every mask (0x9, 0xb, 0xd), so a new bean refreshes all bean-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; other slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((WholeBookRecordBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, which leads to a rebind, only for id 0 (all properties, flag 0x1),
     * praiseNumStr or isPraised. Answer, showText, name, logo, class, time and reply come only
     * through mask 0x9, so changes to them show only on id 0, a new bean or invalidateAll.
     */
    private boolean onChangeItemBean(WholeBookRecordBean ItemBean, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // praiseNumStr
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isPraised
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one locked step, so a change arriving while views are
        // written sets new flags for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null itemBean these defaults stay: strings null, showText false, showReply 0,
        // isPraised 0. That yields empty texts, tvContent GONE, reply visibility 0 (View.VISIBLE)
        // and the unpraised icon.
        int androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply = 0;
        com.cyrevel.wisdom.bean.WholeBookRecordBean itemBean = mItemBean;
        java.lang.String itemBeanUserLogo = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1 = false;
        java.lang.String itemBeanUserName = null;
        int itemBeanTvContentVISIBLEViewGONE = 0;
        java.lang.String itemBeanAllClassName = null;
        java.lang.String itemBeanPraiseNumStr = null;
        java.lang.String itemBeanAnswer = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised = 0;
        android.graphics.drawable.Drawable itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemBeanShowText = false;
        java.lang.String itemBeanCreateTime = null;

        // 0xf covers flags 0 to 3, all that the setters and onChangeItemBean set; when none is
        // present, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Properties without their own flag are read only on a new bean or full invalidation
            // (0x1 | 0x8); showText picks VISIBLE or GONE for tvContent.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (itemBean != null) {
                        // read itemBean.showText
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanShowText = itemBean.showText();
                        // read itemBean.userLogo
                        itemBeanUserLogo = itemBean.getUserLogo();
                        // read itemBean.userName
                        itemBeanUserName = itemBean.getUserName();
                        // read itemBean.allClassName
                        itemBeanAllClassName = itemBean.getAllClassName();
                        // read itemBean.createTime
                        itemBeanCreateTime = itemBean.getCreateTime();
                        // read itemBean.answer
                        itemBeanAnswer = itemBean.getAnswer();
                        // read itemBean.showReply
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply = itemBean.showReply();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemBeanShowText) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidxDatabinding_ViewDataBinding_safeUnbox(itemBean.showText) ? View.VISIBLE : View.GONE
                    itemBeanTvContentVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemBeanShowText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // 0xb = 0x1 | 0x2 | 0x8. For example, a notification with fieldId 12 sets 0x2; 0x2 &
            // 0xb is nonzero, so tvPraise updates, while 0x2 & 0x9 and 0x2 & 0xd are 0, so nothing
            // else is touched.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (itemBean != null) {
                        // read itemBean.praiseNumStr
                        itemBeanPraiseNumStr = itemBean.getPraiseNumStr();
                    }
            }


            // 0xd adds 0x4, the isPraised flag; a drawable is picked even for a null bean.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (itemBean != null) {
                        // read itemBean.isPraised
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised = itemBean.getIsPraised();
                    }


                    // read (itemBean.isPraised) == (1)
                    androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1 = (androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised) == (1);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Only isPraised equal to 1 selects ic_praise_4; any other value, 0 included,
                // gives ic_praise_4_un, loaded from ivPraise's context on each pass that reaches
                // here.
                if (androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1) {
                        itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4);
                } else {
                        itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4_un);
                }
            }
        }
        // Writes reuse the masks of the matching reads, so a view is set only on a pass that
        // computed its value.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPraise, itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // showReply's int is used directly as a visibility, so it has to be View.VISIBLE,
            // INVISIBLE or GONE.
            this.ivReply.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply);
            // Passes the logo URL and a default_head_round drawable, resolved again on each 0x9
            // pass, to the app's loadUrl helper; the other arguments are null or true.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.ivUserLogo, itemBeanUserLogo, (java.lang.Integer) null, AppCompatResources.getDrawable(ivUserLogo.getContext(), R.drawable.default_head_round), (android.graphics.drawable.Drawable) null, (java.lang.Float) null, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassName, itemBeanAllClassName);
            // The answer text is set even when showText has hidden tvContent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemBeanAnswer);
            this.tvContent.setVisibility(itemBeanTvContentVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, itemBeanCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemBeanUserName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, itemBeanPraiseNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.praiseNumStr
        flag 2 (0x4L): itemBean.isPraised
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): (itemBean.isPraised) == (1) is false
        flag 5 (0x20L): (itemBean.isPraised) == (1) is true
        flag 6 (0x40L): itemBean.showText is false
        flag 7 (0x80L): itemBean.showText is true
    flag mapping end*/
}
