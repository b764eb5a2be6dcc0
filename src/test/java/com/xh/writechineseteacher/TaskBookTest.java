/*
 * Drives the Task tab and its book screens against the test server. Every tap goes through click,
 * which clears Utils' double-tap timer by reflection, and tap also idles the main looper so posted
 * answers are handled. Views are found by their visible text, and row climbs to the ancestor that
 * holds a given id or a click listener. taskTab, rack, download, useBook and chooseClasses build
 * up the state a test needs: tab shown, shelf listing both books, a book downloaded and in use,
 * classes ticked. resume imitates coming back to HomeActivity, which the tests call after leaving
 * the shelf. waitForLabel also requires getDownBkId() to be 0, so that a finished label cannot be
 * seen while a download still runs.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.xh.common.util.Utils;
import com.xh.stubserver.StubServer;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.task.ui.impl.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The Task tab (HomeActivity's first tab) with its book, classes, bookshelf, downloads, book detail,
 * catalogue and book-use information.
 */
public class TaskBookTest extends AppTestBase {
    static final String BOOK1 = "语文三年级上册", BOOK2 = "语文四年级上册";

    /** A tap past the app's one-second double-tap guard; answers and progress wait for the looper. */
    static void click(View view) throws Exception {
        // Utils keeps lastClickTime in a private static field. Setting it to 0 makes every tap
        // look more than a second after the last one, so the guard never drops it.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // performClick is true only if a listener ran, so tapping a view with no click handler
        // fails the test here.
        assertTrue(view.performClick());
    }

