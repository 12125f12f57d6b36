/*
 * Receives a CompletedTask through its single method onComplete.
 */
package unnamed;

public interface CompleteListener {
  void onComplete(CompletedTask task);
}
