/*
 * check throws an IllegalArgumentException carrying the message whenever ok is false; the message
 * comes first in the arguments.
 */
package unnamed;

public final class Preconditions {
  private Preconditions() {}

  public static void check(String message, boolean ok) {
    if (!ok) {
      throw new IllegalArgumentException(message);
    }
  }
}
