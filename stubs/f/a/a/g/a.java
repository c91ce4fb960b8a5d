package f.a.a.g;

/**
 * STAND-IN for the observer type of the HTTP / Rx library that the account screens call under
 * obfuscated names, which can't be had: it gets one request's answer.
 */
public interface a<T> {

  /** The answer. */
  void h(T value);

  /** After h: the request is complete. */
  void a();

  /** The request failed; neither h nor a is called. */
  void onError(Throwable t);
}
