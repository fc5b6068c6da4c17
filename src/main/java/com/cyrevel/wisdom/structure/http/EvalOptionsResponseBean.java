package com.cyrevel.wisdom.structure.http;

import android.os.Parcel;
import android.os.Parcelable;
import com.lornevik.http.response.IBaseResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvalOptionsResponseBean implements Serializable, Parcelable, IBaseResponse {

    private List<EvalOptionBean> evalOptions = new ArrayList<>();
    private List<EvalMarkBean> evaMarks = new ArrayList<>();

    public List<EvalOptionBean> getEvalOptions() {
        return evalOptions;
    }

    public List<EvalMarkBean> getEvaMarks() {
        return evaMarks;
    }

    private String resultCode;
    private String message;

    @Override
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * An option to rate; tempNum holds the stars chosen in the dialog.
     */
    public static class EvalOptionBean implements Serializable {
        private String evalSubject;
        private int tempNum;

        public String getEvalSubject() {
            return evalSubject;
        }

        public int getTempNum() {
            return tempNum;
        }

        public void setTempNum(int tempNum) {
            this.tempNum = tempNum;
        }
    }

    /**
     * A label the user can tick.
     */
    public static class EvalMarkBean implements Serializable {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }

    public EvalOptionsResponseBean() {
    }

    protected EvalOptionsResponseBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.evalOptions = (List<EvalOptionBean>) in.readValue(cl);
        this.evaMarks = (List<EvalMarkBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(evalOptions);
        dest.writeValue(evaMarks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EvalOptionsResponseBean> CREATOR = new Creator<EvalOptionsResponseBean>() {
        @Override
        public EvalOptionsResponseBean createFromParcel(Parcel in) {
            return new EvalOptionsResponseBean(in);
        }

        @Override
        public EvalOptionsResponseBean[] newArray(int size) {
            return new EvalOptionsResponseBean[size];
        }
    };
}
