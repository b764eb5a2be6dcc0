/*
 * Base class for the Robolectric app tests. Before each test it starts a StubServer on a port
 * fixed once per JVM in stub.test.port, points the microService property at it, clears the user
 * properties and resets static state that would otherwise carry over. After each test it stops the
 * server. The helpers run the paused main looper until a condition holds, start the app the way
 * the launcher does, and read started intents, toasts, dialogs and on-screen text.
 */
package com.xh.writechineseteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xh.common.base.XHApplication;
import com.xh.common.db.DBManager;
import com.xh.stubserver.StubServer;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.other.ui.impl.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts a fresh stand-in server (seed state) for each test, on one port per JVM, and points the
 * platform user's micro-service URL at it. Helpers drive the paused main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port is chosen once and reused, so restartServer and later tests bind the same one.
        // Opening a ServerSocket on port 0 and closing it lets the system pick a free port.
        String port = System.getProperty("stub.test.port");
        if (port == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            }
            System.setProperty("stub.test.port", port);
        }
        server = new StubServer();
        server.start(Integer.parseInt(port));
        System.setProperty("microService", server.baseUrl() + "/XhServerMg/GetXsList");
        // Cleared so that no user id or token carries over from an earlier test.
        System.clearProperty("userId");
        System.clearProperty("accessToken");
        // Each test starts as a new install in a new process, but the settings store, the database
        // cache, the download queue and EventBus's subscribers outlive a test in this JVM.
        AppConfig.book().destroy();
        DBManager.getInstance().closeAllDB();
        clearStatic(DownloadService.class, "downLoadMediaSparseArray");
        clearStatic(DownloadService.class, "listeners");
        // With defaultInstance null, EventBus.getDefault() builds a new bus, which drops
        // subscribers from earlier tests.
        clearStatic(EventBus.class, "defaultInstance");
        // The platform binds DownloadService through its onBind; Robolectric is told which binder that gives.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        // stop keeps the server's state, and restartServer relies on that.
        server.stop();
    }

    /** Starts the stand-in server again after server.stop(), on its port and with its state. */
    protected void restartServer() throws Exception {
        server.start(Integer.parseInt(System.getProperty("stub.test.port")));
    }

    /** Runs the main looper for a second, so that answers already sent arrive. */
    protected static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        // Waits on the wall clock, while each pass of waitFor still moves the looper clock 20 ms.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Sets a static field to null by reflection regardless of its visibility. A wrong name throws
     * NoSuchFieldException and fails the setup.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, its clock 20 ms a step, until the condition holds (network answers arrive from worker threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds of real time; the looper clock moves separately, 20 ms per
        // pass.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives worker threads real time to post their answers before the next pass.
            Thread.sleep(20);
        }
    }

    /** Waits until the toast shows the text. */
    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast already replaced by a
                // newer one is never seen.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        // Peeking leaves the intent queued, so repeated polling sees the same one.
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The launcher's start: SplashActivity with the platform's launch extras, up to HomeActivity. */
    protected HomeActivity startHome() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        launch.putExtra("usid", 10001);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return started(splash) != null;
            }
        });
        Intent next = started(splash);
        // Robolectric only records started intents, so HomeActivity is built from that intent
        // here.
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The oldest started intent for the given screen. */
    protected static Intent next(Class<?> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents for other screens
        // ahead of the match are lost.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    protected static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** All texts shown under a view, one string. */
    protected static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view instanceof TextView) {
            // Each TextView's text is followed by a newline, and children follow depth first, so
            // one contains check covers the whole screen.
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                builder.append(texts(group.getChildAt(i)));
            }
        }
        return builder.toString();
    }

    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog was shown or the latest one is closed.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static XHApplication app() {
        return XHApplication.getXHApplication();
    }
}
