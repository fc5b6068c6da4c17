/*
 * Holds error and attempt counts for one exercise as four pairs of wrong/total counters: the
 * unsuffixed pair, the `self` pair, and the pairs ending in `g` and `c`. All counters start at 0.
 * The object is passed as a Parcelable that writes its nine ints in one fixed order and reads them
 * back in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicWrongNumStatBean implements Parcelable {
	/**
	 * 统计某题的错误次数对象
	 */
	private int exerciseId;
	private int wrongTime; //错误次数
	private int totalTime;//总次数

	public int getSelfTotalTime() {
		return selfTotalTime;
	}

	public void setSelfTotalTime(int selfTotalTime) {
		this.selfTotalTime = selfTotalTime;
	}

	/**
	 * These two fields sit among the accessors, but they are still read and written in the Parcel
	 * right after `totalTime`.
	 */
	private int selfWrongTime; //错误次数
	private int selfTotalTime;//总次数

	/**
	 * Pairs named by their suffix follow the same wrong/total layout as the fields above and
	 * default to 0.
	 */
	private int wrongTimeg;
	private int totalTimeg;
	private int wrongTimec;
	private int totalTimec;

	public int getWrongTimeg() {
		return wrongTimeg;
	}

	public void setWrongTimeg(int wrongTimeg) {
		this.wrongTimeg = wrongTimeg;
	}

	public int getTotalTimeg() {
		return totalTimeg;
	}

	public void setTotalTimeg(int totalTimeg) {
		this.totalTimeg = totalTimeg;
	}

	public int getWrongTimec() {
		return wrongTimec;
	}

	public void setWrongTimec(int wrongTimec) {
		this.wrongTimec = wrongTimec;
	}

	public int getTotalTimec() {
		return totalTimec;
	}

	public void setTotalTimec(int totalTimec) {
		this.totalTimec = totalTimec;
	}


	public int getExerciseId() {
		return exerciseId;
	}

	public void setExerciseId(int exerciseId) {
		this.exerciseId = exerciseId;
	}

	public int getWrongTime() {
		return wrongTime;
	}

	public void setWrongTime(int wrongTime) {
		this.wrongTime = wrongTime;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}


	public int getSelfWrongTime() {
		return selfWrongTime;
	}

	public void setSelfWrongTime(int selfWrongTime) {
		this.selfWrongTime = selfWrongTime;
	}

	public TopicWrongNumStatBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nine ints in a fixed order; because every value is an int, a misordered read would not
		// fail but would silently swap counters.
		dest.writeInt(exerciseId);
		dest.writeInt(wrongTime);
		dest.writeInt(totalTime);
		dest.writeInt(selfWrongTime);
		dest.writeInt(selfTotalTime);
		dest.writeInt(wrongTimeg);
		dest.writeInt(totalTimeg);
		dest.writeInt(wrongTimec);
		dest.writeInt(totalTimec);
	}

	/**
	 * Reads the nine ints back in the same order they are written, starting with `exerciseId`.
	 */
	protected TopicWrongNumStatBean(Parcel in) {
		exerciseId = in.readInt();
		wrongTime = in.readInt();
		totalTime = in.readInt();
		selfWrongTime = in.readInt();
		selfTotalTime = in.readInt();
		wrongTimeg = in.readInt();
		totalTimeg = in.readInt();
		wrongTimec = in.readInt();
		totalTimec = in.readInt();
	}

	public static final Creator<TopicWrongNumStatBean> CREATOR = new Creator<TopicWrongNumStatBean>() {
		@Override
		public TopicWrongNumStatBean createFromParcel(Parcel in) {
			return new TopicWrongNumStatBean(in);
		}

		@Override
		public TopicWrongNumStatBean[] newArray(int size) {
			return new TopicWrongNumStatBean[size];
		}
	};
}
