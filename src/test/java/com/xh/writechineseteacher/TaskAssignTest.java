/*
 * Exercises assignment from the Task tab. assignWork picks two classes, downloads and selects the
 * first book, then opens AssignWorkActivity through the start button. Choosing test or
 * personalised practice opens a BookRangeDialog, which rangeDialog finds among the shown dialogs.
 * Confirming a range opens TestWorkActivity or TrainingWorkActivity, and their confirm leads to
 * the end-time dialog that endTime drives. newestTask then reads the server's task list to check
 * what was stored. The helpers come from TaskBookTest, so its tap-then-idle timing applies here.
 */
package com.xh.writechineseteacher;

import static com.xh.writechineseteacher.TaskBookTest.BOOK1;
import static com.xh.writechineseteacher.TaskBookTest.chooseClasses;
import static com.xh.writechineseteacher.TaskBookTest.dialogButton;
import static com.xh.writechineseteacher.TaskBookTest.row;
import static com.xh.writechineseteacher.TaskBookTest.tap;
import static com.xh.writechineseteacher.TaskBookTest.tapOpen;
import static com.xh.writechineseteacher.TaskBookTest.text;
import static com.xh.writechineseteacher.TaskBookTest.taskTab;
import static com.xh.writechineseteacher.TaskBookTest.useBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.JsonParser;
import com.xh.common.db.DBManager;
import com.xh.widget.BookRangeDialog;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.task.ui.impl.*;
import com.xh.writechineseteacher.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * From the Task tab's start button, choosing a test or personalised practice and its range, and assigning it.
 */
public class TaskAssignTest extends AppTestBase {
    /**
     * The class names as the dialogs join them: comma-separated with no space, and the first class
     * without the parenthesised prefix used in the choice dialog.
     */
    static final String CLASSES = "三年级一班,语文提高班";

    /** Classes chosen, the first book downloaded and in use, then the start button. */
    AssignWorkActivity assignWork() throws Exception {
        HomeActivity home = taskTab(this);
        // Classes and book must both be set before the start button is tapped; TaskBookTest shows
        // the button stays disabled while either is missing.
        chooseClasses(home, "(行政班)三年级一班", "语文提高班");
        useBook(home, BOOK1);
        return tapOpen(home.findViewById(R.id.btn_start), AssignWorkActivity.class);
    }

    /** Taps the choice and waits for the range dialog with its first unit's section levels. */
    static View range(AssignWorkActivity assign, int choice) throws Exception {
        tap(assign.findViewById(choice));
        // The dialog counts as ready only once its first unit row shows a level line, so callers
        // can tap its rows straight away.
        waitFor(() -> rangeDialog() != null && texts(rangeDialog()).contains("1 拼音与字形\n熟练值"));
        return rangeDialog();
    }

    static View rangeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dismissed dialog stays in the shown list but fails isShowing, so null means no
            // range dialog is open now.
            if (dialog instanceof BookRangeDialog && dialog.isShowing()) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The teacher's newest task, as the server lists it. */
    String newestTask() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/teacher/getTaskList").openConnection();
        connection.setDoOutput(true);
        // Only the session pair is sent; no class or filter fields are added.
        connection.getOutputStream().write(("K=" + URLEncoder.encode("{\"S\":\"token-10001\",\"M\":\"10001\"}", "UTF-8")).getBytes());
        String answer = URLDecoder.decode(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
        // Parses the decoded body with Gson and returns entry 0 of D.list as JSON text; the tests
        // treat that first entry as the newest task.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("D").getAsJsonArray("list").get(0).toString();
    }

