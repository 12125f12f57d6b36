/*
 * Maps one untyped value to another through transform.
 */
package unnamed;

public interface VoidTransform {
  Object transform(Object value);
}
