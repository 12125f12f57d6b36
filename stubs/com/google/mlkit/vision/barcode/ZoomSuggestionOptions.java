/*
 * There is no Builder here, unlike ML Kit's class, whose options are made through one.
 */
package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's zoom suggestion options (not served here): only its callback is used. */
public final class ZoomSuggestionOptions {
  private ZoomSuggestionOptions() {}

  public interface ZoomCallback {
    boolean setZoom(float zoomRatio);
  }
}
