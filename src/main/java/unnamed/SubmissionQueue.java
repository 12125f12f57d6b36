/*
 * Base class for queues whose subclasses decide how each Submission is processed.
 */
package unnamed;

/** The caller's queue: pendingCount is guarded by lock. */
public abstract class SubmissionQueue {
  public final Object lock = new Object();
  public int pendingCount;

  public abstract void process(Submission submission);
}
