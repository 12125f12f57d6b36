/*
 * Sends one reply object back for a received channel message.
 */
package unnamed;

public interface MessageReply {
  void reply(Object reply);
}
