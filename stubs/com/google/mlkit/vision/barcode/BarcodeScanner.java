/*
 * Only close is declared, whereas ML Kit's scanner also has process methods for images.
 */
package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's barcode scanner client (not served here): only close is called. */
public interface BarcodeScanner {
  void close();
}
