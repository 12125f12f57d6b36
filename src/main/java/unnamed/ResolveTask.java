/*
 * When run, answers the held Result with success(value), so the answer can be handed to a thread
 * or handler to deliver.
 */
package unnamed;

public final class ResolveTask implements Runnable {
  public final Result result;
  public final int kind;
  public final Object value;

  public ResolveTask(Result result, int kind, Object value) {
    this.result = result;
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final void run() {
    result.success(value);
  }
}
