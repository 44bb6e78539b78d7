/*
 * Drives the login, sign-up, password-reset and password-change screens the way a person would.
 * Drive starts an activity, turns lines such as "tap id" or "type id text" into actions on the top
 * activity and reports which activity is on top. StubServer logs each request as a "METHOD path"
 * string and keeps the accounts and the codes it sent. setUp opens LoginActivity before each test,
 * and the helpers only compose Drive lines, so the order of the lines is the order of the taps.
 * Each test then checks the latest toast, the top activity or the server's state.
 */
package com.dordevik.mpaas.yuanzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dordevik.mpaas.yuanzhi.Login.ui.Main.MainActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SignupActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.Signup.SingupAgreementActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.login.LoginActivity;
import com.dordevik.mpaas.yuanzhi.Login.ui.rebackpw.RebackPwActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.Drive;
import stub.StubServer;

/**
 * The account screens from the app's start (its launcher, LoginActivity), against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Taken from Drive, so the assertions read the request log and accounts of the server that
     * Drive drives the app against.
     */
    private final StubServer server = Drive.server();

    @Before
    public void setUp() {
        // Every test begins on the launcher screen and reaches any other screen by taps from here.
        Drive.start(LoginActivity.class);
    }

    @Test
    public void loginOpensTheMainPage() throws Exception {
        // This pair is the account and password the stub server already knows, so the login
        // succeeds.
        login("13800000000", "123456");
        assertTrue(Drive.top() instanceof MainActivity);
    }

    @Test
    public void loginRefusesAShortPasswordBeforeAnyRequestAndShowsTheServersMessage() throws Exception {
        // The request count is saved before the attempt so that only requests made by this login
        // are searched below.
        int before = server.requests.size();
        login("13800000000", "12345");
        assertToast(R.string.str_wrong_pw);
        // The subList from the saved count to the current size holds only this attempt's requests.
        // A five-character password is refused in the app, so no login POST reaches the server.
        assertFalse(server.requests.subList(before, server.requests.size()).contains("POST /youeapp/appuser/applogin"));

        // The button takes one tap in two seconds.
        Thread.sleep(2100);
        // Six characters pass the app's own check, so this wrong password reaches the server, and
        // the server's message becomes the toast while the screen stays on login.
        login("13800000000", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Drive.top() instanceof LoginActivity);
    }

    @Test
    public void signUpByPhoneWithTheCodeSentRegistersAnAccountThatLogsIn() throws Exception {
        // Tapping tv_countTime after entering a new number asks the server to send a code to that
        // number.
        act("tap tv_signup_now", "type et_str_account 13900000001", "tap tv_countTime");
        TextView countdown = (TextView) Drive.find("tv_countTime", 1);
        // While the countdown runs, the label reads as digits followed by "s" and cannot be tapped
        // again.
        assertTrue(countdown.getText().toString().matches("\\d+s") && !countdown.isEnabled());

        // lastCode returns the code the stub stored for this number, so the form gets the code
        // that was really sent.
        fill(server.accounts.lastCode("13900000001"), "abcdef", "abcdef");
        // The toast count is saved so the next assertion can prove that exactly one toast followed
        // the tap.
        int toasts = ShadowToast.shownToastCount();
        act("tap ll_ck_argument", "tap bt_login");
        assertToast(R.string.str_signup_success);
        assertEquals("the server's answer is one success", toasts + 1, ShadowToast.shownToastCount());
        // A successful sign-up closes the screen and returns to LoginActivity, where the new
        // account is then used.
        assertTrue(Drive.top() instanceof LoginActivity);

        login("13900000001", "abcdef");
        assertTrue(Drive.top() instanceof MainActivity);
    }

    @Test
    public void signUpByEmailWithTheCodeSentRegistersAnAccountThatLogsIn() throws Exception {
        // rbtn_email switches the form to email, and "new@example" is refused with the app's
        // wrong-email text.
        act("tap tv_signup_now", "tap rbtn_email", "type et_str_account new@example", "tap tv_countTime");
        assertToast(R.string.str_wrong_email);
        act("type et_str_account new@example.com", "tap tv_countTime");
        fill(server.accounts.lastCode("new@example.com"), "abcdef", "abcdef");
        act("tap ll_ck_argument", "tap bt_login");
        assertToast(R.string.str_signup_success);

        login("new@example.com", "abcdef");
        assertTrue(Drive.top() instanceof MainActivity);
    }

    @Test
    public void signUpShowsWhatIsWrong() throws Exception {
        // The app refuses the ten-digit number as a phone number. The known number 13800000000
        // gets past that check, and the server then answers that it is already registered.
        act("tap tv_signup_now", "type et_str_account 1234567890", "tap tv_countTime");
        assertToast(R.string.str_wrong_telt);
        act("type et_str_account 13800000000", "tap tv_countTime");
        assertEquals("该账号已注册", ShadowToast.getTextOfLatestToast());

        // A fresh number is used with the code "000000", and tv_countTime is never tapped for it,
        // so the server has no matching code.
        act("type et_str_account 13900000002");
        fill("000000", "abcdef", "abcdef");
        act("tap bt_login");
        // The passwords match here, so the unticked agreement box alone is what refuses the tap.
        assertToast(R.string.str_noselect_agreement);
        act("tap ll_ck_argument", "type et_str_repw abcdeg");
        // 2100 ms is just past the button's window, so the next tap of bt_login is not ignored.
        Thread.sleep(2100);
        act("tap bt_login");
        assertToast(R.string.str_wrong_repw);
        act("type et_str_repw abcdef");
        Thread.sleep(2100);
        act("tap bt_login");
        // The agreement is ticked and the passwords match, so only the server's code check fails,
        // and the screen stays on sign-up.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(Drive.top() instanceof SignupActivity);

        // tv_argument opens the agreement screen, which shows the sign-up agreement string
        // resource.
        act("tap tv_argument");
        assertTrue(Drive.top() instanceof SingupAgreementActivity);
        assertEquals(string(R.string.str_signup_agreement), Drive.text("tv_argreement"));
    }

    @Test
    public void resetByPhoneSetsTheNewPasswordAndAWrongCodeShowsTheServersMessage() throws Exception {
        // The arguments are phone, email and password; a null email gives an account known by
        // phone only.
        server.accounts.addAccount("13700000001", null, "oldpass1");
        act("tap tv_forget_pw", "type et_str_account 13700000001", "tap tv_countTime");
        // The first attempt uses a code that was never sent, so the server's wrong-code message is
        // expected before the real code is tried.
        fill("000000", "newpass1", "newpass1");
        act("tap bt_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        fill(server.accounts.lastCode("13700000001"), "newpass1", "newpass1");
        int toasts = ShadowToast.shownToastCount();
        act("tap bt_login");
        assertToast(R.string.str_changepw_success);
        assertEquals("the server's answer is one success", toasts + 1, ShadowToast.shownToastCount());
        assertTrue(Drive.top() instanceof LoginActivity);
        // The reset must also make the old password fail, not only make the new one work.
        assertNewPasswordOnly("13700000001", "oldpass1", "newpass1");
    }

    @Test
    public void resetByEmailSetsTheNewPasswordAndAnUnknownAddressShowsTheServersMessage() throws Exception {
        server.accounts.addAccount(null, "reset@example.com", "oldpass1");
        // The server refuses to send a code to an address it has no account for, and its message
        // becomes the toast.
        act("tap tv_forget_pw", "tap rbtn_email", "type et_str_account nobody@example.com", "tap tv_countTime");
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        act("type et_str_account reset@example.com", "tap tv_countTime");
        fill("000000", "newpass1", "newpass1");
        act("tap bt_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        fill(server.accounts.lastCode("reset@example.com"), "newpass1", "newpass1");
        act("tap bt_login");
        assertToast(R.string.str_changepw_success);
        assertTrue(Drive.top() instanceof LoginActivity);
        assertNewPasswordOnly("reset@example.com", "oldpass1", "newpass1");
    }

    @Test
    public void changePasswordClosesTheMainPageAndOpensLoginWhereTheNewOneWorks() throws Exception {
        server.accounts.addAccount("13700000002", null, "oldpass1");
        // Logs in with the account just added, so the password change below applies to it.
        login("13700000002", "oldpass1");
        // Back once with no field focused, then the screen again.
        act("tap bt_notice_confirm", "tap rbtn_mine", "tap tv_change_pw", "tap title_iv_back", "tap tv_change_pw",
                "type et_str_oldpw wrongpw", "type et_str_pw newpass1", "type et_str_repw newpass1", "tap bt_login");
        // The new passwords match, so the refusal comes from the server's check of the old
        // password.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        act("type et_str_oldpw oldpass1");
        Thread.sleep(2100);
        act("tap bt_login");
        assertToast(R.string.str_changepw_success);
        assertTrue(Drive.top() instanceof LoginActivity);
        // Going back from the login page leaves no activity at all, which shows that MainActivity
        // finished when the password changed.
        Drive.act("back");
        assertTrue("the main page is closed too", Drive.top() == null);
    }

    @Test
    public void signUpAndResetShowOneFormAfterTheScreenIsRecreated() {
        // Both screens carry the same pair of form switches, so one loop checks each of them.
        for (Class<? extends FragmentActivity> screen : Arrays.asList(SignupActivity.class, RebackPwActivity.class)) {
            // Built directly with Robolectric instead of through Drive, so the test holds the
            // controller and can recreate the activity.
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen).setup();
            controller.get().findViewById(R.id.rbtn_email).performClick();
            // recreate destroys the activity and builds it again with its saved state, as a
            // configuration change would.
            controller.recreate();
            // Idling the main looper runs the posted fragment transactions before the fragments
            // are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly two fragments means the restored forms were reused; adding new forms on top
            // of them would give more than two.
            assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
            assertShownOnly("Email", controller.get());
            controller.get().findViewById(R.id.rbtn_tele).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShownOnly("Tele", controller.get());
        }
    }

    /** The screen shows one form, the one whose class name holds this word. */
    private static void assertShownOnly(String word, FragmentActivity screen) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only fragments that are not hidden count. The assertion message prints the list, so
            // a failure shows which forms were visible.
            if (!fragment.isHidden()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).contains(word));
    }

    /** The old password no longer logs in; the new one does. */
    private void assertNewPasswordOnly(String account, String oldPassword, String newPassword) throws Exception {
        // With the old password the server answers with its wrong-credentials message.
        login(account, oldPassword);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Waits just past the login button's tap window so that the second login is not ignored.
        Thread.sleep(2100);
        login(account, newPassword);
        assertTrue(Drive.top() instanceof MainActivity);
    }

    private static void login(String account, String password) throws Exception {
        // Types both fields and then taps bt_login, so this helper works only while LoginActivity
        // is on top.
        act("type et_login_name " + account, "type et_login_pw " + password, "tap bt_login");
    }

    private static void fill(String code, String password, String again) throws Exception {
        act("type et_str_verification_code " + code, "type et_str_pw " + password, "type et_str_repw " + again);
    }

    /**
     * Passes each line to Drive.act in order; an exception from one line stops the lines after it.
     */
    private static void act(String... lines) throws Exception {
        for (String line : lines) {
            Drive.act(line);
        }
    }

    /**
     * Compares the latest toast with the app's own string resource, so the test follows the
     * resource text, not a copy of it.
     */
    private static void assertToast(int text) {
        assertEquals(string(text), ShadowToast.getTextOfLatestToast());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
