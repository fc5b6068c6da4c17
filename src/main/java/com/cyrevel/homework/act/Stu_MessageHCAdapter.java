/*
 * Renders each health check-in subject as a row whose layout depends on its subjectType, and
 * records the user's answer in that subject through setAnswer; the activity reads these answers on
 * submit. Choice rows use a nested two-column adapter, text rows use a TextWatcher kept on the
 * holder, city rows use a fixed value, and attach rows use an AttachTool whose uploads store a
 * JSON string. The attachTool field points at the attach row last bound or tapped.
 * onActivityResult routes picked media to that tool and starts an upload.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Stu_MessageHCAdapter extends RecyclerView.Adapter<Stu_MessageHCAdapter.Stu_MessageHCHolder> {


    private Context mContext;
    private ArrayList<MessageObjectModel> sujectArr;
    private OnItemClickListener onItemClickListener;

    /**
     * Replaced on every choice-row bind; each row's RecyclerView keeps its own adapter, so this
     * field only refers to the one created last.
     */
    private Stu_MessageHCSingleAdapter singleAdapter;
    private AttachTool attachTool ;

    public Stu_MessageHCAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(ArrayList<MessageObjectModel> sujectArr) {
        this.sujectArr = sujectArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setNewData is called, or when it is given null, the list shows no rows.
        return sujectArr == null ? 0 : sujectArr.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps subjectType to view types: single 1, multiple 2, city 3, fillup 4, longfillup 5,
        // attach 6. Any other type, "title" included, gets 999 and falls through to the title
        // layout.
        MessageObjectModel objectModel = sujectArr.get(position);
        if (objectModel.getSubjectType().equals("single")) {
            return 1;
        } else if (objectModel.getSubjectType().equals("multiple")) {
            return 2;
        } else if (objectModel.getSubjectType().equals("city")) {
            return 3;
        } else if (objectModel.getSubjectType().equals("fillup")) {
            return 4;
        } else if (objectModel.getSubjectType().equals("longfillup")) {
            return 5;
        }else if (objectModel.getSubjectType().equals("attach")) {
            return 6;
        }else {
            return 999;
        }
    }

    @Override
    public Stu_MessageHCHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Stu_MessageHCHolder holder;
        // Single and multiple share one layout. Every type uses the same holder class.
        if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_single, parent, false);
            holder = new Stu_MessageHCHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_city, parent, false);
            holder = new Stu_MessageHCHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_fillup, parent, false);
            holder = new Stu_MessageHCHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_longfillup, parent, false);
            holder = new Stu_MessageHCHolder(view);
        }else if (viewType == 6) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_attach, parent, false);
            holder = new Stu_MessageHCHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_title, parent, false);
            holder = new Stu_MessageHCHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Stu_MessageHCHolder holder, int position) {
        MessageObjectModel subject = sujectArr.get(position);
        holder.nameLab.setText(subject.getSubjectName());
        // The branches follow getItemViewType; title and unknown types only get the name set
        // above.
        if (subject.getSubjectType().equals("single") || subject.getSubjectType().equals("multiple")) {
            //单选、多选
            singleAdapter = new Stu_MessageHCSingleAdapter(mContext);
            // A fresh inner adapter is created on every bind and laid out in a grid with two
            // columns.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            holder.recyclerView.setAdapter(singleAdapter);
            singleAdapter.setNewData(subject);

            singleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object o, int position) {
                    // Each click replaces the answer with the String that the inner adapter passes
                    // as the clicked item.
                    subject.setAnswer((String) o);
                }
            });

        } else if (subject.getSubjectType().equals("city")) {
            //输入城市
            ViewUtils.setViewStyle(holder.cityView, "#ffffff", 6, "#666666", 2);
            // The answer is set to the fixed city string on every bind and then shown; submit
            // sends that same string for city subjects.
            subject.setAnswer("上海市");
            holder.cityLab.setText(subject.getAnswer());

        } else if (subject.getSubjectType().equals("fillup")) {
            //输入框
            ViewUtils.setViewStyle(holder.editText, "#ffffff", 6, "#666666", 2);
            // A recycled row drops the watcher of the subject it showed before, so neither this
            // setText nor later edits write into that subject's answer.
            holder.editText.removeTextChangedListener(holder.watcher);
            // setText runs after the old watcher is removed and before the new one is added, so
            // restoring the saved answer does not write back into any subject.
            holder.editText.setText(subject.getAnswer());

            // The watcher captures this bind's subject and is stored on the holder so the next
            // bind can remove it. Each change stores the full current text, so a cleared field
            // holds an empty string rather than null, and submit's null check treats it as
            // answered.
            holder.editText.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    subject.setAnswer(charSequence.toString());
                    Log.i("Answer", charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else if (subject.getSubjectType().equals("longfillup")) {
            //输入框
            ViewUtils.setViewStyle(holder.editText, "#ffffff", 6, "#666666", 2);
            // The same watcher handling as fillup, applied to the long-text layout.
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.editText.setText(subject.getAnswer());

            holder.editText.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    subject.setAnswer(charSequence.toString());
                    Log.i("Answer", charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }else if (subject.getSubjectType().equals("attach")) {
            // The context must be a FragmentActivity or this cast fails; the field holds the tool
            // of the attach row last bound or tapped.
            final AttachTool rowTool = new AttachTool((FragmentActivity) mContext);
            attachTool = rowTool;
            attachTool.setMaxNum(subject.getAttachMax());
            // Item width is a third of the screen width minus 100 px, using integer division. For
            // example, a 1080 px screen gives (1080 - 100) / 3 = 326 px.
            int itemWidth = (WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 100) / 3;
            attachTool.setItemWidth(itemWidth);
            attachTool.setOnUploadListener(new OnUploadListener() {
                @Override
                public void onUploadComplete(ArrayList<MediaResBean> dataList) {
                    // The callback reads rowTool rather than the shared field, so each upload
                    // lands in its own row's subject even after another attach row has been bound.
                    String attachStr = rowTool.getAttachJson();
                    subject.setAnswer(attachStr);
                }
            });
            attachTool.initView(holder.recyclerView);
            attachTool.setShowDelete(true);
            attachTool.initAdd();

            //附件赋值
            if (subject.getAnswer()!=null){
                try{
                    JSONArray attachArr = new JSONArray(subject.getAnswer());
                    ArrayList<MediaResBean> mediaArr = new ArrayList<>();
                    for (int i = 0;i<attachArr.length();i++){
                        JSONObject attachItem = attachArr.getJSONObject(i);
                        MediaResBean mediaResBean = new MediaResBean();
                        mediaResBean.setType(attachItem.getString("type"));
                        mediaResBean.setUrl(attachItem.getString("url"));
                        mediaArr.add(mediaResBean);
                    }

                    attachTool.addDataList(mediaArr);

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            // Tapping the add image makes this row's tool the current one before picking, so the
            // next onActivityResult reaches the row that asked.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachTool = rowTool;
                    attachTool.addImage();
                }
            });
        }
    }

    /**
     * Uses the attach tool from the attach row last bound or tapped; with no such row bound, attachTool is null.
     * Every result triggers an upload after the tool handles it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        attachTool.onActivityResult(requestCode,resultCode,data);
        attachTool.upload();
    }

    /**
     * Holds the views for every row layout. findViewById leaves a field null when its id is not
     * present in the inflated layout.
     */
    public class Stu_MessageHCHolder extends RecyclerView.ViewHolder {

        RelativeLayout bgView;
        TextView nameLab;
        RecyclerView recyclerView;

        RelativeLayout cityView;
        TextView cityLab;

        EditText editText;
        ImageView iv_image;
        /**
         * The watcher last attached to editText, kept so a rebind can remove it; null until a text
         * row is bound.
         */
        TextWatcher watcher;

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
