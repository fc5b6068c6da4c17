/*
 * Maps an achievement code and a rank to drawable resource ids for a badge: a circle icon per
 * code, a front image chosen by rank tier, and a background chosen by rank within the tier. The
 * three lookups are separate chains of string comparisons over the same ten codes, and each
 * returns -1 for any other code. Every lookup calls equals on the code, so a null code throws
 * NullPointerException, and matching is exact and case-sensitive.
 */
package com.cyrevel.utils;

import com.cyrevel.wisdom.zxxy.R;

public class AchievementPicUtil {
    /**
     * Returns the circle icon for a code with no rank involved; e.g. "aglib" gives
     * achievement_aglib, while "WellRead" gives -1 because the comparison is exact.
     */
    public static final int getAchievementNameCircle(String achieveCode) {
        // The ten codes are distinct, so the order of the branches changes only how many
        // comparisons run, never the result.
        if (achieveCode.equals("wellRead")) {
            return R.drawable.achievement_well_read;
        } else if (achieveCode.equals("talkRapidly")) {
            return R.drawable.achievement_talk_rapidly;
        } else if (achieveCode.equals("springAutumn")) {
            return R.drawable.achievement_spring_autumn;
        } else if (achieveCode.equals("aglib")) {
            return R.drawable.achievement_aglib;
        } else if (achieveCode.equals("hundredTimes")) {
            return R.drawable.achievement_hundred_times;
        } else if (achieveCode.equals("cleanSlate")) {
            return R.drawable.achievement_clean_slate;
        } else if (achieveCode.equals("starlight")) {
            // The code "starlight" maps to resources spelled star_light.
            return R.drawable.achievement_star_light;
        } else if (achieveCode.equals("selfTaught")) {
            return R.drawable.achievement_self_taught;
        } else if (achieveCode.equals("everybodyHappy")) {
            return R.drawable.achievement_everybody_happy;
        } else if (achieveCode.equals("strictOneself")) {
            return R.drawable.achievement_strict_oneself;
        } else
            return -1;
    }

