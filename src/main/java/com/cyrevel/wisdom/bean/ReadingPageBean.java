/*
 * Describes one book page: its number, unit, image location and the sections (sentences or words)
 * drawn on it. Sections are found in three ways: by matching the path of a playing audio file, by
 * section index, or by a touch point tested against section rectangles mapped through
 * ReadBookResolutionTransfor. Each lookup returns the first matching section in list order, or
 * null when none matches.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.ReadBookResolutionTransfor;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadingPageBean implements Parcelable {

    private String _id = "";
    private int pageNumber = -1;
    private String unit = "";
    private String imageUrl = "";
    private List<ReadingPageSectionBean> sections = new ArrayList<>();

    public ReadingPageBean() {

    }

    public String getPageId() {
        return _id;
    }

    public void setPageId(String pageId) {
        this._id = pageId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getImageUrl() {
        // Only the relative path is stored; a fixed base address is prepended on every read, so
        // setImageUrl followed by getImageUrl does not return the same string.
        return "http://tr.readbook.example/" + imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ReadingPageSectionBean> getPageSectionList() {
        return sections;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setPageSectionList(List<ReadingPageSectionBean> sections) {
        this.sections = sections;
    }

    /**
     * 根据正在播放的音频文件路径查找对应的句/词对象
     */
    public ReadingPageSectionBean getPageSectionIndex(String playPath, String xsdPath) {
        String filePath = xsdPath;
        // TextUtils.isEmpty is true for null or empty, so no path means no match and the loop is
        // skipped.
        if(TextUtils.isEmpty( playPath)){
            return null;
        }
        for (int k = 0; k < sections.size(); k++) {
            ReadingPageSectionBean section = sections.get(k);
            // Builds the local path each section's audio would have: the download directory, then
            // xsdPath, then the file name taken from the section's audio URL, joined by
            // File.separator.
            String sectionFullPath =
                    WisDomApplication.getInstance().getSDFileManager().getDownLoadPath()
                            + File.separator + filePath + File.separator + CommonUtils.getUrlContrainFileName
                            (section.getAudioUrl ());
            // A section matches when the playing path equals that local path or equals the
            // resource path FileUtils derives from it.
            if(sectionFullPath.equals( playPath )||playPath.equals(FileUtils.getResourceFilePath(sectionFullPath) )){
                return section;
            }
        }
        return null;
    }

    /**
     * Matches on the section's own index value, not on its position in the list.
     */
    public ReadingPageSectionBean getPageSectionIndex(int index) {
        for (ReadingPageSectionBean section : sections) {
            if (index == section.getIndex()) {
                return section;
            }
        }
        return null;
    }


    /**
     * 查看当前坐标所在的句/词对象
     */
    public ReadingPageSectionBean getReadingPageSectionBean(float x, float y,
                                                            ReadBookResolutionTransfor readBookResolutionTransfor) {
        ReadingPageSectionBean touchSection =null;
        for (ReadingPageSectionBean section : sections) {
            // Each section's rectangle is converted to the target coordinates before the hit test,
            // so x and y must be in that converted space; null entries are skipped.
            if (section != null && readBookResolutionTransfor.getTargetRectF(section.getRectF()).contains(x, y)) {
                return section;
            }
        }
        return touchSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.unit);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.sections);
    }

    protected ReadingPageBean(Parcel in) {
        this._id = in.readString();
        this.pageNumber = in.readInt();
        this.unit = in.readString();
        this.imageUrl = in.readString();
        // Sections are rebuilt with the section CREATOR, matching writeTypedList above.
        this.sections = in.createTypedArrayList(ReadingPageSectionBean.CREATOR);
    }

    public static final Parcelable.Creator<ReadingPageBean> CREATOR = new Parcelable.Creator<ReadingPageBean>() {
        @Override
        public ReadingPageBean createFromParcel(Parcel source) {
            return new ReadingPageBean(source);
        }

        @Override
        public ReadingPageBean[] newArray(int size) {
            return new ReadingPageBean[size];
        }
    };
}
