/*
 * Drives Home's work-list tab through Robolectric, along with the practice, rank, work-detail,
 * assign and shelf screens it opens, and asserts on the text each screen shows. Each test starts
 * Home and selects the second BottomBar tab through workTab. Tests that need a chosen book first
 * put one in use with useBook, because the practice and rank screens and the assign shortcut
 * depend on it. The helpers turn views into comparable strings: shown flattens the visible text
 * under a view, rows lays a RecyclerView out tall enough to hold every item, and next checks which
 * screen Home launched. Request callbacks arrive later, so every check waits through waitFor or
 * waitForToast.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.widget.bottom.BottomBar;
import com.xh.writechineseteacher.chart.ui.impl.PractiseActivity;
import com.xh.writechineseteacher.chart.ui.impl.RankActivity;
import com.xh.writechineseteacher.chart.ui.impl.WorkDetailActivity;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.DeleteWorkReq;
import com.xh.writechineseteacher.model.net.PushWorkReq;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.task.ui.impl.AssignWorkActivity;
import com.xh.writechineseteacher.task.ui.impl.BookRackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The work-list tab (Home, second tab) and the screens it opens, against the stand-in server.
 */
public class ChartTest extends AppTestBase {
    @Test
    public void listPagesTwentyAtATime() throws Exception {
        HomeActivity home = startHome();
        // A book is put in use before the pushes, as the shortcut test below shows pushing work
        // needs a book and a checked class.
        useBook();
        // The pushes target the class stored under checked_class_ids; c1001 is the class the two
        // existing works already reach.
        AppConfig.put("checked_class_ids", "c1001");
        // A one-element array lets the anonymous callbacks count successes, and the waitFor lambda
        // reads the same cell.
        final int[] pushed = {0};
        // Twenty pushes plus the two existing works make 22 rows: a full first page of 20 and a
        // second page of 2. The existing works land at positions 20 and 21, after all the new
        // ones.
        for (int i = 0; i < 20; i++) {
            // The second argument is the current Unix time in seconds plus 86400, one day ahead.
            // Casting the division result to int keeps it in seconds, not milliseconds.
            PushWorkReq.pushWork(1, (int) (System.currentTimeMillis() / 1000) + 86400, 0, 1, "", new RequestCallBack.PushWorkCallBack() {
                public void success() { pushed[0]++; }
                public void failed() { }
            });
        }
        // All pushes must have answered before the tab is opened, or its first page could load
        // with fewer than 20 rows.
        waitFor(() -> pushed[0] == 20);
        View tab = workTab(home);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        // The first page stops at exactly 20 rows even though 22 exist; this is the page size the
        // test name refers to.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        BGARefreshLayout refresh = tab.findViewById(R.id.define_sliding_bga);
        // A page that fails to load comes with the next pull.
        server.stop();
        // With the server stopped, the pull for page two fails and shows the load-failure toast.
        refresh.beginLoadingMore();
        waitForToast("数据获取失败");
        // Waits until the failed load has ended before the server comes back, so the next pull is
        // a new request.
        waitFor(() -> !refresh.isLoadingMore());
        restartServer();
        refresh.beginLoadingMore();
        // 22 rows after the retry shows the failed page was asked for again rather than skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        List<String> rows = rows(list);
        // Each row carries a date as two digits, a dash, two digits, then a weekday starting with
        // 周. The regex matches any day because the works were pushed at the current time.
        String date = "\\d\\d-\\d\\d 周. ";
        // Row 20 is the first item of page two, the existing "测试" work. Its remaining time is a
        // clock value, so only its digit shape is matched.
        assertTrue(rows.get(20), rows.get(20).matches("测试 " + date
                + "语文三年级上册（第一单元 字词基础 ） 对象： 语文提高班,书法兴趣班 已交 2 / 5 剩余时间 \\d\\d:\\d\\d:\\d\\d 删除"));
        // Row 21, the self-practice work, shows the full unit and lesson list, its level and a due
        // date instead of a countdown.
        assertTrue(rows.get(21), rows.get(21).matches("个性练习 " + date + "语文三年级上册（第一单元 字词基础,1 拼音与字形,2 多音字,"
                + "第二单元 词语运用,3 近义词,4 反义词 ） 对象： 三年级一班 已交 1 / 1 熟练值 2 上交截止 \\d\\d-\\d\\d 删除"));
        // All 22 are shown: pulling up again loads nothing.
        refresh.beginLoadingMore();
        // A third pull must end without adding rows, because the two pages hold all 22 works.
        waitFor(() -> !refresh.isLoadingMore());
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteWorkOnConfirmOnly() throws Exception {
        HomeActivity home = startHome();
        View tab = workTab(home);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        // The two existing works are listed before any deletion is tried.
        waitFor(() -> rows(list).size() == 2);
        // Swipes the first row and taps its delete button; the returned dialog names the work and
        // warns that students' data goes with it.
        Dialog dialog = slideAndDelete(list, 0);
        assertEquals("提示 删除“测试”作业任务，且消除已做/已交学生的数据。 取消 确定", shown(dialog.getWindow().getDecorView()));
        // Cancelling must close the dialog and leave both rows in place.
        dialog.findViewById(R.id.cancel).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(2, rows(list).size());
        // A fresh swipe and confirm deletes the first work for real.
        slideAndDelete(list, 0).findViewById(R.id.ok).performClick();
        // Only the self-practice work is left, and it has moved up to row 0.
        waitFor(() -> rows(list).size() == 1 && rows(list).get(0).startsWith("个性练习"));
        // Another tablet deletes the last work; deleting its stale row here fails.
        deleteOnServer("t1002");
        // The row still shows locally, so the swipe and dialog work as before; only the request
        // fails.
        Dialog stale = slideAndDelete(list, 0);
        assertTrue(shown(stale.getWindow().getDecorView()).contains("删除“个性练习”作业任务"));
        stale.findViewById(R.id.ok).performClick();
        waitForToast("删除作业失败");
        // After the failed delete the stale row stays in the list.
        assertEquals(1, rows(list).size());
        // Pulling down reloads page 1: nothing is left, so the empty panel shows.
        ((BGARefreshLayout) tab.findViewById(R.id.define_sliding_bga)).beginRefreshing();
        // The refresh answers with no works, so the empty panel replaces the list parent.
        waitFor(() -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.list_parent).getVisibility());
    }

