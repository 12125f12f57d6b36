/*
 * Tests four small pieces. The first is a task that, when run, hands five stored payloads to a
 * Renderer. The second is a pair of encoder singletons that add their annotated fields to
 * EncoderConfig.FIELDS when first loaded. The other two are the RecordingStats value type with its
 * argument checks, and a SuspendContinuation that re-enters its owner until the owner stops
 * suspending.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class RenderEncodeRecordTest {
  @Test
  public void renderDispatchHandsOnItsPayloads() {
    ResultKey first = new ResultKey() {};
    ResultKey second = new ResultKey() {};
    Dimension width = new Dimension() {};
    Dimension height = new Dimension() {};
    Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("frame", "1");
    List<Object> rendered = new ArrayList<>();
    Renderer renderer = (a, b, c, d, e) -> rendered.addAll(Arrays.asList(a, b, c, d, e));
    // run is expected to pass the five payloads in the order they were given to the constructor.
    new DispatchTask(renderer, first, second, width, height, entry, 0).run();
    assertEquals(Arrays.asList(first, second, width, height, entry), rendered);
  }

  private static List<Integer> tagsFrom(int start) {
    List<Integer> tags = new ArrayList<>();
    // Only fields added after start are read, so fields registered earlier in the run don't enter
    // the expected tags.
    for (EncoderConfig.Field field : EncoderConfig.FIELDS.subList(start, EncoderConfig.FIELDS.size())) {
      assertSame(ProtoType.class, field.type);
      tags.add(((ProtoType) field.annotation).tag());
    }
    return tags;
  }

  @Test
  public void encodersRegisterTheirFieldsAndRefuseToEncode() {
    // The size is taken before EventEncoder.INSTANCE is first touched, because the test expects
    // loading that class to register three fields tagged 1, 2 and 3. It relies on this being the
    // class's first use in the run.
    int start = EncoderConfig.FIELDS.size();
    Encoder encoder = EventEncoder.INSTANCE;
    assertEquals(Arrays.asList(1, 2, 3), tagsFrom(start));
    start = EncoderConfig.FIELDS.size();
    Encoder legacy = LegacyEventEncoder.INSTANCE;
    assertEquals(Arrays.asList(1, 2), tagsFrom(start));
    for (Encoder each : Arrays.asList(encoder, legacy)) {
      // Both encoders refuse any value, and the message names the class of the output passed, here
      // java.lang.StringBuilder.
      RuntimeException e = assertThrows(RuntimeException.class, () -> each.encode(new StringBuilder(), null));
      assertTrue(e.getMessage().contains("java.lang.StringBuilder"));
    }
  }

  @Test
  public void recordingStatsAreValues() {
    AudioStats audio = new AudioStats() {};
    // 5000 nanoseconds and 2048 bytes. Two instances built from equal fields are equal with equal
    // hashes, while 2049 bytes makes a different value.
    RecordingStats stats = RecordingStats.create(5_000L, 2_048L, audio);
    assertEquals(RecordingStats.create(5_000L, 2_048L, audio), stats);
    assertEquals(RecordingStats.create(5_000L, 2_048L, audio).hashCode(), stats.hashCode());
    assertNotEquals(RecordingStats.create(5_000L, 2_049L, audio), stats);
    assertEquals("RecordingStats{recordedDurationNanos=5000, numBytesRecorded=2048, audioStats=" + audio + "}", stats.toString());
    // Duration 0 is accepted, since the second call fails on bytes rather than on duration.
    assertEquals("duration must be positive value.",
        assertThrows(IllegalArgumentException.class, () -> RecordingStats.create(-1L, 0L, audio)).getMessage());
    assertEquals("bytes must be positive value.",
        assertThrows(IllegalArgumentException.class, () -> RecordingStats.create(0L, -1L, audio)).getMessage());
  }

  @Test
  public void continuationReentersItsOwnerAndCompletes() {
    List<Object> completed = new ArrayList<>();
    Continuation completion = new Continuation() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {
        completed.add(result);
      }
    };
    List<Object> entered = new ArrayList<>();
    // The owner receives the continuation itself as its second argument. It suspends on its first
    // entry and returns done on its second.
    SuspendContinuation continuation = new SuspendContinuation((value, self) -> {
      entered.add(self);
      return entered.size() == 1 ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : "done";
    }, completion);
    // The owner suspends, so completion is not called yet.
    continuation.resumeWith("first");
    assertEquals(Arrays.asList(), completed);
    // The second resume stores "second" in result and sets label to Integer.MIN_VALUE. It then
    // re-enters the owner with the same continuation, and the owner's "done" goes on to
    // completion.
    continuation.resumeWith("second");
    assertEquals("second", continuation.result);
    assertEquals(Integer.MIN_VALUE, continuation.label);
    assertEquals(Arrays.asList(continuation, continuation), entered);
    assertEquals(Arrays.asList("done"), completed);
  }
}
