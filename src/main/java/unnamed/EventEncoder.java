/*
 * When the class first loads, its static initializer registers three ProtoType field annotations,
 * numbered 1 to 3, each in default mode. encode writes nothing and always ends by throwing the
 * exception built by Errors for the object.
 */
package unnamed;

public final class EventEncoder implements Encoder {
  public static final EventEncoder INSTANCE = new EventEncoder();

  static {
    EncoderConfig.register(EncoderConfig.annotate(ProtoType.class, new FieldAnnotation(1, FieldMode.DEFAULT)));
    EncoderConfig.register(EncoderConfig.annotate(ProtoType.class, new FieldAnnotation(2, FieldMode.DEFAULT)));
    EncoderConfig.register(EncoderConfig.annotate(ProtoType.class, new FieldAnnotation(3, FieldMode.DEFAULT)));
  }

  @Override
  public final void encode(Object object, Object config) {
    throw Errors.encodingException(object);
  }
}
