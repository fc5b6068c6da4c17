/*
 * Shows the answer options of one survey question as a list. setNewData stores the question model
 * along with its option list. Each bind does three things for its row: it writes the option name,
 * picks a single-choice or multiple-choice icon from the question's subject type and the option's
 * selected flag, and fills a nested RecyclerView through AttachTool with attachments parsed from
 * the option's JSON URL string.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MessageCreateSurveySingleAdapter extends RecyclerView.Adapter<MessageCreateSurveySingleAdapter.MessageCreateSurveySingleHolder> {
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<MessageOptionModel> optionArr;
    private MessageObjectModel objectModel;

    public MessageCreateSurveySingleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The option list is read from the passed model, so the argument must be non-null.
     * notifyDataSetChanged then rebinds every visible row against the new list.
     */
    public void setNewData(MessageObjectModel objectModel1) {
        objectModel = objectModel1;
        optionArr = objectModel1.getMsgSubjectOptionDTOList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setNewData has run the list is null, so zero rows are reported and
        // onBindViewHolder is never reached.
        if (optionArr == null) {
            return 0;
        } else {
            return optionArr.size();
        }
    }

    @Override
    public MessageCreateSurveySingleAdapter.MessageCreateSurveySingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_single_option, parent, false);
        return new MessageCreateSurveySingleAdapter.MessageCreateSurveySingleHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageCreateSurveySingleAdapter.MessageCreateSurveySingleHolder holder, final int position) {
        // objectModel and optionArr are assigned together in setNewData, so this check also keeps
        // optionArr.get from running on a null list.
        if (objectModel == null) {
            return;
        }
        final MessageOptionModel model = optionArr.get(position);
        holder.nameLab.setText(model.getOptionName());
        // Only the exact code "single" selects the radio-style icons; any other subject type gets
        // the multiple-choice icons. getSubjectType must not return null, because equals is called
        // on it.
        if (objectModel.getSubjectType().equals("single")) {
            if (model.isSelected()) {
                holder.selectBtn.setImageResource(R.drawable.icon_message_obj_single_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.icon_message_obj_single);
            }
        } else {
            if (model.isSelected()) {
                holder.selectBtn.setImageResource(R.drawable.icon_message_obj_multiple_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.icon_message_obj_multiple);
            }
        }
        // A new AttachTool is built on every bind and attached to this row's nested recycler. It
        // shows at most one attachment, sized 40dp, with no delete control. The cast requires
        // mContext to be a FragmentActivity, otherwise a ClassCastException is thrown here.
        AttachTool attachTool;
        try {
            attachTool = new AttachTool((FragmentActivity) mContext);
            attachTool.setMaxNum(1);
            attachTool.setItemWidth(CommonUtils.dip2px(mContext, 40f));
            attachTool.initView(holder.recyclerView);
            attachTool.setShowDelete(false);
            attachTool.initAdd();
            // The option URL is read as a JSON array of objects, each with string keys "type" and
            // "url". For example, a two-element array yields two MediaResBean entries, and they
            // are handed over together after the loop.
            if (model.getOptionUrl() != null) {
                JSONArray optionUrlArr = new JSONArray(model.getOptionUrl());
                ArrayList<MediaResBean> resList = new ArrayList<>();
                for (int i = 0; i < optionUrlArr.length(); i += 1) {
                    JSONObject imageObj = optionUrlArr.getJSONObject(i);
                    MediaResBean bean = new MediaResBean();
                    bean.setType(imageObj.getString("type"));
                    bean.setUrl(imageObj.getString("url"));
                    resList.add(bean);
                }
                attachTool.addDataList(resList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the views from item_message_single_option once per inflated row, so binds only
     * reassign their content.
     */
    public class MessageCreateSurveySingleHolder extends RecyclerView.ViewHolder {
        ImageView selectBtn;
        TextView nameLab;
        RecyclerView recyclerView;
        RelativeLayout bgView;

        public MessageCreateSurveySingleHolder(View itemView) {
            super(itemView);
            this.bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
            this.selectBtn = (ImageView) itemView.findViewById(R.id.selectBtn);
            this.nameLab = (TextView) itemView.findViewById(R.id.nameLab);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.fileRecycler);

        }
    }
}
