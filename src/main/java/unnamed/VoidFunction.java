/*
 * Maps one untyped value to another through call.
 */
package unnamed;

public interface VoidFunction {
  Object call(Object value);
}
