/*
 * Base for coroutine steps: resuming runs the subclass's invokeSuspend with the result. Unless
 * that returns the suspension marker, the outcome goes straight to the completion continuation.
 * The step reports the completion's context as its own.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Runs invokeSuspend on resume and hands a finished outcome to the completion. */
public abstract class BaseContinuation implements Continuation {
  public final Continuation completion;

  public BaseContinuation(Continuation completion) {
    this.completion = completion;
  }

  public abstract Object invokeSuspend(Object result);

  @Override
  public CoroutineContext getContext() {
    return completion.getContext();
  }

  @Override
  public void resumeWith(Object result) {
    Object outcome = invokeSuspend(result);
    // The marker means the step will be resumed again later, so completion must not run yet. An
    // exception thrown from invokeSuspend leaves resumeWith without reaching completion.
    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      completion.resumeWith(outcome);
    }
  }
}
