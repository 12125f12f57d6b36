/*
 * Differs from Flutter's codec. Sizes are always four big-endian bytes and longs eight unaligned
 * big-endian bytes, where Flutter writes small sizes in one byte and aligns longs in native order.
 * Integer, Double, maps and typed arrays are refused here.
 */
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flutter's standard message codec (the engine is not served here): a small working
 * codec for null, Boolean, Long, String and List under tags below 128, leaving the tags above to
 * subclasses. Sizes and longs are written big-endian in four and eight bytes.
 */
public class StandardMessageCodec {
  private static final byte NULL = 0;
  private static final byte TRUE = 1;
  private static final byte FALSE = 2;
  private static final byte LONG = 4;
  private static final byte STRING = 7;
  private static final byte LIST = 12;

  public void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value == null) {
      stream.write(NULL);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Long) {
      stream.write(LONG);
      stream.writeBytes(ByteBuffer.allocate(8).putLong((Long) value).array());
    } else if (value instanceof String) {
      byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
      stream.write(STRING);
      stream.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
      stream.writeBytes(bytes);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(LIST);
      stream.writeBytes(ByteBuffer.allocate(4).putInt(list.size()).array());
      for (Object item : list) {
        writeValue(stream, item);
      }
    } else {
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  public Object readValue(ByteBuffer buffer) {
    return readValueOfType(buffer.get(), buffer);
  }

  public Object readValueOfType(byte type, ByteBuffer buffer) {
    switch (type) {
      case NULL:
        return null;
      case TRUE:
        return Boolean.TRUE;
      case FALSE:
        return Boolean.FALSE;
      case LONG:
        return buffer.getLong();
      case STRING: {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
      }
      case LIST: {
        int size = buffer.getInt();
        List<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          list.add(readValue(buffer));
        }
        return list;
      }
      default:
        throw new IllegalArgumentException("Message corrupted: unknown type " + type);
    }
  }
}
