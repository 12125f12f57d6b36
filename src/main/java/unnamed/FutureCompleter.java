/*
 * Completes a future with a value through set, or with a throwable through setException.
 */
package unnamed;

public interface FutureCompleter {
  void set(Object value);

  void setException(Throwable throwable);
}
