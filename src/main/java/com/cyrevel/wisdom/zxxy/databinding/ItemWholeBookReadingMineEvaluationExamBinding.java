/*
 * Base holder for the item_whole_book_reading_mine_evaluation_exam layout. It exposes five views
 * as public final fields and holds the WholeBookExamBean being shown in mItemBean. The static
 * inflate and bind methods call ViewDataBinding.inflateInternal or bind with this layout id, which
 * return a concrete subclass that implements setItemBean. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cyrevel.wisdom.zxxy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.WholeBookExamBean;
import com.cyrevel.wisdom.zxxy.R;

public abstract class ItemWholeBookReadingMineEvaluationExamBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout linProgress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvState;

    @Bindable
    protected WholeBookExamBean mItemBean;

    /**
     * _localFieldCount is the number of observable slots the subclass will use; the exam
     * implementation passes 1.
     */
    protected ItemWholeBookReadingMineEvaluationExamBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout contentView, ImageView ivIcon,
        LinearLayout linProgress, TextView tvName, TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.ivIcon = ivIcon;
        this.linProgress = linProgress;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    public abstract void setItemBean(@Nullable WholeBookExamBean ItemBean);

    @Nullable
    public WholeBookExamBean getItemBean() {
        return mItemBean;
    }

    @NonNull
    public static ItemWholeBookReadingMineEvaluationExamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so this call behaves like the deprecated overload with
        // DataBindingUtil's app-wide component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingMineEvaluationExamBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; root may be null only if
        // attachToRoot is false.
        return ViewDataBinding.<ItemWholeBookReadingMineEvaluationExamBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_mine_evaluation_exam, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWholeBookReadingMineEvaluationExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWholeBookReadingMineEvaluationExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ItemWholeBookReadingMineEvaluationExamBinding>inflateInternal(inflater, R.layout.item_whole_book_reading_mine_evaluation_exam, null, false, component);
    }
    public static ItemWholeBookReadingMineEvaluationExamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWholeBookReadingMineEvaluationExamBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated; the layout id tells the binding lookup
        // which concrete class to build for it.
        return (ItemWholeBookReadingMineEvaluationExamBinding)bind(component, view, R.layout.item_whole_book_reading_mine_evaluation_exam);
    }
}
