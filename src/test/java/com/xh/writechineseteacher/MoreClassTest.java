/*
 * Exercises the More tab's class screens through Robolectric: the class list with create, delete
 * and pigeonhole; the class detail with student search, removal and adding from another class; and
 * the settings screen with rename, enrolment lock and time window. The helpers build on each
 * other: myClasses opens the list from the More tab and keeps its controller, classDetail opens
 * class c1001 from that list, and settings opens its settings screen. Tests check both the screen
 * and the server, which ask queries directly; the JSON answers are read with Gson where a field
 * matters.
 */
package com.xh.writechineseteacher;

import static com.xh.writechineseteacher.MoreTabTest.ask;
import static com.xh.writechineseteacher.MoreTabTest.moreTab;
import static com.xh.writechineseteacher.MoreTabTest.row;
import static com.xh.writechineseteacher.MoreTabTest.tapOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.xh.common.util.Utils;
import com.xh.widget.SwitchView;
import com.xh.widget.box.SmoothCheckBox;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.ui.impl.ChooseStudentActivity;
import com.xh.writechineseteacher.more.ui.impl.ClassDetailActivity;
import com.xh.writechineseteacher.more.ui.impl.CreateClassActivity;
import com.xh.writechineseteacher.more.ui.impl.ModifyClassNameActivity;
import com.xh.writechineseteacher.more.ui.impl.MyClassActivity;
import com.xh.writechineseteacher.more.ui.impl.SettingClassActivity;
import com.xh.writechineseteacher.more.ui.impl.SettingTimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The teacher's classes from the More tab: list, create, students, add, rename, enrolment lock, time window.
 */
public class MoreClassTest extends AppTestBase {
    /**
     * Path of the server's list of the teacher's classes; its answer holds the classes in a "D"
     * array.
     */
    private static final String SELF_CLASS = "/chinese_basic/api/teacher/getSelfClass";
    /**
     * Path of a class's student list; callers add the sClassId field to the request body.
     */
    private static final String STUDENTS = "/chinese_basic/api/teacher/getClsStuList";

    /**
     * Kept so a test can pause and resume the list screen to make it load again.
     */
    private ActivityController<MyClassActivity> myClass;

    private MyClassActivity myClasses() throws Exception {
        moreTab(this).findViewById(R.id.layout_my_class).performClick();
        // setup runs the activity through create, start and resume, using the intent the More tab
        // started.
        myClass = Robolectric.buildActivity(MyClassActivity.class, next(MyClassActivity.class)).setup();
        final MyClassActivity activity = myClass.get();
        // Waits for the class list to load before any row is tapped.
        waitFor(() -> shown(activity).contains("语文提高班"));
        return activity;
    }

    /** My classes, then the class "语文提高班" (c1001: 张小明, 杨一鸣, 黄欣怡). */
    private ClassDetailActivity classDetail() throws Exception {
        MyClassActivity classes = myClasses();
        // Taps the root of the row whose text is the class name, which starts the detail screen.
        row(classes.getWindow().getDecorView(), "语文提高班", R.id.relative_layout_root).performClick();
        final ClassDetailActivity detail = open(ClassDetailActivity.class, next(ClassDetailActivity.class));
        waitFor(() -> shown(detail).contains("杨一鸣"));
        return detail;
    }

    private SettingClassActivity settings() throws Exception {
        // The detail screen's first toolbar action opens the class settings.
        return tapOpen(classDetail().findViewById(R.id.toolbar_action_1), SettingClassActivity.class);
    }

