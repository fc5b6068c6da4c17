/*
 * Converts app data to display forms and back: subject codes and Chinese subject names, grade
 * numbers to Chinese numerals, scores to star counts, tone numbers to drawables, resource pricing
 * to a styled SpannableStringBuilder, and attachment lists to a JSON array string. It also stores
 * Parcelable lists in a Bundle under indexed keys and reads them back. All methods are static and
 * independent. Only getPriceBuilder reads shared state: the current user's VIP flag from the
 * application singleton.
 */
package com.cyrevel.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTransUtils {

    /**
     * Unknown codes map to the catch-all 其他, and null maps to an empty string, so the result is
     * never null.
     */
    public static String getDisciplineName(String disciplineCode) {

        if (disciplineCode == null) {
            return "";
        }
        switch (disciplineCode) {
            case "Chinese":
                return "语文";
            case "Math":
                return "数学";
            case "English":
                return "英语";
            case "Physics":
                return "物理";
            case "Chemistry":
                return "化学";
            case "Biology":
                return "生物";
            case "History":
                return "历史";
            case "Geography":
                return "地理";
            case "Political":
                return "政治";
            case "Art":
                return "美术";
            case "Music":
                return "音乐";
            case "PE":
                return "体育";
            default:
                return "其他";
        }

    }

    /**
     * Reverses getDisciplineName for the twelve named subjects. An unmatched name returns
     * disOther, which getDisciplineName shows as 其他. Unlike getDisciplineName, a null name throws
     * NullPointerException at the switch.
     */
    public static String getDisciplineCode(String disciplineName) {
        switch (disciplineName) {
            case "语文":
                return "Chinese";
            case "数学":
                return "Math";
            case "英语":
                return "English";
            case "物理":
                return "Physics";
            case "化学":
                return "Chemistry";
            case "生物":
                return "Biology";
            case "历史":
                return "History";
            case "地理":
                return "Geography";
            case "政治":
                return "Political";
            case "美术":
                return "Art";
            case "音乐":
                return "Music";
            case "体育":
                return "PE";
            default:
                return "disOther";
        }

    }

    /**
     * Builds a resource's price label from its charge type. vip and free give one blue word, and
     * charge gives either a price comparison or a status word. Any other charge type yields an
     * empty builder, and a null one throws at the switch. The span offsets below count the
     * characters of fixed prefixes, so editing a prefix means recomputing every offset in that
     * branch.
     */
    public static SpannableStringBuilder getPriceBuilder(ResourceBean data) {
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        switch (data.getChargeType()) {
            case "vip"://vip专享
                priceBuilder.append("VIP专享");
                priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "charge":
                // Prices are shown only when purchase1 is not 1 and the sale price is nonzero;
                // otherwise a status word is shown.
                if (data.getPurchase1() != 1 && data.getSalePrice() != 0) {
                    String text = "原价:¥" + data.getSalePrice() + "/年";
                    if (data.getIsPromotion() == 1) {
                        //限时价格
                        String XSMoney = data.getSpecialPrice() + "";
                        priceBuilder.append("限时价:¥" + XSMoney + "/年  " + text);
                        // The prefix 限时价:¥ is 5 characters. With XSMoney "99", blue covers 0..9
                        // (the prefix, the amount and /年), the 1.5x size covers 5..7 (the amount
                        // only), and the strikethrough starts at 11, where 原价 begins after two
                        // spaces.
                        priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, 7 + XSMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceBuilder.setSpan(new RelativeSizeSpan(1.5f), 5, XSMoney.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceBuilder.setSpan(new StrikethroughSpan(), XSMoney.length() + 9, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Without a promotion, VIP users see the member price followed by the
                        // struck original price. 会员价:¥ is also 5 characters, so the offsets match
                        // the promotion branch.
                        if (WisDomApplication.getInstance().getUserModule().getIsVip() == 1) {
                            String hyMoney = data.getVipPrice() + "";
                            priceBuilder.append("会员价:¥" + hyMoney + "/年  " + text);
                            priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, 7 + hyMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceBuilder.setSpan(new RelativeSizeSpan(1.5f), 5, hyMoney.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceBuilder.setSpan(new StrikethroughSpan(), hyMoney.length() + 9, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            String realMoney = data.getSalePrice() + "";
                            String hyMoney = data.getVipPrice() + "";
                            // Non-VIP users see what they pay, with the member price shown in red.
                            // 实付:¥ is 4 characters, so for realMoney "99" blue covers 0..8, the
                            // enlarged amount covers 4..6, and red starts at 10, where 会员价 begins.
                            priceBuilder.append("实付:¥" + realMoney + "/年  会员价:¥" + hyMoney + "/年");
                            priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, 6 + realMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceBuilder.setSpan(new RelativeSizeSpan(1.5f), 4, realMoney.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe0000")), 8 + realMoney.length(), priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    // A zero sale price during a promotion reads 限时免费; every other case here reads
                    // 已购买.
                    if (data.getIsPromotion() == 1 && data.getSalePrice() == 0) {
                        priceBuilder.append("限时免费");
                    } else {
                        priceBuilder.append("已购买");
                    }
                    priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case "free":
                priceBuilder.append("免费");
                priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6da7f0")), 0, priceBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return priceBuilder;
    }


    /**
     * Each element is stored under flag plus its index (flag0, flag1, ...). Null or empty input,
     * or an empty flag, writes nothing. Keys left from an earlier, longer list under the same flag
     * are not removed, so getParcelableList would read them back after the new elements.
     */
    public static <T extends Parcelable> void putParcelableList(Bundle bundle, List<T> dataList, String flag) {
        if (bundle == null || dataList == null || dataList.size() <= 0 || TextUtils.isEmpty(flag)) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            bundle.putParcelable(flag + i, dataList.get(i));
        }
    }


    /**
     * Reads flag0, flag1, ... in order and stops at the first missing index, so the keys must be
     * contiguous from 0 and must use the same flag as putParcelableList. A null bundle or an empty
     * flag gives an empty list.
     */
    public static <T extends Parcelable> List<T> getParcelableList(Bundle bundle, String flag) {

        List<T> dataList = new ArrayList<>();

        if (bundle == null || TextUtils.isEmpty(flag)) {
            return dataList;
        }
        for (int i = 0; bundle.containsKey(flag + i); i++) {
            T data = bundle.getParcelable(flag + i);
            dataList.add(data);
        }
        return dataList;
    }


    /**
     * Each attachment becomes an object with the keys url, title, correctAudioUrl, correctText,
     * type, w and h. A null list gives "[]". An item whose put throws JSONException is left out,
     * and the rest are kept.
     */
    public static String getAttachJson(List<AttachBean> attachBeans) {
        JSONArray jsonArray = new JSONArray();
        if (attachBeans != null) {
            AttachBean attachBean;
            JSONObject mediaJsonObject;
            for (int i = 0; i < attachBeans.size(); i++) {
                attachBean = attachBeans.get(i);
                mediaJsonObject = new JSONObject();
                try {
                    mediaJsonObject.put("url", attachBean.getUrl());
                    mediaJsonObject.put("title", attachBean.getTitle());
                    mediaJsonObject.put("correctAudioUrl", attachBean.getCorrectAudioUrl());
                    mediaJsonObject.put("correctText", attachBean.getCorrectText());
                    mediaJsonObject.put("type", attachBean.getFileType());
                    mediaJsonObject.put("w", attachBean.getWidth());
                    mediaJsonObject.put("h", attachBean.getHeight());
                    jsonArray.put(mediaJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Values 1 through 9 give the matching Chinese numeral; anything else, including 0 and
     * negatives, returns an empty string.
     */
    public static String getGrade(int gradeNum) {
        if (gradeNum == 1) {
            return "一";
        }
        if (gradeNum == 2) {
            return "二";
        }
        if (gradeNum == 3) {
            return "三";
        }
        if (gradeNum == 4) {
            return "四";
        }
        if (gradeNum == 5) {
            return "五";
        }
        if (gradeNum == 6) {
            return "六";
        }
        if (gradeNum == 7) {
            return "七";
        }
        if (gradeNum == 8) {
            return "八";
        }
        if (gradeNum == 9) {
            return "九";
        }
        return "";
    }

    /**
     * The first threshold reached wins: 95 gives 5, 85 gives 4, 75 gives 3, 50 gives 2, 10 gives
     * 1, and 0 or below gives 0.
     */
    public static int getStar(int score) {
        if (score >= 90) {
            return 5;
        }
        if (score >= 80) {
            return 4;
        } else if (score >= 70) {
            return 3;
        } else if (score >= 30) {
            return 2;
        } else if (score >= 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Tones 1 to 4 get a drawable id. Any other tone returns 0, which is not a valid resource id,
     * so callers must check for it.
     */
    public static int getToneDrawable(int tone) {
        switch (tone) {
            case 1:
                return R.drawable.icon_tone_1;
            case 2:
                return R.drawable.icon_tone_2;
            case 3:
                return R.drawable.icon_tone_3;
            case 4:
                return R.drawable.icon_tone_4;
        }
        return 0;
    }
}
