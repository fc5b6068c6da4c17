/*
 * Lists resources grouped into catalog categories, flattening a list of ResourceCatalogBean into
 * one run of rows where each category's first row is a title header and its other rows are
 * resource entries. getItemCount, getItemViewType and getItem each walk the categories adding up
 * per-category counts, which maps a row position to a category and an offset inside it. Binding
 * fills a resource row with its name, two tags and an optional practice area with a correct rate,
 * and sends taps on the row or on the practice area to the StraightANotePlayListener. The isVip
 * flag changes only how the resource name is drawn.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StraightANotePlayListAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int TYPE_ITEM = 1;
    private LayoutInflater inflater;
    /**
     * Starts empty; setDataList may replace it with null, which the counting and lookup methods
     * treat as zero rows.
     */
    private List<ResourceCatalogBean> mListData = new ArrayList<>();
    /**
     * Read only while binding; setIsVip does not refresh, so it affects only rows bound after the
     * call.
     */
    private boolean isVip = false;
    private Context context;
    private StraightANotePlayListener listener;
    private UserModule userModule;

    public StraightANotePlayListAdapter(Context mContext, StraightANotePlayListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * Keeps the caller's list and redraws everything, since every header and item position is
     * recomputed from it.
     */
    public void setDataList(List<ResourceCatalogBean> listData) {
        this.mListData = listData;
        notifyDataSetChanged();
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public interface StraightANotePlayListener {
        void onItemClick(ResourceCatalogSubBean resourceBean);

        void onPracticeClick(ResourceCatalogSubBean resourceBean);
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_micro_class_title_item, parent, false);
                break;
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_straight_a_note_content_item, null);
                break;
            default:
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_CATEGORY_ITEM: {
                // Offset 0 inside a category is cast to String, so each category must return its
                // title text there.
                String title = (String) getItem(position);
                holder.getTextView(R.id.title_name).setText(title);

                // The first header hides its separator line so the list does not open with a
                // divider.
                if (position == 0) {
                    holder.getView(R.id.separate_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.separate_line).setVisibility(View.VISIBLE);
                }
                break;
            }
            case TYPE_ITEM: {
                final ResourceCatalogSubBean resourceMicroBean = (ResourceCatalogSubBean) getItem(position);
                holder.getTextView(R.id.resource_tab1).setText("知识要点:" + resourceMicroBean.getStandby1());
                holder.getTextView(R.id.resource_tab2).setText("知识运用:" + resourceMicroBean.getStandby2());
                // haveExercise 0 hides the whole practice area; a view that is gone receives no
                // taps, so the practice listener set below has no effect then.
                if (resourceMicroBean.getHaveExercise() == 0) {
                    holder.getView(R.id.practice_view).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.practice_view).setVisibility(View.VISIBLE);
                    // The rate is shown only when it is non-empty and not the literal string "0";
                    // a value such as "0.0" is still shown.
                    if (resourceMicroBean.getRightRate() == null || TextUtils.isEmpty(resourceMicroBean.getRightRate()) || "0".equals(resourceMicroBean.getRightRate())) {
                        holder.getTextView(R.id.correct_rate).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.correct_rate).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.correct_rate).setText("正确率:" + resourceMicroBean.getRightRate() + "%");
                    }
                }

                // Both listeners hand back the bound bean itself rather than a position.
                holder.getView(R.id.practice_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onPracticeClick(resourceMicroBean);
                        }
                    }
                });

                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(resourceMicroBean);
                        }
                    }
                });

                // For VIP users, position 1, the first resource row when the first category holds
                // at least one resource, gets a colored bracketed prefix; other rows get an empty
                // head.
                if (isVip) {
                    String colorValue = "#ffd287";
                    String head = "";
                    if (position == 1) {
                        colorValue = "#7caff0";
                        head = "[试看]";
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(head + CommonUtils.nullToString(resourceMicroBean.getSourceName()));
                    ForegroundColorSpan headSpan = new ForegroundColorSpan(Color.parseColor(colorValue));
                    // The span runs from 0 to head.length(), so it colors only the prefix and
                    // covers nothing when the head is empty.
                    builder.setSpan(headSpan, 0, head.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.resource_name).setText(builder);
                } else {
                    holder.getTextView(R.id.resource_name).setText(CommonUtils.nullToString(resourceMicroBean.getSourceName()));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each category's count is added as is, so it must already include its header row;
        // categories counting 3 and 2 give 5 rows.
        int count = 0;
        if (mListData != null) {
            for (ResourceCatalogBean category : mListData) {
                count += category.getItemCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a header when it lands exactly on a category's start; with counts 3 and 2,
        // positions 0 and 3 are headers and 1, 2 and 4 are items. Each call walks the categories
        // again and also calls getItemCount.
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int startPosition = 0;
            for (ResourceCatalogBean category : mListData) {
                final int cellCount = category.getItemCount();
                if ((position - startPosition) == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                startPosition += cellCount;
            }
        }
        // Positions inside a category, and any not matched above, are treated as resource items.
        return TYPE_ITEM;
    }

    /**
     * Returns the header title or a resource bean for a flattened position, or null when the
     * position lies past the last category.
     */
    public Object getItem(int position) {
        if (mListData != null && position >= 0 && position <= getItemCount()) {
            int startPosition = 0;
            for (ResourceCatalogBean category : mListData) {
                final int cellCount = category.getItemCount();
                // Skips whole categories until the offset fits; position 4 with counts 3 and 2
                // passes the first (4 is not below 3) and asks the second for offset 1.
                if ((position - startPosition) < cellCount) {
                    return category.getItem(position - startPosition);
                }
                startPosition += cellCount;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }
}