    /** One tap (down and up) on the switch, once its animation frames were drawn and a second after any earlier tap. */
    private static void tap(View view) throws Exception {
        // The bitmap takes the switch's laid-out size, so the switch must already have been
        // measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // Twelve draws move the switch's animation through its frames before the touch.
        for (int i = 0; i < 12; i++) {
            view.draw(canvas);
        }
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zeroing the static lastClickTime, read by reflection, makes the previous tap look long
        // past, so a second tap need not sleep.
        last.setLong(null, 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The up event comes 50 ms after the down event, at the same point, so the pair counts as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** iLock of the class as the server lists it. */
    private int listedLock(String classId) throws Exception {
        // Each entry in the answer's "D" array has sClassId and iLock; the first entry with a
        // matching id decides.
        for (JsonElement c : new JsonParser().parse(ask(this, SELF_CLASS, "")).getAsJsonObject().getAsJsonArray("D")) {
            if (classId.equals(c.getAsJsonObject().get("sClassId").getAsString())) {
                return c.getAsJsonObject().get("iLock").getAsInt();
            }
        }
        // An absent class fails the test instead of returning a default.
        throw new AssertionError("not listed: " + classId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myClassesListDeletePigeonholeOpen() throws Exception {
        final MyClassActivity classes = myClasses();
        final View root = classes.getWindow().getDecorView();
        // The administrative class is listed with a "(行政班)" prefix.
        assertTrue(shown(classes).contains("(行政班)三年级一班"));
        assertEquals("3人", ((TextView) row(root, "语文提高班", R.id.tv_student_num)).getText().toString());
        // A class that still has students cannot be deleted; a toast says so.
        row(root, "语文提高班", R.id.tv_delete).performClick();
        waitForToast("当前班级人数未清空，无法删除");
        row(root, "阅读小组", R.id.tv_delete).performClick();
        // 阅读小组 can be deleted, so its row leaves the list.
        waitFor(() -> !shown(classes).contains("阅读小组"));
        row(root, "书法兴趣班", R.id.tv_pigeonhole).performClick();
        // Pigeonholing also removes the class from the list.
        waitFor(() -> !shown(classes).contains("书法兴趣班"));
        String listed = ask(this, SELF_CLASS, "");
        // The server's list also no longer holds either class.
        assertFalse(listed.contains("阅读小组") || listed.contains("书法兴趣班"));
        row(root, "语文提高班", R.id.relative_layout_root).performClick();
        Intent intent = next(ClassDetailActivity.class);
        // The detail screen gets the tapped class as a TeacherClass extra.
        assertEquals("c1001", ((TeacherClass) intent.getSerializableExtra("TeacherClass")).getsClassId());
        // It also gets the two classes that remain, as a list extra.
        assertEquals(2, ((ArrayList<?>) intent.getSerializableExtra("TeacherClassList")).size());
    }

    @Test
    public void createClassWithChecks() throws Exception {
        final MyClassActivity classes = myClasses();
        CreateClassActivity create = tapOpen(classes.findViewById(R.id.toolbar_action_1), CreateClassActivity.class);
        // An empty name is checked first, before the description.
        create.findViewById(R.id.btn_create).performClick();
        waitForToast("班级名称不能为空");
        ((EditText) create.findViewById(R.id.et_class_name)).setText("古诗社");
        create.findViewById(R.id.btn_create).performClick();
        waitForToast("班级说明不能为空");
        ((EditText) create.findViewById(R.id.et_class_info)).setText("每周背一首古诗");
        create.findViewById(R.id.btn_create).performClick();
        // Only with both fields filled is the class created and the form closed.
        waitForToast("创建班级成功");
        assertTrue(create.isFinishing());
        // The list reloads on resume, which is how the new class shows up.
        myClass.pause().resume();
        waitFor(() -> shown(classes).contains("古诗社"));
        assertTrue(ask(this, SELF_CLASS, "").contains("每周背一首古诗"));
    }

    @Test
    public void studentsSearchAndRemove() throws Exception {
        final ClassDetailActivity detail = classDetail();
        assertTrue(shown(detail).contains("语文提高班") && shown(detail).contains("设置"));
        EditText search = (EditText) detail.findViewById(R.id.et_search);
        search.setText("小明");
        // The search runs on the keyboard's search action, not on each keystroke.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shown(detail).contains("杨一鸣"));
        assertTrue(shown(detail).contains("张小明"));
        // A search of a single space brings back the whole class.
        search.setText(" ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(detail).contains("杨一鸣"));
        // The delete button on 杨一鸣's row asks for confirmation first.
        row(detail.getWindow().getDecorView(), "杨一鸣", R.id.tv_delete).performClick();
        waitFor(() -> latestDialogText().contains("是否确定要移除“杨一鸣”同学"));
        assertTrue(latestDialogText().contains("提示"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> !shown(detail).contains("杨一鸣"));
        // The server's student list for c1001 no longer holds the removed student.
        assertFalse(ask(this, STUDENTS, ",\"sClassId\":\"c1001\"").contains("杨一鸣"));
    }

    @Test
    public void addStudentsFromAnotherClass() throws Exception {
        final ClassDetailActivity detail = classDetail();
        // The more button opens a grid of other classes to add students from.
        detail.findViewById(R.id.more).performClick();
        waitFor(() -> latestDialogText().contains("选择班级-添加学生"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the label, and its parent is the tappable grid cell.
        final View cell = (View) MoreTabTest.find(dialog, "书法兴趣班").getParent();
        cell.performClick();
        // The grid binds its cells again (a redraw); the picked cell stays ticked.
        ((BaseAdapter) ((GridView) cell.getParent()).getAdapter()).notifyDataSetChanged();
        // Waits for the grid's layout pass, so the rows are bound again before the check.
        waitFor(() -> !cell.getParent().isLayoutRequested());
        assertTrue(((SmoothCheckBox) row(dialog, "书法兴趣班", R.id.checkbox)).isChecked());
        ((View) MoreTabTest.find(dialog, "三年级一班").getParent()).performClick();
        // Picking a second class unticks the first, so only one class is chosen at a time.
        assertFalse(((SmoothCheckBox) row(dialog, "书法兴趣班", R.id.checkbox)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming opens the student chooser for the picked class.
        final ChooseStudentActivity choose = open(ChooseStudentActivity.class, next(ChooseStudentActivity.class));
        waitFor(() -> shown(choose).contains("李小红"));
        assertTrue(shown(choose).contains("三年级一班"));
        View root = choose.getWindow().getDecorView();
        // No student starts ticked.
        assertEquals(View.INVISIBLE, row(root, "张小明", R.id.img_check_logo).getVisibility());
        choose.findViewById(R.id.btn_add).performClick();
        // Adding with nothing ticked is refused.
        waitForToast("请至少选择一个学生");
        ((View) row(root, "李小红", R.id.img_check_logo).getParent()).performClick();
        // A student ticked before a search is added with those ticked in its results.
        ((EditText) choose.findViewById(R.id.et_search)).setText("陈");
        // The search hides 李小红, who stays ticked.
        waitFor(() -> !shown(choose).contains("李小红"));
        ((View) row(root, "陈浩然", R.id.img_check_logo).getParent()).performClick();
        choose.findViewById(R.id.btn_add).performClick();
        waitForToast("添加学生成功");
        assertTrue(choose.isFinishing());
        waitFor(() -> shown(detail).contains("李小红") && shown(detail).contains("陈浩然"));
        String students = ask(this, STUDENTS, ",\"sClassId\":\"c1001\"");
        // Both students reach the server's list for c1001.
        assertTrue(students, students.contains("李小红") && students.contains("陈浩然"));
    }

    @Test
    public void renameClassWithChecks() throws Exception {
        SettingClassActivity setting = settings();
        assertTrue(shown(setting).contains("班级设置"));
        setting.findViewById(R.id.layout_modify_class_name).performClick();
        // The request intent is kept so the result can be handed back to the settings screen.
        Intent request = next(ModifyClassNameActivity.class);
        ModifyClassNameActivity modify = open(ModifyClassNameActivity.class, request);
        EditText name = (EditText) modify.findViewById(R.id.et_class_name);
        // The field starts with the current name.
        assertEquals("语文提高班", name.getText().toString());
        // An unchanged name is refused, with a different message than an empty one.
        modify.findViewById(R.id.btn_sure).performClick();
        waitForToast("请输入新的班级名称！");
        name.setText("");
        modify.findViewById(R.id.btn_sure).performClick();
        waitForToast("班级名称不能为空！");
        name.setText("语文拓展班");
        modify.findViewById(R.id.btn_sure).performClick();
        waitForToast("班级名称修改成功");
        assertTrue(modify.isFinishing());
        Intent result = shadowOf(modify).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // delivered to the settings screen by hand.
        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("语文拓展班", text(setting, R.id.tv_class_name));
        // Going back returns the renamed class to the detail screen as a TeacherClass extra.
        setting.onBackPressed();
        assertEquals("语文拓展班", ((TeacherClass) shadowOf(setting).getResultIntent().getSerializableExtra("TeacherClass")).getsClassName());
        assertTrue(ask(this, SELF_CLASS, "").contains("语文拓展班"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockAndUnlockEnrolment() throws Exception {
        SettingClassActivity setting = settings();
        SwitchView toggle = (SwitchView) setting.findViewById(R.id.toggleButton);
        // The switch starts on, with enrolment open.
        assertTrue(toggle.isOpened());
        assertEquals("报名开放中", text(setting, R.id.state));
        tap(toggle);
        waitForToast("锁定班级成功");
        assertFalse(toggle.isOpened());
        assertEquals("报名已关闭", text(setting, R.id.state));
        // The server lists a locked class with iLock 2 and an unlocked one with iLock 1.
        assertEquals(2, listedLock("c1001"));
        tap(toggle);
        waitForToast("解锁班级成功");
        assertEquals("报名开放中", text(setting, R.id.state));
        assertEquals(1, listedLock("c1001"));
        // Laid out again at another size, the switch draws only the new track, nothing at its top right.
        toggle.layout(0, 0, 200, 130);
        toggle.layout(0, 0, 100, 65);
        Bitmap bitmap = Bitmap.createBitmap(100, 65, Bitmap.Config.ARGB_8888);
        toggle.draw(new Canvas(bitmap));
        // Pixel (97, 3) lies outside the new track, so it must stay fully transparent, which is 0.
        assertEquals(0, bitmap.getPixel(97, 3));
        // The screen comes back after the process was ended in the background.
        Bundle saved = new Bundle();
        // The state is written to a Parcel and read back, as happens when the process ends in the
        // background.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(setting, saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // A new settings screen built from the same intent and the restored state.
        SettingClassActivity again = Robolectric.buildActivity(SettingClassActivity.class, setting.getIntent()).setup(restored).get();
        // The restored switch is on, matching the unlocked class.
        assertTrue(((SwitchView) again.findViewById(R.id.toggleButton)).isOpened());
        setting.onBackPressed();
        TeacherClass back = (TeacherClass) shadowOf(setting).getResultIntent().getSerializableExtra("TeacherClass");
        // The class returned on back carries iLock 1, the unlocked state after the second tap.
        assertEquals(1, back.getiLock());
    }

    @Test
    public void timeWindowWithCheck() throws Exception {
        final SettingTimeActivity time = tapOpen(settings().findViewById(R.id.layout_set_time), SettingTimeActivity.class);
        // The window loads as 08:00 to 18:00.
        waitFor(() -> "08:00".equals(text(time, R.id.start_time_tv)));
        assertEquals("18:00", text(time, R.id.end_time_tv));
        assertTrue(shown(time).contains("时间设置"));
        time.findViewById(R.id.show_time_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker start = (TimePicker) dialog.findViewById(R.id.setting_start_time_picker);
        // A start hour of 19 is later than the 18:00 end, so the time is refused.
        start.setHour(19);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitForToast("开始时间不能大于结束时间，请重新设置！");
        start.setHour(9);
        start.setMinute(30);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitForToast("设置成功");
        assertEquals("09:30", text(time, R.id.start_time_tv));
        String frame = "/chinese_basic/api/teacher/getClsTimeFrame";
        // 09:30 is stored as 34200 s, 9.5 × 3600, and 18:00 as 64800 s; iState 2 while the window
        // is on.
        assertTrue(ask(this, frame, ",\"sClassId\":\"c1001\"").contains("\"iStartTime\":34200,\"iEndTime\":64800,\"iState\":2"));
        // Closing fails: the switch goes back on, and a time edit then keeps the window open.
        server.stop();
        // Tapping the switch while the server is down tries to close the window, and the request
        // fails.
        tap(time.findViewById(R.id.setting_time_toggleButton));
        waitForToast("设置失败");
        // The failed close puts the switch back on.
        assertTrue(((SwitchView) time.findViewById(R.id.setting_time_toggleButton)).isOpened());
        restartServer();
        time.findViewById(R.id.show_time_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TimePicker) dialog.findViewById(R.id.setting_start_time_picker)).setMinute(0);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitForToast("设置成功");
        // The time edit keeps iState at 2, so the window stays open.
        assertTrue(ask(this, frame, ",\"sClassId\":\"c1001\"").contains("\"iStartTime\":32400,\"iEndTime\":64800,\"iState\":2"));
        tap(time.findViewById(R.id.setting_time_toggleButton));
        // Once the window closes, the time fields are disabled.
        waitFor(() -> !time.findViewById(R.id.start_time_tv).isEnabled());
        // The server now holds iState 1 with the same times.
        assertTrue(ask(this, frame, ",\"sClassId\":\"c1001\"").contains("\"iStartTime\":32400,\"iEndTime\":64800,\"iState\":1"));
    }

    @Test
    public void timeWindowLeftBeforeItsAnswers() throws Exception {
        settings().findViewById(R.id.layout_set_time).performClick();
        // The intent is reused to build two short-lived copies of the time screen.
        Intent intent = next(SettingTimeActivity.class);
        // Left while the window loads.
        Robolectric.buildActivity(SettingTimeActivity.class, intent).create().destroy();
        // Lets pending answers arrive after the screen was destroyed, before the next screen is
        // built.
        settle();
        // Left while closing the window.
        ActivityController<SettingTimeActivity> time = Robolectric.buildActivity(SettingTimeActivity.class, intent).setup();
        waitFor(() -> "08:00".equals(text(time.get(), R.id.start_time_tv)));
        tap(time.get().findViewById(R.id.setting_time_toggleButton));
        // The screen is torn down right after the tap, before the close request answers.
        time.pause().stop().destroy();
        settle();
        // The close still reached the server: iState is 1.
        assertTrue(ask(this, "/chinese_basic/api/teacher/getClsTimeFrame", ",\"sClassId\":\"c1001\"").contains("\"iState\":1"));
    }
}
