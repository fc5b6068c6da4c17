/*
 * Holds one answer result for an item: the item id, `pid`, the answer text, the item type and the
 * time spent. The defaults are -1 for the ids, "" for the strings and 0 for the duration, so an
 * unset result is recognisable. It moves between components as a Parcelable with a fixed
 * five-value field order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicResult implements Parcelable {
	private int id = -1;
	private int pid = -1;
	private String answer = "";  //答案
	private String itemType = "";
	private int userDuration = 0;

	public TopicResult() {
	}

	/**
	 * The `itemId` argument is stored in the `id` field, which `getId`/`setId` also read and
	 * write.
	 */
	public TopicResult(int itemId, int pid, String answer, String itemType, int userDuration) {
		this.id = itemId;
		this.pid = pid;
		this.answer = answer;
		this.itemType = itemType;
		this.userDuration = userDuration;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getId() {
		return id;
	}

	public void setId(int itemId) {
		this.id = itemId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public int getUserDuration() {
		return userDuration;
	}

	public void setUserDuration(int userDuration) {
		this.userDuration = userDuration;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order id, pid, answer, itemType, userDuration; the Parcel constructor
		// must read them in the same order.
		dest.writeInt(id);
		dest.writeInt(pid);
		dest.writeString(answer);
		dest.writeString(itemType);
		dest.writeInt(userDuration);
	}

	protected TopicResult(Parcel in) {
		id = in.readInt();
		pid = in.readInt();
		answer = in.readString();
		itemType = in.readString();
		userDuration = in.readInt();
	}

	public static final Creator<TopicResult> CREATOR = new Creator<TopicResult>() {
		@Override
		public TopicResult createFromParcel(Parcel in) {
			return new TopicResult(in);
		}

		@Override
		public TopicResult[] newArray(int size) {
			return new TopicResult[size];
		}
	};
}
