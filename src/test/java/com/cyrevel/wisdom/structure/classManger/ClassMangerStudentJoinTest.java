/*
 * Tests the class-management screens: the invite code that looks up classes, joining one found
 * class, a teacher's discipline choice and a class's student list. The invite and join screens are
 * linked by the intent extras data (the code) and list (the found classes), which the join test
 * builds by hand. The server reply decides the outcome. Success moves on or finishes the screen,
 * while an error code or a missing answer keeps the user on the screen with a toast.
 */
package com.cyrevel.wisdom.structure.classManger;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.structure.classManger.bean.ClassBean;
import com.cyrevel.wisdom.zxxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A student joins a class by its invite code (UserInfoActivity's class row) and a teacher picks a discipline. */
public class ClassMangerStudentJoinTest extends AppTest {

    private static final String STUDENT = "{\"userId\":\"31\",\"userName\":\"s1\",\"userType\":\"student\",\"isClassManage\":1,\"schoolCode\":\"-9\"}";

    /**
     * The invite view holds one EditText per character, and each character goes into the child at
     * its index. For example, "AB1" fills the first three boxes, and typing "AB12CD" later
     * overwrites all six. A code must not be longer than the number of boxes.
     */
    private void typeCode(Activity activity, String code) {
        ViewGroup inviteView = activity.findViewById(R.id.inviteView);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) inviteView.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void inviteCodeFindsClassesAndOpensJoinScreen() throws Exception {
        login(STUDENT);
        server.answer("class/getClassListByActiveCode", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":[{\"className\":\"三年级1班\",\"classId\":7}]}");
        Activity activity = Robolectric.buildActivity(ClassManagerInputInviteCodeActivity.class).setup().get();
        typeCode(activity, "AB12CD");
        // btEnsure collects the boxes into activeCode and, once the lookup succeeds, opens the
        // join screen.
        activity.findViewById(R.id.btEnsure).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassMangerStudentJoinClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AB12CD", server.last("class/getClassListByActiveCode").params.get("activeCode"));
        // The typed code travels on as data so the join request can send it with the chosen class;
        // list carries the one class from the reply.
        assertEquals("AB12CD", next.getStringExtra("data"));
        assertEquals(1, ((ArrayList<?>) next.getSerializableExtra("list")).size());
    }

    @Test
    public void shortOrWrongCodeIsRefused() throws Exception {
        login(STUDENT);
        Activity activity = Robolectric.buildActivity(ClassManagerInputInviteCodeActivity.class).setup().get();
        // Three characters fail the length check before any request, so only the toast appears and
        // nothing is sent.
        typeCode(activity, "AB1");
        activity.findViewById(R.id.btEnsure).performClick();
        assertEquals("请输入6位邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("class/getClassListByActiveCode"));

        // no answer from the server (HTTP 404): the transport error is shown, no class screen opens
        typeCode(activity, "AB12CD");
        activity.findViewById(R.id.btEnsure).performClick();
        // The toast is awaited because the lookup completes after the click returns.
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the server refuses the code (-2): the wrong-code message, no class screen opens
        server.answer("class/getClassListByActiveCode", "{\"resultCode\":\"-2\",\"message\":\"邀请码不存在\",\"data\":[]}");
        // Registering the answer between clicks changes the reply to the next request; the boxes
        // still hold AB12CD.
        activity.findViewById(R.id.btEnsure).performClick();
        await(() -> "请输入正确的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when nothing was started, which shows that neither
        // failure opened the join screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chosenClassIsJoinedWithTheCode() throws Exception {
        login(STUDENT);
        server.answer("class/joinClassByStudent", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":null}");
        ArrayList<ClassBean> classes = new ArrayList<>();
        // Two classes with ids 7 and 8 are named after their ids, so clicking the second row must
        // select classId 8.
        for (int id : new int[]{7, 8}) {
            ClassBean bean = new ClassBean();
            bean.setClassId(id);
            bean.setClassName("班" + id);
            classes.add(bean);
        }
        Intent intent = new Intent(WisDomApplication.getInstance(), ClassMangerStudentJoinClassActivity.class)
                .putExtra("list", classes).putExtra("data", "AB12CD");
        Activity activity = Robolectric.buildActivity(ClassMangerStudentJoinClassActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.measure(0, 0);
        // Measure and layout create the rows so getChildAt(1) exists and can be clicked.
        recyclerView.layout(0, 0, 480, 800);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        recyclerView.getChildAt(1).performClick();
        activity.findViewById(R.id.btEnsure).performClick();
        // The join screen finishes on success, and isFinishing is polled because the reply arrives
        // asynchronously.
        await(activity::isFinishing);

        assertEquals("8", server.last("class/joinClassByStudent").params.get("classId"));
        assertEquals("AB12CD", server.last("class/joinClassByStudent").params.get("activeCode"));
        assertEquals("加入班级成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherDisciplineIsSavedAfterTheServerAccepts() throws Exception {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1}");
        server.answer("class/setTeacherDiscipline", "{\"resultCode\":\"0\",\"message\":\"\",\"data\":null}");
        Activity activity = Robolectric.buildActivity(ClassMangerSelectDisciplineActivity.class).setup().get();
        // radio_math stands for disciplineCode Math. It must be stored in the user module only
        // after the server's 0 reply, with RESULT_OK returned.
        activity.findViewById(R.id.radio_math).performClick();
        activity.findViewById(R.id.confirm_button).performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("12", server.last("class/setTeacherDiscipline").params.get("userId"));
        assertEquals("Math", WisDomApplication.getInstance().getUserModule().getDisciplineCode());
    }

    @Test
    public void studentListThatCannotBeLoadedShowsNoData() throws Exception {
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1}");
        // class/getClassUserList has no answer, so the stand-in replies HTTP 404
        ClassBean bean = new ClassBean();
        // Only classId is set, and it is sent as the string 7.
        bean.setClassId(7);
        Activity activity = Robolectric.buildActivity(ClassManagerStudentShowActivity.class, new Intent().putExtra("data", bean)).setup().get();
        // An unanswered student-list request must end with the llNOData view made visible.
        await(() -> activity.findViewById(R.id.llNOData).getVisibility() == View.VISIBLE);
        assertEquals("7", server.last("class/getClassUserList").params.get("classId"));
    }

    @Test
    public void refusedDisciplineIsNotSaved() throws Exception {
        // The user starts with disciplineCode Chinese, so an unchanged value after the refusal
        // shows nothing was written.
        login("{\"userId\":\"12\",\"userName\":\"t1\",\"userType\":\"teacher\",\"isClassManage\":1,\"disciplineCode\":\"Chinese\"}");
        server.answer("class/setTeacherDiscipline", "{\"resultCode\":\"-1\",\"message\":\"学科设置失败\",\"data\":null}");
        Activity activity = Robolectric.buildActivity(ClassMangerSelectDisciplineActivity.class).setup().get();
        activity.findViewById(R.id.radio_math).performClick();
        activity.findViewById(R.id.confirm_button).performClick();
        await(() -> "学科设置失败".equals(ShadowToast.getTextOfLatestToast()));

        // On resultCode -1 the server's message is toasted and the screen stays open.
        assertFalse(activity.isFinishing());
        assertEquals("Chinese", WisDomApplication.getInstance().getUserModule().getDisciplineCode());
    }
}