    @Test
    public void workResultsPerClassAndAll() throws Exception {
        HomeActivity home = startHome();
        View tab = workTab(home);
        RecyclerView list = tab.findViewById(R.id.recycleView);
        waitFor(() -> rows(list).size() == 2);
        // Tapping the row's root opens the detail screen for that work.
        list.getChildAt(0).findViewById(R.id.linearlayout_root).performClick();
        // The detail screen is built from the exact intent Home started, so its extras are the
        // ones the row supplied.
        WorkDetailActivity detail = open(WorkDetailActivity.class, next(home, WorkDetailActivity.class));
        RecyclerView results = detail.findViewById(R.id.recycleView);
        // The first class tab lists three students, the members of the first class the work
        // targets.
        waitFor(() -> rows(results).size() == 3);
        assertEquals("测试", shown(detail.findViewById(R.id.toolbar_title)));
        // Each targeted class gets a tab, and "全体" for all students comes last.
        assertEquals("语文提高班 书法兴趣班 全体", shown(detail.findViewById(R.id.titles)));
        // The two header views are read in the order tv_level then tv_score.
        assertEquals("得分 熟练值", shown(detail.findViewById(R.id.tv_level)) + " " + shown(detail.findViewById(R.id.tv_score)));
        // Number, name, questions done, score (full marks: the badge), level.
        assertEquals(Arrays.asList("1 张小明 6 4", "2 杨一鸣 6 4 3", "3 黄欣怡 0 0 0"), rows(results));
        // The "全体" tab merges both classes into five students and adds a class-name column, as row
        // 3 shows.
        clickTab(detail, "全体");
        waitFor(() -> rows(results).size() == 5);
        assertEquals("4 周子轩 书法兴趣班 0 0 0", rows(results).get(3));
        // The title's dropdown lists the same classes as the tabs; pick returns that list.
        detail.findViewById(R.id.toolbar_title_width_img).performClick();
        assertEquals("语文提高班 书法兴趣班 全体", pick("书法兴趣班"));
        // Picking a class reloads the list with only that class's two students, numbered from 1
        // again.
        waitFor(() -> rows(results).equals(Arrays.asList("1 周子轩 0 0 0", "2 吴佳琪 0 0 0")));
    }

