/*
 * Drives TeacherCourseSoundBookActivity under Robolectric with a logged-in student. The server
 * answers the product detail with one chapter of two tracks, and an AudioService instance is built
 * directly and handed to the activity as its bound service. Each test first calls open, then acts
 * on the activity, the service's binder, its start commands or its broadcast receiver. It then
 * checks the play state, the URL in the application's MP3FileBean, the notification or views. Both
 * track URLs get media info before the screen starts, and every screen opened through open is torn
 * down by close after the test.
 */
package com.cyrevel.wisdom.course.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.AudioService;
import com.cyrevel.wisdom.zxxy.audiorecord.MP3FileBean;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadService;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherCourseSoundBookActivityTest extends AppTest {

    /**
     * User JSON given to login before each screen opens; package-visible and static so it can be
     * reused outside this class.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    /**
     * Rebuilt on every open; the binder below comes from this instance, so state read through the
     * binder is this service's state.
     */
    private AudioService service;
    private AudioService.MusicPlaybackLocalBinder binder;
    private ActivityController<TeacherCourseSoundBookActivity> controller;
    private TeacherCourseSoundBookActivity activity;
    private TextView songName;
    /**
     * URL of the second track, 亡羊补牢; playSecond and several assertions compare against it.
     */
    private String mp3;

    /** Opens the sound book as the resource list does, the system binding AudioService and knowing both files. */
    private void open(String charge) {
        // With no extras the screen first names 守株待兔, the first entry of the chapter, so open
        // waits for that title.
        open(charge, new Intent(), "守株待兔");
    }

    /** Opens it with the extras of the screen that opens it, until the mini player names the given track. */
    private void open(String charge, Intent intent, String track) {
        login(STUDENT);
        mp3 = server.url() + "/files/2.mp3";
        // The chapter lists id 21 before id 22, and the next/previous tests rely on that order;
        // chargeType comes from the argument, so "free", "charge" and "vip" reach different screen
        // states.
        server.answer("product/getProductDetail", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"id\":8,\"productName\":\"成语故事\","
                + "\"productType\":\"sound\",\"chargeType\":\"" + charge + "\",\"payVip\":0,\"salePrice\":990,\"catalogList\":[{\"catalogId\":1,\"catalogName\":\"第一章\",\"subList\":["
                + "{\"id\":21,\"catalogId\":1,\"sourceName\":\"守株待兔\",\"mpUrl\":\"" + server.url() + "/files/1.mp3\"},"
                + "{\"id\":22,\"catalogId\":1,\"sourceName\":\"亡羊补牢\",\"mpUrl\":\"" + mp3 + "\"}]}]}}");
        Application app = RuntimeEnvironment.getApplication();
        // The service is created and bound by hand before the activity exists, so the activity's
        // bindService receives exactly this binder once it is registered for the component name
        // below.
        service = Robolectric.buildService(AudioService.class).create().get();
        binder = (AudioService.MusicPlaybackLocalBinder) service.onBind(new Intent(app, AudioService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), binder);
        // MediaInfo(60000, 0) gives each track a 60000 ms duration and no preparation delay; 60000
        // ms is the "01:00" expected at the end of a track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(mp3)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(server.url() + "/files/1.mp3")), new ShadowMediaPlayer.MediaInfo(60000, 0));

        // Only id, productType and chargeType are set here; the rest of the book comes from
        // getProductDetail, whose productId must be this id 8.
        intent.putExtra("ResourceBean", (android.os.Parcelable) new Gson().fromJson(
                "{\"id\":8,\"productType\":\"sound\",\"chargeType\":\"" + charge + "\"}", ResourceBean.class));
        controller = Robolectric.buildActivity(TeacherCourseSoundBookActivity.class, intent).setup();
        activity = controller.get();
        songName = activity.findViewById(R.id.song_name);
        // Waits on the mini player's title rather than a fixed delay, because the detail request
        // answers asynchronously.
        await(() -> track.equals(songName.getText().toString()));
        assertEquals("8", server.last("product/getProductDetail").params.get("productId"));
    }

    /** Closing the screen stops its endless cover rotation, which would outlive the test otherwise. */
    @After
    public void close() {
        // Null when a test cleared it after closing the screen itself, so destroy is not run
        // twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** 播放列表里点第二首 */
    private void playSecond() {
        // A fresh bean equal to entry 22 of the chapter, not the instance parsed from the product
        // detail, so the screen must match the track by its fields.
        activity.onSoundPlay(new Gson().fromJson("{\"id\":22,\"catalogId\":1,\"sourceName\":\"亡羊补牢\",\"mpUrl\":\"" + mp3 + "\"}", ResourceCatalogSubBean.class));
    }

    @Test
    public void playsTheChosenTrackThroughTheAudioService() {
        open("free");
        playSecond();
        // The title can change before preparation ends, so both the name and the Playing state are
        // awaited.
        await(() -> "亡羊补牢".equals(songName.getText().toString()) && binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        assertEquals(mp3, app().getMP3FileBean().getMp3PlayUrl());
    }

    /**
     * 下一首 on the last track goes on with the first, 上一首 on the first stays there. Both are looked at while the
     * first track loads: once it plays, the screen's animations move the test clock on to the track's end.
     */
    @Test
    public void nextOnTheLastAndPreviousOnTheFirstPlayTheFirstTrack() {
        open("free");
        playSecond();
        await(() -> "亡羊补牢".equals(songName.getText().toString()) && binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        activity.onNextSongClick();
        // Checked right after the click, while the new track is still Preparing; entry 22 is last,
        // so next wraps to the first URL.
        assertEquals(AudioService.State.Preparing, binder.getCurrentPlayMP3FileState());
        assertEquals(server.url() + "/files/1.mp3", app().getMP3FileBean().getMp3PlayUrl());
        activity.onPreSongClick();
        assertEquals(AudioService.State.Preparing, binder.getCurrentPlayMP3FileState());
        assertEquals(server.url() + "/files/1.mp3", app().getMP3FileBean().getMp3PlayUrl());
    }

    /** 第一首放完自动接上第二首，这时点下一首回到第一首 */
    @Test
    public void nextAfterATrackEndedGoesOnFromTheTrackPlaying() {
        open("free");
        // Starts the first track; while await idles, the screen's animations move the clock past
        // its 60000 ms, so completion moves playback on to 亡羊补牢 with no further call from the
        // test.
        click(activity.findViewById(R.id.play_song));
        await(() -> "亡羊补牢".equals(songName.getText().toString()) && binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        activity.onNextSongClick();
        // Next from 22 wraps to 21, which shows next starts from the track now playing, not from
        // the one that was clicked.
        assertEquals(server.url() + "/files/1.mp3", app().getMP3FileBean().getMp3PlayUrl());
    }

    /** 定时播放设为单曲循环：闹钟打开的章节一首循环 */
    @Test
    public void timedPlayOfOneChapterLoopsIt() {
        // The alarm's chapter equals entry 22 and playMode 1, which the assertion below expects to
        // become REPEAT_SINGLE.
        TimingPlayBean timing = new Gson().fromJson("{\"soundCatalog\":{\"id\":22,\"catalogId\":1,\"sourceName\":\"亡羊补牢\","
                + "\"mpUrl\":\"" + server.url() + "/files/2.mp3\"},\"playMode\":1}", TimingPlayBean.class);
        open("free", new Intent().putExtra("TimingPlayBean", (android.os.Parcelable) timing), "亡羊补牢");
        assertEquals(AudioService.PlayMode.REPEAT_SINGLE, binder.getCurrentPlayMode());
    }

    /** 一首放完：播放页的进度条到头，时间停在全长 */
    @Test
    public void trackEndedFillsThePlayerPageBar() {
        open("free");
        // One-element array so the lambda can store the shadow of the next MediaPlayer created,
        // which is the one play_song starts.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        click(activity.findViewById(R.id.play_song));
        // Opens the player page into sound_fragment_container, whose bar and time are read below.
        click(activity.findViewById(R.id.resource_circle_icon));
        await(() -> binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        // Fires the end of the track by hand instead of running the clock to 60000 ms.
        player[0].invokeCompletionListener();
        View page = activity.findViewById(R.id.sound_fragment_container);
        // Progress 1000 and "01:00" (the 60000 ms duration) together show the page treated the
        // completion as the full length.
        assertEquals(1000, ((SeekBar) page.findViewById(R.id.audio_seekbar)).getProgress());
        assertEquals("01:00", ((TextView) page.findViewById(R.id.current_time)).getText().toString());
    }

    /** 播放中通知栏有播放控制，服务在前台；暂停后还在，停止后收起 */
    @Test
    public void playingShowsTheNotificationUntilStopped() {
        open("free");
        playSecond();
        await(() -> binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(AudioService.NOTIFICATION_ID));
        assertFalse(shadowOf(service).isForegroundStopped());
        // A distinct start id per command; pause must keep both the notification and the
        // foreground state, stop must drop both.
        service.onStartCommand(new Intent(AudioService.ACTION_PAUSE), 0, 1);
        assertEquals(AudioService.State.Paused, binder.getCurrentPlayMP3FileState());
        assertNotNull(shadowOf(notifications).getNotification(AudioService.NOTIFICATION_ID));
        service.onStartCommand(new Intent(AudioService.ACTION_STOP), 0, 2);
        assertNull(shadowOf(notifications).getNotification(AudioService.NOTIFICATION_ID));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /** 同一章的两首：放着第二首时点通知栏的下一首，放的是第一首 */
    @Test
    public void notificationNextPlaysTheNextTrackOfTheSameChapter() {
        open("free");
        playSecond();
        await(() -> binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        // Simulates the notification's next button; from entry 22 it goes to 21 of the same
        // chapter and starts preparing it.
        service.bReceiver.onReceive(service, new Intent(AudioService.ACTION_BUTTON).putExtra(AudioService.INTENT_BUTTONID_TAG, AudioService.BUTTON_NEXT_ID));
        assertEquals(AudioService.State.Preparing, binder.getCurrentPlayMP3FileState());
        assertEquals(server.url() + "/files/1.mp3", app().getMP3FileBean().getMp3PlayUrl());
    }

    /** 来电暂时抢走音频焦点：暂停，电话挂断焦点回来后接着放 */
    @Test
    public void playbackGoesOnWhenTheFocusComesBackAfterACall() {
        open("free");
        playSecond();
        await(() -> binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        // The listener the service registered when it asked for audio focus to start playback.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(AudioService.State.Paused, binder.getCurrentPlayMP3FileState());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(AudioService.State.Playing, binder.getCurrentPlayMP3FileState());
    }

    /** 还没设播放列表时收到播放命令：服务不崩，什么也不放 */
    @Test
    public void playActionBeforeAnyPlayListLeavesTheServiceStopped() {
        open("free");
        // The screen is open but nothing was played, so the service has no play list when
        // ACTION_PLAY arrives.
        service.onStartCommand(new Intent(AudioService.ACTION_PLAY), 0, 1);
        assertEquals(AudioService.State.Stopped, binder.getCurrentPlayMP3FileState());
    }

    /** 随机播放点过下一首，又放起只有一首的另一本书，点通知栏的上一首：放的还是新书那一首 */
    @Test
    public void notificationPreviousAfterAShorterListPlaysFromTheNewList() {
        open("free");
        playSecond();
        await(() -> binder.getCurrentPlayMP3FileState() == AudioService.State.Playing);
        // One change from the default mode gives SHUFFLE, which makes the service move through its
        // list in its own order.
        activity.onPlayModeChange();
        assertEquals(AudioService.PlayMode.SHUFFLE, binder.getCurrentPlayMode());
        // A shuffled next within the two-track list, so the service's position in that list moves
        // before the list is replaced.
        service.bReceiver.onReceive(service, new Intent(AudioService.ACTION_BUTTON).putExtra(AudioService.INTENT_BUTTONID_TAG, AudioService.BUTTON_NEXT_ID));
        String other = server.url() + "/files/3.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(other)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        ResourceCatalogSubBean only = new Gson().fromJson("{\"id\":31,\"catalogId\":3,\"sourceName\":\"画蛇添足\",\"mpUrl\":\"" + other + "\"}", ResourceCatalogSubBean.class);
        ResourceBean book = new Gson().fromJson("{\"id\":9,\"productType\":\"sound\",\"chargeType\":\"free\"}", ResourceBean.class);
        // Replaces the list with a single entry at index 0; previous must then pick from this
        // one-entry list and give id 31.
        binder.setCurrentPlayList(new ArrayList<>(Collections.singletonList(only)), new MP3FileBean(only, book), 0);
        // Completes the new player's preparation by hand so the state is Playing before previous
        // is pressed.
        player[0].invokePreparedListener();
        service.bReceiver.onReceive(service, new Intent(AudioService.ACTION_BUTTON).putExtra(AudioService.INTENT_BUTTONID_TAG, AudioService.BUTTON_PREV_ID));
        assertEquals(AudioService.State.Playing, binder.getCurrentPlayMP3FileState());
        assertEquals(31, app().getMP3FileBean().getResourceCatalogSubBean().getId());
    }

    /** 付费的有声书在目录页显示购买栏 */
    @Test
    public void paidBookOffersPurchase() {
        open("charge");
        // A chargeType of "charge" alone makes the purchase bar visible on the catalogue page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_view).getVisibility());
    }

    /** 看过评论再回到目录：迷你播放条回来，写评论按钮收起 */
    @Test
    public void backFromTheCommentsTheListShowsItsPlayer() {
        open("free");
        // Goes to the comments tab and back to the catalogue tab, after which the mini player and
        // the comment button must have switched back.
        click(activity.findViewById(R.id.tab3_text));
        click(activity.findViewById(R.id.tab2_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.current_audio_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.remark_button).getVisibility());
    }

    @Test
    public void vipBookRefusesLaterTracksWithoutVip() {
        open("vip");
        // For a "vip" book the second track is refused: the member center opens, a toast explains
        // why, and no MP3FileBean is set.
        playSecond();
        idle();
        Intent memberCenter = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), memberCenter.getComponent().getClassName());
        assertEquals("VIP内容，请先购买VIP使用", ShadowToast.getTextOfLatestToast());
        assertNull(app().getMP3FileBean());
        // 会员中心的开通页在学校服务器上
        WebView pay = Robolectric.buildActivity(MemberCenterActivity.class, memberCenter).setup().get().findViewById(R.id.webview);
        String url = shadowOf(pay).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/school-mobile/mpay/order/toOpenPayPage?"));
    }

    /** 在播放页点了下载，关掉有声书后下载才完成：已关掉的播放页不再收到下载的消息 */
    @Test
    public void downloadEndingAfterTheScreenClosedLeavesItsPlayerPageAlone() {
        open("free");
        click(activity.findViewById(R.id.play_song));
        click(activity.findViewById(R.id.resource_circle_icon));
        SimpleDraweeView download = activity.findViewById(R.id.sound_fragment_container).findViewById(R.id.download_button);
        click(download);
        Intent start = shadowOf(app()).getNextStartedService();
        // Other services (such as playback) may be started first, so started services are skipped
        // until the DownLoadService one.
        while (!DownLoadService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app()).getNextStartedService();
        }
        // The download job the button passed to the service, reused below to report start and
        // success as the service would.
        DownLoadFileBean job = start.getParcelableExtra("com.cyrevel.download.filebean");
        // the button's loader gets a new id each time the page loads the button's icon again
        String shown = ((AbstractDraweeController) download.getController()).getId();
        close();
        // Cleared so the @After close does not destroy the already destroyed screen again.
        controller = null;
        // 下载服务随后报的开始与完成 (DownLoadBroadcast)
        ApplicationDownLoadManager.getInstance().setDownLoadFileStart(job, job.getDownloadURL());
        ApplicationDownLoadManager.getInstance().setDownLoadFileScuess(job, job.getDownloadURL());
        // An unchanged controller id shows the closed page did not reload the button's icon when
        // the download finished.
        assertEquals(shown, ((AbstractDraweeController) download.getController()).getId());
    }
}
