/*
 * Builds, without throwing it, an IllegalArgumentException that names the object's runtime class.
 */
package unnamed;

public final class Errors {
  private Errors() {}

  public static RuntimeException encodingException(Object object) {
    return new IllegalArgumentException("No encoder for type " + object.getClass().getName());
  }
}
