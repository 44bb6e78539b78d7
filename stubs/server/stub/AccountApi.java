// Part of the stub server (see StubServer): accounts, verification codes and tokens. It stands in for
// the SMS and mail gateway too: it prints each code it sends, and tests read it with lastCode.
package stub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountApi {

    /** Code type 1 signs up, 2 resets a password. */
    static final String SIGN_UP = "1";
    static final String RESET = "2";

    static final class Account {
        int id;
        String account;
        String password;
        String phone;
        String email;
        String regType;
        long createTime;
        String token;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountApi(StubServer server) {
        addAccount("13800000000", null, "123456");
        server.on("POST", "/youeapp/appuser/applogin", this::login);
        server.on("GET", "/youeapp/auth/queryBarByUserId", this::tabName);
        server.on("GET", "/youeapp/smscode/sendphone", r -> sendCode(r.query("phone"), r.query("type")));
        server.on("GET", "/youeapp/smscode/sendmail", r -> sendCode(r.query("email"), r.query("type")));
        server.on("POST", "/youeapp/appuser/appregister", this::register);
        server.on("POST", "/youeapp/appuser/findPassword", this::resetPassword);
        server.on("POST", "/youeapp/appuser/updatePassword", this::changePassword);
    }

    /** The last code sent to this phone or e-mail address, or null. */
    public synchronized String lastCode(String to) {
        for (String type : new String[]{SIGN_UP, RESET}) {
            if (codes.containsKey(type + ":" + to)) {
                return codes.get(type + ":" + to);
            }
        }
        return null;
    }

    /** The user id of an account, for tests; 0 when there is none. */
    public synchronized int userId(String account) {
        Account a = accounts.get(account);
        return a == null ? 0 : a.id;
    }

    /** Adds an account (a phone or an e-mail one) as a sign-up does. */
    public synchronized Account addAccount(String phone, String email, String password) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.account = phone != null ? phone : email;
        a.phone = phone;
        a.email = email;
        a.regType = phone != null ? "phone" : "email";
        a.password = password;
        a.createTime = System.currentTimeMillis();
        accounts.put(a.account, a);
        return a;
    }

    private synchronized Object login(StubServer.Request r) throws StubServer.Fail {
        JsonObject body = r.json();
        Account a = accounts.get(string(body, "account"));
        if (a == null || !a.password.equals(string(body, "password"))) {
            throw new StubServer.Fail("账号或密码错误");
        }
        a.token = UUID.randomUUID().toString();
        Map<String, Object> bean = new HashMap<>();
        bean.put("id", a.id);
        bean.put("token", a.token);
        bean.put("appKey", "YOUR_APP_KEY");
        bean.put("phone", a.phone);
        bean.put("account", a.account);
        bean.put("email", a.email);
        bean.put("regType", a.regType);
        bean.put("createTime", a.createTime);
        return bean;
    }

    private synchronized Object tabName(StubServer.Request r) throws StubServer.Fail {
        for (Account a : accounts.values()) {
            if (String.valueOf(a.id).equals(r.query("userId")) && a.token != null && a.token.equals(r.query("authtoken"))) {
                return "举报";
            }
        }
        throw new StubServer.Fail("登录已失效，请重新登录");
    }

    /** Sends no data back: the app reports success on completion. */
    private synchronized Object sendCode(String to, String type) throws StubServer.Fail {
        if (to == null || to.isEmpty()) {
            throw new StubServer.Fail("请输入手机号或邮箱");
        }
        if (SIGN_UP.equals(type) && accounts.containsKey(to)) {
            throw new StubServer.Fail("该账号已注册");
        }
        if (RESET.equals(type) && !accounts.containsKey(to)) {
            throw new StubServer.Fail("该账号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + to, code);
        System.out.println("[stub server] verification code " + code + " sent to " + to);
        return null;
    }

    /** Uses up the code sent to this address for this purpose. */
    private void checkCode(String type, String to, String code) throws StubServer.Fail {
        if (code == null || !code.equals(codes.get(type + ":" + to))) {
            throw new StubServer.Fail("验证码错误");
        }
        codes.remove(type + ":" + to);
    }

    /** Answers with the new account's id and name; a reset or a change answers with the account. */
    private synchronized Object register(StubServer.Request r) throws StubServer.Fail {
        JsonObject body = r.json();
        String phone = emptyToNull(string(body, "phone"));
        String email = emptyToNull(string(body, "email"));
        String to = phone != null ? phone : email;
        if (to == null) {
            throw new StubServer.Fail("请输入手机号或邮箱");
        }
        if (accounts.containsKey(to)) {
            throw new StubServer.Fail("该账号已注册");
        }
        checkCode(SIGN_UP, to, string(body, "code"));
        Account a = addAccount(phone, email, string(body, "password"));
        Map<String, Object> bean = new HashMap<>();
        bean.put("id", a.id);
        bean.put("account", a.account);
        return bean;
    }

    private synchronized Object resetPassword(StubServer.Request r) throws StubServer.Fail {
        JsonObject body = r.json();
        String phone = emptyToNull(string(body, "phone"));
        String to = phone != null ? phone : emptyToNull(string(body, "email"));
        Account a = to == null ? null : accounts.get(to);
        if (a == null) {
            throw new StubServer.Fail("该账号未注册");
        }
        checkCode(RESET, to, string(body, "code"));
        a.password = string(body, "password");
        return a.account;
    }

    private synchronized Object changePassword(StubServer.Request r) throws StubServer.Fail {
        JsonObject body = r.json();
        Account a = accounts.get(string(body, "account"));
        if (a == null || !a.password.equals(string(body, "password"))) {
            throw new StubServer.Fail("原密码错误");
        }
        a.password = string(body, "newPassword");
        return a.account;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
