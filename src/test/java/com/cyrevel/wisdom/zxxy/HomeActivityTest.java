/*
 * Starts the home screens for teacher, student and consumer users and checks their tabs, bottom
 * buttons and the screens their rows open. Login sets the user that each newly built activity
 * reads; CARD is appended to school users' login JSON, and changing its look flag changes which
 * tabs the teacher keeps. Later tests follow first-login prompts, server-supplied tab icons and a
 * pushed notice whose picture must be fetched by a service before its popup starts.
 * getNextStartedActivity consumes the recorded intent, so each check in a series sees the next
 * started screen.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevel.homework.act.HCPTeacherIndexActivity;
import com.cyrevel.homework.act.MessageListFragment;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
import com.cyrevel.wisdom.fragment.HomeFragment;
import com.cyrevel.wisdom.mine.WrongCollectionActivity;
import com.cyrevel.wisdom.preferences.NotificationHistoryPreferences;
import com.cyrevel.wisdom.preferences.StudentRegisterPreferences;
import com.cyrevel.wisdom.structure.user.MobileShowActivity;
import com.cyrevel.wisdom.student.activity.StudentShareForPresentsActivity;
import com.cyrevel.wisdom.teacher.activity.TeacherClassManagementControlActivity;
import com.cyrevel.wisdom.teacher.fragment.MineFragment;
import com.cyrevel.wisdom.teacher.fragment.MineToCFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkMainFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherHomeworkMainFragment;
import com.cyrevel.wisdom.zxxy.download.DownLoadService;
import com.cyrevel.wisdom.zxxy.download.DownLoadServiceTest;
import com.qq.xg.push.QQMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * clsrmTraining is a JSON string nested inside schoolCardInfo, so its quotes are escaped
     * twice.
     */
    private static final String CARD = ",\"schoolCardInfo\":{\"cardType\":\"3\",\"clsrmTraining\":\"{\\\"look\\\":1,\\\"free\\\":1}\"}";

    /**
     * Both count and order must match, so an extra or reordered tab fails.
     */
    private static void assertTabs(List<Fragment> fragments, Class<?>... types) {
        assertEquals(types.length, fragments.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], fragments.get(i).getClass());
        }
    }

    @Test
    public void theThreeHomesOpenWithTheirTabs() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD + "}");
        Intent fromLogin = new Intent(app(), HomeActivity.class).putExtra("FromLoginActivity", true);
        HomeActivity teacher = Robolectric.buildActivity(HomeActivity.class, fromLogin).setup().get();
        assertTabs(teacher.fragments, MessageListFragment.class, TeacherHomeworkMainFragment.class, MineFragment.class);
        View add = teacher.findViewById(R.id.addHomeworkBtn);
        // The add-homework button is hidden on the first tab and appears only on the second, for
        // teachers.
        assertEquals(View.GONE, add.getVisibility());
        click(teacher.findViewById(R.id.home_bottom_view2));
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        assertEquals("测评作业", ((TextView) ((ViewGroup) teacher.findViewById(R.id.eval_view)).getChildAt(0)).getText().toString());
        click(teacher.findViewById(R.id.closeBtn));
        // Bottom view 4 selects the third fragment, index 2, the mine tab whose rows are clicked
        // below.
        click(teacher.findViewById(R.id.home_bottom_view4));
        ViewGroup hcp = teacher.fragments.get(2).getView().findViewById(R.id.re_hcp);
        assertEquals("课堂评价", ((TextView) hcp.getChildAt(0)).getText().toString());
        click(hcp);
        assertEquals(HCPTeacherIndexActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
        click(teacher.fragments.get(2).getView().findViewById(R.id.re_wdwj));
        assertEquals(LocalFileActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());

        // The same intent is reused; only the logged-in user differs.
        login("{\"userId\":\"8\",\"userCode\":\"ls\",\"userType\":\"student\",\"isAuthorize\":1" + CARD + "}");
        HomeActivity student = Robolectric.buildActivity(HomeActivity.class, fromLogin).setup().get();
        assertTabs(student.fragments, MessageListFragment.class, StudentHomeworkMainFragment.class, MineFragment.class);
        click(student.findViewById(R.id.home_bottom_view2));
        assertEquals(View.GONE, student.findViewById(R.id.addHomeworkBtn).getVisibility());

        login("{\"userId\":\"9\",\"userCode\":\"ww\",\"userType\":\"consumer\",\"isAuthorize\":0}");
        // An empty banner list lets the consumer home start without banners.
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        HomeToCActivity consumer = Robolectric.buildActivity(HomeToCActivity.class).setup().get();
        assertTabs(consumer.fragments, HomeFragment.class, ResourceCollectionFragment.class, MineToCFragment.class);
    }

    @Test
    public void aTabTheSchoolCardClosesMovesOffWhenTheHomeReturns() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD + "}");
        // The controller is kept so the activity can be paused and resumed after the login
        // changes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home.findViewById(R.id.home_bottom_view2));
        NoScrollViewPager pager = home.findViewById(R.id.home_viewPager);
        assertEquals(1, pager.getCurrentItem());

        // The replace target must match the escaped text in CARD exactly, or the login keeps look
        // 1.
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD.replace("\\\"look\\\":1", "\\\"look\\\":0") + "}");
        // Resuming re-reads the card: with look 0 the pager falls back to tab 0 and the add button
        // hides.
        controller.pause().resume();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, home.findViewById(R.id.addHomeworkBtn).getVisibility());
    }

    @Test
    public void consumerMineTabOpensMemberCentreScheduleInviteAndWrongBook() throws Exception {
        login("{\"userId\":\"9\",\"userCode\":\"ww\",\"userType\":\"consumer\",\"isAuthorize\":0}");
        server.answer("product3/getBannerList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":{\"records\":[]}}");
        // the server's tab icons, kept for the next start: a wide one for mine, a tall one for the class circle
        File me = new File(app().getCacheDir(), "me.png"), circle = new File(app().getCacheDir(), "xxq.png");
        // An 80 by 40 picture is wider than tall and a 40 by 80 one is taller than wide, so the
        // icon shown can be told apart by its size alone.
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", me);
        ImageIO.write(new BufferedImage(40, 80, BufferedImage.TYPE_INT_RGB), "png", circle);
        server.answer("product2/getProductIconList", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"modeType\":\"bottom\",\"data\":["
                + "{\"tcode\":\"me-s\",\"normalIcon\":\"" + me.toURI() + "\"},{\"tcode\":\"xxq-s\",\"normalIcon\":\"" + circle.toURI() + "\"}]}]}");
        HomeToCActivity home = Robolectric.buildActivity(HomeToCActivity.class).setup().get();
        click(home.findViewById(R.id.home_bottom_view4));
        // the mine tab lights up with the mine icon
        assertEquals(R.drawable.home_mine_selected, shadowOf(((ImageView) home.findViewById(R.id.home_bottom_image4)).getDrawable()).getCreatedFromResId());
        View mine = home.fragments.get(2).getView();
        // rows and screens are parallel arrays; entry i of one must match entry i of the other.
        int[] rows = {R.id.member_center_view, R.id.schedule_view, R.id.share_view, R.id.wrong_collection_view};
        Class<?>[] screens = {MemberCenterActivity.class, ScheduleActivity.class, StudentShareForPresentsActivity.class, WrongCollectionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // on the next start the mine tab lights up with the server's mine icon
        await(() -> server.last("product2/getProductIconList") != null);
        HomeToCActivity again = Robolectric.buildActivity(HomeToCActivity.class).setup().get();
        click(again.findViewById(R.id.home_bottom_view4));
        ImageView icon = again.findViewById(R.id.home_bottom_image4);
        // The width beating the height means the 80 by 40 mine picture was used, not the 40 by 80
        // class-circle one.
        await(() -> icon.getDrawable().getIntrinsicWidth() > icon.getDrawable().getIntrinsicHeight());
    }

    /** The confirm dialog on top: its title and its agree button pressed. */
    private static String agree() {
        // Each call reads the top dialog, so successive calls walk the prompts in the order they
        // appear.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read before the press, since pressing agree can bring up the next dialog.
        String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        dialog.findViewById(R.id.agree_button).performClick();
        return title;
    }

    @Test
    public void schoolStudentsFirstLoginIsWelcomedThenAskedToBindPhoneAndSchool() {
        login("{\"userId\":\"8\",\"userCode\":\"ls\",\"userName\":\"李四\",\"userType\":\"student\",\"userIdentify\":\"2B\","
                + "\"schoolCode\":\"-9\",\"mobileStatus\":0,\"isAuthorize\":1" + CARD + "}");
        // 选身份后注册的新学生
        StudentRegisterPreferences.catchNewStudentRegister(app(), "ls", true);
        Intent fromLogin = new Intent(app(), HomeActivity.class).putExtra("FromLoginActivity", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromLogin).setup().get();
        assertEquals("李四同学,欢迎你!", agree());
        assertEquals("绑定手机号", agree());
        assertEquals(MobileShowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("绑定学校", agree());
        // The school prompt starts its screen for a result, so it is read from the for-result
        // record.
        Intent school = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(TeacherClassManagementControlActivity.class.getName(), school.getComponent().getClassName());
        // FragmentState must be 2; 0 here would mean the extra was missing.
        assertEquals(2, school.getIntExtra("FragmentState", 0));
    }

    @Test
    @Config(shadows = DownLoadServiceTest.PlainOrderedBroadcasts.class)
    public void theLatestPushPopsUpWithItsPictureOnTheHome() {
        login("{\"userId\":\"7\",\"userCode\":\"zs\",\"userType\":\"teacher\",\"isAuthorize\":1" + CARD + "}");
        // The picture URL points at the test server so the download can succeed.
        String picture = server.url() + "/pop/spring.png";
        server.answer("pop/spring.png", "png");
        server.answer("auth/getLatestPushInfo", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":"
                + "{\"id\":5,\"title\":\"春季读书节\",\"pushType\":\"link\",\"linkUrl\":\"http://read.example/spring.html\",\"imgUrl\":\"" + picture + "\"}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda store the found intent while keeping its captured
        // variable effectively final.
        Intent[] download = new Intent[1];
        await(() -> (download[0] = shadowOf(app()).getAllStartedServices().stream()
                .filter(i -> DownLoadService.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null)) != null);
        // The started service is only recorded, so it is built and run here to fetch the picture
        // before the popup can start.
        Robolectric.buildService(DownLoadService.class, download[0]).create().startCommand(0, 1);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent pop = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivePopupActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("春季读书节", ((QQMessageBean) pop.getParcelableExtra("QQMessageBean")).getTitle());
        // shown once: the pop marks the message as popped
        ActivePopupActivity popup = Robolectric.buildActivity(ActivePopupActivity.class, pop).setup().get();
        // Setting up the popup alone empties the list of messages still to pop.
        assertTrue(NotificationHistoryPreferences.getUnpopList(app()).isEmpty());
        // tapping the picture opens the pushed link
        click(popup.findViewById(R.id.active_pic));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(popup).getNextStartedActivity()).setup().get();
        // The web screen must load the pushed linkUrl unchanged.
        assertEquals("http://read.example/spring.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
