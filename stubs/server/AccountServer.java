// Stand-in for the account server at RestURL.Request_Server_Url, which can't be had here.
// It answers from the account table in stubs/server/accounts.txt, a line per user:
// user password, then that user's servers as address port protocol.
// Run by hand with `java stubs/server/AccountServer.java PORT`, or in-process by the tests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AccountServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // checkauth.php, posted the form username=U&password=P
        server.createContext("/checkauth.php", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] account = account(form.get("username"));
            boolean correct = account != null && account[1].equals(form.get("password"));
            answer(exchange, 200, correct ? "correct" : "incorrect");
        });
        // user.php?username=U: the user's servers, a ServerInfo element each
        server.createContext("/user.php", exchange -> {
            String[] account = account(form(exchange.getRequestURI().getRawQuery()).get("username"));
            if (account == null) {
                answer(exchange, 404, "unknown user");
                return;
            }
            StringBuilder xml = new StringBuilder("<Servers>");
            for (int i = 2; i + 2 < account.length; i += 3)
                xml.append("<ServerInfo><Address>").append(account[i])
                        .append("</Address><Port>").append(account[i + 1])
                        .append("</Port><Proto>").append(account[i + 2])
                        .append("</Proto></ServerInfo>");
            answer(exchange, 200, xml.append("</Servers>").toString());
        });
        server.start();
        return server;
    }

    private static String[] account(String user) throws IOException {
        for (String line : Files.readAllLines(Path.of("stubs/server/accounts.txt"))) {
            String[] fields = line.trim().split("\\s+");
            if (fields[0].equals(user))
                return fields;
        }
        return null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
