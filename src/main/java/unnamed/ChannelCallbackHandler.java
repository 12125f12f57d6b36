/*
 * Adapts one object to many callback interfaces, with most methods casting target to the type they
 * need and some switching on kind first. Channel calls arrive as lists whose first element is an
 * object id; handleChannelCall builds a Size, a Range or an ApiCallbackProxy and registers it
 * under that id, then replies with either a one-element list holding null or a three-element error
 * list. onPigeonReply turns the list a remote side sends back into a Kotlin Result success or
 * failure for a ResultCallback or ResultHandler. handleInstallerCall answers installer method
 * calls, and installApk shares the static InstallerPlugin.pendingResult, guarded by
 * InstallerPlugin.LOCK, so that only one install waits for its status at a time. The other methods
 * forward a single value or call to target.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import app.hadirly.mobile.update.UpdateInstallReceiver;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared adapter for several callback contracts; {@code kind} selects which
 * branch a callback takes and what {@code target} is.
 */
public final class ChannelCallbackHandler implements ValueReceiver, AsyncTransform, SubmitListener,
        ChannelMessageHandler,
        FutureResolver,
        ChannelReplyListener,
        CompleteListener,
        FailureListener,
        MethodCallListener,
        ZoomSuggestionOptions.ZoomCallback,
        VoidTransform {

    /**
     * deliver and handleChannelCall switch on 7, 12 and 22, and onPigeonReply on 1, 13 to 25, 27
     * and 28; any other value takes each switch's default branch. Methods without a switch ignore
     * kind altogether.
     */
    public final int kind;
    /**
     * Each method casts this to a different type, so a handler must only be used through the
     * interface its kind and target were built for; any other use fails with ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a kind that does not match the type of target only fails later,
     * at the cast inside the callback.
     */
    public ChannelCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 goes to a ResultObserver and every other kind goes to a ValueObserver, with the value
     * passed through unchanged.
     */
    @Override
    public void deliver(Object obj) {
        switch (kind) {
            case 7: ((ResultObserver) target).onChanged(obj); return;
            default: ((ValueObserver) target).onChanged(obj); return;
        }
    }

    /**
     * Hands t to the factory and casts whatever create returns to PendingFuture; a result of
     * another type throws ClassCastException here.
     */
    @Override
    public PendingFuture apply(Object t) { return (PendingFuture) ((FutureFactory) target).create(t); }

    /**
     * The pending count is raised before processing starts, so the submission is already counted
     * by the time process runs.
     */
    @Override
    public void onSubmit(Submission submission) {
        SubmissionQueue queue = (SubmissionQueue) target;
        // Only the increment is done under queue.lock; process runs after the lock is released, so
        // it is not called while the lock is held.
        synchronized (queue.lock) { queue.pendingCount++; }
        queue.process(submission);
    }

    /**
     * message must be a non-null List. Its first element is the id, a Long, and the branch decides
     * how many further Long arguments follow. Decoding runs outside the try block, so a null or
     * mis-typed argument throws to the caller and callback.reply is never called.
     */
    @Override
    public void handleChannelCall(Object message, MessageReply callback) {
        switch (kind) {
            case 12: {
                PigeonApiHost api = (PigeonApiHost) target;
                // getClass() is used only as a null check: a null message throws
                // NullPointerException at this point.
                message.getClass();
                // Kind 12 takes only the id and stores a new ApiCallbackProxy wrapping api under
                // it.
                Object idArg = ((List) message).get(0);
                idArg.getClass();
                long objectId = (Long) idArg;
                List wrapped;
                try {
                    api.registrar.instanceManager.addInstance(objectId, new ApiCallbackProxy(api));
                    // A one-element list holding null is the success reply; error replies have
                    // three elements.
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    // A PigeonException keeps its own code, message and details; any other
                    // Throwable is reported as its simple class name, its toString() and a string
                    // with its cause and full stack trace.
                    if (exception instanceof PigeonException) {
                        PigeonException error = (PigeonException) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.errorMessage, error.details});
                    } else {
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)});
                    }
                }
                // Exactly one reply is sent on either path, because both the success and the catch
                // branch assign wrapped.
                callback.reply(wrapped);
                return;
            }

            // Kind 22 reads an id followed by lower and upper bounds, and registers an integer
            // Range under the id.
            case 22: {
                RangeApiHost api = (RangeApiHost) target;
                message.getClass();
                List<Object> list = (List) message;
                Object idArg = list.get(0);
                idArg.getClass();
                long objectId = (Long) idArg;
                Object lowerArg = list.get(1);
                lowerArg.getClass();
                long lower = (Long) lowerArg;
                Object upperArg = list.get(2);
                upperArg.getClass();
                long upper = (Long) upperArg;
                List wrapped;
                try {
                    // The (int) casts keep only the low 32 bits, so 4294967297L becomes 1. Range
                    // rejects lower > upper with IllegalArgumentException, which the catch below
                    // turns into a three-element error reply.
                    api.registrar.instanceManager.addInstance(objectId, new Range<>((int) lower, (int) upper));
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    if (exception instanceof PigeonException) {
                        PigeonException error = (PigeonException) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.errorMessage, error.details});
                    } else {
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)});
                    }
                }
                callback.reply(wrapped);
                return;
            }

            // Every other kind reads an id, a width and a height and registers a Size under the
            // id.
            default: {
                PigeonApiHost api = (PigeonApiHost) target;
                message.getClass();
                List<Object> list = (List) message;
                Object idArg = list.get(0);
                idArg.getClass();
                long objectId = (Long) idArg;
                Object widthArg = list.get(1);
                widthArg.getClass();
                long width = (Long) widthArg;
                Object heightArg = list.get(2);
                heightArg.getClass();
                long height = (Long) heightArg;
                List wrapped;
                try {
                    // As with the Range branch, the longs are narrowed to int by a plain cast,
                    // without any range check.
                    api.registrar.instanceManager.addInstance(objectId, new Size((int) width, (int) height));
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable exception) {
                    if (exception instanceof PigeonException) {
                        PigeonException error = (PigeonException) exception;
                        wrapped = CollectionsKt.listOf(new Object[]{error.code, error.errorMessage, error.details});
                    } else {
                        wrapped = CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)});
                    }
                }
                // Whatever happens in addInstance, the caller gets exactly one reply, either the
                // success list or the error list.
                callback.reply(wrapped);
                return;
            }
        }
    }

    /**
     * The request, tag 22 and the completer travel together in one TaggedRunnable, and any
     * completion happens inside that task, not here.
     */
    @Override
    public Object fetchAsync(FutureCompleter completer) {
        FetchRequest request = (FetchRequest) target;
        ScheduledExecutorService exec = SharedExecutors.scheduled();
        // The task goes to the shared scheduled executor. This method returns without waiting for
        // the completer.
        TaggedRunnable task = new TaggedRunnable(request, 22, completer);
        exec.execute(task);
        // The returned value is only a label: request's toString() followed by the current uptime,
        // for example "req [fetch@12345]" when uptime is 12345 ms.
        return request + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    /**
     * Apart from kind 1, each branch decodes the reply the same way and differs only in the
     * callback type and the channel named in its connection error. A List with more than one
     * element is an error made of code, message and details; a List with zero or one element is
     * success with Unit; anything else, null included, is a connection failure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onPigeonReply(Object reply) {
        switch (kind) {
            // Kind 1 wraps another handler whose own target is the KeyEventResponder, so target is
            // reached through two levels.
            case 1: {
                ChannelCallbackHandler responder = (ChannelCallbackHandler) target;
                boolean handled = false;
                // handled stays false when the reply is null, when it is not a JSON object with a
                // boolean "handled", or when unpacking throws JSONException, and respond is still
                // called in all three cases.
                if (reply != null) {
                    try {
                        handled = ((JSONObject) reply).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((KeyEventResponder) responder.target).respond(handled);
                return;
            }

            // Kind 13 completes a ResultCallback.
            case 13: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    // More than one element means failure; the code and message are null-checked
                    // and cast to String, while details is cast to String without a null check.
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        // details must be a String or null; any other type throws
                        // ClassCastException before the callback is invoked.
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        // An empty or one-element list counts as success, so a one-element list
                        // [null] resolves the callback with Unit.
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    // Reached when the reply is not a List, including null; the error uses the
                    // code "channel-error" and empty details.
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 14 completes a ResultHandler rather than a ResultCallback.
            case 14: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 15 uses a ResultHandler target.
            case 15: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 16 uses a ResultHandler target.
            case 16: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 17 uses a ResultHandler target.
            case 17: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 18 uses a ResultHandler target.
            case 18: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 19 uses a ResultCallback target.
            case 19: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 20 uses a ResultCallback target.
            case 20: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 21 uses a ResultCallback target.
            case 21: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 23 uses a ResultHandler target; kind 22 has no case in this switch and goes to
            // the default branch.
            case 23: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 24 uses a ResultHandler target.
            case 24: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 25 uses a ResultCallback target; kind 26 has no case here and goes to the
            // default branch.
            case 25: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSize.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 27 uses a ResultCallback target.
            case 27: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraState.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Kind 28 uses a ResultCallback target.
            case 28: {
                ResultCallback callback = (ResultCallback) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraStateStateError.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }

            // Every kind not listed above, such as 22 or 26, ends here and completes a
            // ResultHandler.
            default: {
                ResultHandler callback = (ResultHandler) target;
                if (reply instanceof List) {
                    List<Object> wrapped = (List<Object>) reply;
                    if (wrapped.size() > 1) {
                        Object rawCode = wrapped.get(0);
                        rawCode.getClass();
                        String code = (String) rawCode;
                        Object rawMessage = wrapped.get(1);
                        rawMessage.getClass();
                        String message = (String) rawMessage;
                        Object details = wrapped.get(2);
                        PigeonException error = new PigeonException(code, message, (String) details);
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    } else {
                        callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    }
                } else {
                    PigeonException error = new PigeonException("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CaptureRequest.pigeon_newInstance'.", "");
                    callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                }
                return;
            }
        }
    }

    /**
     * The scanner is closed whatever the task's outcome, because the task is only null-checked and
     * never inspected.
     */
    @Override
    public void onComplete(CompletedTask task) {
        BarcodeScanner client = (BarcodeScanner) target;
        // A null task throws NullPointerException here, so the scanner is not closed in that case.
        task.getClass();
        client.close();
    }

    /**
     * Exactly one message reaches the sink for each failure.
     */
    @Override
    public void onFailure(Exception exception) {
        ErrorSink errorSink = (ErrorSink) target;
        String message = exception.getLocalizedMessage();
        // When there is no localized message, toString() supplies one; for an exception built
        // without a message that is just its class name, for example
        // "java.lang.IllegalStateException".
        if (message == null) {
            message = exception.toString();
        }
        errorSink.report(message);
    }

    /**
     * A missing camera gives false, but a null cameraInfo throws NullPointerException, which is
     * not caught. True is returned as soon as setZoomRatio returns, and anything it returns is
     * ignored.
     */
    @Override
    public boolean setZoom(float zoomLevel) {
        ScannerSession session = (ScannerSession) target;
        try {
            CameraInfoHolder cameraInfo = session.cameraInfo;
            cameraInfo.getClass();
            CameraHandle camera = cameraInfo.camera;
            if (camera == null) {
                // Throwing here routes the missing-camera case into the catch below so that it
                // returns false instead of failing.
                throw new NoCameraException();
            }
            ((ZoomControl) camera.control()).setZoomRatio(zoomLevel);
            return true;
        } catch (NoCameraException e) {
            return false;
        }
    }

    /**
     * Void has no instances, so call must return null; any other value fails the cast with
     * ClassCastException.
     */
    @Override
    public Object transform(Object value) { return (Void) ((VoidFunction) target).call(value); }

    /**
     * The method name picks the branch. Each known branch answers result exactly once, except
     * installApk on success, which leaves result stored in InstallerPlugin.pendingResult. Unknown
     * methods get notImplemented.
     */
    @Override
    public void handleInstallerCall(MethodCall call, MethodResult result) {
        InstallerPlugin host = (InstallerPlugin) this.target;
        call.getClass();
        switch (call.method) {
            case "canInstall": {
                // Below Android O the check is skipped and the answer is always true, because
                // canRequestPackageInstalls only exists from O onward.
                final boolean allowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || host.activity.getPackageManager().canRequestPackageInstalls();
                result.success(allowed);
                return;
            }
            case "installerPackage": {
                final Context context = host.activity;
                String pkg = null;
                try {
                    // From Android R the installer is read from InstallSourceInfo, and on older
                    // releases from getInstallerPackageName.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        pkg = context.getPackageManager()
                                .getInstallSourceInfo(context.getPackageName())
                                .getInstallingPackageName();
                    } else {
                        pkg = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                    }
                } catch (final Exception ignored) {
                }
                result.success(pkg);
                return;
            }
            case "openInstallSettings": {
                // The package: URI limits the settings screen to this app's own unknown-sources
                // entry.
                final Intent intent = new Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + host.activity.getPackageName()));
                try {
                    host.activity.startActivity(intent);
                    // true only means the settings screen was started; it says nothing about
                    // whether the user then allowed installs.
                    result.success(true);
                } catch (final ActivityNotFoundException exception) {
                    result.error("UNAVAILABLE", exception.getMessage(), null);
                }
                return;
            }
            case "installApk": {
                final String path = (String) call.argument("path");
                final File apk = path != null ? new File(path) : null;
                // A missing path and a path that is not a regular file both give NOT_FOUND; with
                // no path argument the message reads "No APK at null".
                if (apk == null || !apk.isFile()) {
                    result.error("NOT_FOUND", "No APK at " + path, null);
                    return;
                }
                // Only one install may wait for its status at a time.
                boolean started;
                // The check and the claim happen under one lock, so two concurrent calls cannot
                // both see an empty slot and both start an install.
                synchronized (InstallerPlugin.LOCK) {
                    if (InstallerPlugin.pendingResult != null) {
                        started = false;
                    } else {
                        InstallerPlugin.pendingResult = result;
                        started = true;
                    }
                }
                // A call turned away here leaves the stored result of the running install
                // untouched.
                if (!started) {
                    result.error("BUSY", "Another install is already running", null);
                    return;
                }
                final PackageInstaller installer = host.activity.getPackageManager().getPackageInstaller();
                // -1 marks that no session was created yet, which the catch block uses to pick its
                // cleanup step.
                int sessionId = -1;
                PackageInstaller.Session session = null;
                try {
                    final PackageInstaller.SessionParams params =
                            new PackageInstaller.SessionParams(
                                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    params.setAppPackageName(host.activity.getPackageName());
                    // The declared size, and the length passed to openWrite, both come from the
                    // file length read before copying.
                    params.setSize(apk.length());
                    sessionId = installer.createSession(params);
                    session = installer.openSession(sessionId);
                    // try-with-resources closes the write stream before commit, as
                    // PackageInstaller requires every session stream to be closed before commit.
                    try (OutputStream out = session.openWrite("base.apk", 0L, apk.length())) {
                        try (FileInputStream in = new FileInputStream(apk)) {
                            // Copies the whole file through a buffer of Kotlin's default size, 8
                            // KiB.
                            ByteStreamsKt.copyTo(in, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        }
                        // fsync only runs on O and later, and it runs before the stream is closed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            session.fsync(out);
                        }
                    }
                    final Intent statusIntent =
                            new Intent(host.activity, UpdateInstallReceiver.class)
                                    .setAction("app.hadirly.mobile.action.INSTALL_STATUS");
                    // FLAG_UPDATE_CURRENT lets a repeated request code reuse the PendingIntent
                    // with fresh extras. From Android S a mutability flag is mandatory, and
                    // mutable lets the installer add the session status extras to the broadcast.
                    final int flags = PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_MUTABLE : 0);
                    // The session id is the request code, so PendingIntents for different sessions
                    // do not replace one another.
                    final PendingIntent pi = PendingIntent.getBroadcast(
                            host.activity, sessionId, statusIntent, flags);
                    // After commit, no reply is sent from this method; result remains in
                    // InstallerPlugin.pendingResult.
                    session.commit(pi.getIntentSender());
                } catch (final Exception exception) {
                    // An open session is abandoned directly; if only creation succeeded, sessionId
                    // >= 0 and the session is abandoned by id; otherwise there is nothing to clean
                    // up.
                    if (session != null) session.abandon();
                    else if (sessionId >= 0) installer.abandonSession(sessionId);
                    final Handler handler = InstallerPlugin.mainHandler;
                    final String message = exception.getMessage();
                    MethodResult pending;
                    // The slot is emptied under the lock, so a new install can start right away
                    // and the stored result cannot be answered twice.
                    synchronized (InstallerPlugin.LOCK) {
                        pending = InstallerPlugin.pendingResult;
                        InstallerPlugin.pendingResult = null;
                    }
                    // The error is answered on the main thread through mainHandler, using the
                    // message of the exception that was caught.
                    if (pending != null) {
                        handler.post(new ResultRunnable(pending, 1, message));
                    }
                } finally {
                    // Runs on every path, success or failure, so the session handle is always
                    // released, after abandon when both happen.
                    if (session != null) session.close();
                }
                return;
            }
            default:
                // Any method name not matched above is reported as not implemented.
                result.notImplemented();
        }
    }

}
