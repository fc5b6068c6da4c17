/*
 * Holds shared string and int constants in one place so every caller compares against the same
 * values. The EXTRA_ group holds key strings, the next groups hold type and action markers plus
 * two int codes, and the last two groups pair each discipline code with its Chinese display name.
 */
package com.cyrevel.wisdom.structure.utils;

public class ConstantsUtils {
    /**
     * The EXTRA_ values are all distinct from one another, so any two of these keys can sit in the
     * same bundle or map without overwriting each other.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_BOOK_ID = "book_id";
    public static final String EXTRA_SOURCE_ID = "source_id";
    public static final String EXTRA_SOURCE_NAME = "source_name";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_DATA_2 = "data2";
    public static final String EXTRA_OTHER_ID = "other_id";
    public static final String EXTRA_PRODUCT_TYPE = "product_type";
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_SHARE_BEAN = "share_bean";
    public static final String EXTRA_EVENT_ID = "event_id";
    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String EXTRA_LIST = "list";
    /**
     * TYPE_REPLY and TYPE_PRAISE are plain strings, so matching on them must use equals rather
     * than reference comparison.
     */
    public static final String TYPE_REPLY = "reply";
    public static final String TYPE_PRAISE = "praise";
    /**
     * Each of these five markers is simply its own name in lower case, for example RESET holds
     * "reset".
     */
    public static final String RESET = "reset";
    public static final String BINDING = "binding";
    public static final String REGISTER = "register";
    public static final String ACTIVE = "active";
    public static final String CANCEL = "cancel";
    /**
     * These two int codes are distinct, 1 and 2, so a caller can tell them apart with a plain
     * switch.
     */
    public static final int TYPE_REPLY_NUM = 1;
    public static final int TYPE_REPLY_LIST = 2;
    public static final int REQUEST_OPEN_SOURCE = 10001;
    public static final String SHARE_VIDEO_CACHE = "share_video_cache";
    /**
     * Codes are compared as exact strings, and DISCIPLINE_CODE_DISOTHER is the only one in mixed
     * case starting with a lower-case letter, so a caller that capitalises codes would not match
     * it.
     */
    public static final String  DISCIPLINE_CODE_CHINESE = "Chinese";//语文
    public static final String  DISCIPLINE_CODE_MATH = "Math";//数学
    public static final String  DISCIPLINE_CODE_ENGLISH = "English";//英语
    public static final String  DISCIPLINE_CODE_PHYSICS = "Physics";//物理
    public static final String  DISCIPLINE_CODE_CHEMISTRY = "Chemistry";//化学
    public static final String  DISCIPLINE_CODE_BIOLOGY = "Biology";//生物
    public static final String  DISCIPLINE_CODE_POLITICAL = "Political";//政治
    public static final String  DISCIPLINE_CODE_HISTORY = "History";//历史
    public static final String  DISCIPLINE_CODE_GEOGRAPHY = "Geography";//地理
    public static final String  DISCIPLINE_CODE_PE = "PE";//体育
    public static final String  DISCIPLINE_CODE_MUSIC = "Music";//音乐
    public static final String  DISCIPLINE_CODE_ART = "Art";//美术
    public static final String  DISCIPLINE_CODE_DISOTHER = "disOther";//其他

    /**
     * Each DISCIPLINE_NAME_ constant pairs with the DISCIPLINE_CODE_ constant of the same suffix,
     * for example DISCIPLINE_CODE_MATH with DISCIPLINE_NAME_MATH, so a code can be mapped to its
     * display name by that shared suffix.
     */
    public static final String  DISCIPLINE_NAME_CHINESE = "语文";//语文
    public static final String  DISCIPLINE_NAME_MATH = "数学";//数学
    public static final String  DISCIPLINE_NAME_ENGLISH = "英语";//英语
    public static final String  DISCIPLINE_NAME_PHYSICS = "物理";//物理
    public static final String  DISCIPLINE_NAME_CHEMISTRY = "化学";//化学
    public static final String  DISCIPLINE_NAME_BIOLOGY = "生物";//生物
    public static final String  DISCIPLINE_NAME_POLITICAL = "政治";//政治
    public static final String  DISCIPLINE_NAME_HISTORY = "历史";//历史
    public static final String  DISCIPLINE_NAME_GEOGRAPHY = "地理";//地理
    public static final String  DISCIPLINE_NAME_PE = "体育";//体育
    public static final String  DISCIPLINE_NAME_MUSIC = "音乐";//音乐
    public static final String  DISCIPLINE_NAME_ART = "美术";//美术
    public static final String  DISCIPLINE_NAME_DISOTHER = "其他";//其他
}
