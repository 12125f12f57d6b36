/*
 * Marker interface with no members; Renderer takes two of them.
 */
package unnamed;

public interface ResultKey {}
