/*
 * Takes one untyped reply object through onPigeonReply.
 */
package unnamed;

public interface ChannelReplyListener {
  void onPigeonReply(Object reply);
}
