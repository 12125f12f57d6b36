/*
 * Defers a method-call answer until something runs it. UpdateInstallReceiver posts kind 0 with
 * TRUE for a successful install, and kind 1 with the status message, which run casts to String.
 */
package unnamed;

/** Kind 1 answers an install failure with the value as its message; any other kind succeeds with it. */
public final class ResultRunnable implements Runnable {
  public final MethodResult result;
  public final int kind;
  public final Object value;

  public ResultRunnable(MethodResult result, int kind, Object value) {
    this.result = result;
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final void run() {
    if (kind == 1) {
      result.error("INSTALL_FAILED", (String) value, null);
    } else {
      result.success(value);
    }
  }
}
