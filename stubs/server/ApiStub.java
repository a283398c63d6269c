package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the app's API server, not the real service: a plain sign-in service kept
 * in memory while it runs, plus the version check and the APK download. Its authorization always
 * refuses and no user it returns is ever activated (isActivate 0).
 * Replies are the JSON shapes the app's screens parse: {"statuCode": n} and, for login and
 * /app/newVersions, a "data" object.
 */
public class ApiStub {
    /** How long a sent SMS code is valid, in milliseconds. */
    public static long codeLifeMillis = 5 * 60 * 1000;
    /** phone -> {name, password} */
    private static final Map<String, String[]> users = new ConcurrentHashMap<>();
    /** phone -> {code, time sent} */
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static void register(HttpServer server) {
        // 手机号是否已注册: 0 = 未注册 (可用), 1 = 已注册
        on(server, "/users/sePhone", q -> status(users.containsKey(q.get("phone")) ? 1 : 0));
        // 发短信验证码 (印在控制台上): 1 = 已发送, -1 = 手机号不对
        on(server, "/users/sendSmsCode", q -> {
            String phone = q.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) return status(-1);
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, new String[]{code, "" + System.currentTimeMillis()});
            System.out.println("[ApiStub] SMS code for " + phone + ": " + code);
            return status(1);
        });
        // 注册: 1 = 成功, 0 = 验证码错误, -3 = 验证码过期, -2 = 手机号已注册
        on(server, "/users/register", q -> {
            String phone = q.get("phone");
            int check = checkCode(phone, q.get("code"));
            if (check != 1) return status(check);
            if (users.putIfAbsent(phone, new String[]{q.get("name"), q.get("password")}) != null) return status(-2);
            return status(1);
        });
        // 登录: data = 用户 (未激活), 手机号或密码不对时 data = null
        on(server, "/users/login", q -> {
            String[] u = users.get(q.get("phone"));
            if (u == null || !u[1].equals(q.get("pwd"))) return "{\"statuCode\":0,\"data\":null}";
            return "{\"statuCode\":1,\"data\":{\"name\":" + str(u[0]) + ",\"phone\":" + str(q.get("phone"))
                    + ",\"password\":" + str(u[1]) + ",\"isActivate\":0,\"activateEndDate\":null}}";
        });
        // 改密码: 1 = 成功, 0 = 手机号未注册, -3 = 验证码过期, -1 = 验证码错误
        on(server, "/users/updatePwd", q -> {
            String phone = q.get("phone");
            String[] u = users.get(phone);
            if (u == null) return status(0);
            int check = checkCode(phone, q.get("code"));
            if (check != 1) return status(check == 0 ? -1 : check);
            u[1] = q.get("pwd");
            return status(1);
        });
        // 在线授权: 总是拒绝 (0 = 授权码不正确)
        on(server, "/users/authorization", q -> status(0));
        // 最新版本: data.id = 版本号
        on(server, "/app/newVersions", q -> {
            Properties v = version();
            return "{\"statuCode\":1,\"data\":{\"id\":" + Integer.parseInt(v.getProperty("verCode"))
                    + ",\"verName\":" + str(v.getProperty("verName")) + ",\"info\":" + str(v.getProperty("info"))
                    + ",\"type\":" + v.getProperty("type") + ",\"updateTime\":" + v.getProperty("updateTime")
                    + ",\"apk\":" + str(v.getProperty("apk")) + "}}";
        });
        // 新版本安装包
        server.createContext("/app/download", ex -> {
            Properties v = version();
            byte[] body = Files.readAllBytes(StubServer.files.resolve(v.getProperty("apk")));
            StubServer.send(ex, 200, "application/vnd.android.package-archive", body);
        });
    }

    /** The newest version, from stubs/files/version.properties. */
    static Properties version() throws IOException {
        Properties v = new Properties();
        try (Reader r = Files.newBufferedReader(StubServer.files.resolve("version.properties"), StandardCharsets.UTF_8)) {
            v.load(r);
        }
        return v;
    }

    /** The last SMS code sent to the phone (as printed on the console), or null. */
    public static String codeFor(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** 1 = the code sent to the phone (then used up), 0 = wrong or none sent, -3 = expired. */
    private static int checkCode(String phone, String code) {
        String[] c = phone == null ? null : codes.get(phone);
        if (c == null || !c[0].equals(code)) return 0;
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > codeLifeMillis) return -3;
        codes.remove(phone);
        return 1;
    }

    private interface Reply {
        String answer(Map<String, String> query) throws IOException;
    }

    private static void on(HttpServer server, String path, Reply reply) {
        server.createContext(path, (HttpHandler) ex -> StubServer.json(ex, reply.answer(StubServer.query(ex))));
    }

    private static String status(int code) {
        return "{\"statuCode\":" + code + "}";
    }

    /** A JSON string, or null. */
    static String str(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
