/*
 * Marker interface with no members for the items a SubmissionQueue processes.
 */
package unnamed;

public interface Submission {}
