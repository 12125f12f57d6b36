/*
 * Handles one channel message and answers through the given MessageReply.
 */
package unnamed;

public interface ChannelMessageHandler {
  void handleChannelCall(Object message, MessageReply callback);
}