    static void tap(View view) throws Exception {
        click(view);
        // Runs every task now due on the main looper, so dialogs, toasts and answers already
        // posted are handled before the next line; click alone leaves them pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T tapOpen(View view, Class<T> type) throws Exception {
        tap(view);
        // The intent is taken after idling, so screens started from a posted task are found too.
        return open(type, next(type));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text(view).equals(text)) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for plain views; the
        // search order and the whole-text match are the same as in MoreTabTest.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** In the row showing the text (its nearest ancestor holding the id), the view with the id; id 0: the row that takes taps. */
    static View row(View root, String text, int id) {
        View found = find(root, text);
        // With id 0, the loop stops at the first view that has its own click listener, which may
        // be the matched text itself. Otherwise it stops at the first ancestor containing the id.
        while (found != null && (id == 0 ? !found.hasOnClickListeners() : found.findViewById(id) == null)) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row " + text);
        }
        return id == 0 ? found : found.findViewById(id);
    }

    static String operate(Activity rack, String book) {
        // The operate label text carries two spaces between its characters, so callers compare
        // against labels written the same way.
        return text(row(root(rack), book, R.id.tv_operate));
    }

    static View dialogButton(int id) {
        // Takes the latest dialog, so it only works right after the dialog in question has opened.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The Task tab coming to the front again (back from a screen it opened). */
    static void resume(Activity home) {
        // Pausing and resuming through the instrumentation runs HomeActivity's own onPause and
        // onResume. The idle then handles what onResume posted, such as the book and refresh
        // state.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity taskTab(AppTestBase test) throws Exception {
        final HomeActivity home = test.startHome();
        // The start button's presence marks the Task tab's content as laid out.
        waitFor(() -> home.findViewById(R.id.btn_start) != null);
        return home;
    }

    /** The shelf from the Task tab's "书架", once it lists both books. */
    static BookRackActivity rack(HomeActivity home) throws Exception {
        final BookRackActivity rack = tapOpen(home.findViewById(R.id.toolbar_action_1), BookRackActivity.class);
        // Waits for both the total count of 2 and the second book's row, so both rows exist before
        // callers read them.
        waitFor(() -> shown(rack).contains("共2本") && find(root(rack), BOOK2) != null);
        return rack;
    }

    /** Waits until the book's row offers the label and no download runs. */
    static void waitForLabel(final Activity rack, final String book, final String label) throws Exception {
        waitFor(() -> label.equals(operate(rack, book)) && app().getDownBkId() == 0);
    }

    static BookRackActivity download(HomeActivity home, String book) throws Exception {
        BookRackActivity rack = rack(home);
        // The first operate tap starts the download; the wait lasts until the label offers use and
        // no download is running.
        tap(row(root(rack), book, R.id.tv_operate));
        waitForLabel(rack, book, "使  用");
        return rack;
    }

    /** Downloads the book, switches to it and comes back to the Task tab. */
    static void useBook(HomeActivity home, String book) throws Exception {
        BookRackActivity rack = download(home, book);
        // On a downloaded book the same operate view now means use, and ok in the confirm dialog
        // switches to it. The shelf must then close.
        tap(row(root(rack), book, R.id.tv_operate));
        tap(dialogButton(R.id.ok));
        assertTrue(rack.isFinishing());
        resume(home);
    }

    /** Ticks the classes in the "选择对象" dialog and confirms. */
    static void chooseClasses(HomeActivity home, String... names) throws Exception {
        tap(home.findViewById(R.id.layout_classes));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String name : names) {
            // Each tap toggles a class, so passing the currently ticked names again unticks them,
            // as chooseTargetClasses shows.
            tap(row(dialog, name, 0));
        }
        tap(dialog.findViewById(R.id.ok));
    }

    @Test
    public void taskTabShowsBookClassesAndState() throws Exception {
        HomeActivity home = taskTab(this);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_no_book_selected).getVisibility());
        assertEquals("请选择布置对象", text(home.findViewById(R.id.tv_classes)));
        assertFalse(home.findViewById(R.id.btn_start).isEnabled());
        chooseClasses(home, "(行政班)三年级一班", "语文提高班");
        // Ticked classes alone do not enable the start button; a book in use is also needed.
        assertFalse(home.findViewById(R.id.btn_start).isEnabled());

        useBook(home, BOOK1);
        assertEquals(View.GONE, home.findViewById(R.id.layout_no_book_selected).getVisibility());
        assertEquals(BOOK1, text(home.findViewById(R.id.tv_book_name)));
        assertEquals("三年级一班,语文提高班", text(home.findViewById(R.id.tv_classes)));
        // The refresh button stays hidden while the book in use is up to date.
        assertEquals(View.GONE, home.findViewById(R.id.refresh).getVisibility());
        assertTrue(home.findViewById(R.id.btn_start).isEnabled());
        assertTrue(app().isCanDo());
    }

    @Test
    public void chooseTargetClasses() throws Exception {
        HomeActivity home = taskTab(this);
        tap(home.findViewById(R.id.layout_classes));
        String dialog = latestDialogText();
        assertTrue(dialog, dialog.contains("选择对象") && dialog.contains("(行政班)三年级一班") && dialog.contains("书法兴趣班"));
        // A class from the seed data is left out of the choice dialog.
        assertFalse(dialog, dialog.contains("阅读小组"));
        tap(dialogButton(R.id.cancel));
        chooseClasses(home, "(行政班)三年级一班", "语文提高班");
        assertEquals("三年级一班,语文提高班", text(home.findViewById(R.id.tv_classes)));
        // The administrative class and the other class are stored under separate AppConfig keys:
        // c1001 in one, c3001 in the other.
        assertEquals("c1001", AppConfig.get("checked_class_ids", ""));
        assertEquals("c3001", AppConfig.get("checked_clazz_s", ""));
        tap(home.findViewById(R.id.layout_classes));
        // A tick followed by cancel must leave the saved choice and its label unchanged.
        tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "书法兴趣班", 0));
        tap(dialogButton(R.id.cancel));
        assertEquals("三年级一班,语文提高班", text(home.findViewById(R.id.tv_classes)));
        chooseClasses(home, "(行政班)三年级一班", "语文提高班");
        // Choosing the same two classes again unticks both, and the label falls back to its
        // placeholder.
        assertEquals("请选择布置对象", text(home.findViewById(R.id.tv_classes)));
    }

    @Test
    public void noClassWithStudents() throws Exception {
        // A school whose classes have no students yet.
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8");
        // The regex empties every members array of digits, commas and spaces in the seed file, so
        // no class has students.
        Files.write(seed.toPath(), json.replaceAll("\"members\": \\[[0-9, ]*\\]", "\"members\": []").getBytes("UTF-8"));
        int port = server.getPort();
        server.stop();
        server = new StubServer(seed);
        // The new server reuses the old port, so the app's configured base URL still reaches it.
        server.start(port);
        HomeActivity home = taskTab(this);
        tap(home.findViewById(R.id.layout_classes));
        assertEquals("暂无班级！请先创建！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookshelf() throws Exception {
        HomeActivity home = taskTab(this);
        BookRackActivity rack = rack(home);
        assertTrue(shown(rack).contains("书架"));
        // Neither book is downloaded yet, so both rows offer download.
        assertEquals("下  载", operate(rack, BOOK1));
        assertEquals("下  载", operate(rack, BOOK2));
        rack.finish();
        useBook(home, BOOK1);

        rack = rack(home);
        assertEquals("已  用", operate(rack, BOOK1));
        // The used badge shows on the row of the book in use.
        assertEquals(View.VISIBLE, row(root(rack), BOOK1, R.id.img_book_used).getVisibility());
        rack.finish();
        // Offline the shelf still lists the books stored on the last visit.
        server.stop();
        rack = tapOpen(home.findViewById(R.id.toolbar_action_1), BookRackActivity.class);
        assertTrue(shown(rack).contains("共2本"));
        assertEquals("已  用", operate(rack, BOOK1));
        assertEquals("下  载", operate(rack, BOOK2));
    }

    @Test
    public void downloadBookAndSecondDownloadRefused() throws Exception {
        HomeActivity home = taskTab(this);
        final BookRackActivity rack = rack(home);
        BookDetailActivity detail = tapOpen(row(root(rack), BOOK2, R.id.img_book_cover), BookDetailActivity.class);
        assertEquals("下载", text(detail.findViewById(R.id.tv_operate)));
        // click without idling, so the label changes at once, before any progress arrives.
        click(detail.findViewById(R.id.tv_operate));
        assertEquals("下载中", text(detail.findViewById(R.id.tv_operate)));
        detail.finish();
        // Back on the shelf before the first progress arrives: the row still offers the download.
        click(row(root(rack), BOOK2, R.id.tv_operate));
        assertEquals("此书正在下载，请稍候。。。", ShadowToast.getTextOfLatestToast());
        click(row(root(rack), BOOK1, R.id.tv_operate));
        assertEquals("已经有书本在下载，请稍候。。。", ShadowToast.getTextOfLatestToast());
        waitForLabel(rack, BOOK2, "使  用");
        // The refused tap on the first book started nothing.
        assertEquals("下  载", operate(rack, BOOK1));

        click(row(root(rack), BOOK1, R.id.tv_operate));
        assertEquals("下载中", operate(rack, BOOK1));
        waitForLabel(rack, BOOK1, "使  用");
        // The progress view is hidden once the download has ended.
        assertEquals(View.GONE, row(root(rack), BOOK1, R.id.loading).getVisibility());

        // An update from the shelf replaces the downloaded book.
        rack.finish();
        // Book 1 gets a new version on the server, so a fresh shelf offers an update for it, and
        // the update replaces the downloaded copy.
        server.newBookVersion(1, "4");
        BookRackActivity again = rack(home);
        waitForLabel(again, BOOK1, "更  新");
        tap(row(root(again), BOOK1, R.id.tv_operate));
        waitForLabel(again, BOOK1, "使  用");
    }

    @Test
    public void switchBookInUse() throws Exception {
        HomeActivity home = taskTab(this);
        useBook(home, BOOK1);
        BookRackActivity rack = download(home, BOOK2);
        tap(row(root(rack), BOOK2, R.id.tv_operate));
        // Switching from a book in use needs confirmation; the dialog names both the current book
        // and the new one.
        assertTrue(latestDialogText(), latestDialogText().contains("提示\n您正在使用“" + BOOK1 + "”\n是否切换到“" + BOOK2 + "”"));
        tap(dialogButton(R.id.ok));
        assertTrue(rack.isFinishing());
        resume(home);
        assertEquals(BOOK2, text(home.findViewById(R.id.tv_book_name)));

        // The same from the book's detail screen.
        rack = rack(home);
        BookDetailActivity detail = tapOpen(row(root(rack), BOOK1, R.id.img_book_cover), BookDetailActivity.class);
        tap(detail.findViewById(R.id.tv_operate));
        assertTrue(latestDialogText().contains("是否切换到“" + BOOK1 + "”"));
        tap(dialogButton(R.id.ok));
        assertEquals("已用", text(detail.findViewById(R.id.tv_operate)));
        // The detail screen reports RESULT_OK. Handing that result to the shelf by hand makes the
        // shelf close, as a real return would.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(rack).receiveResult(new Intent(rack, BookDetailActivity.class), Activity.RESULT_OK, null);
        assertTrue(rack.isFinishing());
        resume(home);
        assertEquals(BOOK1, text(home.findViewById(R.id.tv_book_name)));
    }

    @Test
    public void bookDetailAndCatalogue() throws Exception {
        HomeActivity home = taskTab(this);
        BookRackActivity rack = download(home, BOOK1);
        BookDetailActivity detail = tapOpen(row(root(rack), BOOK1, R.id.img_book_cover), BookDetailActivity.class);
        String text = shown(detail);
        assertTrue(text, text.contains("课本详情") && text.contains(BOOK1) && text.contains("书的简介：三年级上册字词基础练习题库")
                && text.contains("大小：") && text.contains("共2单元，4篇段") && text.contains("使用"));
        final BookCatalogueActivity catalogue = tapOpen(detail.findViewById(R.id.layout_book_catalogue), BookCatalogueActivity.class);
        waitFor(() -> shown(catalogue).contains("第二单元 词语运用"));
        text = shown(catalogue);
        assertTrue(text, text.contains("目录") && text.contains(BOOK1) && text.contains("共2单元，4篇段"));
        ExpandableListView list = (ExpandableListView) catalogue.findViewById(R.id.expandListView);
        // Flat position 0 is the first unit. Once it is expanded, positions 1 and 2 are its two
        // sections, so position 3 is the second unit.
        list.performItemClick(null, 0, 0); // the first unit, then (below its two sections) the second
        waitFor(() -> shown(catalogue).contains("2 多音字"));
        list.performItemClick(null, 3, 0);
        // Opening the second unit collapses the first, so the first unit's section text goes away.
        waitFor(() -> shown(catalogue).contains("4 反义词") && !shown(catalogue).contains("2 多音字"));

        // A book not downloaded has no catalogue: its screen closes at once.
        detail = tapOpen(row(root(rack), BOOK2, R.id.img_book_cover), BookDetailActivity.class);
        // The detail of a book that is not downloaded shows no unit count.
        assertFalse(shown(detail).contains("单元"));
        // Its catalogue screen finishes as soon as it is created.
        assertTrue(tapOpen(detail.findViewById(R.id.layout_book_catalogue), BookCatalogueActivity.class).isFinishing());
    }

    @Test
    public void updateBookInUseFromTaskTab() throws Exception {
        HomeActivity home = taskTab(this);
        chooseClasses(home, "语文提高班");
        useBook(home, BOOK1);
        server.newBookVersion(1, "4");
        BookRackActivity rack = rack(home);
        waitForLabel(rack, BOOK1, "更  新");
        rack.finish();
        resume(home);
        // A newer version of the book in use shows the refresh button on the Task tab.
        assertEquals(View.VISIBLE, home.findViewById(R.id.refresh).getVisibility());
        // Back from the shelf again without updating: the button still shows.
        rack(home).finish();
        resume(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.refresh).getVisibility());
        tap(home.findViewById(R.id.btn_start));
        // Starting an assignment is refused until the book in use is updated.
        assertEquals("请先更新书本", ShadowToast.getTextOfLatestToast());

        click(home.findViewById(R.id.refresh));
        // The button hides as soon as it is clicked. The update is done when isCanDo is true, and
        // by then the progress view is hidden too.
        assertEquals(View.GONE, home.findViewById(R.id.refresh).getVisibility());
        waitFor(() -> app().isCanDo());
        assertEquals(View.GONE, home.findViewById(R.id.loading).getVisibility());
        rack = rack(home);
        assertEquals("已  用", operate(rack, BOOK1));
    }

    @Test
    public void bookUseInfo() throws Exception {
        HomeActivity home = taskTab(this);
        useBook(home, BOOK1);
        final BookUseInfoActivity info = tapOpen(home.findViewById(R.id.img_book_cover), BookUseInfoActivity.class);
        // The (3/10) ratio appears once the book's statistics have loaded.
        waitFor(() -> shown(info).contains("(3/10)"));
        String text = shown(info);
        assertTrue(text, text.contains("课本详情") && text.contains(BOOK1) && text.contains("大小：") && text.contains("共10个")
                && text.contains("熟练值3"));
        final View pie = info.findViewById(R.id.book_range_parent_pie_chart_view);
        waitFor(() -> shown(info).contains("1 拼音与字形\n熟练值3\n(3/10)\n共3个") && pie.isShown());
        String legend = markers(pie);
        // The legend shows 3 of 10 students as 30.0% for level 3, and another 3 as 30.0% under the
        // other group.
        assertTrue(legend, legend.contains("熟练值3  30.0%  3人") && legend.contains("其他  30.0%  3人"));
        // Students with no result in a book count as not done in the book, its units and its sections.
        info.finish();
        useBook(home, BOOK2);
        final BookUseInfoActivity other = tapOpen(home.findViewById(R.id.img_book_cover), BookUseInfoActivity.class);
        waitFor(() -> shown(other).contains("1 成语填空\n熟练值：未做\n(7/10)"));
        // In the second book, no one has results, so the book, units and sections show not done,
        // with counts such as 6 or 7 of 10.
        assertTrue(shown(other), shown(other).contains("共6个\n熟练值：未做\n(6/10)\n第一单元 成语积累\n熟练值：未做\n(7/10)"));
        // Left before the book's statistics fail to load.
        server.stop();
        click(home.findViewById(R.id.img_book_cover));
        // The screen is created from the recorded intent and destroyed before its failing load can
        // answer; settle then runs the late failure against the gone screen.
        Robolectric.buildActivity(BookUseInfoActivity.class, next(BookUseInfoActivity.class)).create().destroy();
        settle();
    }

    /** The legend texts the pie chart draws. */
    static String markers(View pie) throws Exception {
        String out = "";
        // Reads the chart's private pieces list and each piece's private marker field by
        // reflection, one line per piece.
        for (Object piece : (List<?>) field(pie, "pieces")) {
            out += field(piece, "marker") + "\n";
        }
        return out;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the exact runtime class, so a field declared in a
        // superclass is not found and throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
