/*
 * Lets code make a ProtoType value with a chosen tag and mode at run time. annotationType returns
 * ProtoType.class, so annotation-based lookups treat the value as that annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** An instance of the ProtoType annotation, built in code. */
public final class FieldAnnotation implements ProtoType {
  private final int tag;
  private final FieldMode mode;

  public FieldAnnotation(int tag, FieldMode mode) {
    this.tag = tag;
    this.mode = mode;
  }

  @Override
  public int tag() {
    return tag;
  }

  @Override
  public FieldMode mode() {
    return mode;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return ProtoType.class;
  }
}
