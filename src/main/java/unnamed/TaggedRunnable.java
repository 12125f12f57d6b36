/*
 * When run, calls the request and hands its value to completer.set, or hands any Exception it
 * throws to completer.setException. Errors that are not Exceptions pass out of run and leave the
 * completer untouched.
 */
package unnamed;

public final class TaggedRunnable implements Runnable {
  public final FetchRequest request;
  public final int tag;
  public final FutureCompleter completer;

  public TaggedRunnable(FetchRequest request, int tag, FutureCompleter completer) {
    this.request = request;
    this.tag = tag;
    this.completer = completer;
  }

  @Override
  public final void run() {
    try {
      completer.set(request.call());
    } catch (Exception e) {
      completer.setException(e);
    }
  }
}
