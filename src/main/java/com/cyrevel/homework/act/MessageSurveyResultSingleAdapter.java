/*
 * A RecyclerView adapter that shows one row for each option of a survey result. Each row holds a
 * letter and the option name, a progress bar and text giving the share of receivers who picked the
 * option, the names of those who picked it, and the option's attachments. setNewData supplies the
 * option list from the object model and the anonymity flag from the message model. Until it is
 * called, getItemCount returns 0. Each bind builds a new AttachTool on the row's nested
 * RecyclerView and loads it from the option's JSON URL string.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSurveyResultSingleAdapter extends RecyclerView.Adapter<MessageSurveyResultSingleAdapter.MessageSurveyResultSingleHolder> {
    private Context mContext;
    private MessageObjectModel objectModel;
    private OnItemClickListener onItemClickListener;
    private List<MessageOptionModel> optionArr;
    private MessageModel messageModel;
    public MessageSurveyResultSingleAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * objectModel must not be null because its option list is read right away. mModel is not read
     * here, but onBindViewHolder reads its anonymity flag, so it must not be null either.
     */
    public void setNewData(MessageObjectModel objectModel ,MessageModel mModel) {
        this.objectModel = objectModel;
        this.messageModel = mModel;
        this.optionArr    = objectModel.getMsgSubjectOptionDTOList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (optionArr == null) return 0;
        return optionArr.size();
    }

    @Override
    public MessageSurveyResultSingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_result_single_option,parent,false);
        return new MessageSurveyResultSingleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageSurveyResultSingleHolder holder, int position) {
        if (objectModel== null) {
            return;
        }
        MessageOptionModel optionModel = optionArr.get(position);
        // Adding 65 turns the index into a capital letter, so position 0 shows "A  name" and
        // position 2 shows "C  name".
        holder.nameLab.setText(String.format("%c",  position + 65) +"  "+ optionModel.getOptionName());
        //进度百分比
        float allNum = objectModel.getReceiverNum();
        // Both operands are floats, so 3 answers out of 12 receivers gives 25.0. When both counts
        // are 0, 0/0 gives NaN. Math.round(NaN) is 0, so the bar is empty and the NaN branch below
        // picks the text.
        float ratio = (optionModel.getAnswerNum() / allNum * 100);

         holder.progressBar.setProgress(Math.round(ratio));

        String userNames = "";
        if (optionModel.getUserNameList() != null) {
            // String.join is only available from API 26. Older devices fall back to the list's own
            // toString form.
            if (Build.VERSION.SDK_INT >= 26){
               userNames =  String.join(",",optionModel.getUserNameList());
            }else {
                userNames = optionModel.getUserNameList().toString();
            }
        }

        ViewUtils.setViewBGColor(holder.studentNameLab,"#f9f9f9", 12);
        // A flag value of 1 shows the anonymous label in place of the real names.
        if (messageModel.getIsAnonymous() == 1) {
            holder.studentNameLab.setText( "名单："+ "匿名");
        }else {
            holder.studentNameLab.setText( "名单："+userNames);
        }

        // NaN comes only from the 0/0 case, so such rows say nobody chose the option and hide the
        // name list.
        if (Double.isNaN(ratio)) {
            holder.descLab.setText("无人选择");
            holder.studentNameLab.setVisibility(View.GONE);
        }else {
            // The percentage is shown to two decimals. For example, 1 of 3 receivers reads
            // "1人选择，占比33.33%".
            holder.descLab.setText( optionModel.getAnswerNum() + "人选择，占比"+String.format("%.2f",ratio) +"%");
        }

        try {
            // The cast needs the adapter's context to be a FragmentActivity. Only JSONException is
            // caught below, so a failed cast is not handled here.
            final AttachTool attachTool = new AttachTool((FragmentActivity) mContext);
            attachTool.setMaxNum(1);
            attachTool.setItemWidth(CommonUtils.dip2px(mContext, 40));
            attachTool.initView(holder.recyclerView);
            attachTool.setShowDelete(false);
            attachTool.initAdd();
            if (optionModel.getOptionUrl() != null){
                // optionUrl must be a JSON array of objects, each with "type" and "url" keys. A
                // missing key throws before addDataList runs, so none of that row's attachments
                // are shown.
                JSONArray urlArr = new JSONArray(optionModel.getOptionUrl());
                ArrayList<MediaResBean> listBean = new ArrayList<>();
                for (int i = 0; i < urlArr.length(); i++) {
                    JSONObject itemObj = urlArr.getJSONObject(i);
                    MediaResBean bean = new MediaResBean();
                    bean.setType(itemObj.getString("type"));
                    bean.setUrl(itemObj.getString("url"));
                    listBean.add(bean);
                }
                attachTool.addDataList(listBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the row views that are looked up once per inflated item and reused on every bind.
     */
    public class MessageSurveyResultSingleHolder extends RecyclerView.ViewHolder{
        RelativeLayout bgView;
        TextView nameLab;
        RecyclerView recyclerView;
        ProgressBar progressBar;
        TextView    descLab;
        TextView    studentNameLab;
        public MessageSurveyResultSingleHolder(View itemView) {
            super(itemView);
            bgView          = itemView.findViewById(R.id.bgView);
            nameLab         = itemView.findViewById(R.id.nameLab);
            recyclerView    = itemView.findViewById(R.id.fileRecycler);
            progressBar     = itemView.findViewById(R.id.progress_bar);
            descLab         = itemView.findViewById(R.id.descLab);
            studentNameLab  = itemView.findViewById(R.id.studentNameLab);
        }
    }
}
