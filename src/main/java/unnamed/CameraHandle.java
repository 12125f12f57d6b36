/*
 * Exposes a camera's control object, which control() returns untyped.
 */
package unnamed;

public interface CameraHandle {
  Object control();
}
