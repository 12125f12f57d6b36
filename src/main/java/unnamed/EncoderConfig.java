/*
 * Collects field descriptors for the whole process. annotate only builds a Field from an
 * annotation type and instance; register must be called to append it to FIELDS. The copy-on-write
 * list lets readers iterate while another thread registers, and it keeps duplicates when the same
 * Field is registered twice.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the field descriptors that encoders register, in registration order. */
public final class EncoderConfig {
  public static final List<Field> FIELDS = new CopyOnWriteArrayList<>();

  private EncoderConfig() {}

  public static Field annotate(Class<? extends Annotation> type, Annotation annotation) {
    return new Field(type, annotation);
  }

  public static void register(Field field) {
    FIELDS.add(field);
  }

  /** A field described by one annotation of the given type. */
  public static final class Field {
    public final Class<? extends Annotation> type;
    public final Annotation annotation;

    public Field(Class<? extends Annotation> type, Annotation annotation) {
      this.type = type;
      this.annotation = annotation;
    }
  }
}
