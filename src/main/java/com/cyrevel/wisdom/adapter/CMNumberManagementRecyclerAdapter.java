/*
 * Shows class members in a grid grouped under section titles, laying a list of catalog sections
 * out as one run of adapter positions. Each section's getItemCount covers its title row plus its
 * members. getItem and getItemViewType both walk the sections and add up those counts to find the
 * section a position falls in and the offset inside it. Offset 0 is a title that spans the row;
 * other offsets are member cells, whose layout depends on the teacher or student state. In edit
 * state, a delete icon appears on members other than the logged-in user, and taps go to the
 * listener; the adapter removes nothing itself.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ClassNumberBean;
import com.cyrevel.wisdom.bean.ClassNumberCatalogBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class CMNumberManagementRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int Type_Title = 0;
    private final int Type_Number = 1;
    private Context context;
    private List<ClassNumberCatalogBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private CMNumberAdapterListener listener;
    /**
     * When true, onBindViewHolder shows delete icons. It is changed through setEditState, which
     * redraws all rows.
     */
    private boolean isEditState = false;

    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
        notifyDataSetChanged();
    }

    /**
     * Read once in the constructor from the application instance. Its user id decides which member
     * row hides the delete icon.
     */
    private UserModule userModule;

    public CMNumberManagementRecyclerAdapter(Context context, int state, CMNumberAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        // Set only here. It picks both the member layout and how many columns a title row spans.
        this.state = state;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * Keeps the given list itself, not a copy. A null list is accepted and gives zero items.
     */
    public void setData(List<ClassNumberCatalogBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case Type_Title:
                view = inflater.inflate(R.layout.adapter_cm_title_item, parent, false);
                break;
            case Type_Number:
                // State 0 inflates the teacher member layout; any other value inflates the student
                // one.
                if (state == 0) {
                    view = inflater.inflate(R.layout.adapter_cm_number_teacher_item, parent, false);
                } else {
                    view = inflater.inflate(R.layout.adapter_cm_number_student_item, parent, false);
                }
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    private int state = 0;//0为老师  1为学生

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case Type_Title:
                // Title rows expect getItem to return the section bean at offset 0. The number in
                // brackets is the size of the section's sub-list, not its getItemCount.
                ClassNumberCatalogBean bean = (ClassNumberCatalogBean) getItem(position);
                holder.getTextView(R.id.title_name).setText(bean.getTitle() + "(" + bean.getSubList().size() + "人)");
                break;
            case Type_Number:
                final ClassNumberBean numberBean = (ClassNumberBean) getItem(position);
                holder.getTextView(R.id.number_name).setText(numberBean.getUserName());
                ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.number_photo), numberBean.getLogoUrl());
                // Visibility is set on every bind because holders are recycled. Without the else
                // branches, a reused holder could keep a delete icon from an earlier row.
                if (isEditState) {
                    // TextUtils.equals compares by content and treats two nulls as equal. In
                    // either case, the matching member's icon is hidden.
                    if (TextUtils.equals(numberBean.getUserId(), userModule.getUserId())) {
                        holder.getImageView(R.id.number_delete).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.number_delete).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getImageView(R.id.number_delete).setVisibility(View.GONE);
                }
                // The listener is attached even when the icon is GONE. A GONE view gets no
                // touches, so deletes come only from visible icons.
                holder.getImageView(R.id.number_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onDeleteNumber(numberBean);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Sums every section's getItemCount, which includes its title row. Sections of one title
        // with two members and one title with one member give 5.
        int size = 0;
        if (dataList != null) {
            for (ClassNumberCatalogBean bean : dataList) {
                size += bean.getItemCount();
            }
        }
        return size;
    }

    /**
     * Walks the sections with a running total of earlier counts. With section counts 3 and 2,
     * position 4 skips the first section (4 - 0 is not below 3, so the total becomes 3) and
     * returns the second section's getItem(1). Returns null for a negative position or null data.
     */
    public Object getItem(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return null;
        }
        int total = 0;

        for (ClassNumberCatalogBean item : dataList) {
            int count = item.getItemCount();

            if ((position - total) < count) {
                return item.getItem(position - total);
            } else {
                total = total + count;
            }
        }

        return null;
    }


    @Override
    public int getItemViewType(int position) {
        if (dataList == null || position < 0 || position > getItemCount()) {
            return -1;
        }
        int total = 0;

        for (ClassNumberCatalogBean item : dataList) {
            int count = item.getItemCount();

            // A position is a title only when it equals a section's start offset, which is 0 and 3
            // for the example sections. Every other position falls through to Type_Number.
            if (position - total == 0) {
                return Type_Title;
            } else {
                total += count;
            }
        }
        return Type_Number;
    }

    /**
     * The RecyclerView must use a GridLayoutManager, or the cast throws ClassCastException. Title
     * rows span 3 columns in teacher state and 4 otherwise, and member cells span 1 each.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == Type_Title) {
                    if (state == 0)
                        return 3;
                    else
                        return 4;
                } else
                    return 1;
            }
        });
    }

    /**
     * The id is just the position, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface CMNumberAdapterListener {
        void onDeleteNumber(ClassNumberBean classNumberBean);
    }
}
