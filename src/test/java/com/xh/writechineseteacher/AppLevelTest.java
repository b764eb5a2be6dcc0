/*
 * Robolectric tests of app-wide behaviour, built on startHome and the StubServer from AppTestBase.
 * A token the server no longer holds closes the home screen, a renewed platform token becomes the
 * session id, the exit broadcast resolves to ExitReceiver, and a lost network stops new requests.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.receiver.ExitReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Session loss, the launcher's exit broadcast, the network state, through the manifest.
 */
public class AppLevelTest extends AppTestBase {
    private static boolean sessionFailedLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CPVDProcess")) {
            if (item.msg.startsWith("sessionFailed")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tokenTakenElsewhereClosesTheScreen() throws Exception {
        final HomeActivity home = startHome();
        server.setToken("token-other-tablet");
        // Switching to tab 1 sends a new request, now with a token the server does not hold.
        home.change(1);
        waitForToast("账号已在其他平板上登陆，请注销后再进");
        waitFor(home::isFinishing);
        assertTrue(sessionFailedLogged());
    }

    @Test
    public void newPlatformTokenIsAdopted() throws Exception {
        final HomeActivity home = startHome();
        // The property and the server get the same new token, so the request succeeds only if the
        // app picks up the new value, and the assertion checks that it reached sSessionId.
        System.setProperty("accessToken", "token-renewed");
        server.setToken("token-renewed");
        home.change(1);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("上交截止"));
        assertEquals("token-renewed", XHApplication.sSessionId);
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitBroadcastResolvesToExitReceiver() {
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent("com.xh.launcher.exit"), 0);
        assertEquals(1, receivers.size());
        assertEquals(ExitReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void lostNetworkStopsRequests() throws Exception {
        HomeActivity home = startHome();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and the network list are cleared before the broadcast, so the
        // app sees no connection by either check.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !app().isNetState());
        // Counted after the app has seen the loss, so only requests caused by the tab switch below
        // could raise it.
        int requests = server.requestCount();
        home.change(2);
        waitForToast("网络故障或未连接");
        assertEquals(requests, server.requestCount());
    }
}
