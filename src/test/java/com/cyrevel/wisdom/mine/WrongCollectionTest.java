/*
 * Exercises the mistake book: the latest-mistakes tab, its reload rules, its empty and error
 * states, and the chapter preview that numbers questions and rebuilds fill-in rows. Each test logs
 * in as StudentHomeworkTest's STUDENT and registers JSON built with its ok and topic helpers. It
 * then builds the activity with Robolectric and waits until the list adapter reaches the expected
 * count before laying out rows.
 */
package com.cyrevel.wisdom.mine;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevel.wisdom.AppTest;
import com.cyrevel.wisdom.bean.MistakeBookBean;
import com.cyrevel.wisdom.bean.MistakeCatalogBean;
import com.cyrevel.wisdom.zxxy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.STUDENT;
import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.ok;
import static com.cyrevel.wisdom.student.activity.StudentHomeworkTest.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WrongCollectionTest extends AppTest {

    @Test
    public void wrongBookListsTheLatestMistakesOfTheChosenSubject() {
        login(STUDENT);
        // The second topic gets a title spliced in front of its pid key, so its row can be checked
        // for the index-dot-title format.
        server.answer("selftest/getNewMistakeList", ok("[" + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"}") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}").replace("\"pid\"", "\"title\":\"判断题\",\"pid\"") + "]"));
        WrongCollectionActivity activity = Robolectric.buildActivity(WrongCollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates row views only after measure and layout; a 1000 by 3000 box is
        // tall enough for both rows, so getChildAt(1) is the second topic.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Rows are numbered from 1, so adapter position 1 shows "2. " before its title.
        assertEquals("2. 判断题", ((TextView) list.getChildAt(1).findViewById(R.id.topic_title_text)).getText().toString());
        // The subject label and the disciplineCode sent must agree: the label shown pairs with
        // English in the request, and the request carries the logged-in user's id.
        assertEquals("英语", ((TextView) activity.findViewById(R.id.select_discipline)).getText().toString());
        assertEquals("English", server.last("selftest/getNewMistakeList").params.get("disciplineCode"));
        assertEquals("s1", server.last("selftest/getNewMistakeList").params.get("userId"));
    }

    @Test
    public void comingBackAfterASubjectSwitchKeepsTheListWithoutReloading() {
        login(STUDENT);
        server.answer("selftest/getNewMistakeList", ok("[" + topic(1, "singleChoice", "{\"optionId\":\"11\",\"optionContent\":\"A\"}") + "]"));
        org.robolectric.android.controller.ActivityController<WrongCollectionActivity> controller = Robolectric.buildActivity(WrongCollectionActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // tab1Fragment is the tag of the latest-mistakes tab; setting its discipline must trigger
        // a fresh request with Math.
        WrongCollectionLastListFragment last = (WrongCollectionLastListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab1Fragment");
        last.setDisciplineCode("Math");
        // Waiting on both the sent code and the item count makes sure the Math reply has been
        // applied, not only requested.
        await(() -> "Math".equals(server.last("selftest/getNewMistakeList").params.get("disciplineCode")) && list.getAdapter().getItemCount() == 1);
        idle();
        // The request count here is the baseline, and the lifecycle round trip below must add no
        // requests to it.
        int calls = server.calls().size();
        // e.g. back from the image browser
        controller.pause().stop().restart().start().resume();
        idle();
        // Equal counts mean restart, start and resume did not reload, and the adapter still holds
        // the one row fetched for Math.
        assertEquals(calls, server.calls().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noMistakesLeftIsPraisedAndAnErrorShowsTheMessage() {
        login(STUDENT);
        // resultCode -2 with an empty data array is the no-mistakes case: the server message is
        // toasted, and the empty view shows the praise text instead of a list.
        server.answer("selftest/getNewMistakeList", "{\"resultCode\":\"-2\",\"message\":\"全部答对\",\"data\":[]}");
        WrongCollectionActivity activity = Robolectric.buildActivity(WrongCollectionActivity.class).setup().get();
        await(() -> "全部答对".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("你太棒啦！全部答对了！", ((TextView) activity.findViewById(R.id.empty_description)).getText().toString());
    }

    @Test
    public void chapterPreviewNumbersItsQuestions() {
        login(STUDENT);
        server.answer("selftest/getMistakeExerciseList", ok("[" + topic(1, "singleChoice", "{\"optionId\":\"11\"}") + ","
                + topic(2, "judgement", "{\"optionId\":\"21\"}").replace("\"pid\"", "\"title\":\"判断题\",\"pid\"") + "]"));
        // as the 全部目录 tab opens a chapter (WrongCollectionAllCatalogListFragment)
        WrongCollectionPreviewActivity preview = openChapterPreview();
        RecyclerView list = preview.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("2. 判断题", ((TextView) list.getChildAt(1).findViewById(R.id.topic_title_text)).getText().toString());
    }

    @Test
    public void axisFillBlankRowKeepsItsImageAndOneBoxPerBlankWhenBoundAgain() {
        login(STUDENT);
        // The axisFillBlank topic gets a content field holding escaped JSON: an image with w 100
        // and h 50, and a data array with exactly one blank entry.
        server.answer("selftest/getMistakeExerciseList", ok("[" + topic(1, "axisFillBlank", "{\"optionId\":\"21\"}")
                .replace("\"optionList\"", "\"content\":\"{\\\"image\\\":{\\\"url\\\":\\\"a.png\\\",\\\"w\\\":100,\\\"h\\\":50},"
                        + "\\\"data\\\":[{\\\"w\\\":0.2,\\\"h\\\":0.2,\\\"x\\\":0.1,\\\"y\\\":0.1}]}\",\"optionList\"") + "]"));
        WrongCollectionPreviewActivity preview = openChapterPreview();
        RecyclerView list = preview.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // a recycled row is bound again
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        ViewGroup container = list.getChildAt(0).findViewById(R.id.edit_text_container);
        assertEquals(2, container.getChildCount());
        assertTrue(container.findViewById(R.id.topic_image) != null);
        assertTrue(container.getChildAt(1) instanceof EditText);
    }

    /** Opens chapter 7 of book 3, as the 全部目录 tab does. */
    private WrongCollectionPreviewActivity openChapterPreview() {
        // Gson builds the beans from JSON, so only source, bookId and catalogId are set; the
        // Parcelable casts pick the putExtra overload that parcels them.
        Gson gson = new Gson();
        Intent intent = new Intent(app(), WrongCollectionPreviewActivity.class)
                .putExtra("MistakeBookBean", (Parcelable) gson.fromJson("{\"source\":\"kb\",\"bookId\":3}", MistakeBookBean.class))
                .putExtra("MistakeCatalogBean", (Parcelable) gson.fromJson("{\"catalogId\":7}", MistakeCatalogBean.class));
        // setup() runs create, start and resume, so the preview's first load is already under way
        // when the caller starts waiting on the adapter.
        return Robolectric.buildActivity(WrongCollectionPreviewActivity.class, intent).setup().get();
    }
}
