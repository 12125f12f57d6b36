/*
 * An unchecked exception that carries only a message, so callers need not declare it.
 */
package unnamed;

public final class RecordingException extends RuntimeException {
  public RecordingException(String message) {
    super(message);
  }
}
