/*
 * Turns the package installer's status broadcast into the answer for the install call parked in
 * InstallerPlugin. A pending-user-action status opens the system confirmation screen and keeps
 * waiting. Any final status takes the parked result under InstallerPlugin.LOCK, clears it, and
 * posts either a success or an INSTALL_FAILED answer to the main looper.
 */
package app.hadirly.mobile.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.InstallerPlugin;
import unnamed.MethodResult;
import unnamed.ResultRunnable;

/** Receives an install session's status and answers the install that waits for it. */
public final class UpdateInstallReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // A broadcast that carries no status counts as a failure.
    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
      // The user confirms the install; the result stays parked for the final status.
      Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      // A receiver's context is not an activity, so the confirmation has to start in a new task.
      confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(confirm);
      return;
    }
    MethodResult pending;
    // Reading and clearing the result in one step means that a second final status finds null and
    // answers nothing.
    synchronized (InstallerPlugin.LOCK) {
      pending = InstallerPlugin.pendingResult;
      InstallerPlugin.pendingResult = null;
    }
    if (pending != null) {
      InstallerPlugin.mainHandler.post(status == PackageInstaller.STATUS_SUCCESS
          ? new ResultRunnable(pending, 0, Boolean.TRUE)
          : new ResultRunnable(pending, 1, intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)));
    }
  }
}