    @Test
    public void selfPracticePerClassRangeAndBook() throws Exception {
        HomeActivity home = startHome();
        useBook();
        View tab = workTab(home);
        // The tab's left toolbar button opens the practice screen.
        tab.findViewById(R.id.toolbar_left).performClick();
        PractiseActivity practise = open(PractiseActivity.class, next(home, PractiseActivity.class));
        RecyclerView list = practise.findViewById(R.id.recycleView);
        // Six rows for the first class and today's range.
        waitFor(() -> rows(list).size() == 6);
        assertEquals("自练情况 语文三年级上册", shown(practise.findViewById(R.id.layout_toolbar)));
        assertEquals("三年级一班 语文提高班 书法兴趣班 阅读小组 全部", shown(practise.findViewById(R.id.titles)));
        // The range tabs are the first child of R.id.tabs, in the order today, 7 days, 30 days,
        // all.
        ViewGroup ranges = (ViewGroup) ((ViewGroup) practise.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("今天 近7天 近30天 全部", shown(ranges));
        assertEquals("姓名", shown(practise.findViewById(R.id.tv_student_name_and_class_name)));
        // Today: name, practice and self-test rounds done/all, level, score.
        assertEquals("张小明 1/1局 0/0局 4 85", rows(list).get(0));
        assertEquals("赵雨桐 1/1局 1/1局 5 93", rows(list).get(3));
        // Switching to the 7-day range raises the round counts while the level and score stay the
        // same.
        ranges.getChildAt(1).performClick();
        waitFor(() -> rows(list).get(0).equals("张小明 2/2局 1/1局 4 85"));
        // The class picked in the title's dropdown loads with the range in the tabs, and the class tabs follow it.
        practise.findViewById(R.id.toolbar_title_width_img).performClick();
        pick("语文提高班");
        // Three rows with 杨一鸣 second shows that the list switched to the picked class while
        // keeping the 7-day range.
        waitFor(() -> rows(list).size() == 3 && rows(list).get(1).startsWith("杨一鸣 "));
        assertEquals(Arrays.asList("张小明 2/2局 1/1局 4 85", "杨一鸣 1/1局 0/0局 3 68"), rows(list).subList(0, 2));
        // The class tab for the picked class becomes selected, so the tabs and the dropdown stay
        // in step.
        assertTrue(TaskBookTest.find(practise.findViewById(R.id.titles), "语文提高班").isSelected());
        // The 30-day range applies to the picked class; the row with "0/1局" appears only in that
        // range.
        ranges.getChildAt(2).performClick();
        waitFor(() -> rows(list).size() == 3 && rows(list).get(2).contains("0/1局"));
        practise.findViewById(R.id.toolbar_title_width_img).performClick();
        // Reopening the dropdown shows the current class coloured blue_text.
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        waitFor(() -> classes.getChildCount() > 0);
        assertEquals(practise.getResources().getColor(R.color.blue_text),
                ((TextView) TaskBookTest.find(classes, "语文提高班")).getCurrentTextColor());
        // The dropdown is closed before the book picker is opened.
        ShadowDialog.getLatestDialog().dismiss();
        // So does a book picked in the wheel.
        practise.findViewById(R.id.toolbar_action_1).performClick();
        chooseSecondBook();
        // A row ending in level 3 and score 70 shows that the list came from the second book.
        waitFor(() -> rows(list).get(0).endsWith(" 3 70"));
        assertEquals("张小明 1/1局 0/0局 3 70", rows(list).get(0));
        // The class and range picked earlier still apply after the book change: still three rows.
        assertEquals(3, rows(list).size());
        assertEquals("语文四年级上册", shown(practise.findViewById(R.id.toolbar_action_1)));
    }

    @Test
    public void rankPerClassTeacherFirstAndAll() throws Exception {
        HomeActivity home = startHome();
        useBook();
        View tab = workTab(home);
        // On the work tab, toolbar_action_1 opens the rank screen; on the rank and practice
        // screens, the same id opens the book picker.
        tab.findViewById(R.id.toolbar_action_1).performClick();
        RankActivity rank = open(RankActivity.class, next(home, RankActivity.class));
        RecyclerView list = rank.findViewById(R.id.recycleView);
        // Seven rows: the teacher plus the class's students.
        waitFor(() -> rows(list).size() == 7);
        assertEquals("排行榜 语文三年级上册", shown(rank.findViewById(R.id.layout_toolbar)));
        assertEquals("三年级一班 语文提高班 书法兴趣班 阅读小组 全体", shown(rank.findViewById(R.id.titles)));
        assertEquals("姓名", shown(rank.findViewById(R.id.rank_name_class)));
        // The teacher (third by level) comes first; the top three show a badge instead of the number.
        assertEquals(Arrays.asList("王老师 3 80", "赵雨桐 5 93", "张小明 4 85", "4 刘思彤 3 72"), rows(list).subList(0, 4));
        // "全体" shows its ranking in a separate RecyclerView, recycleView_grade, instead of
        // recycleView.
        clickTab(rank, "全体");
        RecyclerView grade = rank.findViewById(R.id.recycleView_grade);
        waitFor(() -> grade.getVisibility() == View.VISIBLE && rows(grade).size() == 10);
        // The name header gains a class label because the all-classes list mixes classes.
        assertEquals("姓名(班级)", shown(rank.findViewById(R.id.rank_name_class)));
        // The all-classes ranking has no teacher row and orders by level first; the top three
        // again show badges instead of numbers.
        assertEquals(Arrays.asList("赵雨桐 三年级一班 5 93", "张小明 三年级一班 4 85", "黄欣怡 语文提高班 4 80", "4 刘思彤 三年级一班 3 72"),
                rows(grade).subList(0, 4));
        rank.findViewById(R.id.toolbar_action_1).performClick();
        chooseSecondBook();
        // The book change reloads the all-classes list; the second row now holds the second book's
        // values.
        waitFor(() -> rows(grade).get(1).equals("张小明 三年级一班 3 70"));
        assertEquals("语文四年级上册", shown(rank.findViewById(R.id.toolbar_action_1)));
    }

    @Test
    public void shortcutAssignsOnlyWithBookAndClasses() throws Exception {
        HomeActivity home = startHome();
        // Deleting both existing works empties the list, so the empty panel with its assign
        // shortcut shows.
        deleteOnServer("t1001");
        deleteOnServer("t1002");
        View tab = workTab(home);
        waitFor(() -> tab.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        TextView assign = tab.findViewById(R.id.test);
        assertEquals("还没有布置作业 布置作业", shown(tab.findViewById(R.id.empty)));
        // With neither a book nor a checked class, the shortcut only shows a toast.
        assign.performClick();
        waitForToast("请先选择书本与班级！");
        // A book alone is not enough; the toast repeats.
        useBook();
        assign.performClick();
        waitForToast("请先选择书本与班级！");
        AppConfig.put("checked_class_ids", "c1001");
        // With a book in use and a class checked, the shortcut starts AssignWorkActivity, which
        // next asserts.
        assign.performClick();
        next(home, AssignWorkActivity.class);
    }

    @Test
    public void withoutBooksPractiseAndRankSendToTheShelf() throws Exception {
        // No useBook here, so the shelf is empty for the whole test.
        HomeActivity home = startHome();
        View tab = workTab(home);
        tab.findViewById(R.id.toolbar_left).performClick();
        PractiseActivity practise = open(PractiseActivity.class, next(home, PractiseActivity.class));
        // The practice screen opens but reports an empty shelf instead of loading rows.
        waitForToast("书架列表为空，请先选择书本");
        // No classes were loaded: the class chooser has nothing to show.
        practise.findViewById(R.id.toolbar_title_width_img).performClick();
        // The class chooser opens an empty dialog, because no classes were loaded.
        assertEquals("", latestDialogText());
        tab.findViewById(R.id.toolbar_action_1).performClick();
        open(RankActivity.class, next(home, RankActivity.class));
        // The rank screen shows its own no-book toast.
        waitForToast("暂无书本，请去书架看看！");
    }

    // ------------------------------------------------------------------ helpers

    /** Home's second BottomBar tab, "作业列表"; returns the tab's content. */
    private static View workTab(HomeActivity home) throws Exception {
        ((BottomBar) home.findViewById(R.id.bottom_bar)).getTab(1).performClick();
        // The tab's content is added after the click, so the check waits until its refresh layout
        // exists.
        waitFor(() -> home.findViewById(R.id.define_sliding_bga) != null);
        View tab = home.findViewById(R.id.fl_home_content);
        assertEquals("自练情况 作业列表 排行榜", shown(tab.findViewById(R.id.layout_toolbar)));
        return tab;
    }

    /** The screen that home started last, which must be of the given type. */
    private static Intent next(Activity home, Class<?> type) {
        // started returns the intent of the last activity launched from home; the assertion below
        // checks that it targets the expected class.
        Intent intent = started(home);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The Task tab's shelf ("书架"), stored locally: book 1 is downloaded and put in use. */
    private void useBook() throws Exception {
        // The shelf is opened directly by intent, not through the Task tab.
        BookRackActivity rack = open(BookRackActivity.class, new Intent(app(), BookRackActivity.class));
        RecyclerView books = rack.findViewById(R.id.recycleView);
        // Two books on the shelf; book 1 is the first row.
        waitFor(() -> rows(books).size() == 2);
        // The shelf drops a tap within 1 s of the last one (the guard outlives a test): tap until it acts.
        waitFor(() -> {
            // Taps only while the first row offers download, so a tap that already started the
            // download is not repeated.
            if (rows(books).get(0).endsWith("下 载")) {
                books.getChildAt(0).findViewById(R.id.tv_operate).performClick();
            }
            // The loop ends once the row offers "使 用", meaning the download finished.
            return rows(books).get(0).endsWith("使 用");
        });
        waitFor(() -> {
            // Taps "使用" until the switch confirmation appears, because the 1 s guard may drop a
            // tap.
            books.getChildAt(0).findViewById(R.id.tv_operate).performClick();
            return latestDialogText().contains("是否切换到");
        });
        // Confirming the switch stores the book and closes the shelf, which the next wait checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(rack::isFinishing);
    }

    /** Deletes a work as another tablet would, through the app's request. */
    private static void deleteOnServer(String id) throws Exception {
        // An array cell so the anonymous callback can set the flag.
        final boolean[] done = {false};
        DeleteWorkReq.deleteWork(id, new RequestCallBack.DeleteWorkCallBack() {
            public void success() { done[0] = true; }
            public void failed() { }
        });
        // Only success sets the flag; a failed delete leaves it false and the wait does not end.
        waitFor(() -> done[0]);
    }

    /** Swipes a work row left to bare its delete button, taps it and returns the dialog shown. */
    private static Dialog slideAndDelete(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // The touch starts 10 px in from the row's right edge, half-way down.
        int x = item.getWidth() - 10, y = item.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms and 40 px apart, drag the finger 400 px to the left.
        for (int i = 1; i <= 10; i++) {
            item.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        // The up event lands where the last move ended, 400 px left of the start, at 500 ms.
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x - 400, y, 0));
        // A positive scrollX shows the row slid open and revealed its delete button.
        assertTrue(item.getScrollX() > 0);
        item.findViewById(R.id.tv_delete).performClick();
        // The delete tap opens a dialog; the latest dialog is the one just shown.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the class tab with the given name. */
    private static void clickTab(Activity screen, String name) {
        ViewGroup titles = screen.findViewById(R.id.titles);
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Every tab in R.id.titles holds its class name in a child with id clas.
            TextView tab = titles.getChildAt(i).findViewById(R.id.clas);
            // contentEquals compares the name with the tab's CharSequence without converting the
            // tab text to a String.
            if (name.contentEquals(tab.getText())) {
                tab.performClick();
                return;
            }
        }
        // No match fails the test instead of returning silently.
        throw new AssertionError("no tab " + name);
    }

    /** Picks the named class in the class switch dialog just opened; returns the classes it lists. */
    private static String pick(String name) throws Exception {
        ListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The dialog's list fills after the classes load, so rows are awaited before reading.
        waitFor(() -> classes.getChildCount() > 0);
        // The list is captured before the click, which may close the dialog.
        String all = shown(classes);
        for (int i = 0; i < classes.getChildCount(); i++) {
            if (shown(classes.getChildAt(i)).equals(name)) {
                // Position and id are both i, as the dialog's list is read by its children in
                // order.
                classes.performItemClick(classes.getChildAt(i), i, i);
                return all;
            }
        }
        throw new AssertionError("no class " + name + " in " + all);
    }

    /** In the book picker just opened: drags the wheel up to the second (last) book and submits. */
    private static void chooseSecondBook() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheel);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and moves to y -900 within 50 ms, a 1000 px drag upward.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, -900, 0));
        // Held still before lifting, so the wheel settles instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 20, -900, 0));
        // The extra moves at the same point, 1000 ms and 1100 ms after the down event, keep the
        // finger still just before lifting.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, 20, -900, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 20, -900, 0));
        // Submitting applies the book now centred in the wheel.
        dialog.findViewById(R.id.submit).performClick();
    }

    /** The rows of a list, laid out at the screen's width, each row's shown texts on one line. */
    private static List<String> rows(RecyclerView list) {
        // Rows are laid out at the display's full width, so texts wrap as on screen.
        int width = list.getResources().getDisplayMetrics().widthPixels;
        // A height of exactly 20000 px gives the RecyclerView room to bind every item as a child,
        // since it only creates children for the area it shows.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // layout must follow measure so the children get positions and text before they are read.
        list.layout(0, 0, width, 20000);
        List<String> rows = new ArrayList<>();
        // The children are read in layout order, which is adapter order from the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shown(list.getChildAt(i)));
        }
        return rows;
    }

    /** The non-empty texts of the visible views under a view, joined by single spaces. */
    private static String shown(View view) {
        // A view that is invisible or gone contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Only TextViews, including Buttons, contribute their own text; other views start empty.
        StringBuilder builder = new StringBuilder(view instanceof TextView ? ((TextView) view).getText().toString().trim() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child is appended after a space, whether it is empty or not.
                builder.append(' ').append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        // Empty children leave runs of spaces, which collapse: "a", "" and "b" give "a  b", then
        // "a b".
        return builder.toString().trim().replaceAll("\\s+", " ");
    }
}
