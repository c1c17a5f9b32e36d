package server;

import com.google.gson.Gson;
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
import java.util.function.Function;

/**
 * Stand-in for the game's account server that channel login and the order check reach: keeps one
 * account per Mi uid in memory. Run with the port as argument, 8765 by default.
 */
public class AccountServer {
    private static class Account {
        long uid;
        String username;
        String session;
        String sdkToken;
    }

    private final Map<String, Account> accounts = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        AccountServer s = new AccountServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/channel/login", e -> s.answer(e, s::login));
        server.createContext("/channel/checkOrder", e -> s.answer(e, s::checkOrder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("account server on port " + server.getAddress().getPort());
    }

    private void answer(HttpExchange exchange, Function<Map<String, String>, Map<String, Object>> handler) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        System.out.println(exchange.getRequestURI().getPath() + " " + params);
        Map<String, Object> result;
        synchronized (this) {
            result = handler.apply(params);
        }
        byte[] body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Map<String, Object> login(Map<String, String> params) {
        String miUid = params.getOrDefault("mi_uid", "");
        String session = params.getOrDefault("session", "");
        if (miUid.isEmpty() || session.isEmpty()) {
            return result(400, "mi uid and session are required");
        }
        Map<String, Object> data = new HashMap<>();
        Account account = accounts.get(miUid);
        if (account == null) {
            account = new Account();
            account.uid = 100000 + accounts.size();
            account.username = "mi" + account.uid;
            accounts.put(miUid, account);
            data.put("password", UUID.randomUUID().toString().substring(0, 8));
        }
        account.session = session;
        account.sdkToken = UUID.randomUUID().toString();
        data.put("uid", account.uid);
        data.put("access_token", UUID.randomUUID().toString());
        data.put("username", account.username);
        data.put("sdk_token", account.sdkToken);
        Map<String, Object> result = result(200, "ok");
        result.put("data", data);
        return result;
    }

    private Map<String, Object> checkOrder(Map<String, String> params) {
        Account account = accounts.get(params.getOrDefault("mi_uid", ""));
        if (account == null || !account.sdkToken.equals(params.get("sdk_token")) || !account.session.equals(params.get("session"))) {
            return result(401, "not logged in");
        }
        if (params.getOrDefault("order_id", "").isEmpty()) {
            return result(400, "order id is required");
        }
        return result(200, "ok");
    }

    private static Map<String, Object> result(int code, String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("message", message);
        return result;
    }
}
