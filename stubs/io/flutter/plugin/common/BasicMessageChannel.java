/*
 * Cannot be built here, whereas Flutter's channel is made from a messenger, a name and a codec.
 */
package io.flutter.plugin.common;

/** Stand-in for Flutter's message channel: only its reply contract is used. */
public final class BasicMessageChannel<T> {
  private BasicMessageChannel() {}

  public interface Reply<T> {
    void reply(T reply);
  }
}
