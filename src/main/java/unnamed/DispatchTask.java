/*
 * Wraps a target object, four arguments, a callback and a kind code into one Runnable so the work
 * can be handed to an executor and run later. Kind 0 casts the fields to rendering types and calls
 * render on the target. Any other kind treats the fields as a PBKDF2-SHA256 request. It then posts
 * either the derived key or the thrown exception back to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import app.hadirly.mobile.MainActivity;

import java.util.Map;

public final class DispatchTask implements Runnable {
  public final Object target;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object callback;
  /**
   * Chooses the branch in run. PlatformHandler passes 1, which lands in the default branch.
   */
  public final int kind;

  public DispatchTask(Object target, Object first, Object second, Object third, Object fourth, Object callback, int kind) {
    this.kind = kind;
    this.target = target;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ((Renderer) this.target).render((ResultKey) this.first, (ResultKey) this.second, (Dimension) this.third, (Dimension) this.fourth, (Map.Entry) this.callback);
        return;
      default: {
        // derives the key off the UI thread and posts the outcome back to it
        Activity activity = (MainActivity) this.target;
        byte[] password = (byte[]) this.first;
        byte[] salt = (byte[]) this.second;
        Integer iterations = (Integer) this.third;
        Integer keyLength = (Integer) this.fourth;
        Result result = (Result) this.callback;
        try {
          byte[] key = MainActivity.pbkdf2Sha256(password, salt, iterations, keyLength);
          activity.runOnUiThread(new ResolveTask(result, 24, key));
        } catch (Exception e) {
          activity.runOnUiThread(new FailureTask(result, e));
        }
        return;
      }
    }
  }
}
