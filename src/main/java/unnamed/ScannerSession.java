/*
 * Holds a mutable CameraInfoHolder reference that is null until assigned.
 */
package unnamed;

public final class ScannerSession {
  public CameraInfoHolder cameraInfo;
}
