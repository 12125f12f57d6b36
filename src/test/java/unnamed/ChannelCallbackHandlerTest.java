/*
 * Exercises ChannelCallbackHandler, which takes an integer kind and a target and plays whichever
 * callback role that pair calls for. The roles are creating instances from channel calls, decoding
 * Pigeon replies, answering key events, zooming, closing a scanner, reporting failures, delivering
 * values, making and fetching futures, counting submissions and transforming values. Each test
 * builds a handler, drives it once or a few times, and checks what it handed on through the shared
 * seen list. Robolectric supplies the Android Range, Size and SystemClock used here.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Range;
import android.util.Size;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelCallbackHandlerTest {
  /**
   * Receives whatever the handlers pass on. JUnit makes a fresh test instance for every method, so
   * each test starts with this list empty.
   */
  private final List<Object> seen = new ArrayList<>();

  @Test
  public void channelCallsCreateInstancesUnderTheCallersId() {
    ApiRegistrar registrar = new ApiRegistrar();
    PigeonApiHost api = new PigeonApiHost(registrar);
    // Each reply, success or error, is appended in order, which lets later assertions index
    // replies by call.
    MessageReply reply = seen::add;
    // Kind 12 with an API host registers a proxy under the caller's identifier, the first argument
    // 1, and the proxy keeps the API that created it.
    new ChannelCallbackHandler(12, api).handleChannelCall(Arrays.asList(1L), reply);
    assertSame(api, ((ApiCallbackProxy) registrar.instanceManager.instances.get(1L)).api);
    // Kind 22 reads the two arguments after the identifier as lower and upper bounds: 15 and 30
    // become Range(15, 30) under identifier 2.
    new ChannelCallbackHandler(22, new RangeApiHost(registrar)).handleChannelCall(Arrays.asList(2L, 15L, 30L), reply);
    assertEquals(new Range<>(15, 30), registrar.instanceManager.instances.get(2L));
    // Kind 3 builds a Size from width 640 and height 480 and stores it under identifier 3.
    new ChannelCallbackHandler(3, api).handleChannelCall(Arrays.asList(3L, 640L, 480L), reply);
    assertEquals(new Size(640, 480), registrar.instanceManager.instances.get(3L));
    // A successful call replies with a one-element list holding null, so three calls leave three
    // such lists.
    assertEquals(Collections.nCopies(3, Collections.singletonList(null)), seen);

    // Bounds 30 then 15 are out of order, so Range's constructor throws IllegalArgumentException.
    // The handler turns that into an error reply instead of throwing, and stores nothing under 4.
    new ChannelCallbackHandler(22, new RangeApiHost(registrar)).handleChannelCall(Arrays.asList(4L, 30L, 15L), reply);
    List<?> error = (List<?>) seen.get(3);
    assertEquals("IllegalArgumentException", error.get(0));
    // The error reply puts the exception's simple class name first and details third. The details
    // begin with the cause, here null, followed by the stack trace.
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"));
    assertFalse(registrar.instanceManager.instances.containsKey(4L));
  }

  @Test
  public void pigeonRepliesAreDecodedForEveryKind() {
    // unbox_impl yields either the success value or a Failure, and exceptionOrNull_impl below
    // reads the throwable out of the Failure.
    ResultHandler callback = result -> seen.add(((Result) result).unbox_impl());
    // Every kind listed, 99 included, is expected to decode the three reply shapes in the same
    // way.
    for (int kind : new int[] {13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 27, 28, 99}) {
      seen.clear();
      ChannelCallbackHandler handler = new ChannelCallbackHandler(kind, callback);
      // An empty list means success with no value, which arrives as Unit.
      handler.onPigeonReply(Collections.emptyList());
      // A three-element list becomes a PigeonException taking code, message and details in that
      // order.
      handler.onPigeonReply(Arrays.asList("bad-state", "camera closed", null));
      // A null reply means the channel could not be reached. It is reported as channel-error with
      // a message naming the channel.
      handler.onPigeonReply(null);
      assertEquals(Unit.INSTANCE, seen.get(0));
      PigeonException error = (PigeonException) Result.exceptionOrNull_impl(seen.get(1));
      assertEquals("bad-state camera closed null", error.code + " " + error.errorMessage + " " + error.details);
      PigeonException channelError = (PigeonException) Result.exceptionOrNull_impl(seen.get(2));
      assertEquals("channel-error", channelError.code);
      assertTrue(channelError.errorMessage.startsWith("Unable to establish connection on channel: 'dev.flutter.pigeon."));
    }
  }

  @Test
  public void keyEventReplyIsAnsweredOnce() throws Exception {
    // The outer handler of kind 1 decodes each reply and hands the answer to the inner kind-0
    // handler, which passes it to the KeyEventResponder. One answer is recorded per reply.
    ChannelCallbackHandler handler = new ChannelCallbackHandler(1, new ChannelCallbackHandler(0, (KeyEventResponder) seen::add));
    handler.onPigeonReply(new JSONObject("{\"handled\": true}"));
    handler.onPigeonReply(null);
    // A handled value that is not a boolean counts as unhandled, just as a null reply does.
    handler.onPigeonReply(new JSONObject("{\"handled\": \"maybe\"}"));
    assertEquals(Arrays.asList(true, false, false), seen);
  }

  @Test
  public void scannerZoomsTheBoundCamera() {
    ScannerSession session = new ScannerSession();
    session.cameraInfo = new CameraInfoHolder();
    ChannelCallbackHandler handler = new ChannelCallbackHandler(0, session);
    // While the camera info has no camera bound, setZoom returns false and records nothing.
    assertFalse(handler.setZoom(2f));
    session.cameraInfo.camera = () -> (ZoomControl) seen::add;
    // Once a camera is bound, the ratio reaches its ZoomControl unchanged (2.5 stays 2.5) and
    // setZoom returns true.
    assertTrue(handler.setZoom(2.5f));
    assertEquals(Arrays.asList(2.5f), seen);
  }

  @Test
  public void scannerClosesOnCompletionAndReportsFailures() {
    BarcodeScanner scanner = () -> seen.add("closed");
    // Completing a task, here an empty one, closes the scanner that the handler wraps.
    new ChannelCallbackHandler(0, scanner).onComplete(new CompletedTask() {});
    ChannelCallbackHandler failures = new ChannelCallbackHandler(0, (ErrorSink) seen::add);
    failures.onFailure(new IllegalStateException("camera busy"));
    // With no message, the failure is reported through the exception's toString, which for a bare
    // IllegalStateException is just its class name.
    failures.onFailure(new IllegalStateException());
    assertEquals(Arrays.asList("closed", "camera busy", "java.lang.IllegalStateException"), seen);
  }

  @Test
  public void observersReceiveByKind() {
    // Kind 7 treats the target as a ResultObserver and kind 0 as a ValueObserver. Both pass
    // deliver's argument on unchanged.
    new ChannelCallbackHandler(7, (ResultObserver) value -> seen.add("result " + value)).deliver(1);
    new ChannelCallbackHandler(0, (ValueObserver) value -> seen.add("value " + value)).deliver(2);
    assertEquals(Arrays.asList("result 1", "value 2"), seen);
  }

  @Test
  public void futuresAreCreatedAndFetched() throws Exception {
    PendingFuture future = new PendingFuture() {};
    // With a FutureFactory target, apply returns exactly the future the factory made for the
    // request.
    assertSame(future, new ChannelCallbackHandler(0, (FutureFactory) value -> future).apply("request"));

    CompletableFuture<Object> done = new CompletableFuture<>();
    FetchRequest request = new FetchRequest() {
      @Override
      public Object call() {
        return Thread.currentThread().getName();
      }

      @Override
      public String toString() {
        return "req";
      }
    };
    // fetchAsync returns a label made of the request's toString and the uptime at the call. The
    // request runs elsewhere, and its result completes the future through set.
    Object label = new ChannelCallbackHandler(0, request).fetchAsync(new FutureCompleter() {
      @Override
      public void set(Object value) {
        done.complete(value);
      }

      @Override
      public void setException(Throwable throwable) {
        done.completeExceptionally(throwable);
      }
    });
    // Robolectric's clock does not move on its own, so this uptime reading equals the one taken
    // inside fetchAsync.
    assertEquals("req [fetch@" + SystemClock.uptimeMillis() + "]", label);
    // The request returns its thread's name, so the test expects the fetch to run on the same
    // thread that SharedExecutors.scheduled() uses.
    assertEquals(SharedExecutors.scheduled().submit(() -> Thread.currentThread().getName()).get(),
        done.get(5, TimeUnit.SECONDS));
  }

  @Test
  public void submissionIsCountedBeforeItIsProcessed() {
    SubmissionQueue queue = new SubmissionQueue() {
      @Override
      public void process(Submission submission) {
        // Records pendingCount as it stands at the moment process is called.
        seen.add(pendingCount);
      }
    };
    // The single recorded value 1 shows that onSubmit raises pendingCount before it hands the
    // submission to process.
    new ChannelCallbackHandler(0, queue).onSubmit(new Submission() {});
    assertEquals(Arrays.asList(1), seen);
  }

  @Test
  public void transformReturnsWhatTheFunctionReturns() {
    // The function receives transform's input unchanged, and its null return becomes transform's
    // result.
    assertNull(new ChannelCallbackHandler(0, (VoidFunction) value -> {
      seen.add(value);
      return null;
    }).transform("signOut"));
    assertEquals(Arrays.asList("signOut"), seen);
  }
}
