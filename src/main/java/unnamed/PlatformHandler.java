/*
 * Answers platform method calls for the activity, and the kind code fixed at construction selects
 * one of five call groups. The groups are lock task start/stop, screen brightness, PBKDF2-SHA256
 * key derivation, display rotation and a device profile. Each group answers an unknown method name
 * with notImplemented. Only key derivation leaves the calling thread: once its arguments are
 * valid, it hands a kind-1 DispatchTask to the activity's background executor. That task later
 * answers the same Result on the UI thread. The other groups reply synchronously.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import app.hadirly.mobile.MainActivity;

import java.io.File;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class PlatformHandler implements MethodHandler {
  public final MainActivity activity;
  /**
   * 0 is lock task, 1 brightness, 2 key derivation and 3 rotation. Any other value selects the
   * profile group.
   */
  public final int kind;

  public PlatformHandler(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void handle(MethodCall call, Result result) {
    MainActivity activity = this.activity;
    switch (this.kind) {
      case 0: {
        // If call is null, this throws NullPointerException before any field is read.
        call.getClass();
        String method = call.method;
        if (method.equals("start")) {
          boolean started = false;
          try {
            activity.startLockTask();
            // This is reached only after startLockTask returns, so any exception leaves the reply
            // false.
            started = true;
          } catch (Exception e) {
            // lock task could not be entered; reported as false
          }
          result.success(started);
        } else if (method.equals("stop")) {
          try {
            activity.stopLockTask();
          } catch (Exception e) {
            // ignored; stopping always reports success
          }
          result.success(Boolean.TRUE);
        } else {
          result.notImplemented();
        }
        return;
      }
      case 1: {
        call.getClass();
        String method = call.method;
        if (method.equals("setFull")) {
          WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
          // 1.0 sets this window's brightness to its maximum.
          attributes.screenBrightness = 1.0F;
          activity.getWindow().setAttributes(attributes);
          result.success(Boolean.TRUE);
        } else if (method.equals("restore")) {
          // a negative value falls back to the system brightness
          WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
          attributes.screenBrightness = -1.0F;
          activity.getWindow().setAttributes(attributes);
          result.success(Boolean.TRUE);
        } else {
          result.notImplemented();
        }
        return;
      }
      case 2: {
        call.getClass();
        if (!call.method.equals("pbkdf2Sha256")) {
          result.notImplemented();
          return;
        }

        byte[] password = (byte[]) call.argument("password");
        byte[] salt = (byte[]) call.argument("salt");
        Integer iterations = (Integer) call.argument("iterations");
        Integer keyLength = (Integer) call.argument("keyLength");

        // All four arguments must be present, and iterations and keyLength must each be at least
        // 1. For example, iterations 0 or a missing salt gives INVALID_ARGUMENT and starts no
        // work.
        if (password != null && salt != null && iterations != null && keyLength != null && iterations.intValue() >= 1
            && keyLength.intValue() >= 1) {
          // Kind 1 sends DispatchTask into its key-derivation branch, which answers result later.
          activity.backgroundExecutor.execute(new DispatchTask(activity, password, salt, iterations, keyLength, result, 1));
        } else {
          result.error("INVALID_ARGUMENT", "pbkdf2Sha256 needs password, salt, iterations and keyLength", null);
        }
        return;
      }
      case 3: {
        call.getClass();
        if (!call.method.equals("rotationDegrees")) {
          result.notImplemented();
          return;
        }

        int rotation = 0;
        // Activity.getDisplay exists from API 30 onward, and older versions read the window
        // manager's default display. A null display leaves rotation at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          Display display = activity.getDisplay();
          if (display != null) {
            rotation = display.getRotation();
          }
        } else {
          rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        }

        // getRotation gives a quarter-turn index from 0 to 3, so 3 becomes 270 degrees.
        result.success(rotation * 90);
        return;
      }
      default: {
        call.getClass();
        if (!call.method.equals("profile")) {
          result.notImplemented();
          return;
        }

        Object systemService = activity.getSystemService(Context.ACTIVITY_SERVICE);
        systemService.getClass();
        ActivityManager manager = (ActivityManager) systemService;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        // Integer division by bytes per MiB, so 3,900,000,000 bytes becomes 3719.
        Long totalMemMb = memoryInfo.totalMem / 1048576L;
        Pair totalMem = new Pair("totalMemMb", totalMemMb);
        Boolean lowRamDevice = manager.isLowRamDevice();
        Pair lowRam = new Pair("lowRam", lowRamDevice);
        Integer processorCount = Runtime.getRuntime().availableProcessors();
        Pair cores = new Pair("cores", processorCount);

        // highest maximum frequency over all cores, in kHz
        int coreCount = Runtime.getRuntime().availableProcessors();
        long maxFreqKhz = 0L;
        for (int cpu = 0; cpu < coreCount; cpu++) {
          long freqKhz = 0L;
          try {
            // A missing file, an unreadable file or non-numeric text leaves this core at 0 and
            // does not stop the loop.
            freqKhz = Long.parseLong(StringsKt.trim(FilesKt.readText(new File("/sys/devices/system/cpu/cpu" + cpu
                + "/cpufreq/cpuinfo_max_freq"), Charsets.UTF_8)).toString());
          } catch (Exception e) {
            // frequency not readable for this core
          }
          if (freqKhz > maxFreqKhz) {
            maxFreqKhz = freqKhz;
          }
        }

        // Integer division converts kHz to MHz, so 2,841,600 kHz becomes 2841. If no core could be
        // read, the value is 0.
        Integer maxFreqMhz = (int) (maxFreqKhz / 1000L);
        Pair maxFreq = new Pair("maxFreqMhz", maxFreqMhz);
        Integer sdkInt = Build.VERSION.SDK_INT;
        Pair sdk = new Pair("sdk", sdkInt);
        // The reply map keeps the keys in the order totalMemMb, lowRam, cores, maxFreqMhz, sdk.
        result.success(MapsKt.mapOf(new Pair[] {totalMem, lowRam, cores, maxFreq, sdk}));
        return;
      }
    }
  }
}
