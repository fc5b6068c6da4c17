package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PdfBookSoundBean implements Serializable, Parcelable {

    private int productId;
    private String attachUrl;
    private int id;

    public int getProductId() {
        return productId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public int getId() {
        return id;
    }

    public PdfBookSoundBean() {
    }

    protected PdfBookSoundBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer productIdV = (Integer) in.readValue(cl);
        this.productId = productIdV == null ? 0 : productIdV;
        this.attachUrl = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(attachUrl);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PdfBookSoundBean> CREATOR = new Creator<PdfBookSoundBean>() {
        @Override
        public PdfBookSoundBean createFromParcel(Parcel in) {
            return new PdfBookSoundBean(in);
        }

        @Override
        public PdfBookSoundBean[] newArray(int size) {
            return new PdfBookSoundBean[size];
        }
    };
}
