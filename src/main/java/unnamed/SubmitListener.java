/*
 * Is told of each Submission through onSubmit.
 */
package unnamed;

public interface SubmitListener {
  void onSubmit(Submission submission);
}
