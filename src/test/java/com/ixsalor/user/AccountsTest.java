/*
 * Robolectric tests that drive the account screens (sign-up, login, password reset, authorization)
 * and the user centre against the local API server started by Stubs.start. That server keeps users
 * and SMS codes in memory for the whole run, so the data is shared across tests. Network calls run
 * on other threads, so the helpers poll the main looper until an expected toast, dialog text or
 * started Intent appears, giving up after about ten seconds. setUp resets the static login state
 * and the code lifetime before each test. newPhone gives each sign-up a fresh number, because
 * registrations persist in the server.
 */
package com.ixsalor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.user.activity.AuthorizationActivity;
import com.ixsalor.user.activity.CentreActivity;
import com.ixsalor.user.activity.LoginActivity;
import com.ixsalor.user.activity.SignActivity;
import com.ixsalor.user.activity.WisdomActivity;
import com.ixsalor.user.activity.forgetpasswordActivity;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.Const;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.ApiStub;

/** Accounts and the user centre against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * A counter mixed into newPhone, so numbers made within the same microsecond still differ.
     */
    private static int nextPhone = 0;

    @Before
    public void setUp() throws Exception {
        Stubs.start();
        // Restores a one-minute code lifetime, because signFormChecksAndServerAnswers sets it to
        // -1 to force expiry and any test may run after it. Login state sits in static fields and
        // would otherwise carry over from an earlier test.
        ApiStub.codeLifeMillis = 60_000;
        JzyUser.isLogin = 0;
        JzyUser.user = null;
    }

    /** Idles the main looper until the condition holds (the network runs on threads). */
    static void await(Callable<Boolean> done) throws Exception {
        // 500 rounds with a 20 ms sleep give about ten seconds. Each round first runs pending
        // main-thread messages, so results posted by worker threads arrive before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        // Including the latest toast shows what the screen reported in place of the expected
        // outcome.
        throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the dialog body from the platform's message TextView. It gives null when there is
        // no dialog or no such view, so await keeps polling.
        TextView t = d == null ? null : d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    static void awaitDialog(String text) throws Exception {
        await(() -> text.equals(dialogText()));
    }

    static Intent awaitStarted(Activity a) throws Exception {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String newPhone() {
        // Builds an 11-digit number: the prefix 1390 plus seven digits from the microsecond clock
        // plus the counter, modulo 10,000,000. For example, 123,456,789 gives 3456789, so
        // 13903456789. That fits the server's rule of a 1 followed by ten digits.
        return String.format("1390%07d", (System.nanoTime() / 1000 + nextPhone++) % 10_000_000);
    }

    /** SignActivity: 验 (phone check + SMS code), then 注册 with the given code or the one sent. */
    static SignActivity sign(String phone, String pwd, String code) throws Exception {
        // setup() runs create, start and resume, so the views exist before they are filled in.
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        type(a, R.id.phone_verify, phone);
        a.findViewById(R.id.user_verify).performClick();
        // Waiting for the success toast means the server has stored the code before codeFor reads
        // it below.
        awaitToast("验证码发送成功！");
        type(a, R.id.user_name, "小明");
        type(a, R.id.user_pwd, pwd);
        type(a, R.id.users_pwd, pwd);
        // Null means use the code the server actually sent, read through ApiStub.codeFor. Any
        // other value is sent as typed, for example "wrong" to get the wrong-code reply.
        type(a, R.id.verify_code, code != null ? code : ApiStub.codeFor(phone));
        // Returns without waiting; callers await the toast or dialog that reports the outcome.
        a.findViewById(R.id.register).performClick();
        return a;
    }

    static LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.user, phone);
        type(a, R.id.password, pwd);
        a.findViewById(R.id.logoboot).performClick();
        return a;
    }

    @Test
    public void registerShowsSuccessAndLeadsToLogin() throws Exception {
        sign(newPhone(), "secret1", null);
        awaitDialog("注册成功！");
    }

    @Test
    public void loginStartsMainAndRemembersTheAccount() throws Exception {
        String phone = newPhone();
        sign(phone, "se&cret+2 #", null); // characters that mean something in an address
        awaitDialog("注册成功！");
        LoginActivity a = login(phone, "se&cret+2 #");
        Intent next = awaitStarted(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, JzyUser.isLogin);
        // The server always sends isActivate 0, and that value is parsed into the logged-in user.
        assertEquals(0, JzyUser.user.getIsActivate());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, ((EditText) again.findViewById(R.id.user)).getText().toString());
        // A new LoginActivity comes up prefilled with what the successful login saved, password
        // characters included unchanged.
        assertEquals("se&cret+2 #", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsChanged() throws Exception {
        String phone = newPhone();
        sign(phone, "secret1", null);
        awaitDialog("注册成功！");
        forgetpasswordActivity a = Robolectric.buildActivity(forgetpasswordActivity.class).setup().get();
        type(a, R.id.edi_1, phone);
        // Without the reset, awaitToast would match the earlier toast at once, before this request
        // is answered.
        ShadowToast.reset(); // the sign-up showed the same toast
        a.findViewById(R.id.tv_yan).performClick();
        awaitToast("验证码发送成功！");
        type(a, R.id.edi_2, ApiStub.codeFor(phone));
        type(a, R.id.forget_pwd, "new&pass+1");
        type(a, R.id.forget_pwd1, "new&pass+1");
        a.findViewById(R.id.btn_xg).performClick();
        awaitToast("修改成功");
        // After success the screen starts LoginActivity. Logging in with the new password then
        // shows the server stored it.
        assertEquals(LoginActivity.class.getName(), awaitStarted(a).getComponent().getClassName());
        awaitStarted(login(phone, "new&pass+1"));
        assertEquals(1, JzyUser.isLogin);
    }

    @Test
    public void noNetworkShowsTheSettingsDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The dialog is asserted without any waiting, so the connectivity check runs synchronously
        // on the login click.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        login(newPhone(), "secret1");
        assertEquals("当前无网络,是否去设置?", dialogText());
    }

    /**
     * Logs a user in by setting the static fields directly, skipping the server, then opens the
     * centre.
     */
    static CentreActivity centre() {
        JzyUser u = new JzyUser();
        u.setName("小明");
        u.setPhone("13900000000");
        JzyUser.user = u;
        JzyUser.isLogin = 1;
        return Robolectric.buildActivity(CentreActivity.class).setup().get();
    }

    static void tap(CentreActivity a, int position) {
        GridView grid = a.findViewById(R.id.gridv);
        // Clicks the cell view the adapter builds for the position, so the handler tested is the
        // one attached to that cell.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    @Test
    public void userCentre() throws Exception {
        CentreActivity a = centre();
        assertEquals("用户名：小明", ((TextView) a.findViewById(R.id.tev1)).getText().toString());
        // Grid positions used here: 0 shows a maintenance toast, 4 a beta-version toast, 3 opens
        // WisdomActivity and 6 logs out.
        tap(a, 0);
        assertEquals("正在维护！", ShadowToast.getTextOfLatestToast());
        tap(a, 4);
        assertEquals("此版本目前为内测版", ShadowToast.getTextOfLatestToast());
        tap(a, 3);
        assertEquals(WisdomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(WisdomActivity.class).setup();
        // Logging out clears the static login flag, returns to MainActivity and removes the saved
        // phone from the login preferences.
        tap(a, 6);
        assertEquals(0, JzyUser.isLogin);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, a.getSharedPreferences("login", Context.MODE_PRIVATE).getString("userPhone", null));
    }

    @Test
    public void checkUpdateDownloadsAndStartsTheInstaller() throws Exception {
        CentreActivity a = centre();
        // Position 1 runs the version check. The server reports the version from
        // version.properties, and the dialog appears because that version is newer than the app's.
        tap(a, 1);
        awaitDialog("发现新版本,是否立即更新?");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent install = awaitStarted(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI with authority com.ixsalor, pointing at the APK
        // downloaded into the files directory as update.apk.
        assertEquals("com.ixsalor", install.getData().getAuthority());
        assertTrue(new java.io.File(a.getFilesDir(), "update.apk").length() > 0);
    }

    @Test
    public void authorizationIsRefused() throws Exception {
        CentreActivity c = centre();
        tap(c, 2);
        assertEquals(AuthorizationActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        AuthorizationActivity a = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        // An empty code is rejected locally with a toast. A filled one reaches the server, which
        // always refuses, so the user stays not activated.
        a.findViewById(R.id.auth_submit).performClick();
        assertEquals("请输入授权码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.auth_code, "ABCD-1234");
        a.findViewById(R.id.auth_submit).performClick();
        awaitDialog("验证码不正确！");
        assertEquals(0, JzyUser.user.getIsActivate());
    }

    @Test
    public void loginFormChecksAndWrongPassword() throws Exception {
        // The first two checks fail before any request, so their toasts can be read at once. The
        // third needs a server reply, and this fresh number has no account.
        login("12345", "secret1");
        assertEquals("手机账号是11位哦~", ShadowToast.getTextOfLatestToast());
        login(newPhone(), "123");
        assertEquals("请输入有效的密码！", ShadowToast.getTextOfLatestToast());
        login(newPhone(), "secret1");
        awaitToast("账号或密码不正确");
        assertEquals(0, JzyUser.isLogin);
    }

    @Test
    public void noReplyFromTheServer() throws Exception {
        // Port 1 on the loopback address normally has no listener, so the connection fails and the
        // app reports a timeout.
        System.setProperty(Const.SERVER, "http://127.0.0.1:1");
        login(newPhone(), "secret1");
        awaitToast("连接超时！");
        // The reset makes the next awaitToast wait for the sign-up screen's own toast rather than
        // the login's.
        ShadowToast.reset();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        type(sign, R.id.phone_verify, newPhone());
        sign.findViewById(R.id.user_verify).performClick();
        awaitToast("连接超时！");
    }

    @Test
    public void signFormChecksAndServerAnswers() throws Exception {
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The form checks run locally in order: phone length, then matching passwords, then a
        // present code.
        type(a, R.id.phone_verify, "1234");
        a.findViewById(R.id.user_verify).performClick();
        assertEquals("请输入正确的11位手机账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.user_name, "小明");
        type(a, R.id.user_pwd, "secret1");
        type(a, R.id.users_pwd, "secret2");
        a.findViewById(R.id.register).performClick();
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(a, R.id.users_pwd, "secret1");
        a.findViewById(R.id.register).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        // The same phone goes through three attempts: a wrong code, an expired one (a negative
        // lifetime makes every code count as expired), then a valid one. Each sign call sends a
        // fresh code first, and the server removes a code only when it is used successfully.
        sign(phone, "secret1", "wrong");
        awaitToast("验证码错误，看看哪里错了吧！");
        ApiStub.codeLifeMillis = -1;
        sign(phone, "secret1", null);
        awaitToast("验证码超时了，请重新获取验证码");
        ApiStub.codeLifeMillis = 60_000;
        sign(phone, "secret1", null);
        awaitDialog("注册成功！");
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        type(again, R.id.phone_verify, phone);
        // The number is now registered, so asking for a code is refused by the duplicate-phone
        // check.
        again.findViewById(R.id.user_verify).performClick();
        awaitToast("手机号重复！");
    }

    @Test
    public void forgetFormChecksAndUnknownPhone() throws Exception {
        forgetpasswordActivity a = Robolectric.buildActivity(forgetpasswordActivity.class).setup().get();
        type(a, R.id.edi_1, "1234");
        a.findViewById(R.id.tv_yan).performClick();
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        // After a malformed phone the field must stay enabled, so it can be corrected.
        assertTrue("the phone can be corrected", a.findViewById(R.id.edi_1).isEnabled());
        type(a, R.id.edi_1, newPhone());
        type(a, R.id.forget_pwd, "newpass1");
        type(a, R.id.forget_pwd1, "newpass1");
        a.findViewById(R.id.btn_xg).performClick();
        assertEquals("请填写验证码！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edi_2, "1234");
        a.findViewById(R.id.btn_xg).performClick();
        // The server replies 0 for an unregistered number. The screen then shows this toast and
        // clears the phone field.
        awaitToast("请检查手机号是否存在");
        assertEquals("", ((EditText) a.findViewById(R.id.edi_1)).getText().toString());
    }
}
