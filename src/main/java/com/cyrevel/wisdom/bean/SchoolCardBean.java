/*
 * Holds the module permissions of a school card. Each permission is kept as a raw JSON string and
 * decoded into a new PermissionBean on every getter call. getPer parses the string with Gson and
 * falls back to an empty PermissionBean when the string is null, empty or malformed, so the
 * permission getters never return null. getVipProduct also sets free to 1 when the application's
 * user module reports isVip as 1. Parceling keeps the seven raw strings rather than decoded
 * objects, writing and reading them in declaration order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrevel.wisdom.application.WisDomApplication;

public class SchoolCardBean implements Parcelable {
    private String cardType;// 证书类型
    private String freeProduct;//免费版模块权限
    private String vipProduct;// 在学教育版模块权限
    private String chargeProduct;// 在线点播模块权限
    private String clsrmTraining;//免费版课堂练习;VIP会员版课堂练习
    private String selfTraining;//免费版自主练习;VIP会员版自主练习
    private String memberCenter;//免费版会员中心权限;VIP会员版会员中心权限

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Each call parses again and returns a fresh object, so changing the result does not change
     * the stored string or this card.
     */
    public PermissionBean getFreeProduct() {
        return getPer(freeProduct);
    }

    public PermissionBean getVipProduct() {
        PermissionBean per = getPer(vipProduct);
        // The VIP override touches only the freshly parsed copy; for example, a stored
        // {"look":1,"free":0} comes back with look 1 and free 1 for a VIP user, and with free 0
        // otherwise.
        if (WisDomApplication.getInstance().getUserModule().getIsVip() == 1) {
            per.setFree(1);
        }
        return per;
    }

    public PermissionBean getChargeProduct() {
        return getPer(chargeProduct);
    }

    private PermissionBean getPer(String per) {
        // TextUtils.isEmpty treats null and an empty string the same, so both skip parsing and
        // fall through to the default bean.
        if (!TextUtils.isEmpty(per)) {
            try {
                return new Gson().fromJson(per, PermissionBean.class);
            } catch (JsonSyntaxException e) {
                // Malformed JSON is printed and swallowed, so the caller gets the same default as
                // for an empty string, with look and free both 0.
                e.printStackTrace();
            }
        }
        return new PermissionBean();
    }

    public PermissionBean getClsrmTraining() {
        return getPer(clsrmTraining);
    }

    public PermissionBean getSelfTraining() {
        return getPer(selfTraining);
    }

    public PermissionBean getMemberCenter() {
        return getPer(memberCenter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardType);
        dest.writeString(this.freeProduct);
        dest.writeString(this.vipProduct);
        dest.writeString(this.chargeProduct);
        dest.writeString(this.clsrmTraining);
        dest.writeString(this.selfTraining);
        dest.writeString(this.memberCenter);
    }

    protected SchoolCardBean(Parcel in) {
        this.cardType = in.readString();
        this.freeProduct = in.readString();
        this.vipProduct = in.readString();
        this.chargeProduct = in.readString();
        this.clsrmTraining = in.readString();
        this.selfTraining = in.readString();
        this.memberCenter = in.readString();
    }

    public static final Creator<SchoolCardBean> CREATOR = new Creator<SchoolCardBean>() {
        @Override
        public SchoolCardBean createFromParcel(Parcel source) {
            return new SchoolCardBean(source);
        }

        @Override
        public SchoolCardBean[] newArray(int size) {
            return new SchoolCardBean[size];
        }
    };

    /**
     * Gson fills look and free by their field names, so a key missing from the JSON leaves that
     * flag at 0; instances come from getPer or from a Parcel, in the order look then free.
     */
    public static class PermissionBean implements Parcelable {
        private int look;//是否可以查看此模块
        private int free;//是否免费学习

        public int getLook() {
            return look;
        }

        public void setLook(int look) {
            this.look = look;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.look);
            dest.writeInt(this.free);
        }

        public PermissionBean() {
        }

        protected PermissionBean(Parcel in) {
            this.look = in.readInt();
            this.free = in.readInt();
        }

        public static final Creator<PermissionBean> CREATOR = new Creator<PermissionBean>() {
            @Override
            public PermissionBean createFromParcel(Parcel source) {
                return new PermissionBean(source);
            }

            @Override
            public PermissionBean[] newArray(int size) {
                return new PermissionBean[size];
            }
        };
    }
}
