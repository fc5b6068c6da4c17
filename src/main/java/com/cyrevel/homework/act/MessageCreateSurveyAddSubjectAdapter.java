/*
 * Edits a question's options, one row per option, with a letter label, a text field and an image
 * picker. Each row has an AttachTool, found by row position in attachToolArr. selectOption records
 * which row opened the picker, so onActivityResult and the upload callback affect only that row. A
 * finished upload stores the attachment JSON in the option's URL, and on rebind the first entry's
 * "url" is shown with Glide. Typing writes straight into the option model, except during the 500
 * ms after setNewData.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCreateSurveyAddSubjectAdapter extends RecyclerView.Adapter<MessageCreateSurveyAddSubjectAdapter.Stu_MessageHCHolder> {
	private Context mContext;
	private OnItemClickListener onItemClickListener;
	private Stu_MessageHCSingleAdapter singleAdapter;
	private ArrayList<MessageOptionModel> optionArr;
	/**
	 * Index of the row whose image was tapped last; it is 0 until any tap.
	 */
	private int selectOption = 0;
	/**
	 * Rows reach their tool by position, so option indexes and tool indexes have to stay aligned.
	 */
	private ArrayList<AttachTool> attachToolArr = new ArrayList<>();
	private boolean saveTextChanges = true;

	public MessageCreateSurveyAddSubjectAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setNewData(ArrayList<MessageOptionModel> optionArr) {
		this.optionArr = optionArr;

		// Creates one AttachTool per option in the list passed in and appends them to the tool
		// list.
		for (int i = 0; i < optionArr.size(); i++) {
			AttachTool attachTool = new AttachTool((FragmentActivity) mContext);
			attachToolArr.add(attachTool);
		}
		// ignore text-change callbacks fired while rows are rebound with the new data
		saveTextChanges = false;
		// The Handler is built without a looper argument, so it uses the calling thread's looper;
		// called on the main thread, the flag comes back on there 500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				saveTextChanges = true;
			}
		}, 500);
		notifyDataSetChanged();
	}

	/**
	 * Gives the picker result to the tool of the selected row and starts its upload at once.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AttachTool tool = attachToolArr.get(selectOption);
		tool.onActivityResult(requestCode,resultCode,data);
		tool.upload();
	}

	@Override
	public int getItemCount() {
		return (optionArr == null) ? 0 : optionArr.size();
	}

	@Override
	public Stu_MessageHCHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_survey_add_option, parent, false);
		Stu_MessageHCHolder holder = new Stu_MessageHCHolder(view);
		return holder;

	}

	@Override
	public void onBindViewHolder(final Stu_MessageHCHolder holder, final int position) {
		// Holders are never reused, so each bind works on a new view and the TextWatcher added
		// below is not stacked on a field that already has one.
		holder.setIsRecyclable(false);
		final MessageOptionModel optionModel = optionArr.get(position);
		final AttachTool attachTool = attachToolArr.get(position);
		attachTool.setMaxNum(1);
		attachTool.setItemWidth(35);
		attachTool.setOnUploadListener(new OnUploadListener() {
			@Override
			public void onUploadComplete(ArrayList<MediaResBean> arrayList) {
				// A completed upload counts only if this row is still the selected one. The row
				// then stores the tool's attachment JSON, is rebound to show the image and has the
				// tool's list cleared.
				if (selectOption == position) {
					optionModel.setOptionUrl(attachTool.getAttachJson());
					notifyItemChanged(position);
					attachTool.cleanDataList();
				}


			}
		});




		// 65 is the character code of 'A', so position 0 shows "A" and position 2 shows "C".
		holder.numLab.setText(String.format("%c", (65 + position)));
		holder.contentEdit.setText(optionModel.getOptionName());

		try {
			// The URL must be a JSON array whose first object has a "url" key. Malformed text, an
			// empty array or a missing key throws JSONException, which is caught, so the row is
			// shown without the image.
			if (optionModel.getOptionUrl() != null) {
				JSONArray jsonArray = new JSONArray(optionModel.getOptionUrl());
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				String url = jsonObject.getString("url");
				Glide.with(mContext)
						.load(url)
						.placeholder(R.drawable.icon_message_obj_addfile)
						.into(holder.iv_image);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ViewUtils.setViewBorder(holder.contentEdit, "#f9f9f9", 3, 9);
		attachTool.initView(holder.recyclerView);
		attachTool.setShowDelete(true);
		attachTool.initAdd();

		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectOption = position;
				attachTool.addImage();
			}
		});

		holder.contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the whole current text of the field and stores it as the option name.
				if (saveTextChanges) {
					optionModel.setOptionName(holder.contentEdit.getText().toString());
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		holder.delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At least two options are always kept. Otherwise the option and its tool are
				// removed at the same index to keep them aligned, then every row is rebound so
				// letters follow the new positions: deleting B from A, B and C relabels the former
				// C as B.
				if (optionArr.size() <= 2) {
					ToastUtils.show("至少保留两个选项");
				} else {
					optionArr.remove(position);
					attachToolArr.remove(position);
					notifyDataSetChanged();
				}

			}
		});

	}

	public class Stu_MessageHCHolder extends RecyclerView.ViewHolder {
		RelativeLayout bgView;
		TextView numLab;
		RecyclerView recyclerView;
		EditText contentEdit;
		ImageView iv_image;
		ImageView delBtn;

		public Stu_MessageHCHolder(View itemView) {
			super(itemView);
			bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
			numLab = (TextView) itemView.findViewById(R.id.numLab);
			recyclerView = (RecyclerView) itemView.findViewById(R.id.itemRecyclerView);
			contentEdit = (EditText) itemView.findViewById(R.id.contentEdit);
			delBtn = (ImageView) itemView.findViewById(R.id.delBtn);
			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
		}
	}
}
