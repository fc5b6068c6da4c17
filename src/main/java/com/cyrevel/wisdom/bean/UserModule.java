/*
 * Holds one user's profile restored from JSON with Gson, either the signed-in user or an entry in
 * a class member list, and answers permission questions from it. initPrivilegesJson() should run
 * after loading: it caches the school card or restores the cached one, publishes it to the
 * application, and parses the privileges text into a transient map. Module checks go through
 * getPermission, which reads this instance's card or falls back to the application's copy. The
 * object crosses Parcels as Gson JSON text, so the transient map is rebuilt lazily on the first
 * privilege lookup.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户信息：登录用户（保存在 SharedPreferences "user" 的 "json" 中），也用作班级成员列表的条目。
 * 权限：学校会员卡 schoolCardInfo（各模块 look/free）与班级圈权限 privileges（JSON，如 {"sendTopic":1}），
 * 由 initPrivilegesJson() 整理。
 */
public class UserModule implements Parcelable, Serializable {
    public static final String TYPE_2B = "2B"; //学校授权用户
    public static final String TYPE_2C = "2C"; //个人用户

    //学校授权账号首页（消息 / 作业 / 我的）三个页签对应的模块，null 表示不受模块权限限制
    private static final String[] HOME_MODULES = {null, "clsrmTraining", null};

    private String userId;
    private String userCode;
    private String userName;
    private String userEngName;
    private String userType;      //student / teacher，未选择时为空或 unKnow
    private String userSex;
    private String userIdentify;  //2B / 2C
    private String userSource;    //第三方登录来源，如 qq
    private String token;
    private String zhUserId;      //第三方平台 openId
    private String logoUrl;
    private String userLogo;
    private String mobile;
    private int mobileStatus;     //1 已绑定手机
    private String xjh;           //学籍号
    private String idno;          //身份证号
    private String signature;
    private int checkStatus;      //教师认证：-1 未提交，0 审核中，1 通过，2 未通过
    private int regionId;
    private String schoolCode;
    private String schoolName;
    private String myLevel;       //学校会员等级
    private int isAuthorize;      //1 学校授权账号
    private int isVip;
    private String endTime;       //会员到期时间
    private int isClassManage;    //0 学校未开放班级管理
    private int grade;
    private String gradeName;
    private String classCode;
    private String className;
    private String disciplineCode;
    private List<ClassInfoBean> classInfoList;
    private List<TeacherInfoListBean> teacherInfoList;
    private StudentInfoBean studentInfo;
    private List<DisciplineBean> teacherDisc;
    private SchoolCardBean schoolCardInfo;
    /**
     * Raw JSON object text mapping privilege names to integers; it is read only through
     * parseCirclePrivileges.
     */
    private String privileges;
    /**
     * Transient, so Gson and Java serialization skip it; after any restore it is null until
     * parseCirclePrivileges runs, which getCirclePrivilege triggers on demand.
     */
    private transient HashMap<String, Integer> circlePrivileges;
    private int unReadNum;
    private boolean selected;

    public UserModule() {
    }

    /**
     * 已登录：有用户 id
     */
    public boolean isLogin() {
        // Only userId decides; a null or empty id means signed out even if a token or name is
        // present.
        return !TextUtils.isEmpty(userId);
    }

    public boolean isTeacher() {
        // Exact, case-sensitive match, so null, empty or unKnow types all count as not a teacher.
        return "teacher".equals(userType);
    }

    /**
     * 整理权限：保存（或取回已保存的）学校会员卡权限，解析班级圈权限 JSON
     */
    public void initPrivilegesJson() {
        // A card from the latest response replaces the cache; without one, the last cached card is
        // reused so module checks keep working, and it stays null if nothing was ever cached.
        if (schoolCardInfo != null) {
            UserSharedPreferences.cacheResPermission(schoolCardInfo);
        } else {
            schoolCardInfo = UserSharedPreferences.getResPermissionBean();
        }
        // Published even when null, so the application's copy always matches this user and
        // getPermission's fallback reads the same card.
        WisDomApplication.getInstance().setResPermissionBean(schoolCardInfo);

        // Re-parsed on every call so a changed privileges string takes effect.
        parseCirclePrivileges();
    }

