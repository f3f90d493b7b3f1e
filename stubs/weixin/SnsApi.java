/*
 * Stand-in for WeChat's sign-in API (https://api.weixin.qq.com), which can't be reached here, served on 127.0.0.1:
 * /sns/oauth2/access_token turns a code into an access_token and an openid, /sns/userinfo answers openid, nickname,
 * sex and headimgurl for a token that it issued, anything else answers WeChat-style errcode / errmsg JSON.
 */
package weixin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SnsApi {
    private final Map<String, String> openIds = new ConcurrentHashMap<>(); // access_token -> openid

    /** Starts the API on a free port of 127.0.0.1. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        SnsApi api = new SnsApi();
        server.createContext("/", exchange -> {
            byte[] body = api.answer(exchange.getRequestURI(), exchange.getLocalAddress().getPort()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private String answer(URI uri, int port) {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && !kv[1].isEmpty()) {
                query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        if (uri.getPath().equals("/sns/oauth2/access_token")) {
            if (!query.keySet().containsAll(List.of("appid", "secret", "code", "grant_type"))) {
                return error(41001, "missing parameter");
            }
            if (!query.get("grant_type").equals("authorization_code")) {
                return error(40002, "invalid grant_type");
            }
            // Any secret and any non-empty code pass, and the same appid and code always give the
            // same openid; the real API checks the secret and takes each code only once.
            String openId = "o" + Integer.toHexString((query.get("appid") + ":" + query.get("code")).hashCode());
            String token = UUID.randomUUID().toString().replace("-", "");
            openIds.put(token, openId);
            // No refresh_token is given, unlike the real answer.
            return json("access_token", token, "expires_in", 7200, "openid", openId, "scope", "snsapi_userinfo");
        }
        if (uri.getPath().equals("/sns/userinfo")) {
            String openId = openIds.get(String.valueOf(query.get("access_token")));
            if (openId == null || !openId.equals(query.get("openid"))) {
                return error(40014, "invalid access_token");
            }
            // Only these four fields; the real answer also has province, city, country and
            // privilege.
            return json("openid", openId, "nickname", "user_" + openId.substring(1), "sex", 1 + (openId.hashCode() & 1),
                    "headimgurl", "http://127.0.0.1:" + port + "/headimg/" + openId);
        }
        return error(40066, "invalid url");
    }

    private static String error(int code, String message) {
        return json("errcode", code, "errmsg", message);
    }

    /** The values are numbers, or strings with no quote or backslash. */
    private static String json(Object... keysAndValues) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            out.append(i == 0 ? "{\"" : ",\"").append(keysAndValues[i]).append("\":")
                    .append(value instanceof Number ? value : "\"" + value + "\"");
        }
        return out.append('}').toString();
    }
}
