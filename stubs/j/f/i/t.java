package j.f.i;

import com.rxjava.rxlife.f_2;

/**
 * STAND-IN for the obfuscated library's request type: b(type) names the class that the JSON answer
 * is read into.
 */
public interface t {

  <T> f_2<T> b(Class<T> type);
}
