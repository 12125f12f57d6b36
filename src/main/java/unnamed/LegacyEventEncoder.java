/*
 * When the class first loads, its static initializer registers two ProtoType field annotations,
 * numbered 1 and 2, in default mode. encode always ends by throwing the exception built by Errors.
 */
package unnamed;

public final class LegacyEventEncoder implements Encoder {
  public static final LegacyEventEncoder INSTANCE = new LegacyEventEncoder();

  static {
    EncoderConfig.register(EncoderConfig.annotate(ProtoType.class, new FieldAnnotation(1, FieldMode.DEFAULT)));
    EncoderConfig.register(EncoderConfig.annotate(ProtoType.class, new FieldAnnotation(2, FieldMode.DEFAULT)));
  }

  @Override
  public final void encode(Object object, Object config) {
    throw Errors.encodingException(object);
  }
}
