/*
 * Carries a single action string between Android components as a Parcelable; the string is null
 * unless it is given to the constructor or `setAction`.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMircoVideoActionBean implements Parcelable {
	private String action;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The single written value is the one that `UserMircoVideoActionBean(Parcel)` reads back.
		dest.writeString(this.action);
	}

	public UserMircoVideoActionBean() {
	}

	public UserMircoVideoActionBean(String action) {
		this.action = action;
	}

	protected UserMircoVideoActionBean(Parcel in) {
		this.action = in.readString();
	}

	public static final Creator<UserMircoVideoActionBean> CREATOR = new Creator<UserMircoVideoActionBean>() {
		@Override
		public UserMircoVideoActionBean createFromParcel(Parcel source) {
			return new UserMircoVideoActionBean(source);
		}

		@Override
		public UserMircoVideoActionBean[] newArray(int size) {
			return new UserMircoVideoActionBean[size];
		}
	};
}
