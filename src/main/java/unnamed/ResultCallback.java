/*
 * Receives one untyped result through invoke.
 */
package unnamed;

public interface ResultCallback {
  void invoke(Object result);
}
