/*
 * Marker interface with no members, used as a task type.
 */
package unnamed;

public interface CompletedTask {}
