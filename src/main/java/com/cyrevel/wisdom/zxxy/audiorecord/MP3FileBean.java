/*
 * Holds one audio entry, made of its catalog item, the resource it belongs to and a duration, and
 * passes it between components as a Parcelable. The play address prefers a downloaded copy, which
 * is looked up through the application's SD file manager by resource id and the item's MP3 URL.
 * When no copy is found, the address falls back to that URL. writeToParcel and the Parcel
 * constructor use the same order: catalog item, resource, duration.
 */
package com.cyrevel.wisdom.zxxy.audiorecord;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;

/**
 * mp3文件对象
 * 维护mp3的描述，本地播放路径
 */
public class MP3FileBean implements Parcelable {
    private ResourceCatalogSubBean resourceSoundBean;
    private ResourceBean resourceBean;
    /**
     * Both getDuration and getMP3Duration read this one field, and both setters write it.
     */
    private long duration = 0;

    public void setResourceCatalogSubBean(ResourceCatalogSubBean resourceSoundBean) {
        this.resourceSoundBean = resourceSoundBean;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMp3Des() {
        // Tolerates a missing catalog item, unlike the path methods.
        return resourceSoundBean == null ? "" : resourceSoundBean.getCatalogName();
    }

    public void setMP3Duration(int mp3Duration) {
        this.duration = mp3Duration;
    }

    public long getMP3Duration() {
        return duration;
    }

    public String getMp3PlayUrl() {
        // An empty path means no local file, so the remote URL from the catalog item is used.
        String path = getResourceFilePath();
        if (TextUtils.isEmpty(path)) {
            return resourceSoundBean.getMpUrl();
        } else {
            return path;
        }
    }

    public String getResourceFilePath() {
        // Dereferences both resourceBean and resourceSoundBean, so both must be set.
        String filePath = WisDomApplication.getInstance().getSDFileManager().getResourceFilePath("" + resourceBean.getId(), resourceSoundBean.getMpUrl());
        if (FileUtils.fileExists(filePath)) {
            return filePath;
        }
        return "";
    }

    public ResourceCatalogSubBean getResourceCatalogSubBean() {
        return resourceSoundBean;
    }

    public void setProductResourceBean(ResourceBean proResourceBean) {
        this.resourceBean = proResourceBean;
    }

    public ResourceBean getProductResourceBean() {
        return resourceBean;
    }

    public MP3FileBean(ResourceCatalogSubBean mMP3BeanResource,
                       ResourceBean mProductResourceBean) {
        super();
        this.resourceSoundBean = mMP3BeanResource;
        this.resourceBean = mProductResourceBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reads in the Parcel constructor.
            dest.writeParcelable(resourceSoundBean, flags);
            dest.writeParcelable(resourceBean, flags);
            dest.writeLong(duration);
    }


    protected MP3FileBean(Parcel in) {
        this.resourceSoundBean = in.readParcelable(ResourceCatalogSubBean.class.getClassLoader());
        this.resourceBean = in.readParcelable(ResourceBean.class.getClassLoader());
        this.duration = in.readLong();
    }

    /**
     * Android looks up this field by the name CREATOR when rebuilding the object from a Parcel.
     */
    public static final Creator<MP3FileBean> CREATOR = new Creator<MP3FileBean>() {
        @Override
        public MP3FileBean createFromParcel(Parcel source) {
            return new MP3FileBean(source);
        }

        @Override
        public MP3FileBean[] newArray(int size) {
            return new MP3FileBean[size];
        }
    };
}
