/*
 * Robolectric tests that start MainActivity and send method calls through its engine on each app
 * channel. They check the answers and the device state the calls change: lock task mode, window
 * brightness, PBKDF2 output and argument checks, rotation, the device profile, install permission
 * and source, and an install whose status broadcast is sent by hand.
 */
package app.hadirly.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.view.Surface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

import unnamed.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;

  @Before
  public void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Arguments come as alternating keys and values, and an odd count throws. Each call is settled
   * before returning, so the Answer already holds whatever answer was ready.
   */
  private Answer call(String channel, String method, Object... keysAndValues) throws Exception {
    Map<String, Object> arguments = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    Answer answer = new Answer();
    activity.getFlutterEngine().invokeMethod("app.hadirly.mobile/" + channel, new MethodCall(method, arguments), answer);
    Answer.settle(activity);
    return answer;
  }

  @Test
  public void lockTaskIsEnteredAndLeft() throws Exception {
    ActivityManager manager = activity.getSystemService(ActivityManager.class);
    assertEquals(true, call("lock_task", "start").value);
    assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, manager.getLockTaskModeState());
    assertEquals(true, call("lock_task", "stop").value);
    assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, manager.getLockTaskModeState());
    // A method the channel does not know is answered notImplemented rather than with an error.
    assertEquals("notImplemented", call("lock_task", "pause").kind);
  }

  @Test
  public void brightnessIsSetFullThenRestored() throws Exception {
    assertEquals(true, call("brightness", "setFull").value);
    assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
    assertEquals(true, call("brightness", "restore").value);
    // -1 is the window's no-override brightness, so restore hands brightness back to the system
    // setting.
    assertEquals(-1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
  }

  @Test
  public void pbkdf2Sha256MatchesRfc7914AndRejectsBadArguments() throws Exception {
    byte[] password = "Password".getBytes(StandardCharsets.UTF_8);
    byte[] salt = "NaCl".getBytes(StandardCharsets.UTF_8);
    // keyLength 64 with a 32-byte HMAC needs two blocks of 80000 iterations each; the password and
    // salt are passed as byte arrays.
    Answer answer = call("crypto", "pbkdf2Sha256", "password", password, "salt", salt, "iterations", 80000, "keyLength", 64);
    assertEquals("4ddcd8f60b98be21830cee5ef22701f9641a4418d04c0414aeff08876b34ab56"
        + "a1d425a1225833549adb841b51c9b3176a272bdebba1d078478f62b397f33c8d", HexFormat.of().formatHex((byte[]) answer.value));
    // A missing iterations and an iterations of 0 are both rejected with INVALID_ARGUMENT instead
    // of producing a key.
    assertEquals("INVALID_ARGUMENT", call("crypto", "pbkdf2Sha256", "password", password, "salt", salt, "keyLength", 64).code);
    assertEquals("INVALID_ARGUMENT",
        call("crypto", "pbkdf2Sha256", "password", password, "salt", salt, "iterations", 0, "keyLength", 64).code);
  }

  @Test
  public void rotationIsAnsweredInDegrees() throws Exception {
    shadowOf(activity.getDisplay()).setRotation(Surface.ROTATION_270);
    assertEquals(270, call("rotation", "rotationDegrees").value);
  }

  @Test
  public void deviceProfileIsComputedFromWhatTheDeviceReports() throws Exception {
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    // 4,000,000,000 bytes divided by 1,048,576 is about 3814.7, so the expected 3814 shows that
    // the megabytes are truncated.
    memoryInfo.totalMem = 4_000_000_000L;
    shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
    Map<?, ?> profile = (Map<?, ?>) call("device_profile", "profile").value;
    // The keys must come back in exactly this order, so the profile map has to keep insertion
    // order.
    assertEquals(Arrays.asList("totalMemMb", "lowRam", "cores", "maxFreqMhz", "sdk"), List.copyOf(profile.keySet()));
    // assertEquals compares boxed types as well, so totalMemMb must be a Long while cores and sdk
    // are Integers.
    assertEquals(3814L, profile.get("totalMemMb"));
    assertEquals(false, profile.get("lowRam"));
    assertEquals(Runtime.getRuntime().availableProcessors(), profile.get("cores"));
    assertEquals(35, profile.get("sdk"));
  }

  @Test
  public void installPermissionSourceAndSettings() throws Exception {
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    assertEquals(true, call("installer", "canInstall").value);
    // With no install source recorded, the installer package is null; once one is set, it is the
    // installing package's name.
    assertNull(call("installer", "installerPackage").value);
    shadowOf(activity.getPackageManager()).setInstallSourceInfo("app.hadirly.mobile", "com.android.vending", "com.android.vending");
    assertEquals("com.android.vending", call("installer", "installerPackage").value);

    // Opening settings answers true and starts the unknown-sources screen for this app's own
    // package URI.
    assertEquals(true, call("installer", "openInstallSettings").value);
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
    assertEquals("package:app.hadirly.mobile", settings.getDataString());
  }

  /** Keeps the status receiver of a committed session, as the system does until the install ends. */
  @Implements(PackageInstaller.Session.class)
  public static class HeldSession extends ShadowPackageInstaller.ShadowSession {
    /**
     * Static so that sendStatus can reach the sender captured during the install call; it keeps
     * the sender of the last commit.
     */
    static IntentSender statusReceiver;

    @Implementation
    @Override
    protected void commit(IntentSender receiver) {
      // Keeping the sender without delivering anything leaves the install pending until sendStatus
      // is called.
      statusReceiver = receiver;
    }
  }

  /** Sends the status broadcast that the system sends when the session ends. */
  private void sendStatus(int status, String message) throws Exception {
    // The fill-in intent supplies the status extras that UpdateInstallReceiver reads.
    HeldSession.statusReceiver.sendIntent(activity, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status)
        .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message), null, null);
    // Idling the looper runs the broadcast and then the answer that the receiver posts to the main
    // looper.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  @Config(shadows = HeldSession.class)
  public void installApkIsAnsweredWithItsStatus() throws Exception {
    File apk = File.createTempFile("update", ".apk");
    // A small temporary file gives the install a path that exists.
    Files.write(apk.toPath(), new byte[] {0x50, 0x4b, 3, 4});
    Answer first = call("installer", "installApk", "path", apk.getPath());
    // The answer is still empty after settling, because it stays parked until the status arrives.
    assertNull(first.kind);
    // While one install waits, another install of the same file is refused as BUSY.
    assertEquals("BUSY", call("installer", "installApk", "path", apk.getPath()).code);
    // A directory path is refused as NOT_FOUND even while an install is pending, so the path check
    // comes before the busy check.
    assertEquals("NOT_FOUND", call("installer", "installApk", "path", apk.getParent()).code);
    sendStatus(PackageInstaller.STATUS_SUCCESS, null);
    assertEquals(true, first.value);

    // Success cleared the parked result, so a new install is accepted and waits again.
    Answer second = call("installer", "installApk", "path", apk.getPath());
    sendStatus(PackageInstaller.STATUS_FAILURE_CONFLICT, "conflicts with an installed package");
    // A failure status becomes INSTALL_FAILED, carrying the broadcast's status message.
    assertEquals("INSTALL_FAILED", second.code);
    assertEquals("conflicts with an installed package", second.message);
  }
}
