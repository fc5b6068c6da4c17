/*
 * Turns one WholeBookRecordBean into the state of a record item: avatar, name, class, time, star
 * rating, audio icon, duration, praise icon and count, and reply icon. setItemBean stores the
 * bean, registers it as the single observed slot and sets flag 0x1. Property notifications from
 * the bean pass through onFieldChange to onChangeItemBean, which sets one flag per property.
 * executeBindings then takes and clears mDirtyFlags under a lock and refreshes only the views
 * whose mask meets those flags. The invalidate-all flag 0x20 is part of every mask, so the first
 * pass fills everything.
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

public class ItemWholeBookRecordBindingImpl extends ItemWholeBookRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cv_audio and recycler_view_replay carry no bound values, so they are found by id and
        // placed in slots 11 and 12 of the 13-slot bindings array; views with expressions fill
        // slots 0 to 10.
        sViewsWithIds.put(R.id.cv_audio, 11);
        sViewsWithIds.put(R.id.recycler_view_replay, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemWholeBookRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemWholeBookRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (com.cyrevel.wisdom.widget.StarView2) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to find the bound views, leaving each tag
        // free for other use.
        this.ivAudio.setTag(null);
        this.ivPraise.setTag(null);
        this.ivReply.setTag(null);
        this.ivUserLogo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starView.setTag(null);
        this.tvClassName.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvDuration.setTag(null);
        this.tvPraise.setTag(null);
        this.tvUserName.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Requests the first pass before any bean is set, so every view starts with the null-bean
        // defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone meets every mask in executeBindings, and it
                // also replaces the all-ones initial value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any set or change notification until the next executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 8 is accepted; any other id returns false without touching state, and a value
        // for id 8 that is not a WholeBookRecordBean fails the cast.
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
        // Moves observed slot 0 from any previous bean to this one, so changes on an old bean stop
        // reaching onFieldChange; null only drops the registration.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new bean refreshes every
            // bean-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBean((WholeBookRecordBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bean property id to its dirty flag and returns true so that a rebind follows; id 0
     * stands for all properties and sets 0x1. Unlisted ids return false, so the views fed only by
     * mask 0x21 (logo, name, class, time, stars, reply) refresh only on id 0, a new bean or
     * invalidateAll.
     */
    private boolean onChangeItemBean(WholeBookRecordBean ItemBean, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // audioSoundStateDrawable
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // duration
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // praiseNumStr
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // isPraised
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // being written sets fresh flags for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when itemBean is null: strings null, showStar false, scoreInt
        // 0, showReply 0, isPraised 0. A null bean therefore gives empty texts, a hidden star
        // view, reply visibility 0 (View.VISIBLE), no audio icon and the unpraised icon.
        boolean androidxDatabindingViewDataBindingSafeUnboxItemBeanShowStar = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemBeanScoreInt = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply = 0;
        com.cyrevel.wisdom.bean.WholeBookRecordBean itemBean = mItemBean;
        java.lang.String itemBeanAllClassName = null;
        int itemBeanShowStarViewVISIBLEViewGONE = 0;
        java.lang.String itemBeanUserName = null;
        java.lang.String itemBeanDuration = null;
        java.lang.String itemBeanCreateTime = null;
        java.lang.String itemBeanUserLogo = null;
        android.graphics.drawable.Drawable itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1 = false;
        android.graphics.drawable.Drawable itemBeanAudioSoundStateDrawable = null;
        java.lang.String itemBeanPraiseNumStr = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised = 0;

        // 0x3f covers flags 0 to 5, all that the setters and onChangeItemBean set; when none is
        // set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // These properties have no flag of their own, so they are read only for a new bean or
            // a full invalidation (0x1 | 0x20); showStar also picks VISIBLE or GONE for the star
            // view.
            if ((dirtyFlags & 0x21L) != 0) {
                    if (itemBean != null) {
                        // read itemBean.userLogo
                        itemBeanUserLogo = itemBean.getUserLogo();
                        // read itemBean.userName
                        itemBeanUserName = itemBean.getUserName();
                        // read itemBean.allClassName
                        itemBeanAllClassName = itemBean.getAllClassName();
                        // read itemBean.createTime
                        itemBeanCreateTime = itemBean.getCreateTime();
                        // read itemBean.showStar
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanShowStar = itemBean.showStar();
                        // read itemBean.scoreInt
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanScoreInt = itemBean.getScoreInt();
                        // read itemBean.showReply
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply = itemBean.showReply();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemBeanShowStar) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidxDatabinding_ViewDataBinding_safeUnbox(itemBean.showStar)
                    itemBeanShowStarViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemBeanShowStar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // 0x25 = 0x1 | 0x4 | 0x20. For example, a notification with fieldId 5 sets 0x4; 0x4 &
            // 0x25 is nonzero, so tvDuration updates, while 0x4 & 0x21 is 0 and the name, logo and
            // stars are left as they are.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (itemBean != null) {
                        // read itemBean.duration
                        itemBeanDuration = itemBean.getDuration();
                    }
            }


            // 0x29 adds 0x8, the praiseNumStr flag.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (itemBean != null) {
                        // read itemBean.praiseNumStr
                        itemBeanPraiseNumStr = itemBean.getPraiseNumStr();
                    }
            }


            // 0x31 adds 0x10, the isPraised flag; a drawable is chosen even when itemBean is null.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (itemBean != null) {
                        // read itemBean.isPraised
                        androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised = itemBean.getIsPraised();
                    }


                    // read (itemBean.isPraised) == (1)
                    androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1 = (androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised) == (1);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Only isPraised equal to 1 counts as praised; 0, 2 or any other value loads
                // ic_praise_4_un, resolved from ivPraise's context on every pass that reaches
                // here.
                if (androidxDatabindingViewDataBindingSafeUnboxItemBeanIsPraised1) {
                        itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4);
                } else {
                        itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un = AppCompatResources.getDrawable(ivPraise.getContext(), R.drawable.ic_praise_4_un);
                }
            }


            // 0x23 adds 0x2; the bean supplies the drawable itself, and a null bean passes null
            // and clears the icon.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (itemBean != null) {
                        // read itemBean.audioSoundStateDrawable
                        itemBeanAudioSoundStateDrawable = itemBean.getAudioSoundStateDrawable();
                    }
            }
        }
        // Each write uses the same mask as its read above, so a view is written only on a pass
        // that also computed its value.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPraise, itemBeanIsPraisedDrawableIcPraise4DrawableIcPraise4Un);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAudio, itemBeanAudioSoundStateDrawable);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // showReply's int goes straight into setVisibility, so it has to be View.VISIBLE,
            // INVISIBLE or GONE.
            this.ivReply.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemBeanShowReply);
            // Hands the logo URL and a default_head_round drawable, resolved anew on each 0x21
            // pass, to the app's loadUrl helper; the remaining arguments are null or true.
            com.cyrevel.wisdom.structure.base.DataBindingUtils.loadUrl(this.ivUserLogo, itemBeanUserLogo, (java.lang.Integer) null, AppCompatResources.getDrawable(ivUserLogo.getContext(), R.drawable.default_head_round), (android.graphics.drawable.Drawable) null, (java.lang.Float) null, true);
            this.starView.setVisibility(itemBeanShowStarViewVISIBLEViewGONE);
            // The star count is written even while showStar keeps the view hidden.
            this.starView.setStarNum(androidxDatabindingViewDataBindingSafeUnboxItemBeanScoreInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassName, itemBeanAllClassName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, itemBeanCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, itemBeanUserName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, itemBeanDuration);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, itemBeanPraiseNumStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.audioSoundStateDrawable
        flag 2 (0x4L): itemBean.duration
        flag 3 (0x8L): itemBean.praiseNumStr
        flag 4 (0x10L): itemBean.isPraised
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): (itemBean.isPraised) == (1) is false
        flag 7 (0x80L): (itemBean.isPraised) == (1) is true
        flag 8 (0x100L): itemBean.showStar is false
        flag 9 (0x200L): itemBean.showStar is true
    flag mapping end*/
}
