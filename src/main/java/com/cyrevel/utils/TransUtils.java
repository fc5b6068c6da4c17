/*
 * Converts homework data for sharing: a logo address for each task type, and a score caption whose
 * wording depends on the task type.
 */
package com.cyrevel.utils;

/**
 * 分享作业时的转换
 */
public class TransUtils {

    /**
     * 作业类型对应的分享图标地址；作业没有自己的图标地址，返回空串，显示时用默认图片
     */
    public static String getLogo(String taskType) {
        return "";
    }

    /**
     * 按作业类型把成绩转成说明文字：客观题/测试为正确率（score为小数），
     * 拍照/口语为得星，口语评测为得分；isAverage 为 true 时是班级平均成绩
     */
    public static String getTextFromScore(String taskType, double score, boolean isAverage) {
        String prefix = isAverage ? "平均" : "";
        if (taskType == null) {
            return "";
        }
        switch (taskType) {
            case "objective":
            case "exam":
                // Fractions are truncated, not rounded: 0.856 gives 85%. The "evaluation" type
                // also scales by 100, while the star types truncate the raw score, so 3.7 gives 3.
                return prefix + "正确率: " + (int) (score * 100) + "%";
            case "oral":
            case "oralObject":
            case "written":
                return prefix + "得星: " + (int) score;
            case "evaluation":
                return prefix + "得分: " + (int) (score * 100);
            default:
                // Unknown types, like a null type, give an empty string without the average
                // prefix.
                return "";
        }
    }
}
