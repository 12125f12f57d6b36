/*
 * Checked exception with no message, fields or cause of its own.
 */
package unnamed;

public final class NoCameraException extends Exception {}
