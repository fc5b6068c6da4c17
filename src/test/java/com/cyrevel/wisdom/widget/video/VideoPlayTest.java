/*
 * Checks both video players. A homework attachment URL passed to MediaResTool.openVideo reaches
 * the full-screen player, which must start once its VideoView reports ready. A downloaded
 * micro-class video must play from the path the SD file manager gives for its resource id and URL.
 * Each player is also opened without its extras, and must show a toast and finish.
 */
package com.cyrevel.wisdom.widget.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.cyrevel.homework.utils.MediaResTool;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.course.activity.PlayLocalResourceVideoActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;
import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends AppTest {

    /**
     * Student account that both tests log in with before opening a player.
     */
    static final String STUDENT = "{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}";

    @Test
    public void attachedVideoPlaysFullScreenWhenReady() {
        login(STUDENT);
        String url = server.url() + "/files/zuowen.mp4";
        // 作业附件里的视频
        Activity homework = Robolectric.buildActivity(Activity.class).setup().get();
        // openVideo records an activity start on the host activity, and the player is then built
        // from that recorded intent.
        MediaResTool.openVideo(homework, url);
        Intent intent = shadowOf(homework).getNextStartedActivity();
        ExoVideoPlayerActivity player = Robolectric.buildActivity(ExoVideoPlayerActivity.class, intent).setup().get();

        // The player's content view holds the VideoPlayerView, and the VideoView is that view's
        // first child.
        VideoPlayerView view = (VideoPlayerView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) view.getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        // Firing the prepared listener by hand simulates the media finishing loading, after which
        // the player must have started playback.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // 没有地址的视频不开播放页
        ExoVideoPlayerActivity empty = Robolectric.buildActivity(ExoVideoPlayerActivity.class, new Intent()).setup().get();
        assertEquals("视频地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void downloadedMicroVideoPlaysFromItsFolder() {
        login(STUDENT);
        String url = server.url() + "/files/jingyesi.mp4";
        // 本地微课列表点一个视频时传的参数
        Intent intent = new Intent()
                .putExtra("ResourceBean", (Parcelable) new Gson().fromJson("{\"id\":5,\"productName\":\"古诗微课\",\"productType\":\"microclass\"}", ResourceBean.class))
                .putExtra("ResourceCatalogSubBean", (Parcelable) new Gson().fromJson("{\"id\":51,\"catalogId\":1,\"sourceName\":\"静夜思\",\"productUrl\":\"" + url + "\"}", ResourceCatalogSubBean.class));
        PlayLocalResourceVideoActivity player = Robolectric.buildActivity(PlayLocalResourceVideoActivity.class, intent).setup().get();

        VideoView video = player.findViewById(R.id.video);
        ShadowVideoView shadow = shadowOf(video);
        // The expected path comes from getResourceFilePath with resource id "5" and the sub item's
        // productUrl. So the player must be given a file path, not the network URI.
        assertEquals(app().getSDFileManager().getResourceFilePath("5", url), shadow.getVideoPath());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // After prepare, the seek bar must be enabled.
        assertTrue(((SeekBar) player.findViewById(R.id.video_seekbar)).isEnabled());

        // 少了参数就不播
        PlayLocalResourceVideoActivity empty = Robolectric.buildActivity(PlayLocalResourceVideoActivity.class, new Intent()).setup().get();
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
