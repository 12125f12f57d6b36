/*
 * Handles one MethodCall and answers it through the given Result.
 */
package unnamed;

public interface MethodHandler {
  void handle(MethodCall call, Result result);
}
