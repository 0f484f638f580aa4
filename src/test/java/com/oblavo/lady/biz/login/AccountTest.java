/*
 * Exercises sign-in, registration, password recovery and password change through their screens
 * against BackendServer. Local form checks answer with the app's own strings, while refusals from
 * the server surface as its literal messages, so each step fills one more field and waits for the
 * next toast. Successful flows are confirmed by signing in again with the new credentials.
 */
package com.oblavo.lady.biz.login;

import android.app.Activity;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.findpwd.FindPasswdActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.register.RegisterActivity;
import com.oblavo.lady.biz.updatepwd.UpdatePwdActivity;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, register, recover and change the password, through the real screens. */
public class AccountTest extends AppTestCase {

    /**
     * Same steps as login, but waits for the refusal toast instead of the main screen's intent.
     */
    private static void loginFails(String mobile, String password, String message) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.button_login);
        waitForToast(message);
    }

    @Test
    public void loginCachesTheUserAndOpensTheMainScreen() {
        // The main-screen intent records the login screen as its origin in the from extra.
        assertEquals(LoginActivity.class.getSimpleName(), login(DEMO_MOBILE, DEMO_PASSWORD).getStringExtra("from"));
        assertTrue(ShadowToast.showedToast(text(R.string.text_login_success)));
        UserInfo user = cachedUser();
        assertEquals(DEMO_MOBILE, user.mobile);
        assertNotNull(user.token);
    }

    @Test
    public void loginIsRefusedWithTheServersMessage() {
        loginFails(DEMO_MOBILE, "wrong", "密码错误");
        loginFails("13900000009", DEMO_PASSWORD, "该手机号未注册");
        // Empty mobile and empty password are caught on the device with the app's strings; the
        // first two refusals come from the server.
        loginFails("", DEMO_PASSWORD, text(R.string.text_register_mobile_check));
        loginFails(DEMO_MOBILE, "", text(R.string.text_register_password_check));
        // None of the four refused attempts leaves a user in the cache.
        assertNull(cachedUser());
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        register("13911112222", "secret1", "新用户", "XM2024");
        login("13911112222", "secret1");
        // The nickname given at registration comes back in the cached user after logging in.
        assertEquals("新用户", cachedUser().nickname);
    }

    @Test
    public void registerChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With no mobile typed, asking for a code stops at the mobile check.
        click(register, R.id.send_verify_code);
        waitForToast(text(R.string.text_register_mobile_check));

        type(register, R.id.et_mobile, DEMO_MOBILE);
        click(register, R.id.send_verify_code);
        waitForToast("该手机号已注册");

        // Mismatched passwords are reported before the missing nickname, and the nickname before
        // the emptied mobile.
        type(register, R.id.et_password, "a");
        type(register, R.id.et_password_repeat, "b");
        click(register, R.id.button_register);
        waitForToast(text(R.string.text_register_passwords_not_identical));

        type(register, R.id.et_password_repeat, "a");
        click(register, R.id.button_register);
        waitForToast(text(R.string.text_register_nick_check));

        type(register, R.id.nick_name, "小红");
        type(register, R.id.et_mobile, "");
        click(register, R.id.button_register);
        waitForToast(text(R.string.text_register_mobile_check));

        type(register, R.id.et_mobile, "13922223333");
        click(register, R.id.button_register);
        waitForToast(text(R.string.text_register_verify_code_check));

        click(register, R.id.send_verify_code);
        waitForToast("验证码已发送");
        // Whichever of the two codes the server did not issue is typed, so the code is wrong
        // whatever was sent.
        type(register, R.id.et_verify_code, "000000".equals(server.smsCode("13922223333")) ? "111111" : "000000");
        click(register, R.id.button_register);
        waitForToast("验证码错误");

        type(register, R.id.et_verify_code, server.smsCode("13922223333"));
        // With the right code in place, an unknown invite code is the last refusal.
        type(register, R.id.et_invite_code, "NOSUCH");
        click(register, R.id.button_register);
        waitForToast("邀请码不存在");
    }

    @Test
    public void recoverAForgottenPassword() {
        FindPasswdActivity find = Robolectric.buildActivity(FindPasswdActivity.class).setup().get();
        click(find, R.id.send_verify_code);
        waitForToast(text(R.string.text_register_mobile_check));

        type(find, R.id.et_mobile, DEMO_MOBILE);
        click(find, R.id.send_verify_code);
        waitForToast("验证码已发送");
        // Once a code is sent, the send button is disabled.
        assertTrue(!find.findViewById(R.id.send_verify_code).isEnabled());

        type(find, R.id.et_verify_code, server.smsCode(DEMO_MOBILE));
        type(find, R.id.et_find_pwd_new_pwd, "newpass");
        click(find, R.id.button_find_pwd);
        waitForToast("密码已重置");
        assertTrue(find.isFinishing());

        // After the reset the old password is refused and the new one accepted.
        loginFails(DEMO_MOBILE, DEMO_PASSWORD, "密码错误");
        login(DEMO_MOBILE, "newpass");
    }

    @Test
    public void recoverRefusesAWrongCode() {
        FindPasswdActivity find = Robolectric.buildActivity(FindPasswdActivity.class).setup().get();
        type(find, R.id.et_mobile, DEMO_MOBILE);
        // An empty code is caught locally; a short wrong one is refused by the server.
        type(find, R.id.et_verify_code, "");
        type(find, R.id.et_find_pwd_new_pwd, "newpass");
        click(find, R.id.button_find_pwd);
        waitForToast(text(R.string.text_register_verify_code_check));

        type(find, R.id.et_verify_code, "123");
        click(find, R.id.button_find_pwd);
        waitForToast("验证码错误");
    }

    @Test
    public void changeThePassword() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.et_update_pwd_origin_pwd, "wrong");
        type(update, R.id.et_update_pwd_new_pwd, "changed");
        type(update, R.id.et_update_pwd_new_pwd_again, "other");
        // The mismatched repeat is reported first, even though the original password is also
        // wrong.
        click(update, R.id.button_update_pwd);
        waitForToast(text(R.string.text_update_pwd_mobile_origin_check_pass_word));

        type(update, R.id.et_update_pwd_new_pwd_again, "changed");
        click(update, R.id.button_update_pwd);
        // Once the new passwords agree, the server checks the original.
        waitForToast("原密码错误");

        type(update, R.id.et_update_pwd_origin_pwd, DEMO_PASSWORD);
        click(update, R.id.button_update_pwd);
        waitForToast("密码修改成功");
        assertTrue(update.isFinishing());

        login(DEMO_MOBILE, "changed");
    }

    @Test
    public void theMainScreenOpensForTheCachedUser() {
        Activity main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        // The main screen stays open for the user cached by the login.
        assertTrue(!main.isFinishing());
    }
}
