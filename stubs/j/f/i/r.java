package j.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the obfuscated library's form POST, which can't be had: p(path) starts it, f(key,
 * value) adds a field. It goes through HttpURLConnection to the path under the base URL that the
 * system property api.base.url gives (by default this machine, port 8080), and the JSON answer is
 * read with Gson.
 */
public class r implements t {

  public static final String BASE_URL_PROPERTY = "api.base.url";
  private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

  private final String path;
  private final Map<String, String> fields = new LinkedHashMap<>();

  private r(String path) {
    this.path = path;
  }

  public static r p(String path) {
    return new r(path);
  }

  public r f(String key, Object value) {
    fields.put(key, String.valueOf(value));
    return this;
  }

  @Override
  public <T> f_2<T> b(Class<T> type) {
    return new f_2<>(() -> post(type));
  }

  private <T> T post(Class<T> type) throws IOException {
    StringBuilder form = new StringBuilder();
    for (Map.Entry<String, String> field : fields.entrySet()) {
      if (form.length() > 0) {
        form.append('&');
      }
      form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(field.getValue(), "UTF-8"));
    }
    URL url = new URL(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + path);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(10000);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
      }
      try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
        return new Gson().fromJson(in, type);
      }
    } finally {
      connection.disconnect();
    }
  }
}
