/*
 * Made without arguments, unlike Flutter's engine, whose constructors all need an Android Context.
 */
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

import unnamed.MethodCall;
import unnamed.MethodHandler;
import unnamed.Result;

/**
 * Stand-in for the Flutter engine's method channels: one handler per channel name, reached by the
 * Dart side's calls. An unknown channel answers notImplemented.
 */
public final class FlutterEngine {
  private final Map<String, MethodHandler> handlers = new HashMap<>();

  public void setMethodCallHandler(String channel, MethodHandler handler) {
    handlers.put(channel, handler);
  }

  public void invokeMethod(String channel, MethodCall call, Result result) {
    MethodHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.handle(call, result);
    }
  }
}
