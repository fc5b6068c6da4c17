/*
 * Screen for creating or editing a single or multiple choice question. It reads a "type" extra and
 * an optional "objectModel" extra, then edits the option list through
 * MessageCreateSurveyAddSubjectAdapter, which works on the same list object the model holds. The
 * required switch and the answer-limit picker keep their state in fields that are copied into the
 * model only on submit. Submit checks the input, puts the model in the result intent under
 * "subjectModel" and finishes with code 10 for a new question or 11 for an edited one.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ItemBean;
import com.cyrevel.homework.bean.ItemBeanInt;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.utils.BottomListSelectDialog;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MessageCreateSurveyAddSubjectActivity extends BaseActivity {
	RecyclerView optionRecyclerView;

	RelativeLayout addSubjectBtn;
	TextView submitBtn, maxNumLab;
	Switch requiredSwitch;
	EditText et_content;
	TextView action_bar_title;
	RelativeLayout maxNumView;
	private MessageObjectModel objectModel;
	private ArrayList<MessageOptionModel> optionArr;
	private MessageCreateSurveyAddSubjectAdapter myAdapter;
	/**
	 * Defaults for a new question: required, and at most 2 answers for multiple choice.
	 */
	private int maxNum = 2, isRequired = 1;
	private String type = "";
	/**
	 * Set to false when a model is passed in; it picks the result code on submit.
	 */
	private boolean isAdd = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_create_survey_add_subject);

		ButterKnife.bind(this);

		// type must be present, because equals is called on it below. Any value other than
		// "multiple" is handled as single choice and hides the answer-limit row.
		type = getIntent().getStringExtra("type");
		objectModel = getIntent().getParcelableExtra("objectModel");
		ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);

		if (type.equals("multiple")) {
			action_bar_title.setText("添加多选题");
		} else {
			action_bar_title.setText("添加单选题");
			maxNumView.setVisibility(View.GONE);
		}

		// No model passed in means a new question, which is seeded with four blank options. A
		// passed model means an edit, which keeps its own options, required flag and answer limit.
		if (objectModel == null) {
			objectModel = new MessageObjectModel();
			ArrayList<MessageOptionModel> optionArr = new ArrayList<>();
			for (int i = 0; i < 4; i++) {
				MessageOptionModel option = new MessageOptionModel();
				option.setOptionName("");
				optionArr.add(option);
			}
			objectModel.setMsgSubjectOptionDTOList(optionArr);
		} else {
			et_content.setText(objectModel.getSubjectName());
			this.isRequired = objectModel.getIsRequired();
			maxNum = objectModel.getOptionMax();
			maxNumLab.setText(maxNum + "");
			isAdd = false;
		}

		if (isRequired == 1) {
			requiredSwitch.setChecked(true);
		} else {
			requiredSwitch.setChecked(false);
		}

		// This is the model's own list, not a copy, so adding and deleting options in the adapter
		// changes the model directly.
		optionArr = objectModel.getMsgSubjectOptionDTOList();

		recyclerInit();

		requiredSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					isRequired = 1;
				} else {
					isRequired = 0;
				}
			}
		});

		// Appends a blank option and hands the whole list to the adapter again.
		addSubjectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MessageOptionModel option = new MessageOptionModel();
				option.setOptionName("");
				optionArr.add(option);
				myAdapter.setNewData(optionArr);
			}
		});

		maxNumLab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectSubjectType();
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MessageCreateSurveyAddSubjectActivity.this,
						MessageCreateSurveyActivity.class);
				String title = et_content.getText().toString();
				// A blank or whitespace-only title stops the submit. Each option then needs either
				// a non-blank name or a non-empty URL, so an image-only option with name "" still
				// passes.
				if (title.trim().equals("")) {
					ToastUtils.show("请输入题目");
				} else {
					for (MessageOptionModel option : optionArr) {
						if ((option.getOptionName() == null || option.getOptionName().trim().equals(""))
								&& (option.getOptionUrl() == null || option.getOptionUrl().equals(""))) {
							ToastUtils.show("选项不能为空");
							return;
						}
					}
					// The answer limit is stored only for multiple choice; a single choice model
					// keeps whatever optionMax it already had.
					if (type.equals("multiple")) {
						objectModel.setOptionMax(maxNum);
					}
					objectModel.setSubjectType(type);
					objectModel.setSubjectName(title);
					objectModel.setIsRequired(isRequired);
					intent.putExtra("subjectModel", objectModel);
					if (isAdd) {
						setResult(10, intent);
					} else {
						setResult(11, intent);
					}
					finish();
				}
			}
		});

	}

	/**
	 * Offers answer limits from 2 up to the current option count. With 4 options the choices are
	 * 2, 3 and 4; with fewer than 2 options the list is empty. Each item uses the number as both
	 * code and label, and the chosen code is parsed back into maxNum.
	 */
	public void selectSubjectType() {

		List<ItemBeanInt> itemArr = new ArrayList<>();

		int count = objectModel.getMsgSubjectOptionDTOList().size();
		for (int i = 2; i <= count; i++) {
			itemArr.add(new ItemBean(i + "", i + ""));
		}

		BottomListSelectDialog dialog = new BottomListSelectDialog(MessageCreateSurveyAddSubjectActivity.this, itemArr,
				new BottomListSelectDialog.OnItemClickListener() {
					@Override
					public void onBottomMenuItemClick(ItemBeanInt item) {
						maxNum = Integer.parseInt(item.getCode());
						maxNumLab.setText(item.getCode());
					}
				});
		dialog.show();

	}

	private void recyclerInit() {
		myAdapter = new MessageCreateSurveyAddSubjectAdapter(this);
		optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		optionRecyclerView.setAdapter(myAdapter);
		myAdapter.setNewData(optionArr);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry data are passed on; the adapter sends them to the attachment
		// tool of the option whose image was tapped last.
		if (data != null) {
			myAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Attached to the fl_back view by the binding class.
	 */
	public void onViewClicked() {
		finish();

	}
}
