/*
 * Lets an implementer write only handleInstallerCall, because handle forwards every call there.
 */
package unnamed;

public interface MethodCallListener extends MethodHandler {
  void handleInstallerCall(MethodCall call, MethodResult result);

  @Override
  default void handle(MethodCall call, Result result) {
    handleInstallerCall(call, result);
  }
}
