/*
 * Logs in through LoginActivity after Home is started by filling the account and password fields
 * and pressing the button, then checks the toast, the stored password and the next screen.
 */
package com.xh.writechineseteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.xh.writechineseteacher.other.ui.impl.HomeActivity;
import com.xh.writechineseteacher.other.ui.impl.LoginActivity;

import org.junit.Test;

/**
 * LoginActivity opened directly once the platform user is known.
 */
public class LoginTest extends AppTestBase {
    private LoginActivity login(String account, String password) throws Exception {
        startHome();
        // The screen is opened with a null intent.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // The click starts the login; callers wait for its toast.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void seedAccountLogsInToHome() throws Exception {
        LoginActivity login = login("teacher01", "123456");
        waitForToast("登录成功");
        // The password is sent as a hash and never kept in the settings.
        assertEquals("", AppConfig.get(AppConfig.KEY_USER_PWD, ""));
        // A successful login starts Home and finishes the login screen.
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyAccountAndWrongPasswordAreRefused() throws Exception {
        // An empty account is refused before any login is tried.
        login("", "123456");
        waitForToast("请输入账号");
        // Each call starts Home again and opens a new login screen; a wrong password gives the
        // failure toast.
        LoginActivity login = login("teacher01", "654321");
        waitForToast("登录失败");
        // The screen is finishing even after the refused password.
        assertTrue(login.isFinishing());
    }
}
