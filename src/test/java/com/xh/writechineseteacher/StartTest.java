/*
 * Checks the launch path from SplashActivity. A launch with the launch extras and a platform user
 * reaches HomeActivity with classes and profile loaded; a launch missing either shows the login
 * dialog and starts no screen.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.other.ui.impl.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's start through the platform user to HomeActivity, and its refusals.
 */
public class StartTest extends AppTestBase {
    @Test
    public void platformUserReachesHomeWithClassesAndProfile() throws Exception {
        HomeActivity home = startHome();
        // The four classes and the profile values come from the server's seed data; the profile is
        // read back from AppConfig.
        assertEquals(4, app().getStudentClassList().size());
        assertEquals("王老师", AppConfig.get("user_name", ""));
        assertEquals("实验小学", AppConfig.get("school_name", ""));
        String tabs = texts(home.findViewById(R.id.bottom_bar));
        assertTrue(tabs, tabs.contains("我的任务") && tabs.contains("作业列表") && tabs.contains("更多"));
    }

    @Test
    public void withoutLaunchExtrasTheDialogShows() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> latestDialogText().contains("请从智通云平台登录"));
        // A null from started means the splash opened no further screen after refusing.
        assertNull(started(splash));
    }

    @Test
    public void withoutPlatformUserTheDialogShows() throws Exception {
        // The userId property is blanked while the intent keeps its usid extra, so the refusal
        // here comes from the property, not from missing extras.
        System.setProperty("userId", "");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("usid", 10001);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> latestDialogText().contains("请从智通云平台登录"));
        assertNull(started(splash));
    }
}
