/*
 * Drives the More tab under Robolectric against the test server. moreTab starts HomeActivity and
 * selects the third BottomBar tab, and each test then taps one of its rows and checks the screen
 * that opens. The helpers locate views by their visible text: find walks the tree depth-first, and
 * row climbs from the match to the ancestor holding a given id. ask posts straight to the server,
 * so a test can confirm that an action on screen changed the server's data. The expected names,
 * classes and feedback come from the server's seed data.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.widget.bottom.BottomBar;
import com.xh.writechineseteacher.more.ui.impl.AboutActivity;
import com.xh.writechineseteacher.more.ui.impl.FeedBackActivity;
import com.xh.writechineseteacher.more.ui.impl.ScheduleActivity;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * The More tab (HomeActivity's third tab) with its profile, join requests, feedback and about screens.
 */
public class MoreTabTest extends AppTestBase {
    /** From the app's start to the More tab, picked through the BottomBar. */
    static HomeActivity moreTab(AppTestBase test) throws Exception {
        final HomeActivity home = test.startHome();
        ((BottomBar) home.findViewById(R.id.bottom_bar)).getTab(2).performClick();
        waitFor(() -> home.findViewById(R.id.layout_my_class) != null);
        return home;
    }

    /** Taps the view and opens the screen it started (the oldest started intent for that screen). */
    static <T extends Activity> T tapOpen(View view, Class<T> type) {
        view.performClick();
        // The click must come first: next(type) takes the intent that the click recorded, and open
        // builds the activity from that intent.
        return open(type, next(type));
    }

    /** The row (the ancestor holding the view with the given id) that shows the text. */
    static View row(View root, String text, int id) {
        View found = find(root, text);
        // Climbs one parent at a time until an ancestor contains the id. A text that is not on
        // screen makes find return null, and the error below is raised.
        while (found != null && found.findViewById(id) == null) {
            found = (View) found.getParent();
        }
        if (found == null) {
            throw new AssertionError("no row " + text);
        }
        // Returns the view with the id inside that row, not the row itself, such as the state or
        // delete label beside a student's name.
        return found.findViewById(id);
    }

    static View find(View view, String text) {
        // Only a whole-text match counts, not a substring. An EditText is also a TextView, so
        // typed text can match too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first hit returns at once, so if a text
            // appears twice, the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's answer (D part) to a root or platform path, with the teacher's session. */
    static String ask(AppTestBase test, String path, String fields) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(test.server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        // Extra fields are appended after the last pair, so a non-empty fields string must start
        // with a comma. For example, ",\"sClassId\":\"c1001\"" gives
        // {"S":…,"M":"10001","sClassId":"c1001"}, and "" sends the session alone.
        String k = "{\"S\":\"token-10001\",\"M\":\"10001\"" + fields + "}";
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("K=" + URLEncoder.encode(k, "UTF-8") + "&Z=0").getBytes("UTF-8"));
        }
        // The \A delimiter makes Scanner return the whole stream as one token. The body is then
        // URL-decoded and returned whole, so callers search it with contains.
        return URLDecoder.decode(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), "UTF-8");
    }

    @Test
    public void profileAndPendingRequestDot() throws Exception {
        final HomeActivity home = moreTab(this);
        assertEquals("王老师", ((TextView) home.findViewById(R.id.tv_student_name)).getText().toString());
        assertEquals("实验小学", ((TextView) home.findViewById(R.id.tv_school_name)).getText().toString());
        // The dot is waited for, not asserted at once, so the test does not depend on when the
        // pending requests arrive.
        waitFor(() -> home.findViewById(R.id.red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void approveAndDeleteJoinRequests() throws Exception {
        moreTab(this).findViewById(R.id.layout_schedule).performClick();
        // Kept as a controller so the test can pause, stop and destroy this screen itself at the
        // end.
        ActivityController<ScheduleActivity> screen = Robolectric.buildActivity(ScheduleActivity.class, next(ScheduleActivity.class)).setup();
        final ScheduleActivity schedule = screen.get();
        waitFor(() -> shown(schedule).contains("孙雨泽"));
        assertTrue(shown(schedule).contains("待办事项"));
        assertTrue(shown(schedule).contains("申请加入“语文提高班”"));
        row(schedule.getWindow().getDecorView(), "孙雨泽", R.id.tv_state).performClick();
        // The state label changing proves that the screen handled the approval answer; ask then
        // checks that the server placed the student in class c1001.
        waitFor(() -> "已通过".equals(((TextView) row(schedule.getWindow().getDecorView(), "孙雨泽", R.id.tv_state)).getText().toString()));
        assertTrue(ask(this, "/chinese_basic/api/teacher/getClsStuList", ",\"sClassId\":\"c1001\"").contains("孙雨泽"));
        row(schedule.getWindow().getDecorView(), "马诗雨", R.id.tv_delete).performClick();
        waitFor(() -> !shown(schedule).contains("马诗雨"));
        assertFalse(ask(this, "/chinese_basic/api/teacher/getClsStuList", ",\"sClassId\":\"c1002\"").contains("马诗雨"));
        // Approved, then left while the classes reload, and the reload fails.
        row(schedule.getWindow().getDecorView(), "李小红", R.id.tv_state).performClick();
        // Polls the server directly, because the screen's own update is not awaited for this third
        // approval. The sleep after it gives the app's class reload a chance to start before the
        // server stops.
        while (!ask(this, "/chinese_basic/api/teacher/getClsStuList", ",\"sClassId\":\"c1001\"").contains("李小红")) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
        server.stop();
        // The approval's answer hides the progress; the reloads it starts fail once the screen is gone.
        while (app().getLoadingDialog().isShowing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The screen is destroyed while its reloads still fail. settle then runs them out, so the
        // test fails if a late failure throws against the gone screen.
        screen.pause().stop().destroy();
        settle();
    }

    @Test
    public void feedbackListSendAndChecks() throws Exception {
        final FeedBackActivity feedback = tapOpen(moreTab(this).findViewById(R.id.layout_feedback), FeedBackActivity.class);
        waitFor(() -> shown(feedback).contains("希望增加生字笔顺练习。"));
        EditText content = (EditText) feedback.findViewById(R.id.et_content);
        // Sending goes through the IME send action on the field, not a button; with empty text it
        // must be refused with a toast.
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("意见与反馈不能为空，请输入后提交");
        StringBuilder tooLong = new StringBuilder();
        // 201 characters are refused. The length check below shows the text is kept for editing
        // rather than cleared.
        for (int i = 0; i < 201; i++) {
            tooLong.append('字');
        }
        content.setText(tooLong);
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("字数太多，建议您分多条发送");
        assertEquals(201, content.getText().length());
        content.setText("请增加听写功能");
        content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The field is cleared as soon as a valid text is sent, before the success toast arrives.
        assertEquals("", content.getText().toString());
        waitForToast("提交反馈信息成功");
        waitFor(() -> shown(feedback).contains("请增加听写功能"));
        assertTrue(ask(this, "/common/overt/main/feedback-list", "").contains("请增加听写功能"));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutActivity about = tapOpen(moreTab(this).findViewById(R.id.layout_about), AboutActivity.class);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The expected label is built from the package's own versionName, so the test does not
        // hard-code a version.
        assertEquals("教师版 V" + version, ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertTrue(shown(about).contains("关于我们"));
    }
}
