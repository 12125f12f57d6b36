/*
 * Unchecked error carrying a code, a message and details, which wrapError sends unchanged; the
 * message is also what getMessage returns.
 */
package unnamed;

public final class PigeonException extends RuntimeException {
  public final String code;
  public final String errorMessage;
  public final Object details;

  public PigeonException(String code, String errorMessage, Object details) {
    super(errorMessage);
    this.code = code;
    this.errorMessage = errorMessage;
    this.details = details;
  }
}
