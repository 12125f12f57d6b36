/*
 * Turns any object into a PendingFuture through its single method apply.
 */
package unnamed;

public interface AsyncTransform {
  PendingFuture apply(Object t);
}