    private void parseCirclePrivileges() {
        // A fresh map each time: empty or unparseable JSON leaves it empty, which makes every
        // circle privilege false.
        circlePrivileges = new HashMap<>();
        if (!TextUtils.isEmpty(privileges)) {
            try {
                // Parses a flat object of integers; for example {"sendTopic":1,"replyTopic":0}
                // yields two entries.
                HashMap<String, Integer> map = new Gson().fromJson(privileges, new TypeToken<HashMap<String, Integer>>() {
                }.getType());
                // Gson returns null for the literal JSON null, so this guard keeps the empty map.
                if (map != null) {
                    circlePrivileges.putAll(map);
                }
            } catch (JsonSyntaxException e) {
                // Malformed text is only logged; the caller still gets an empty map rather than an
                // exception.
                e.printStackTrace();
            }
        }
    }

    /**
     * 班级圈权限：sendTopic 发帖、replyTopic 回复、forbiddenWords 禁言
     */
    public boolean getCirclePrivilege(String key) {
        // The lazy parse covers objects restored by Gson or from a Parcel, where the transient map
        // starts out null.
        if (circlePrivileges == null) {
            parseCirclePrivileges();
        }
        Integer value = circlePrivileges.get(key);
        // Only a stored value of exactly 1 grants the privilege; a missing key, 0 or any other
        // number gives false. With {"sendTopic":1}, sendTopic is true and replyTopic false.
        return value != null && value == 1;
    }

    /**
     * 自己发布的，或老师，可以删除
     */
    public boolean canDeleteTopic(String topicUserId) {
        // The null check stops a signed-out user from matching a topic whose user id is also null;
        // teachers pass regardless of who posted.
        return (userId != null && userId.equals(topicUserId)) || isTeacher();
    }

    /**
     * 学校会员卡中该模块（freeProduct、vipProduct、chargeProduct、clsrmTraining、selfTraining、memberCenter）是否开放
     */
    public boolean isOpen(String module) {
        SchoolCardBean.PermissionBean permission = getPermission(module);
        // A module counts as open only when its card entry exists and look is 1; an unknown name
        // or no card at all gives false.
        return permission != null && permission.getLook() == 1;
    }

    /**
     * 首页第 index 个页签是否开放
     */
    public boolean isOpenFromIndex(int index) {
        // Out-of-range indexes are reported as closed rather than throwing.
        if (index < 0 || index >= HOME_MODULES.length) {
            return false;
        }
        // 个人用户首页（首页 / 收藏 / 我的）不按模块限制
        String module = isAuthorize == 1 ? HOME_MODULES[index] : null;
        // A null module means unrestricted. For an authorized user, index 1 maps to clsrmTraining
        // and is open only if that entry has look 1; indexes 0 and 2, and every index for other
        // users, are open.
        return module == null || isOpen(module);
    }

    /**
     * 第一个开放的首页页签
     */
    public int getOpenModelIndex() {
        // Returns the first tab whose check passes; since HOME_MODULES[0] is null, index 0 passes
        // with the current table.
        for (int i = 0; i < HOME_MODULES.length; i++) {
            if (isOpenFromIndex(i)) {
                return i;
            }
        }
        // Reached only if no tab passes, falling back to the first tab.
        return 0;
    }

    /**
     * 会员功能（本地文件、浏览记录、收藏）是否可用：在学教育版模块可免费学习
     */
    public boolean isCircleOpen() {
        SchoolCardBean.PermissionBean permission = getPermission("vipProduct");
        // Checks the free flag of vipProduct, not look, so a module that can be viewed but not
        // used free leaves these features off.
        return permission != null && permission.getFree() == 1;
    }

