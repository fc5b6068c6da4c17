/*
 * Fills a classification popup list in which row 0 is a fixed "全部" (all) entry and the rows after
 * it are the strings in dataList. Each setter fills dataList from one kind of source (grades,
 * authors or subjects), records which tab it belongs to, and refreshes the list. A click reports
 * the raw row position together with the tab state that was stored by the most recent setter, so
 * the receiver must subtract one to index its own source list.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.wisdom.bean.PoemAuthorBean;
import com.cyrevel.wisdom.bean.PoemGradeBean;
import com.cyrevel.wisdom.bean.PoemSubjectBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class PoemClassifyPopuRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This list holds only display strings and is cleared and refilled by each setter. Row i shows
     * entry i - 1.
     */
    private List<String> dataList = new ArrayList<>();
    private PoemClassifyPopuRecyclerAdapter.PoemClassifyListener listener;

    /**
     * Starts at 0 until a setter runs and is echoed back unchanged with every click.
     */
    private int tabState = 0;


    public interface PoemClassifyListener {
        void onClassClick(int position, int tabState);
    }

    public void setListener(PoemClassifyListener listener) {
        this.listener = listener;
    }

    public PoemClassifyPopuRecyclerAdapter(Context mContext, PoemClassifyListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.adapter_popu_classify_item, parent, false);
        return new RecycleCommonViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, final int position) {
        if (position == 0) {
            holder.getTextView(R.id.class_name).setText("全部");
        } else {
            // Row numbers are shifted by one to make room for the fixed first row. With three
            // entries, rows 1 to 3 show entries 0 to 2.
            holder.getTextView(R.id.class_name).setText(dataList.get(position - 1));
        }
        // The last row is the one whose position equals dataList.size() because of the extra first
        // row, and it alone hides its divider. When the list is empty, the "全部" row is also the
        // last row and has no divider.
        if (position == dataList.size()) {
            holder.getView(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position 0 means the "全部" entry; any other position n corresponds to item n
                    // - 1 of the list passed to the last setter.
                    listener.onClassClick(position, tabState);
                }
            }
        });
    }

    public void setGradeList(List<PoemGradeBean> gradeList, int tabState) {
        this.tabState = tabState;
        dataList.clear();
        for (PoemGradeBean gradeBean : gradeList) {
            // Each grade entry is shown as its grade name followed directly by its semester
            // description, with no separator.
            dataList.add(gradeBean.getGradeName() + gradeBean.getSemesterDesc());
        }
        notifyDataSetChanged();
    }

    public void setAuthorList(List<PoemAuthorBean> authorList, int tabState) {
        this.tabState = tabState;
        dataList.clear();
        for (PoemAuthorBean authorBean : authorList) {
            dataList.add(authorBean.getAuthor());
        }
        notifyDataSetChanged();
    }

    public void setSubjectList(List<PoemSubjectBean> subjectList, int tabState) {
        this.tabState = tabState;
        dataList.clear();
        for (PoemSubjectBean subjectBean : subjectList) {
            dataList.add(subjectBean.getClName());
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // One more than the data size to account for the fixed "全部" row, so the count is at least
        // 1 even with no data.
        return dataList.size() + 1;
    }

    public long getItemId(int position) {
        return position;
    }
}
