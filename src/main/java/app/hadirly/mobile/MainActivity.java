/*
 * Hosts the Flutter engine and, when the engine is configured, wires six method channels to native
 * handlers. Five channels share one handler type, told apart only by the number passed with the
 * activity, and the installer channel gets its own plugin. PBKDF2-HMAC-SHA256 derivation is
 * offered as a static method, with one background thread on which that work can run.
 */
package app.hadirly.mobile;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ChannelCallbackHandler;
import unnamed.InstallerPlugin;
import unnamed.PlatformHandler;

public class MainActivity extends FlutterActivity {
  /** Runs key derivation off the UI thread. */
  public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/lock_task", new PlatformHandler(this, 0));
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/brightness", new PlatformHandler(this, 1));
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/crypto", new PlatformHandler(this, 2));
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/rotation", new PlatformHandler(this, 3));
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/device_profile", new PlatformHandler(this, 4));
    flutterEngine.setMethodCallHandler("app.hadirly.mobile/installer",
        new ChannelCallbackHandler(0, new InstallerPlugin(this)));
  }

  /** PBKDF2 with HMAC-SHA256 (RFC 8018) over the raw password bytes; keyLength is in bytes. */
  public static byte[] pbkdf2Sha256(byte[] password, byte[] salt, Integer iterations, Integer keyLength)
      throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA256");
    // The password is the HMAC key for every block and iteration; doFinal resets the Mac but keeps
    // this key, so one instance serves the whole loop.
    mac.init(new SecretKeySpec(password, "HmacSHA256"));
    int blockSize = mac.getMacLength();
    byte[] key = new byte[keyLength];
    // Blocks are numbered from 1: with a 32-byte MAC, keyLength 64 fills offsets 0 and 32 from
    // blocks 1 and 2, and keyLength 40 copies only 8 bytes of block 2. keyLength 0 skips the loop
    // and returns an empty array, and a null Integer throws on unboxing.
    for (int block = 1, offset = 0; offset < key.length; block++, offset += blockSize) {
      mac.update(salt);
      // U1 is the MAC of the salt followed by the block number as four big-endian bytes.
      byte[] u = mac.doFinal(new byte[] {(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
      byte[] t = u.clone();
      // Each later U is the MAC of the previous U and is XORed into T, so an iterations value of 1
      // or less leaves T equal to U1.
      for (int i = 1; i < iterations; i++) {
        u = mac.doFinal(u);
        for (int j = 0; j < t.length; j++) {
          t[j] ^= u[j];
        }
      }
      System.arraycopy(t, 0, key, offset, Math.min(blockSize, key.length - offset));
    }
    return key;
  }
}
