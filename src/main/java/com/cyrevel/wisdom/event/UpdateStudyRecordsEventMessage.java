/*
 * Bundles an int code with chart data, either a ColumnChartBean or a ComboChartBean, as a
 * Parcelable. Each constructor fills one bean and leaves the other null, though the setters can
 * fill both. writeToParcel writes the int, then the combo bean, then the column bean, and the
 * Parcel constructor reads them in exactly that order; swapping either side would misread the
 * parcel.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.bean.ColumnChartBean;
import com.cyrevel.wisdom.bean.ComboChartBean;

public class UpdateStudyRecordsEventMessage implements Parcelable {
    private int what = 0;
    private ComboChartBean comboChartBean;
    private ColumnChartBean columnChartBean;

    /**
     * Only columnChartBean is set here, so getComboChartBean returns null for such a message.
     */
    public UpdateStudyRecordsEventMessage(int what, ColumnChartBean columnChartBean) {
        this.what = what;
        this.columnChartBean = columnChartBean;
    }

    public UpdateStudyRecordsEventMessage(int what, ComboChartBean comboChartBean) {
        this.what = what;
        this.comboChartBean = comboChartBean;
    }

    /**
     * Each bean's own class loader is passed so Android can find that bean's CREATOR; a bean
     * written as null comes back as null.
     */
    protected UpdateStudyRecordsEventMessage(Parcel in) {
        what = in.readInt();
        comboChartBean = in.readParcelable(ComboChartBean.class.getClassLoader());
        columnChartBean = in.readParcelable(ColumnChartBean.class.getClassLoader());
    }

    public static final Creator<UpdateStudyRecordsEventMessage> CREATOR = new Creator<UpdateStudyRecordsEventMessage>() {
        @Override
        public UpdateStudyRecordsEventMessage createFromParcel(Parcel in) {
            return new UpdateStudyRecordsEventMessage(in);
        }

        @Override
        public UpdateStudyRecordsEventMessage[] newArray(int size) {
            return new UpdateStudyRecordsEventMessage[size];
        }
    };

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public ColumnChartBean getColumnChartBean() {
        return columnChartBean;
    }

    public void setColumnChartBean(ColumnChartBean columnChartBean) {
        this.columnChartBean = columnChartBean;
    }

    public ComboChartBean getComboChartBean() {
        return comboChartBean;
    }

    public void setComboChartBean(ComboChartBean comboChartBean) {
        this.comboChartBean = comboChartBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeParcelable(comboChartBean, flags);
        dest.writeParcelable(columnChartBean, flags);
    }
}