    private SchoolCardBean.PermissionBean getPermission(String module) {
        // Prefers this user's own card; the application-wide card set by initPrivilegesJson covers
        // instances that carry none.
        SchoolCardBean card = schoolCardInfo != null ? schoolCardInfo : WisDomApplication.getInstance().getResPermissionBean();
        // A null module, as HOME_MODULES supplies, or no card at all yields null, which every
        // caller treats as not open.
        if (card == null || module == null) {
            return null;
        }
        // Names are matched case-sensitively, each to one SchoolCardBean getter; callers still
        // null-check the entry returned.
        switch (module) {
            case "freeProduct":
                return card.getFreeProduct();
            case "vipProduct":
                return card.getVipProduct();
            case "chargeProduct":
                return card.getChargeProduct();
            case "clsrmTraining":
                return card.getClsrmTraining();
            case "selfTraining":
                return card.getSelfTraining();
            case "memberCenter":
                return card.getMemberCenter();
            default:
                // Unknown module names fall through to null rather than failing.
                return null;
        }
    }

    /**
     * 去掉班级号重复的班级
     */
    public List<ClassInfoBean> getClassInfoListNotSame() {
        // Always returns a new list, never null, so callers can iterate without checks.
        List<ClassInfoBean> list = new ArrayList<>();
        if (classInfoList == null) {
            return list;
        }
        // Codes seen so far; the first bean for each code wins and the original order is kept, so
        // codes A, B, A give the beans for A and B.
        List<String> codes = new ArrayList<>();
        for (ClassInfoBean bean : classInfoList) {
            // Codes are compared as their String.valueOf text, so the class code's type does not
            // matter here.
            String code = String.valueOf(bean.getClassCode());
            if (!codes.contains(code)) {
                codes.add(code);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 所在班级的班级号（老师为所教的各班，学生为本班）
     */
    public JSONArray getClassCodeJsonArray() {
        JSONArray array = new JSONArray();
        // Teachers report every distinct class through the deduplicated list; anyone else reports
        // only their own classCode.
        if (isTeacher()) {
            for (ClassInfoBean bean : getClassInfoListNotSame()) {
                array.put(String.valueOf(bean.getClassCode()));
            }
        } else if (!TextUtils.isEmpty(classCode)) {
            array.put(classCode);
        }
        return array;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEngName() {
        return userEngName;
    }

    public void setUserEngName(String userEngName) {
        this.userEngName = userEngName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getUserSource() {
        return userSource;
    }

    public String getToken() {
        return token;
    }

    public String getZhUserId() {
        return zhUserId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public String getXjh() {
        return xjh;
    }

    public void setXjh(String xjh) {
        this.xjh = xjh;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMyLevel() {
        return myLevel;
    }

    public int getIsAuthorize() {
        return isAuthorize;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsClassManage() {
        return isClassManage;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public void setDisciplineCode(String disciplineCode) {
        this.disciplineCode = disciplineCode;
    }

    public List<ClassInfoBean> getClassInfoList() {
        return classInfoList;
    }

    public List<TeacherInfoListBean> getTeacherInfoList() {
        return teacherInfoList;
    }

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public List<DisciplineBean> getTeacherDisc() {
        return teacherDisc;
    }

    public void setSchoolCardInfo(SchoolCardBean schoolCardInfo) {
        this.schoolCardInfo = schoolCardInfo;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 老师所教的班级
     */
    public static class TeacherInfoListBean implements Serializable {
        private String classCode;
        private String className;
        /**
         * Grade is text here, unlike the int grade on UserModule.
         */
        private String grade;
        private String gradeName;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }
    }

    /**
     * 学生所在班级
     */
    public static class StudentInfoBean implements Serializable {
        private String classCode;
        private String className;
        private String grade;
        private String gradeName;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * 以 JSON 写入，与 SharedPreferences 中保存的格式相同
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as one JSON string; transient circlePrivileges is left out and
        // rebuilt on the first lookup after reading.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<UserModule> CREATOR = new Creator<UserModule>() {
        @Override
        public UserModule createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel, so both sides must keep this
            // one-field layout.
            UserModule module = new Gson().fromJson(source.readString(), UserModule.class);
            // Gson returns null for a null or empty string; an empty UserModule is returned
            // instead so receivers never get null, and it reports not logged in.
            return module != null ? module : new UserModule();
        }

        @Override
        public UserModule[] newArray(int size) {
            return new UserModule[size];
        }
    };
}
