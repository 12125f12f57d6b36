/*
 * Creates an untyped future-like object from a given value.
 */
package unnamed;

public interface FutureFactory {
  Object create(Object value);
}
