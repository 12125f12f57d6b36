/*
 * When run, answers the held Result with the error code "ERROR", the exception's message (which
 * may be null) and no details.
 */
package unnamed;

public final class FailureTask implements Runnable {
  public final Result result;
  public final Exception exception;

  public FailureTask(Result result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  @Override
  public final void run() {
    result.error("ERROR", exception.getMessage(), null);
  }
}
