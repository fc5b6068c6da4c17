/*
 * Describes one answer option of a topic: its content, type, position, correctness and the
 * student's answer in several forms (a single string, a list and a string array). Every field
 * starts with a non-null default, so a fresh option has empty strings and empty collections rather
 * than nulls. The option is moved between Android components as a Parcelable, with the constructor
 * reading fields in exactly the order `writeToParcel` writes them. Gson maps the JSON key
 * "optionId" onto the `id` field, which callers reach through `getOptionId`/`setOptionId`.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopicOptionBean implements Parcelable {
	/**
	 * Gson reads and writes this field under the JSON key "optionId" rather than "id".
	 */
	@SerializedName("optionId")
	private String id = "";
	private String topicId = "";
	private String optionContent = "";
	private String position = "";
	private String optionUrl = "";
	private String optionType = "";
	private String LinkId = "";
	/**
	 * Selection state; it has no Parcel boolean of its own, so it travels as one byte (1 for true,
	 * 0 for false).
	 */
	@Expose
	private boolean isCheckState = false;
	private String isCorrect = "";
	private String inputId = "";
	private String correctAnswer = "";
	private String studentAnswer = "";
	private List<String> answer = new ArrayList<>();
	private String[] studentMathsAnswer = new String[]{};

	@Expose
	private int order = 0;
	/**
	 * `start`, `end` and `isRight` default to -1 rather than 0, so an unset value can be told
	 * apart from a real 0.
	 */
	private int start = -1;
	private int end = -1;
	private int isRight = -1;
	private String sortNumber = "";

	public TopicOptionBean() {
	}

	protected TopicOptionBean(Parcel in) {
		id = in.readString();
		topicId = in.readString();
		optionContent = in.readString();
		position = in.readString();
		optionUrl = in.readString();
		optionType = in.readString();
		LinkId = in.readString();
		// Any non-zero byte reads as true, matching the 1/0 written in `writeToParcel`.
		isCheckState = in.readByte() != 0;
		isCorrect = in.readString();
		inputId = in.readString();
		correctAnswer = in.readString();
		studentAnswer = in.readString();
		// The list and then the array are read in the same slots where `writeStringList` and
		// `writeStringArray` put them; swapping either pair would misalign every later read.
		answer = in.createStringArrayList();
		studentMathsAnswer = in.createStringArray();
		order = in.readInt();
		start = in.readInt();
		end = in.readInt();
		isRight = in.readInt();
		sortNumber = in.readString();
	}

	public String[] getStudentMathsAnswer() {
		return studentMathsAnswer;
	}

	public void setStudentMathsAnswer(String[] studentMathsAnswer) {
		this.studentMathsAnswer = studentMathsAnswer;
	}

	public List<String> getAnswer() {
		return answer;
	}

	public void setAnswer(List<String> answer) {
		this.answer = answer;
	}

	public String getSortNumber() {
		return sortNumber;
	}

	public void setSortNumber(String sortNumber) {
		this.sortNumber = sortNumber;
	}

	public int getIsRight() {
		return isRight;
	}

	public void setIsRight(int isRight) {
		this.isRight = isRight;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isCheckState() {
		return isCheckState;
	}

	public void setCheckState(boolean checkState) {
		isCheckState = checkState;
	}

	public String getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(String isCorrect) {
		this.isCorrect = isCorrect;
	}

	public String getInputId() {
		return inputId;
	}

	public void setInputId(String inputId) {
		this.inputId = inputId;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public String getStudentAnswer() {
		return studentAnswer;
	}

	public void setStudentAnswer(String studentAnswer) {
		this.studentAnswer = studentAnswer;
	}

	public String getLinkId() {
		return LinkId;
	}

	public void setLinkId(String linkId) {
		LinkId = linkId;
	}

	/**
	 * Returns the `id` field, the one bound to the "optionId" JSON key.
	 */
	public String getOptionId() {
		return id;
	}

	public void setOptionId(String optionId) {
		this.id = optionId;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getOptionUrl() {
		return optionUrl;
	}

	public void setOptionUrl(String optionUrl) {
		this.optionUrl = optionUrl;
	}

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must mirror the Parcel constructor; for example, moving `sortNumber` ahead
		// of `isRight` would make the reader take the wrong value for each.
		dest.writeString(id);
		dest.writeString(topicId);
		dest.writeString(optionContent);
		dest.writeString(position);
		dest.writeString(optionUrl);
		dest.writeString(optionType);
		dest.writeString(LinkId);
		dest.writeByte((byte) (isCheckState ? 1 : 0));
		dest.writeString(isCorrect);
		dest.writeString(inputId);
		dest.writeString(correctAnswer);
		dest.writeString(studentAnswer);
		dest.writeStringList(answer);
		dest.writeStringArray(studentMathsAnswer);
		dest.writeInt(order);
		dest.writeInt(start);
		dest.writeInt(end);
		dest.writeInt(isRight);
		dest.writeString(sortNumber);
	}

	public static final Creator<TopicOptionBean> CREATOR = new Creator<TopicOptionBean>() {
		@Override
		public TopicOptionBean createFromParcel(Parcel in) {
			return new TopicOptionBean(in);
		}

		@Override
		public TopicOptionBean[] newArray(int size) {
			return new TopicOptionBean[size];
		}
	};
}
