/*
 * Encodes an object using a given configuration object, returning nothing.
 */
package unnamed;

public interface Encoder {
  void encode(Object object, Object config);
}
