/*
 * Carries a user's score summary (minimum, maximum and current score, a rank, a topic and a title)
 * between Android components as a Parcelable. Strings `topic` and `title` default to "", while
 * `userId` starts as null until it is set. Fields are written and read back in one fixed order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserScoreInfoBean implements Parcelable {
	private int minScore;

	private String topic="";

	private int scoreRank;

	private int maxScore;

	private String title="";

	/**
	 * Unlike `topic` and `title`, this has no default and is null until set.
	 */
	private String userId;

	private int currScore;

	public int getMinScore() {
		return minScore;
	}

	public UserScoreInfoBean() {
	}

	public void setMinScore(int minScore) {
		this.minScore = minScore;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getScoreRank() {
		return scoreRank;
	}

	public void setScoreRank(int scoreRank) {
		this.scoreRank = scoreRank;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getCurrScore() {
		return currScore;
	}

	public void setCurrScore(int currScore) {
		this.currScore = currScore;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here (minScore, topic, scoreRank, maxScore, title, userId, currScore) must
		// match the Parcel constructor exactly, since values are matched by position only.
		dest.writeInt(this.minScore);
		dest.writeString(this.topic);
		dest.writeInt(this.scoreRank);
		dest.writeInt(this.maxScore);
		dest.writeString(this.title);
		dest.writeString(this.userId);
		dest.writeInt(this.currScore);
	}

	/**
	 * Reads the seven values in the same order `writeToParcel` writes them.
	 */
	protected UserScoreInfoBean(Parcel in) {
		this.minScore = in.readInt();
		this.topic = in.readString();
		this.scoreRank = in.readInt();
		this.maxScore = in.readInt();
		this.title = in.readString();
		this.userId = in.readString();
		this.currScore = in.readInt();
	}

	public static final Creator<UserScoreInfoBean> CREATOR = new Creator<UserScoreInfoBean>() {
		@Override
		public UserScoreInfoBean createFromParcel(Parcel source) {
			return new UserScoreInfoBean(source);
		}

		@Override
		public UserScoreInfoBean[] newArray(int size) {
			return new UserScoreInfoBean[size];
		}
	};
}
