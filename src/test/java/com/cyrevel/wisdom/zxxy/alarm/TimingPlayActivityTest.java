/*
 * Tests the timed-play settings screen. It covers restoring the saved setting, choosing a chapter
 * from the server catalog, and saving through a confirm dialog. It also checks the AlarmManager
 * alarm that saving sets and that AlarmReceiver sets again when it fires. saveSetting stores a
 * prior setting for u1, then open() builds the screen with the sound book as a ResourceBean extra.
 * alarms() exposes the scheduled alarms so trigger times can be compared with a computed next
 * 7:30. The other cases check that a setting with no day ticked or no chapter is refused, and that
 * switching off leaves no alarm.
 */
package com.cyrevel.wisdom.zxxy.alarm;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.preferences.TimingPlayCachePreferences;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.TimingPlayActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimingPlayActivityTest extends AppTest {

    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /** 上次设好的定时：每天 7:30 连续播放，章节未选 */
    private void saveSetting(boolean on) {
        // The saved setting has no chapter and no calendar time; on sets only the switch.
        TimingPlayCachePreferences.catchTimingPlaySetting(app(), "u1", new Gson().fromJson("{\"isSwitchOn\":" + on
                + ",\"soundBook\":{\"id\":8,\"productName\":\"成语故事\",\"productType\":\"sound\",\"chargeType\":\"free\"},\"selectedArray\":[true,true,true,true,true,true,true],"
                + "\"hour\":7,\"minute\":30,\"playMode\":0}", TimingPlayBean.class));
    }

    /** Opens the screen as the sound book's timing button does. */
    private TimingPlayActivity open() {
        Intent intent = new Intent().putExtra("ResourceBean", (Parcelable) new Gson().fromJson(
                "{\"id\":8,\"productName\":\"成语故事\",\"productType\":\"sound\",\"chargeType\":\"free\"}", ResourceBean.class));
        return Robolectric.buildActivity(TimingPlayActivity.class, intent).setup().get();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The MaterialDialog's button with this text. */
    private static View button(View view, String text) {
        // Searches the dialog's view tree depth-first for the first TextView whose text matches
        // exactly. It returns null when none matches, so a missing button fails with a
        // NullPointerException at the click.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenChapterIsSavedAndTheAlarmIsSetAndReArmed() {
        login(STUDENT);
        saveSetting(true);
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":8,\"productName\":\"成语故事\","
                + "\"productType\":\"sound\",\"chargeType\":\"free\",\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\",\"subList\":["
                + "{\"id\":21,\"catalogId\":1,\"sourceName\":\"守株待兔\"},{\"id\":22,\"catalogId\":1,\"sourceName\":\"亡羊补牢\"}]}]}}");
        TimingPlayActivity activity = open();
        // The saved hour 7 and minute 30 show zero-padded as 07:30, and playMode 0 shows as 连续播放.
        assertEquals("07:30", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals("连续播放", ((TextView) activity.findViewById(R.id.mode)).getText().toString());

        // 选章节：目录页从服务器取目录，点第二首
        click(activity.findViewById(R.id.choose_catalog_view));
        RecyclerView list = activity.findViewById(R.id.recycleview);
        // The list holds three items, the chapter 第一章 and its two entries, so adapter position 2
        // is 亡羊补牢.
        await(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling and laying out give position 2 a view holder that can be clicked.
        list.scrollToPosition(2);
        list.layout(0, 0, 1000, 2000);
        assertEquals("8", server.last("product/getProductDetail").params.get("productId"));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_view).performClick();
        idle();
        assertEquals("亡羊补牢", ((TextView) activity.findViewById(R.id.catalog_name)).getText().toString());

        click(activity.findViewById(R.id.save_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving asks for confirmation; clicking 确认 saves the setting, toasts 保存成功 and finishes
        // the screen.
        button(dialog.getWindow().getDecorView(), "确认").performClick();
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // 下一个 7:30 响铃，交给 AlarmReceiver
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 7);
        next.set(Calendar.MINUTE, 30);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() < System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The alarm's PendingIntent targets AlarmReceiver, and the saved setting records both the
        // chosen chapter and the same trigger time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(next.getTimeInMillis(), alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        TimingPlayBean saved = TimingPlayCachePreferences.getTimingPlaySetting(app(), "u1");
        assertEquals("亡羊补牢", saved.getSoundCatalog().getSourceName());
        assertEquals(next.getTimeInMillis(), saved.getCalendarTimeInMillis());

        // 闹钟响了：接收者按保存的设定排好下一次
        alarms().getScheduledAlarms().clear();
        new AlarmReceiver().onReceive(app(), fired);
        assertEquals(next.getTimeInMillis(), alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void aSettingWithEveryDayUntickedIsRefused() {
        login(STUDENT);
        saveSetting(true);
        TimingPlayActivity activity = open();
        click(activity.findViewById(R.id.repeat_view));
        android.support.v7.app.AlertDialog days = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = days.getListView();
        list.layout(0, 0, 1000, 2000); // the rows take their ticks when drawn
        // Clicking each of the seven rows unticks every day that was saved as ticked.
        for (int i = 0; i < 7; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
        }
        days.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // With no day selected, the days label is empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.repeat_days_name)).getText().toString());
        // 没有一天要响的闹钟排不出下一次（AlarmOpreation 会一直找下去）：保存时先要选重复时间
        click(activity.findViewById(R.id.save_button));
        assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchedOnSettingNeedsAChapterAndSwitchingOffCancelsTheAlarm() {
        login(STUDENT);
        saveSetting(true);
        TimingPlayActivity activity = open();
        // The setting is saved as on but has no chapter, so saving is refused with 请选择章节 and no
        // alarm is set.
        click(activity.findViewById(R.id.save_button));
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().getNextScheduledAlarm());

        // Switching off hides setting_view. Saving then succeeds without a chapter, stores
        // isSwitchOn false and leaves no alarm scheduled.
        click(activity.findViewById(R.id.switch_button_view));
        assertEquals(View.GONE, activity.findViewById(R.id.setting_view).getVisibility());
        click(activity.findViewById(R.id.save_button));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(false, TimingPlayCachePreferences.getTimingPlaySetting(app(), "u1").isSwitchOn());
        assertNull(alarms().getNextScheduledAlarm());
    }
}
