/*
 * Exercises the picture browsers on really decoded bitmaps. Pictures are served as tiny generated
 * BMPs, wrapped as image AttachBeans pointing at the server, and passed in through the
 * filePathList and initImageBrowsePosition extras. One test long-presses the shown page and checks
 * that the JPEG written to the local cache has that page's colour. The others open
 * BrowseImageFileActivity and BrowseImageFile2Activity in turn with deleting enabled, and check
 * the page, the counter and the result intent after a delete.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.AttachBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make BitmapFactory decode the served bytes into real pixels, so the saved JPEG
 * can be read back pixel by pixel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseImageFileActivityTest extends AppTest {

    /** A 2×2 BMP of one colour; with every byte under 0x80 the stand-in serves it unchanged. */
    private static String bmp(int red, int blue) {
        // The 70 chars are a 54-char header area followed by 16 pixel chars. The first 29 header
        // chars are copied; the rest stay zero from array initialisation.
        char[] file = new char[70];
        "BMF\0\0\0\0\0\0\0006\0\0\0(\0\0\0\2\0\0\0\2\0\0\0\1\0\30".getChars(0, 29, file, 0);
        for (int k = 0; k < 16; k++) {
            // two rows of two blue-green-red pixels, each row padded to eight bytes
            file[54 + k] = (char) (k % 8 > 5 ? 0 : k % 8 % 3 == 0 ? blue : k % 8 % 3 == 2 ? red : 0);
        }
        return new String(file);
    }

    private AttachBean picture(String path) {
        AttachBean bean = new AttachBean();
        // The URL points at the server base, so the browser fetches exactly the paths the test has
        // answered.
        bean.setUrl(server.url() + "/" + path);
        bean.setFileType("image");
        return bean;
    }

    /** Opens the screen with its delete button on the pictures pictures/NAME.bmp, at the given one. */
    private Activity openDeletable(Class<? extends Activity> screen, int position, String... names) {
        ArrayList<AttachBean> pictures = new ArrayList<>();
        for (String name : names) {
            pictures.add(picture("pictures/" + name + ".bmp"));
        }
        return Robolectric.buildActivity(screen, new Intent().putExtra("fileCanDelete", true)
                .putExtra("initImageBrowsePosition", position).putExtra("filePathList", pictures)).setup().get();
    }

    @Test
    public void longPressSavesThePictureOnScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"student\",\"schoolCode\":\"s1\"}");
        server.answer("pictures/red.bmp", bmp(0x7f, 0)).answer("pictures/blue.bmp", bmp(0, 0x7f));
        ArrayList<AttachBean> pictures = new ArrayList<>();
        pictures.add(picture("pictures/red.bmp"));
        pictures.add(picture("pictures/blue.bmp"));
        BrowseImageFileActivity browse = Robolectric.buildActivity(BrowseImageFileActivity.class, new Intent()
                .putExtra("initImageBrowsePosition", 0).putExtra("filePathList", pictures)).setup().get();
        ViewPager pager = browse.findViewById(R.id.image_viepager);
        // Moves to the blue page, so the save has to take the picture shown, not the red one the
        // screen opened on.
        pager.setCurrentItem(1);
        idle();
        long now = SystemClock.uptimeMillis();
        // A DOWN with no UP, followed by a one-second idle, is held long enough for the long-press
        // callback to raise the popup.
        pager.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView items = shadowOf(browse.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remark_list);
        // The first entry of the popup's remark_list is the one expected to save, as the toast
        // awaited next confirms.
        items.performItemClick(items.getChildAt(0), 0, 0);
        await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one .jpg in the cache path means one picture was written.
        File[] files = new File(app().getSDFileManager().getLoaclCachePath()).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int pixel = saved.getPixel(1, 1);
        // In the ARGB int the low byte is blue and bits 16–23 are red. The served blue is 0x7f, so
        // requiring blue above 0x60 and red under 0x20 leaves room for JPEG loss while ruling out
        // the red picture.
        assertTrue(Integer.toHexString(pixel), (pixel & 0xff) > 0x60 && (pixel >> 16 & 0xff) < 0x20);
    }

    @Test
    public void deletingTheLastPictureClosesTheBrowserWithIt() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        // Each delete test runs on both screens; the simple name in each assertion tells which one
        // failed.
        for (Class<? extends Activity> screen : Arrays.asList(BrowseImageFileActivity.class, BrowseImageFile2Activity.class)) {
            Activity browse = openDeletable(screen, 0, "red");
            click(browse.findViewById(R.id.deleteImage));
            assertTrue(screen.getSimpleName(), browse.isFinishing());
            // The removed bean comes back in deletefilePathList; its URL is compared against a
            // freshly built bean for the same path.
            ArrayList<?> deleted = (ArrayList<?>) shadowOf(browse).getResultIntent().getSerializableExtra("deletefilePathList");
            assertEquals(picture("pictures/red.bmp").getUrl(), ((AttachBean) deleted.get(0)).getUrl());
        }
    }

    @Test
    public void deletingAPictureShowsTheOneAfterIt() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        for (Class<? extends Activity> screen : Arrays.asList(BrowseImageFileActivity.class, BrowseImageFile2Activity.class)) {
            Activity browse = openDeletable(screen, 0, "red", "blue", "green");
            click(browse.findViewById(R.id.deleteImage));
            // blue, the picture after the deleted red one, is now first of the two left
            assertEquals(screen.getSimpleName(), 0, ((ViewPager) browse.findViewById(R.id.image_viepager)).getCurrentItem());
            browse.onBackPressed();
            // The -1 default makes a missing ImageIndex extra fail rather than pass as 0.
            assertEquals(0, shadowOf(browse).getResultIntent().getIntExtra("ImageIndex", -1));
        }
    }

    @Test
    public void theCounterAfterADeleteNamesThePictureShown() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        for (Class<? extends Activity> screen : Arrays.asList(BrowseImageFileActivity.class, BrowseImageFile2Activity.class)) {
            Activity browse = openDeletable(screen, 0, "red", "blue", "green");
            ((ViewPager) browse.findViewById(R.id.image_viepager)).setCurrentItem(1);
            idle();
            click(browse.findViewById(R.id.deleteImage));
            // green, the second of the two left, is on screen
            assertEquals(screen.getSimpleName(), "2/2", ((TextView) browse.findViewById(R.id.indication)).getText().toString());
        }
    }

    @Test
    public void deletingTheSecondOfTwoPicturesHandsBackTheFirst() {
        login("{\"userId\":\"u1\",\"userName\":\"小明\",\"userType\":\"teacher\",\"schoolCode\":\"s1\"}");
        for (Class<? extends Activity> screen : Arrays.asList(BrowseImageFileActivity.class, BrowseImageFile2Activity.class)) {
            Activity browse = openDeletable(screen, 1, "red", "blue");
            click(browse.findViewById(R.id.deleteImage));
            browse.onBackPressed();
            // red, the one picture left, is at index 0
            assertEquals(screen.getSimpleName(), 0, shadowOf(browse).getResultIntent().getIntExtra("ImageIndex", -1));
        }
    }
}
