/*
 * Round-trips values through SharedPreferencesMessageCodec. The custom result and options objects
 * come back with the same list form, plain values pass through the base encoding unchanged, and an
 * unknown raw enum value yields null.
 */
package io.flutter.plugins.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SharedPreferencesMessageCodecTest {
  private final SharedPreferencesMessageCodec codec = new SharedPreferencesMessageCodec() {};

  private Object roundTrip(Object value) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    codec.writeValue(stream, value);
    // ByteBuffer.wrap starts at position 0, so readValue begins at the first tag written and needs
    // no flip.
    return codec.readValue(ByteBuffer.wrap(stream.toByteArray()));
  }

  @Test
  public void readsBackWhatItWrites() {
    StringListResult result = (StringListResult) roundTrip(
        new StringListResult("[\"a\",\"b\"]", StringListLookupResultType.JSON_ENCODED));
    assertEquals(Arrays.asList("[\"a\",\"b\"]", StringListLookupResultType.JSON_ENCODED), result.toList());
    SharedPreferencesPigeonOptions options = (SharedPreferencesPigeonOptions) roundTrip(
        new SharedPreferencesPigeonOptions("FlutterSharedPreferences", true));
    assertEquals(Arrays.asList("FlutterSharedPreferences", true), options.toList());
    // The list holds null, a Long and a nested list beside a string, so one call covers several
    // tags of the base codec, including recursion into lists.
    List<Object> standard = Arrays.asList("key", 42L, null, Arrays.asList(false));
    assertEquals(standard, roundTrip(standard));
    // 99 is not one of the enum's raw values, so ofRaw is expected to give null rather than throw.
    assertNull(StringListLookupResultType.Companion.ofRaw(99));
  }
}
