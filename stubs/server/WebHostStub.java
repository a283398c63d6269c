package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the web host that WebActivity's HOST names and for the file server, on
 * this machine and the JDK alone; not the real site. It answers:
 * "/" (the app asks "/?app=1"): a plain page with jzy: links to games and to the cache manager, a
 * link of another scheme, a download link and buttons for a JS alert, confirm and prompt;
 * "/Play_page.html": a page whose confirm the app shows with go-to / resume-play buttons;
 * "/api/appUpdate.php?pgName=...": {"ret":1,"appVerInfo":"{...}"} from stubs/files/version.properties
 * (ret 0 for another package), apkUrl pointing back at this stand-in;
 * anything else: the file of that name in stubs/files (StubServer.file), e.g. the APK.
 */
public class WebHostStub {
    public static void register(HttpServer server) {
        server.createContext("/", WebHostStub::handle);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/")) {
            html(ex, PAGE);
        } else if (path.equals("/Play_page.html")) {
            html(ex, PLAY_PAGE);
        } else if (path.equals("/api/appUpdate.php")) {
            appUpdate(ex);
        } else {
            StubServer.file(ex);
        }
    }

    static final String PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>脑力训练</title></head>\n"
            + "<body>\n<p>Web host stand-in (stubs/server/WebHostStub.java)</p>\n<ul>\n"
            + "<li><a href=\"jzy:figure\">图形记忆</a></li>\n"
            + "<li><a href=\"jzy:zipcode\">邮编记忆</a></li>\n"
            + "<li><a href=\"jzy:eaymuscle\">眼肌训练</a></li>\n"
            + "<li><a href=\"jzy:stare\">黄卡凝视</a></li>\n"
            + "<li><a href=\"jzy:cacheManager\">缓存管理</a></li>\n"
            + "<li><a href=\"weixin://dl/chat\">微信</a></li>\n"
            + "<li><a href=\"/ixsalor.apk\" download>下载安装包</a></li>\n"
            + "<li><a href=\"/Play_page.html\">播放页</a></li>\n</ul>\n"
            + "<button onclick=\"alert('这是一个提示')\">alert</button>\n"
            + "<button onclick=\"document.getElementById('out').textContent = confirm('确定继续吗？')\">confirm</button>\n"
            + "<button onclick=\"document.getElementById('out').textContent = prompt('请输入名字', '小明')\">prompt</button>\n"
            + "<p id=\"out\"></p>\n</body></html>\n";

    static final String PLAY_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>播放</title></head>\n"
            + "<body>\n<p>Play page of the web host stand-in</p>\n"
            + "<button onclick=\"if (confirm('前往下一节？')) location.href = '/?app=1'\">next</button>\n"
            + "</body></html>\n";

    static void html(HttpExchange ex, String page) throws IOException {
        StubServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The version file's entry as NetApi reads it: appVerInfo is a JSON text inside a string. */
    static void appUpdate(HttpExchange ex) throws IOException {
        Properties v = ApiStub.version();
        Map<String, String> q = StubServer.query(ex);
        String pgName = v.getProperty("pgName", "");
        if (!pgName.equals(q.get("pgName"))) {
            StubServer.json(ex, "{\"ret\":0,\"msg\":\"unknown package\"}");
            return;
        }
        String apk = v.getProperty("apk", "");
        Path apkFile = StubServer.files.resolve(apk);
        String fileSize = v.getProperty("fileSize",
                Files.isRegularFile(apkFile) ? String.valueOf(Files.size(apkFile)) : "0");
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        String info = "{\"verCode\":" + num(v.getProperty("verCode"))
                + ",\"verName\":" + ApiStub.str(v.getProperty("verName", ""))
                + ",\"apkUrl\":" + ApiStub.str("http://" + host + "/" + apk)
                + ",\"fileSize\":" + num(fileSize)
                + ",\"pgName\":" + ApiStub.str(pgName)
                + ",\"updateTime\":" + num(v.getProperty("updateTime"))
                + ",\"type\":" + num(v.getProperty("type"))
                + ",\"updataInfo\":{\"info\":" + ApiStub.str(v.getProperty("info", "")) + "}}";
        StubServer.json(ex, "{\"ret\":1,\"appVerInfo\":" + ApiStub.str(info) + "}");
    }

    static String num(String s) {
        return s == null || !s.trim().matches("-?\\d+") ? "0" : s.trim();
    }
}
