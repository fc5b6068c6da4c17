package com.cyrevel.homework.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.structure.dialog.PlayAudioDialog;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyrevel.homework.act.MessageListFragmentTest.STUDENT;
import static com.cyrevel.homework.act.MessageListFragmentTest.TEACHER;
import static com.cyrevel.homework.act.MessageListFragmentTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {

    @Test
    public void studentChatsWithTeacher() throws Exception {
        // The teacher row's id, name and logo are what the sent message must carry as accepterId,
        // accepterName and accepterLogo.
        ChatInfoActivity info = openChat("[{\"userId\":\"t1\",\"userName\":\"王老师\",\"userLogo\":\"http://logo/t1.png\",\"unReadNum\":2}]");
        server.answer("chat/sendMessage", ok("null"));
        EditText text = info.findViewById(R.id.txtET);
        text.setText("老师好");
        // Sending is triggered the way the keyboard's send key does it, through the editor action
        // rather than a button.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> server.last("chat/sendMessage") != null);
        String body = server.last("chat/sendMessage").body;
        // The body is passed as the assertion message so a failure prints what was actually sent.
        assertTrue(body, body.contains("\"accepterId\":\"t1\"") && body.contains("\"chatText\":\"老师好\""));
        assertTrue(body, body.contains("\"accepterLogo\":\"http://logo/t1.png\"") && body.contains("\"accepterName\":\"王老师\""));

        // 图片：相册选一张，传到设置的服务器（七牛的替身），以它的 key 发出并显示
        server.answer("file/getQiNiuAccessToken", ok("{\"accessToken\":\"ak1:sign1:eyJzY29wZSI6InNjaG9vbCIsImRlYWRsaW5lIjoyMDAwMDAwMDAwfQ==\",\"domainUrl\":\"http://files.example/\"}"));
        pickPicture(info, "pic.jpg");
        await(() -> server.last("chat/sendMessage").body.contains("files.example"));
        // The key is the path after the domain; it starts with u1_, the logged-in user's id, and
        // keeps the picked file's .jpg extension.
        Matcher key = Pattern.compile("files\\.example/(u1_\\w+\\.jpg)").matcher(server.last("chat/sendMessage").body);
        assertTrue(key.find());
        // In a multipart body a field's value follows the blank line after its part headers and
        // ends with CRLF, so this checks that the upload carried the same key as a form field.
        assertTrue(server.last("").body.contains("\r\n\r\n" + key.group(1) + "\r\n"));
        // the stand-in may have the request before its answer reaches the screen: wait for the picture's row
        await(() -> ((RecyclerView) info.findViewById(R.id.rcv_base)).getAdapter().getItemCount() == 2);

        // 发出的图片离开附件条；再选的一张（七牛不收这回的凭证，没能上传）显示在条里，点 × 再点确定把它删掉
        RecyclerView strip = info.findViewById(R.id.fileRecycler);
        // Once a picture has been sent it is removed from the attachment strip.
        assertEquals(0, strip.getAdapter().getItemCount());
        server.answer("file/getQiNiuAccessToken", ok("{\"accessToken\":\"过期\",\"domainUrl\":\"http://files.example/\"}"));
        pickPicture(info, "pic2.jpg");
        await(() -> "有文件上传失败,请点击重新上传!".equals(ShadowToast.getTextOfLatestToast()));
        // The strip is measured 1000 px wide exactly, with a height spec of 0 (UNSPECIFIED), and
        // laid out so RecyclerView creates its item views and they can be found.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        strip.layout(0, 0, 1000, strip.getMeasuredHeight());
        idle();
        assertEquals(1, strip.getChildCount());
        // The failed picture's row shows its error icon and a delete button.
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.iv_upload_error).getVisibility());
        View delete = strip.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // bt_positive is the confirm button of the delete dialog; the row only goes after
        // confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        idle();
        assertEquals(0, strip.getAdapter().getItemCount());
    }

    @Test
    public void refusedUploadTokenShowsTheFailure() throws Exception {
        ChatInfoActivity info = openChat("[{\"userId\":\"t1\",\"userName\":\"王老师\"}]");

        // 服务器不给上传凭证：选的图片没能上传，提示重新上传
        server.answer("file/getQiNiuAccessToken", "{\"resultCode\":\"-1\",\"message\":\"无权限\"}");
        pickPicture(info, "pic.jpg");
        // showedToast looks through every toast shown, not only the latest, so another toast after
        // it does not hide it.
        await(() -> ShadowToast.showedToast("有文件上传失败,请点击重新上传!"));
        // The picture that could not be uploaded stays in the strip, one item.
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.fileRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoWithoutACoverFrameLeavesTheChatOpen() throws Exception {
        ChatInfoActivity info = openChat("[{\"userId\":\"t1\",\"userName\":\"王老师\"}]");
        // A token in the accepted form, so the upload itself goes through and only the missing
        // cover frame is in play.
        server.answer("file/getQiNiuAccessToken", ok("{\"accessToken\":\"ak1:sign1:eyJzY29wZSI6InNjaG9vbCIsImRlYWRsaW5lIjoyMDAwMDAwMDAwfQ==\",\"domainUrl\":\"http://files.example/\"}"));
        // 选一段读不出封面帧的视频：上传后不发消息，聊天页也不崩，附件条清空
        pickPicture(info, "clip.mp4");
        RecyclerView strip = info.findViewById(R.id.fileRecycler);
        // Waits until some request has reached the server and the strip is empty again.
        await(() -> server.last("") != null && strip.getAdapter().getItemCount() == 0);
        // No message is sent for the video.
        assertTrue(server.last("chat/sendMessage") == null);
        assertTrue(!info.isFinishing());
    }

    @Test
    public void teacherChatListAndEvaluationPanel() {
        login(TEACHER);
        server.answer("chat/getTeaChatList", ok("[{\"userId\":\"u1\",\"userName\":\"小明\"},{\"userId\":\"u2\",\"userName\":\"小红\"}]"));
        ChatTeacherIndexActivity index = Robolectric.buildActivity(ChatTeacherIndexActivity.class).setup().get();
        RecyclerView list = index.findViewById(R.id.rcv_base);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("s1", server.last("chat/getTeaChatList").params.get("schoolCode"));

        server.answer("assess-report/getAssessReportLink", ok("\"http://report.example/t1\""));
        // The evaluation screen fetches the report link, opens it in WebViewActivity and finishes
        // itself, so the test waits for it to finish.
        HCPTeacherIndexActivity hcp = Robolectric.buildActivity(HCPTeacherIndexActivity.class).setup().get();
        await(hcp::isFinishing);
        Intent web = shadowOf(hcp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("t1", server.last("assess-report/getAssessReportLink").params.get("userId"));
    }

    /** 老师发来的语音：点一下就播放 */
    @Test
    public void anAudioFromTheTeacherPlaysOnItsTap() throws Exception {
        // chatUrl is JSON text inside a JSON string, so its quotes are escaped twice: the Java
        // literal \\\"type\\\" becomes \"type\" in the record JSON, which the app parses to
        // "type".
        tapMessageFromTheTeacher("{\\\"type\\\":\\\"audio\\\",\\\"playTime\\\":65000,\\\"url\\\":\\\"" + server.url() + "/files/hello.mp3\\\"}");
        // The tap must open the audio player dialog and leave it showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayAudioDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** In the chat with 王老师, whose one message has the given chatUrl, taps that message. */
    private ChatInfoActivity tapMessageFromTheTeacher(String chatUrl) {
        // The one record comes from t1, the teacher whose chat is opened, so the row is shown as
        // the teacher's message.
        ChatInfoActivity info = openChat("[{\"userId\":\"t1\",\"userName\":\"王老师\"}]", "[{\"senderId\":\"t1\",\"chatUrl\":\"" + chatUrl + "\"}]");
        RecyclerView messages = info.findViewById(R.id.rcv_base);
        await(() -> messages.getAdapter().getItemCount() == 1);
        // A measure spec of 0 is UNSPECIFIED; after measuring and a 1000 by 1000 layout the
        // message row exists as child 0, and its bubble is tapped through click so the click
        // animation is waited out.
        messages.measure(0, 0);
        messages.layout(0, 0, 1000, 1000);
        click(messages.getChildAt(0).findViewById(R.id.bgView));
        return info;
    }

    private ChatInfoActivity openChat(String rows) {
        // Opens the chat with no earlier messages.
        return openChat(rows, "[]");
    }

    /** The student's chat list (answered with the given rows) opens the chat of its first row, with the given messages. */
    private ChatInfoActivity openChat(String rows, String records) {
        login(STUDENT);
        // Answered before the index screen is built, because its setup sends the list request.
        server.answer("chat/getStuChatList", ok(rows));
        ChatStudentIndexActivity index = Robolectric.buildActivity(ChatStudentIndexActivity.class).setup().get();
        RecyclerView list = index.findViewById(R.id.rcv_base);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates the row view so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent chat = shadowOf(index).getNextStartedActivity();
        assertEquals(ChatInfoActivity.class.getName(), chat.getComponent().getClassName());
        // The chat records are answered before ChatInfoActivity starts, because its setup asks for
        // them.
        server.answer("chat/getChatInfo", ok("{\"records\":" + records + "}"));
        return Robolectric.buildActivity(ChatInfoActivity.class, chat).setup().get();
    }

    /** 添加图片, then 相册选择 returns one picture of the given name. */
    private void pickPicture(ChatInfoActivity info, String name) throws Exception {
        // The add-image button opens the picture source dialog that pickFromAlbum works in.
        click(info.findViewById(R.id.addImageView));
        pickFromAlbum(info, name);
    }

    /** With the picture dialog open, 相册选择 returns one picture of the given name (the student's hand-in picks the same way). */
    public static void pickFromAlbum(Activity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name);
        // The file holds text rather than image data; what matters is the path handed back.
        Files.write(picture.toPath(), "图片数据".getBytes(StandardCharsets.UTF_8));
        RecyclerView pick = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_bottom_select);
        pick.measure(0, 0);
        pick.layout(0, 0, 1000, 1000);
        // Row 1 of the dialog's choices is the album choice, per the comment above.
        pick.getChildAt(1).performClick();
        // A mutable ArrayList is Serializable, so putExtra stores it under data, where the screen
        // reads the picked paths.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        // receiveResult pairs the result with the intent the album click started, as if the album
        // had returned one picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picked));
    }
}
