/*
 * Groups a study report's total, time and count statistics and turns a JSON ratio string into pie
 * chart data. Once ratioStat is set, initStudyRptPieChartBean parses it. The keys kbDetail and
 * kwDetail each hold a nested object, which goes to its own helper to fill the kb or kw list.
 * Every other key becomes one entry in the total list. All three lists end up in the single
 * pieChartBean instance returned by getPieChartBean.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyRptDetailBean implements Parcelable {
    private StudyRptBean totalStat;
    private StudyRptTimesChartBean timeStat;
    private List<StudyRptLineChartBean> countStat = new ArrayList<>();

    private String ratioStat = "";
    private StudyRptPieChartBean pieChartBean = new StudyRptPieChartBean();

    public StudyRptPieChartBean getPieChartBean() {
        return pieChartBean;
    }

    public String getRatioStat() {
        return ratioStat;
    }

    public void setRatioStat(String ratioStat) {
        this.ratioStat = ratioStat;
    }

    /**
     * Does nothing for an empty string, so earlier lists stay in place. For
     * {"read":3,"kbDetail":{"a":1}}, the total list gets read=3 and the kb list gets a=1. A
     * non-integer value under an ordinary key throws before setTotalList runs, so the total list
     * is not replaced, while kb or kw lists set earlier in the loop remain.
     */
    public void initStudyRptPieChartBean() {
        if (TextUtils.isEmpty(ratioStat)) {
            return;
        }
        List<PieChartBean> lists = new ArrayList<>();
        try {
            JSONObject ratioStateObject = new JSONObject(ratioStat);
            Iterator it = ratioStateObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (key.equals("kbDetail") || key.equals("kwDetail")) {
                    if (key.equals("kbDetail")) {
                        // getString returns a nested object as its JSON text, which the helper
                        // parses again.
                        initPieChartKbList(ratioStateObject.getString(key));
                    } else if (key.equals("kwDetail")) {
                        initPieChartKwList(ratioStateObject.getString(key));
                    }
                } else {
                    // This local shadows the pieChartBean field; each entry goes into the list,
                    // and only setTotalList touches the field.
                    PieChartBean pieChartBean = new PieChartBean();
                    pieChartBean.setTypeName(key);
                    pieChartBean.setTypeNumber(ratioStateObject.getInt(key));
                    lists.add(pieChartBean);
                }

            }
            pieChartBean.setTotalList(lists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The kb list is replaced only after every key has been read, so a non-integer value leaves
     * the previous list in place.
     */
    private void initPieChartKbList(String kbStr) {
        if (TextUtils.isEmpty(kbStr)) {
            return;
        }
        List<PieChartBean> lists = new ArrayList<>();
        try {
            JSONObject kbObj = new JSONObject(kbStr);
            Iterator it = kbObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                PieChartBean pieChartBean = new PieChartBean();
                pieChartBean.setTypeName(key);
                pieChartBean.setTypeNumber(kbObj.getInt(key));
                lists.add(pieChartBean);
            }
            pieChartBean.setKbList(lists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as the kb helper but fills the kw list, again only after every key has
     * been read.
     */
    private void initPieChartKwList(String kwStr) {
        if (TextUtils.isEmpty(kwStr)) {
            return;
        }
        List<PieChartBean> lists = new ArrayList<>();
        try {
            JSONObject kwObj = new JSONObject(kwStr);
            Iterator it = kwObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                PieChartBean pieChartBean = new PieChartBean();
                pieChartBean.setTypeName(key);
                pieChartBean.setTypeNumber(kwObj.getInt(key));
                lists.add(pieChartBean);
            }
            pieChartBean.setKwList(lists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public StudyRptBean getTotalStat() {
        return totalStat;
    }

    public void setTotalStat(StudyRptBean totalStat) {
        this.totalStat = totalStat;
    }

    public StudyRptTimesChartBean getTimeStat() {
        return timeStat;
    }

    public void setTimeStat(StudyRptTimesChartBean timeStat) {
        this.timeStat = timeStat;
    }

    public List<StudyRptLineChartBean> getCountStat() {
        return countStat;
    }

    public void setCountStat(List<StudyRptLineChartBean> countStat) {
        this.countStat = countStat;
    }

    public StudyRptDetailBean() {
    }

    /**
     * Reads the three values in the order writeToParcel writes them.
     */
    protected StudyRptDetailBean(Parcel in) {
        this.totalStat = in.readParcelable(StudyRptBean.class.getClassLoader());
        this.timeStat = in.readParcelable(StudyRptTimesChartBean.class.getClassLoader());
        this.countStat = in.createTypedArrayList(StudyRptLineChartBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.totalStat, flags);
        dest.writeParcelable(this.timeStat, flags);
        dest.writeTypedList(this.countStat);
    }

    public static final Creator<StudyRptDetailBean> CREATOR = new Creator<StudyRptDetailBean>() {
        @Override
        public StudyRptDetailBean createFromParcel(Parcel source) {
            return new StudyRptDetailBean(source);
        }

        @Override
        public StudyRptDetailBean[] newArray(int size) {
            return new StudyRptDetailBean[size];
        }
    };
}
