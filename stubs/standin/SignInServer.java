package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalteto.test.loginAndVip.model.AdConfigModel;
import com.zalteto.test.util.Md5Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * STAND-IN for the account server, which can't be had: api/dologin (username, pwd as MD5) and
 * api/updatePsw (username, oldPsw, newPsw as MD5) over the accounts given when it starts, kept in
 * memory. It answers code 200 with the user as obj, or code 0 with a message. It listens on this
 * machine only. Start: SignInServer PORT NAME:PASSWORD...
 */
public final class SignInServer {

  private final HttpServer server;
  /** User name to MD5 password. Handlers run one at a time on the server's own thread. */
  private final Map<String, String> accounts = new HashMap<>();
  private final Gson gson = new Gson();

  /** Starts on the port (0 for any free one) with the accounts: user name to plain password. */
  public SignInServer(int port, Map<String, String> plainAccounts) throws IOException {
    plainAccounts.forEach((name, password) -> accounts.put(name, Md5Util.md5(password)));
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/api/dologin", exchange -> answer(exchange, this::login));
    server.createContext("/api/updatePsw", exchange -> answer(exchange, this::updatePassword));
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private Map<String, Object> login(Map<String, String> form) {
    String name = form.get("username");
    if (!matches(name, form.get("pwd"))) {
      return failure("账号或密码错误");
    }
    return success(name);
  }

  private Map<String, Object> updatePassword(Map<String, String> form) {
    String name = form.get("username");
    if (!matches(name, form.get("oldPsw"))) {
      return failure("旧密码错误");
    }
    accounts.put(name, form.get("newPsw"));
    return success(name);
  }

  private boolean matches(String name, String md5Password) {
    String stored = accounts.get(name);
    return stored != null && stored.equals(md5Password);
  }

  private static Map<String, Object> success(String name) {
    Map<String, Object> user = new LinkedHashMap<>();
    user.put("username", name);
    user.put("isVip", 0);
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", AdConfigModel.SUCCESSCODE);
    answer.put("msg", "成功");
    answer.put("obj", user);
    return answer;
  }

  private static Map<String, Object> failure(String message) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", AdConfigModel.ERRORCODE);
    answer.put("msg", message);
    return answer;
  }

  private void answer(HttpExchange exchange, Function<Map<String, String>, Map<String, Object>> handler)
      throws IOException {
    Map<String, String> form = new HashMap<>();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    byte[] json = gson.toJson(handler.apply(form)).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, json.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(json);
    }
  }

  public static void main(String[] args) throws IOException {
    Map<String, String> accounts = new LinkedHashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] account = args[i].split(":", 2);
      accounts.put(account[0], account[1]);
    }
    SignInServer server = new SignInServer(Integer.parseInt(args[0]), accounts);
    System.out.println("sign-in stand-in on http://localhost:" + server.getPort() + "/ with " + accounts.keySet());
  }
}