    /** Picks the day in the end-time dialog and confirms. */
    static void endTime(int day) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before a day is picked must be refused first; only then is the given day
        // tapped and confirmed.
        tap(dialog.findViewById(R.id.confirm_two));
        assertEquals("请选择上交时间！", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(day));
        tap(dialog.findViewById(R.id.confirm_two));
        waitForToast("布置作业成功");
    }

    @Test
    public void chooseTypeAndRange() throws Exception {
        AssignWorkActivity assign = assignWork();
        // The shown text joins views with newlines, so both choice labels appear one after the
        // other.
        assertTrue(shown(assign).contains("测试\n个性练习"));
        View dialog = range(assign, R.id.btn_arrange_test);
        String text = texts(dialog);
        // The counts and level come from the seed data's results for the first book.
        assertTrue(text, text.contains(CLASSES) && text.contains(BOOK1) && text.contains("共10个") && text.contains("熟练值3")
                && text.contains("第二单元 词语运用"));
        tap(dialog.findViewById(R.id.sure));
        // Confirming with nothing ticked is refused with a toast.
        assertEquals("请选择布置范围！", ShadowToast.getTextOfLatestToast());

        tap(row(dialog, "1 拼音与字形", R.id.cb));
        tap(dialog.findViewById(R.id.sure));
        Intent test = next(TestWorkActivity.class);
        assertEquals(0, test.getIntExtra("IS_CHECK_WHOLE", -1));
        // One ticked section gives IS_CHECK_WHOLE 0 and a single entry: unit 1100, section 1101
        // and all 0 (not the whole unit).
        assertEquals("[{\"u\":1100,\"s\":\"1101\",\"all\":0}]", test.getStringExtra("SELECT_JSON"));
    }

    @Test
    public void assignTest() throws Exception {
        AssignWorkActivity assign = assignWork();
        View dialog = range(assign, R.id.btn_arrange_test);
        // Ticks the unit row rather than a section, which the stored structure below reflects.
        tap(row(dialog, "第一单元 字词基础", R.id.cb));
        final TestWorkActivity test = tapOpen(dialog.findViewById(R.id.sure), TestWorkActivity.class);
        final RecyclerView list = (RecyclerView) test.findViewById(R.id.recycleView);
        // Also waits for a laid-out child, because getChildAt(0) below needs a row on screen, not
        // only adapter items.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        WebView first = (WebView) ((LinearLayout) list.getChildAt(0)).getChildAt(1);
        String html = shadowOf(first).getLastLoadDataWithBaseURL().data;
        // Each row's second child is a WebView. Its last loaded HTML must show the option lines
        // and must not contain the answer or explanation markers.
        assertTrue(html, html.contains("</p><p>A. ") && !html.contains("[答案始]") && !html.contains("[详解始]"));

        tap(test.findViewById(R.id.tv_confirm));
        // The confirm dialog names the task type with the classes and offers today as the default
        // day.
        assertTrue(latestDialogText(), latestDialogText().contains("测试\n" + CLASSES) && latestDialogText().contains("今天"));
        endTime(R.id.now);
        assertTrue(test.isFinishing());
        assertTrue(assign.isFinishing());
        String task = newestTask();
        // A whole unit is stored as type 1 with all 1 for unit 1100 and no section key, unlike the
        // section form above; both class ids are sent.
        assertTrue(task, task.contains("\"iType\":1") && task.contains("\"sQuestStruct\":\"[{\\\"u\\\":1100,\\\"all\\\":1}]\"")
                && task.contains("c1001") && task.contains("c3001"));
    }

    @Test
    public void assignPersonalisedPractice() throws Exception {
        AssignWorkActivity assign = assignWork();
        View dialog = range(assign, R.id.btn_arrange_practice);
        // Ticks the first checkbox in the dialog's tree, not a row found by text.
        tap(dialog.findViewById(R.id.cb));
        final TrainingWorkActivity practice = tapOpen(dialog.findViewById(R.id.sure), TrainingWorkActivity.class);
        waitFor(() -> latestDialogText().contains("人有任务"));
        String levels = latestDialogText();
        assertTrue(levels, levels.contains("熟练值1") && levels.contains("1人有任务"));
        // The level dialog opens by itself once the screen has loaded. Cancelling it leaves no
        // level chosen, so confirm must be refused.
        ShadowDialog.getLatestDialog().cancel();
        tap(practice.findViewById(R.id.tv_confirm));
        assertEquals("请先选择熟练值", ShadowToast.getTextOfLatestToast());

        tap(practice.findViewById(R.id.tv_level));
        waitFor(() -> latestDialogText().contains("人有任务"));
        // Confirms the level dialog with its preselected level, which the shown text then reports
        // as level 1.
        tap(dialogButton(R.id.confirm_two));
        String text = shown(practice);
        assertTrue(text, text.contains("个性练习") && text.contains(BOOK1) && text.contains("1人有任务") && text.contains("熟练值1"));

        tap(practice.findViewById(R.id.tv_confirm));
        assertTrue(latestDialogText().contains("个性练习\n" + CLASSES));
        // Picks the next day instead of today.
        endTime(R.id.next);
        assertTrue(practice.isFinishing());
        assertTrue(assign.isFinishing());
        String task = newestTask();
        // Practice is stored as type 2 with level 1, and the range covers the whole book.
        assertTrue(task, task.contains("\"iType\":2") && task.contains("\"iLevel\":1") && task.contains("\"isWholeBook\":1")
                && task.contains("\"all\":1"));
    }

    @Test
    public void noBookChosen() throws Exception {
        HomeActivity home = taskTab(this);
        AssignWorkActivity assign = tapOpen(home.findViewById(R.id.btn_start), AssignWorkActivity.class);
        tap(assign.findViewById(R.id.btn_arrange_test));
        waitForToast("请先选择书本");
        // Besides the toast, no range dialog may open.
        waitFor(() -> rangeDialog() == null);
    }

    @Test
    public void bookRemovedFromStorageMustBeDownloadedAgain() throws Exception {
        assignWork().finish();
        // The downloaded book is gone when the app starts again.
        DBManager.getInstance().closeAllDB();
        assertTrue(new File(FileUtil.getDownLoadDBDir(1) + "book").delete());
        HomeActivity home = taskTab(this);
        // The tab still names the book, yet assigning asks for a new download.
        assertEquals(BOOK1, text(home.findViewById(R.id.tv_book_name)));
        AssignWorkActivity assign = tapOpen(home.findViewById(R.id.btn_start), AssignWorkActivity.class);
        tap(assign.findViewById(R.id.btn_arrange_test));
        waitForToast("请先下载书本");
        waitFor(() -> rangeDialog() == null);
    }
}
