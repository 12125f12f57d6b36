/*
 * Holds the installer channel's shared static state: a lock, the one MethodResult waiting for an
 * install status, and a main-looper Handler that UpdateInstallReceiver posts its answers to. Each
 * instance keeps the activity it was created for.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InstallerPlugin {
  public static final Object LOCK = new Object();
  /** The one install waiting for its status, guarded by LOCK. */
  public static MethodResult pendingResult;
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public final Activity activity;

  public InstallerPlugin(Activity activity) {
    this.activity = activity;
  }
}
