/*
 * Shows survey results as one row per question, numbered from its position and tagged by single or
 * multiple choice type. Choice questions get a nested list backed by a fresh
 * MessageSurveyResultSingleAdapter, and its item clicks write the chosen string back into the
 * question with setAnswer. Other question types use a title-only layout. setNewData replaces the
 * whole list and redraws it.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class MessageSurveyResultAdapter extends RecyclerView.Adapter<MessageSurveyResultAdapter.MessageSurveyResultHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private ArrayList<MessageObjectModel> sujectArr;
    private MessageModel messageModel;
    private AttachTool attachTool;
    /**
     * Holds only the nested adapter bound most recently; each choice row creates its own.
     */
    private MessageSurveyResultSingleAdapter singleAdapter;

    public MessageSurveyResultAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the list by reference and redraws every row; a null list shows zero rows.
     */
    public void setNewData(ArrayList<MessageObjectModel> sujectArr, MessageModel messageModel) {
        this.sujectArr = sujectArr;
        this.messageModel = messageModel;
        notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (attachTool != null) {
            attachTool.onActivityResult(requestCode, resultCode, data);
            attachTool.upload();
        }
    }

    @Override
    public int getItemCount() {
        if (sujectArr == null) {
            return 0;
        } else {
            return sujectArr.size();
        }
    }

    /**
     * Maps subjectType to a view type: "single" gives 1, "multiple" gives 2, anything else 999.
     * subjectType must be non-null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        MessageObjectModel subject = sujectArr.get(position);
        if (subject.getSubjectType().equals("single")) {
            return 1;
        } else if (subject.getSubjectType().equals("multiple")) {
            return 2;
        }
        return 999;
    }

    @Override
    public MessageSurveyResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both choice types share the single-question layout. Type 999 uses the title layout, and
        // onBindViewHolder never uses the nested list for that type.
        if (viewType == 1 || viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_single, parent, false);
            return new MessageSurveyResultHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_title, parent, false);
            return new MessageSurveyResultHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MessageSurveyResultHolder holder, final int position) {
        // Titles count from 1: position 0 with name "Q" and type single becomes "1. Q【单选题】".
        final MessageObjectModel subject = sujectArr.get(position);
        if (subject.getSubjectType().equals("single")) {
            holder.nameLab.setText((position+1) + ". " + subject.getSubjectName() + "【单选题】");
        } else if (subject.getSubjectType().equals("multiple")) {
            // Only multiple choice questions get the multiple choice suffix, which shows
            // getOptionMax.
            holder.nameLab.setText((position+1) + ". " + subject.getSubjectName() + "【多选题】(最多选" + subject.getOptionMax() + "项)");
        } else {
            holder.nameLab.setText((position+1) + ". " + subject.getSubjectName());
        }

        // The nested list is rebuilt on every bind, so a recycled row never keeps another
        // question's options.
        if (subject.getSubjectType().equals("single") || subject.getSubjectType().equals("multiple")) {
            singleAdapter = new MessageSurveyResultSingleAdapter(mContext);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            holder.recyclerView.setAdapter(singleAdapter);
            singleAdapter.setNewData(subject, messageModel);
            singleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object o, int pos) {
                    // The nested adapter passes the selected option as a String. Storing it on
                    // subject keeps it with the data rather than with the recycled view.
                    String selected = (String) o;
                    subject.setAnswer(selected);
                }
            });
        }
    }

    /**
     * Looks up all three views in either layout; findViewById gives null for an id the inflated
     * layout lacks.
     */
    public class MessageSurveyResultHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgView;
        TextView nameLab;
        RecyclerView recyclerView;

        public MessageSurveyResultHolder(View itemView) {
            super(itemView);
            bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
            nameLab = (TextView) itemView.findViewById(R.id.nameLab);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
