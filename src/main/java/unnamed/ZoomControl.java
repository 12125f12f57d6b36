/*
 * Takes a zoom ratio as a float through setZoomRatio.
 */
package unnamed;

public interface ZoomControl {
  void setZoomRatio(float ratio);
}