    /**
     * Picks the front image by tier: ranks 0 through 5 share front1, and every other rank,
     * including negatives and anything above 5, gets front2. E.g. rank 5 gives front1, rank 6
     * gives front2, rank -1 gives front2.
     */
    public static final int getAchievementFrontImage(String achieveCode, int achieveRank) {
        if (achieveCode.equals("wellRead")) {
            // wellRead: both bounds are inclusive, so the front1 tier covers six ranks, 0 through
            // 5; rank 0 gives well_read_front1.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_well_read_front1;
            } else {
                return R.drawable.achieve_well_read_front2;
            }
        } else if (achieveCode.equals("talkRapidly")) {
            // talkRapidly uses the same 0 to 5 test; rank 10 gives talk_rapidly_front2.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_talk_rapidly_front1;
            } else {
                return R.drawable.achieve_talk_rapidly_front2;
            }
        } else if (achieveCode.equals("springAutumn")) {
            // springAutumn: rank 3 gives spring_autumn_front1, rank 7 gives spring_autumn_front2.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_spring_autumn_front1;
            } else {
                return R.drawable.achieve_spring_autumn_front2;
            }
        } else if (achieveCode.equals("aglib")) {
            // aglib: rank 11 falls outside 0 to 5 and yields aglib_front2.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_aglib_front1;
            } else {
                return R.drawable.achieve_aglib_front2;
            }
        } else if (achieveCode.equals("hundredTimes")) {
            // hundredTimes: rank 4 gives hundred_times_front1.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_hundred_times_front1;
            } else {
                return R.drawable.achieve_hundred_times_front2;
            }
        } else if (achieveCode.equals("cleanSlate")) {
            // cleanSlate: rank -2 fails the lower-bound check and gets clean_slate_front2.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_clean_slate_front1;
            } else {
                return R.drawable.achieve_clean_slate_front2;
            }
        } else if (achieveCode.equals("starlight")) {
            // starlight again maps to star_light resources; rank 2 gives star_light_front1.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_star_light_front1;
            } else {
                return R.drawable.achieve_star_light_front2;
            }
        } else if (achieveCode.equals("selfTaught")) {
            // selfTaught: rank 8 gives self_taught_front2.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_self_taught_front1;
            } else {
                return R.drawable.achieve_self_taught_front2;
            }
        } else if (achieveCode.equals("everybodyHappy")) {
            // everybodyHappy: rank 1 gives everybody_happy_front1.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_everybody_happy_front1;
            } else {
                return R.drawable.achieve_everybody_happy_front2;
            }
        } else if (achieveCode.equals("strictOneself")) {
            // strictOneself is the last code checked; any code that reaches past this test returns
            // -1.
            if (achieveRank >= 0 && achieveRank <= 5) {
                return R.drawable.achieve_strict_oneself_front1;
            } else {
                return R.drawable.achieve_strict_oneself_front2;
            }
        } else
            return -1;
    }

    /**
     * Picks the background by position within a tier: ranks 1 and 6 map to bg1, 2 and 7 to bg2,
     * and so on up to 5 and 10 for bg5, so the pattern repeats every five ranks across 1 to 10.
     * Any other rank, including 0, negatives and values above 10, gets bg0. Combined with the
     * front image, rank 7 shows front2 over bg2, while rank 0 shows front1 over bg0.
     */
    public static final int getAchievementBackgroundImage(String achieveCode, int achieveRank) {
        if (achieveCode.equals("wellRead")) {
            // wellRead: rank 6 gives well_read_bg1, rank 11 gives well_read_bg0.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_well_read_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_well_read_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_well_read_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_well_read_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_well_read_bg5;
            } else
                return R.drawable.achieve_well_read_bg0;
        } else if (achieveCode.equals("talkRapidly")) {
            // talkRapidly: rank 2 or 7 gives talk_rapidly_bg2, rank 0 gives talk_rapidly_bg0.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_talk_rapidly_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_talk_rapidly_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_talk_rapidly_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_talk_rapidly_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_talk_rapidly_bg5;
            } else
                return R.drawable.achieve_talk_rapidly_bg0;
        } else if (achieveCode.equals("springAutumn")) {
            // springAutumn: rank 8 matches the third test and gives spring_autumn_bg3.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_spring_autumn_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_spring_autumn_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_spring_autumn_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_spring_autumn_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_spring_autumn_bg5;
            } else
                return R.drawable.achieve_spring_autumn_bg0;
        } else if (achieveCode.equals("aglib")) {
            // aglib: rank 9 gives aglib_bg4, rank 12 gives aglib_bg0.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_aglib_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_aglib_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_aglib_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_aglib_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_aglib_bg5;
            } else
                return R.drawable.achieve_aglib_bg0;
        } else if (achieveCode.equals("hundredTimes")) {
            // hundredTimes: rank 5 and rank 10 both give hundred_times_bg5.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_hundred_times_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_hundred_times_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_hundred_times_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_hundred_times_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_hundred_times_bg5;
            } else
                return R.drawable.achieve_hundred_times_bg0;
        } else if (achieveCode.equals("cleanSlate")) {
            // cleanSlate: rank -1 matches no test and gives clean_slate_bg0.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_clean_slate_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_clean_slate_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_clean_slate_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_clean_slate_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_clean_slate_bg5;
            } else
                return R.drawable.achieve_clean_slate_bg0;
        } else if (achieveCode.equals("starlight")) {
            // starlight uses star_light backgrounds; rank 3 gives star_light_bg3.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_star_light_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_star_light_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_star_light_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_star_light_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_star_light_bg5;
            } else
                return R.drawable.achieve_star_light_bg0;
        } else if (achieveCode.equals("selfTaught")) {
            // selfTaught: rank 1 gives self_taught_bg1.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_self_taught_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_self_taught_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_self_taught_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_self_taught_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_self_taught_bg5;
            } else
                return R.drawable.achieve_self_taught_bg0;
        } else if (achieveCode.equals("everybodyHappy")) {
            // everybodyHappy: rank 4 gives everybody_happy_bg4.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_everybody_happy_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_everybody_happy_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_everybody_happy_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_everybody_happy_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_everybody_happy_bg5;
            } else
                return R.drawable.achieve_everybody_happy_bg0;
        } else if (achieveCode.equals("strictOneself")) {
            // strictOneself: a known code always gets a background, bg0 at worst, so -1 comes only
            // from an unmatched code.
            if (achieveRank == 1 || achieveRank == 6) {
                return R.drawable.achieve_strict_oneself_bg1;
            } else if (achieveRank == 2 || achieveRank == 7) {
                return R.drawable.achieve_strict_oneself_bg2;
            } else if (achieveRank == 3 || achieveRank == 8) {
                return R.drawable.achieve_strict_oneself_bg3;
            } else if (achieveRank == 4 || achieveRank == 9) {
                return R.drawable.achieve_strict_oneself_bg4;
            } else if (achieveRank == 5 || achieveRank == 10) {
                return R.drawable.achieve_strict_oneself_bg5;
            } else
                return R.drawable.achieve_strict_oneself_bg0;
        } else
            return -1;
    }

}
