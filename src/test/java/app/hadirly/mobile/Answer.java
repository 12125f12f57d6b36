/*
 * Test double for a method-call Result. Each answer overwrites the recorded kind and fields, error
 * drops its details, and toString prints what was recorded, with byte arrays shown in hex. settle
 * lets queued work finish, so an answer can be read right after a call.
 */
package app.hadirly.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HexFormat;

import unnamed.Result;

/** Keeps the answer a method call gets, as the Dart side would see it. */
final class Answer implements Result {
  String kind;
  Object value;
  String code;
  String message;

  @Override
  public void success(Object result) {
    kind = "success";
    value = result;
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    kind = "error";
    code = errorCode;
    message = errorMessage;
  }

  @Override
  public void notImplemented() {
    kind = "notImplemented";
  }

  /** Lets the background thread, then the main looper, finish what they were given. */
  static void settle(MainActivity activity) throws Exception {
    // The executor has one thread, so waiting for an empty task means every earlier task has run.
    // The looper is idled afterwards because that work may post answers to it.
    activity.backgroundExecutor.submit(() -> {}).get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Override
  public String toString() {
    if (kind == null) {
      return "no answer yet";
    }
    switch (kind) {
      case "success":
        return "success " + (value instanceof byte[] ? HexFormat.of().formatHex((byte[]) value) : value);
      case "error":
        return "error " + code + ": " + message;
      default:
        return kind;
    }
  }
}
