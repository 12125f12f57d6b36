/*
 * Holds the currently bound camera handle in one mutable public field.
 */
package unnamed;

public final class CameraInfoHolder {
  /** Null while no camera is bound. */
  public CameraHandle camera;
}
