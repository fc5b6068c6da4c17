/*
 * Shows the survey's question list, choosing each row's layout from the question's type string.
 * setNewData must run before any row appears; until then getItemCount returns 0. Single and
 * multiple choice rows each get a fresh two-column grid of options, and a tap on an option writes
 * that option's string into the question as its answer. Row taps and delete-button taps both go to
 * the listener set by setOnItemClickListener, which must be set before the first tap because the
 * handlers call it directly.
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

public class MessageCreateSurveyAdapter
		extends RecyclerView.Adapter<MessageCreateSurveyAdapter.MessageCreateSurveyHolder> {
	private Context mContext;
	private OnItemClickListener onItemClickListener;
	/**
	 * Reassigned on every bind of a choice row, so it only ever refers to the adapter of the most
	 * recently bound row.
	 */
	private MessageCreateSurveySingleAdapter singleAdapter;
	private ArrayList<MessageObjectModel> sujectArr;
	private AttachTool attachTool;

	public MessageCreateSurveyAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setNewData(ArrayList<MessageObjectModel> sujectArr) {
		this.sujectArr = sujectArr;
		notifyDataSetChanged();
	}

	/**
	 * Forwards a picker result to attachTool and starts the upload at once; attachTool is never
	 * assigned in this class, so this is a no-op unless it is set.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (attachTool != null) {
			attachTool.onActivityResult(requestCode, resultCode, data);
			attachTool.upload();
		}
	}

	@Override
	public int getItemCount() {
		return (sujectArr == null) ? 0 : sujectArr.size();
	}

	/**
	 * Maps each known type string to a view type from 1 to 6; any other string gives 999, which
	 * onCreateViewHolder sends to its fallback title layout. For example, "longfillup" gives 5 and
	 * so the long fill-up layout. getSubjectType must not be null, since equals is called on it.
	 */
	public int getItemViewType(int position) {
		MessageObjectModel subject = sujectArr.get(position);
		if (subject.getSubjectType().equals("single")) {
			return 1;
		} else if (subject.getSubjectType().equals("multiple")) {
			return 2;
		} else if (subject.getSubjectType().equals("city")) {
			return 3;
		} else if (subject.getSubjectType().equals("fillup")) {
			return 4;
		} else if (subject.getSubjectType().equals("longfillup")) {
			return 5;
		}else if (subject.getSubjectType().equals("attach")) {
			return 6;
		}

		return 999;
	}

	@Override
	public MessageCreateSurveyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Single and multiple choice share one layout; the two types differ only in the model, not
		// in the row.
		if (viewType == 1 || viewType == 2) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_create_subject_single, parent,
					false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		} else if (viewType == 3) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_city, parent, false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		} else if (viewType == 4) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_fillup, parent, false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		} else if (viewType == 5) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_longfillup, parent, false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		}else if (viewType == 6) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_subject_attach, parent, false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		} else {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_screem_type_title, parent, false);
			MessageCreateSurveyHolder holder = new MessageCreateSurveyHolder(view);
			return holder;
		}

	}

	@Override
	public void onBindViewHolder(MessageCreateSurveyHolder holder, int position) {

		final MessageObjectModel subject = sujectArr.get(position);
		// nameLab is set for every row type, so every layout inflated above must contain a view
		// with the nameLab id.
		holder.nameLab.setText(subject.getSubjectName());

		// Only choice rows touch recyclerView and delBtn, so only the choice layout needs those
		// views.
		if (subject.getSubjectType().equals("single") || subject.getSubjectType().equals("multiple")) {
			singleAdapter = new MessageCreateSurveySingleAdapter(mContext);
			holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
			holder.recyclerView.setAdapter(singleAdapter);
			singleAdapter.setNewData(subject);
			singleAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int position) {
					subject.setAnswer((String) object);
				}
			});

			holder.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes -10 instead of a row index so the listener can tell a delete request
					// apart from an ordinary row tap.
					onItemClickListener.onRecyclerItemClick(MessageCreateSurveyAdapter.this, subject, -10);
				}
			});
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the value captured when the row was bound.
				onItemClickListener.onRecyclerItemClick(MessageCreateSurveyAdapter.this, subject, position);
			}
		});

	}

	/**
	 * Looks up the same set of ids whatever layout was inflated; an id the layout lacks leaves its
	 * field null.
	 */
	public class MessageCreateSurveyHolder extends RecyclerView.ViewHolder {
		RelativeLayout bgView;
		TextView nameLab;
		RecyclerView recyclerView;
		RelativeLayout cityView; // 城市view
		TextView cityLab;
		EditText editText;
		ImageView iv_image;
		ImageView delBtn;

		public MessageCreateSurveyHolder(View itemView) {
			super(itemView);
			bgView = (RelativeLayout) itemView.findViewById(R.id.bgView);
			nameLab = (TextView) itemView.findViewById(R.id.nameLab);
			recyclerView = (RecyclerView) itemView.findViewById(R.id.itemRecyclerView);
			cityView = (RelativeLayout) itemView.findViewById(R.id.cityView);
			cityLab = (TextView) itemView.findViewById(R.id.cityLab);
			editText = (EditText) itemView.findViewById(R.id.editText);
			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
			delBtn = (ImageView) itemView.findViewById(R.id.delBtn);
		}
	}
}
