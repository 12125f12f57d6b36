/*
 * Receives one error message string through report.
 */
package unnamed;

public interface ErrorSink {
  void report(String message);
}
