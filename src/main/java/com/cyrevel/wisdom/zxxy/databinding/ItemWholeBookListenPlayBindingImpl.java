/*
 * Keeps a list row in step with a ResourceCatalogSubBean. The title comes from pname and the
 * content from playInfo. The selection and playback state are shown through text colors, the
 * background, the icon's visibility and its drawable. The bean is registered as observed field
 * slot 0, so its property change events reach onChangeItemBean, which maps each property to its
 * own dirty bit; setItemBean and invalidateAll also set bits. executeBindings takes and clears the
 * bits under the lock and refreshes only the views whose mask overlaps them, so one changed
 * property leaves the other views untouched.
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

public class ItemWholeBookListenPlayBindingImpl extends ItemWholeBookListenPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;

    public ItemWholeBookListenPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root at 0, tvTitle at 1, tvContent at 2 and the ImageView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemWholeBookListenPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes tvContent before tvTitle, which is why bindings[2] is
        // passed ahead of bindings[1]. The field count of 1 reserves slot 0 for the bean.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate bit, and it is part of every mask checked in executeBindings
            // (0x13, 0x15, 0x19, 0x11), so the next pass refreshes every view.
            mDirtyFlags = 0x10L;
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
        // 8: id of the itemBean variable
        if (8 == variableId) {
            setItemBean((ResourceCatalogSubBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(@Nullable ResourceCatalogSubBean ItemBean) {
        // Registering slot 0 moves the change listener to the new bean. Without this step,
        // property changes on the new bean would never reach onFieldChange.
        updateRegistration(0, ItemBean);
        this.mItemBean = ItemBean;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new bean, or null, refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used. Any other slot returns false, and no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeItemBean((ResourceCatalogSubBean) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means every property changed; the others are property ids of the bean
    private boolean onChangeItemBean(ResourceCatalogSubBean ItemBean, int fieldId) {
        // Returning true asks the base class for a rebind; an unknown fieldId returns false and
        // leaves the row as it is. For example, fieldId 9 sets 0x4, and in executeBindings 0x4
        // overlaps only the 0x15 mask, so the only change is new text in tvContent.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock keeps any bit set during this pass for
            // the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemBeanPname = null;
        java.lang.String javaLangStringItemBeanPlayInfo = null;
        boolean isPlayingFlag = false;
        com.cyrevel.wisdom.bean.ResourceCatalogSubBean itemBean = mItemBean;
        boolean isSelectFlag = false;
        int booleanItemBeanIsSelectViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable isPlayingFlagIconDrawable = null;
        int booleanItemBeanIsSelectTvContentAndroidColorThemeColorTvContentAndroidColorColorBlackLight2 = 0;
        int booleanItemBeanIsSelectTvTitleAndroidColorThemeColorTvTitleAndroidColorColorBlack = 0;
        int booleanItemBeanIsSelectViewColorThemeLightViewColorWhite = 0;

        // 0x1f is the union of the five state bits. The inner checks then read only the getters
        // whose views will be written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                if (itemBean != null) {
                    // read itemBean.playInfo
                    javaLangStringItemBeanPlayInfo = itemBean.getPlayInfo();
                }
            }
            // Runs for a new bean, a select change (0x2) or invalidation. With a null bean,
            // isSelectFlag stays false, so the row gets the unselected colors and the icon is
            // GONE.
            if ((dirtyFlags & 0x13L) != 0) {
                if (itemBean != null) {
                    // read itemBean.isSelect()
                    isSelectFlag = itemBean.isSelect();
                }
                if (isSelectFlag) {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L | 0x800L;
                }
                // read itemBean.isSelect() ? @android:color/themeColor : @android:color/colorBlack
                booleanItemBeanIsSelectTvTitleAndroidColorThemeColorTvTitleAndroidColorColorBlack = isSelectFlag ? getColorFromResource(tvTitle, R.color.themeColor) : getColorFromResource(tvTitle, R.color.colorBlack);
                // read itemBean.isSelect() ? @android:color/themeLight : @android:color/colorWhite
                booleanItemBeanIsSelectViewColorThemeLightViewColorWhite = isSelectFlag ? getColorFromResource(mboundView0, R.color.themeLight) : getColorFromResource(mboundView0, R.color.colorWhite);
                // read itemBean.isSelect() ? View.VISIBLE : View.GONE
                booleanItemBeanIsSelectViewVISIBLEViewGONE = (isSelectFlag) ? View.VISIBLE : View.GONE;
                // read itemBean.isSelect() ? @android:color/themeColor : @android:color/colorBlackLight2
                booleanItemBeanIsSelectTvContentAndroidColorThemeColorTvContentAndroidColorColorBlackLight2 = isSelectFlag ? getColorFromResource(tvContent, R.color.themeColor) : getColorFromResource(tvContent, R.color.colorBlackLight2);
            }
            // Runs for a new bean, a playing change (0x8) or invalidation. With a null bean,
            // isPlayingFlag stays false and the ic_play_anim_3 drawable is chosen.
            if ((dirtyFlags & 0x19L) != 0) {
                if (itemBean != null) {
                    // read itemBean.isPlaying()
                    isPlayingFlag = itemBean.isPlaying();
                }
                dirtyFlags |= isPlayingFlag ? 0x4000L : 0x2000L;
                // read itemBean.isPlaying() ? anim_play : ic_play_anim_3
                isPlayingFlagIconDrawable = isPlayingFlag ?
                        android.support.v7.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.anim_play) :
                        android.support.v7.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_play_anim_3);
            }
            // The mask 0x11 contains no property bit. The title is therefore refreshed only on
            // bean replacement, invalidation, or a change event with fieldId 0.
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemBean != null) {
                    // read itemBean.pname
                    javaLangStringItemBeanPname = itemBean.getPname();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The chosen color is turned into a drawable for the background. The icon view is
            // VISIBLE only while the bean is selected.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(booleanItemBeanIsSelectViewColorThemeLightViewColorWhite));
            this.mboundView3.setVisibility(booleanItemBeanIsSelectViewVISIBLEViewGONE);
            this.tvContent.setTextColor(booleanItemBeanIsSelectTvContentAndroidColorThemeColorTvContentAndroidColorColorBlackLight2);
            this.tvTitle.setTextColor(booleanItemBeanIsSelectTvTitleAndroidColorThemeColorTvTitleAndroidColorColorBlack);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The image is set first for the current playing state. After that, a fresh anim_play
            // drawable and the same flag are passed to DataBindingUtils.playDrawableAnim.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, isPlayingFlagIconDrawable);

            com.cyrevel.wisdom.structure.base.DataBindingUtils.playDrawableAnim(this.mboundView3, android.support.v7.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.anim_play), isPlayingFlag);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null playInfo or a null bean gives an empty content text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, javaLangStringItemBeanPlayInfo);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null pname or a null bean gives an empty title.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringItemBeanPname);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemBean
        flag 1 (0x2L): itemBean.select
        flag 2 (0x4L): itemBean.playInfo
        flag 3 (0x8L): itemBean.playing
        flag 4 (0x10L): null
        flags 5-14 (0x20L-0x4000L): branches of itemBean.isSelect() and itemBean.isPlaying()
    flag mapping end*/
}
