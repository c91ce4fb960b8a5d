package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
 * STAND-IN for RxHttp's form POST, which can't be had: postForm(path) starts it, add(key, value)
 * adds a field, and asClass(type) sends it on RxJava's io threads once subscribed. It goes through
 * HttpURLConnection to the path under the base URL that the system property api.base.url gives (by
 * default this machine, port 8080), and the JSON answer is read with Gson.
 */
public class RxHttp {

  public static final String BASE_URL_PROPERTY = "api.base.url";
  private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

  private final String path;
  private final Map<String, String> fields = new LinkedHashMap<>();

  private RxHttp(String path) {
    this.path = path;
  }

  public static RxHttp postForm(String path) {
    return new RxHttp(path);
  }

  public RxHttp add(String key, Object value) {
    fields.put(key, String.valueOf(value));
    return this;
  }

  public <T> Observable<T> asClass(Class<T> type) {
    return Observable.fromCallable(() -> post(type)).subscribeOn(Schedulers.io());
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
    // The base URL comes from a system property here, not from the domain configured for RxHttp.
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
      // Any status but 200, even another 2xx, fails here with a plain IOException, whereas RxHttp
      // raises its own HttpStatusCodeException for statuses outside 2xx.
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
