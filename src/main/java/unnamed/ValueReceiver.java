/*
 * Receives one delivered object through deliver.
 */
package unnamed;

public interface ValueReceiver {
  void deliver(Object obj);
}
