package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the game's account server: one account per Mi uid, in memory; main listens on 8765. */
public class AccountServer {
    /** Per Mi uid: uid, session and sdk_token of its last login. */
    private final Map<String, String[]> accounts = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/channel/", new AccountServer()::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(8765);
        System.out.println("account server started");
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println(path + " " + params);
        byte[] body = (path.endsWith("/login") ? login(params) : checkOrder(params)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String login(Map<String, String> params) {
        String miUid = params.get("mi_uid");
        String session = params.get("session");
        if (miUid.isEmpty() || session.isEmpty()) {
            return result(400, "mi uid and session are required");
        }
        String password = "";
        String[] account = accounts.get(miUid);
        if (account == null) {
            account = new String[] {String.valueOf(100000 + accounts.size()), null, null};
            accounts.put(miUid, account);
            password = ",\"password\":\"" + UUID.randomUUID().toString().substring(0, 8) + "\"";
        }
        account[1] = session;
        account[2] = UUID.randomUUID().toString();
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"uid\":" + account[0] + ",\"username\":\"mi" + account[0]
                + "\",\"access_token\":\"" + UUID.randomUUID() + "\",\"sdk_token\":\"" + account[2] + "\"" + password + "}}";
    }

    private String checkOrder(Map<String, String> params) {
        String[] account = accounts.get(params.get("mi_uid"));
        if (account == null || !account[1].equals(params.get("session")) || !account[2].equals(params.get("sdk_token"))) {
            return result(401, "not logged in");
        }
        return params.get("order_id").isEmpty() ? result(400, "order id is required") : result(200, "ok");
    }

    private static String result(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }
}
