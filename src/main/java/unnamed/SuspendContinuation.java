/*
 * Holds the resumption state for a suspending handle call. invokeSuspend stores the resumed value,
 * flags the label, and calls owner.handle again with this object so handle can continue from the
 * saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends BaseContinuation {
  public Object result;
  public int label;
  public final SuspendHandler owner;

  public SuspendContinuation(SuspendHandler owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // sign bit marks the continuation as resumed
    this.label |= Integer.MIN_VALUE;

    return this.owner.handle(null, this);
  }
}
