/*
 * Marker interface with no members, returned by AsyncTransform.apply.
 */
package unnamed;

public interface PendingFuture {}
