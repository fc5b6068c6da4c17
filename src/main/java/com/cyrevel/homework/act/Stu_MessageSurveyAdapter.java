/*
 * Lays out the survey questions held by Stu_MessageSurveyActivity, one row per question. Single
 * and multiple choice questions get a numbered title and a two-column grid of options, backed by a
 * new Stu_MessageSurveySingleAdapter. Every other type shows only its numbered title. When an
 * option is tapped, the answer string is written into the question object. This is the same object
 * the activity later reads in submit. Activity results are passed on to attachTool when one
 * exists.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class Stu_MessageSurveyAdapter extends RecyclerView.Adapter<Stu_MessageSurveyAdapter.Stu_MessageHCHolder>{
    private Context mContext;
    private ArrayList<MessageObjectModel> sujectArr;
    private OnItemClickListener onItemClickListener;
    private boolean isEdit = false;
    private AttachTool attachTool;

    /**
     * Replaced on every bind of a choice question, so it always points at the option adapter of
     * the row bound most recently.
     */
    private Stu_MessageSurveySingleAdapter singleAdapter;

    public Stu_MessageSurveyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public void setNewData(ArrayList<MessageObjectModel> sujectArr, boolean isEdit){
        this.sujectArr = sujectArr;
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * attachTool is never assigned in this class, so this forwarding only happens if it has been
     * set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (attachTool != null) {
            attachTool.onActivityResult(requestCode, resultCode, data);
            attachTool.upload();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setNewData supplies a list, so the RecyclerView can be attached before
        // the survey loads.
        if(sujectArr==null){
            return 0;
        }
        return sujectArr.size();
    }

    @Override
    public int getItemViewType(int position) {
        // single maps to 1, multiple to 2, and any other type to 999, which selects the plain
        // title layout.
        MessageObjectModel subjectModel = sujectArr.get(position);
        if (subjectModel.getSubjectType().equals("single")) {
            return 1;
        }
        if (subjectModel.getSubjectType().equals("multiple")) {
            return 2;
        }
        return 999;
    }
    @Override
    public Stu_MessageHCHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if (viewType == 1 || viewType == 2) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_single,viewGroup,false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_title,viewGroup,false);
        }
        return new Stu_MessageHCHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Stu_MessageHCHolder hcHolder, int position) {
        MessageObjectModel subjectModel = sujectArr.get(position);
        if(subjectModel.getSubjectType().equals("single")){
            // Numbering is position + 1 over all rows, title rows included; the first row shows as
            // "1. " followed by the question name.
            hcHolder.nameLab.setText((position + 1) +". "+subjectModel.getSubjectName()+"【单选题】");
        }else if (subjectModel.getSubjectType().equals("multiple")) {
            hcHolder.nameLab.setText((position + 1) +". "+subjectModel.getSubjectName()+"【多选题】(最多选"+subjectModel.getOptionMax()+"项)");
        }else {
            hcHolder.nameLab.setText((position + 1) +". "+subjectModel.getSubjectName());
        }
        // 单选题、多选题
        if (subjectModel.getSubjectType().equals("single") || subjectModel.getSubjectType().equals("multiple")) {
            // A fresh option adapter for each bind keeps a recycled row from showing the options
            // of the question it held before.
            singleAdapter = new Stu_MessageSurveySingleAdapter(mContext);
            hcHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            hcHolder.recyclerView.setAdapter(singleAdapter);
            singleAdapter.setNewData(subjectModel, isEdit);
            singleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int pos) {
                    // The option adapter passes the answer as a String; storing it on subjectModel
                    // is the only way the activity learns of the choice.
                    subjectModel.setAnswer((String) object);
                }
            });
        }
    }

    /**
     * Holds both row layouts; findViewById returns null for views the inflated layout lacks, so
     * only nameLab and recyclerView are used in binding.
     */
    public class Stu_MessageHCHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgView;

        TextView nameLab;
        RecyclerView recyclerView;

        EditText editText;
        RelativeLayout cityView;
        TextView cityLab;
        ImageView iv_image;
        public Stu_MessageHCHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            cityView = itemView.findViewById(R.id.cityView);
            cityLab = itemView.findViewById(R.id.cityLab);
            editText = itemView.findViewById(R.id.editText);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
