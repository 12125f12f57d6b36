/*
 * Extends the standard Flutter message codec with three custom type tags for shared-preferences
 * messages: an enum sent as its raw Long, and two records sent as field lists. writeValue prefixes
 * each value with its tag, readValueOfType reverses this, and every other type passes to the
 * standard codec.
 */
package io.flutter.plugins.sharedpreferences;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import io.flutter.plugin.common.StandardMessageCodec;

public abstract class SharedPreferencesMessageCodec extends StandardMessageCodec {
    @Override
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        // Tag bytes arrive signed, so the 129 written below reads back as -127; likewise 130 reads
        // back as -126 and 131 as -125.
        if (type == -127) {
            Long raw = (Long) readValue(buffer);
            if (raw == null) {
                return null;
            }
            // The Long is narrowed to int before lookup; a null raw value yields null instead of
            // an enum.
            return StringListLookupResultType.Companion.ofRaw(((int) raw.longValue()));
        }
        if (type == -126) {
            Object listValue = readValue(buffer);
            List list = listValue instanceof List ? (List) listValue : null;
            if (list == null) {
                return null;
            }
            String key = (String) list.get(0);
            Object flagValue = list.get(1);
            return new SharedPreferencesPigeonOptions(key, ((Boolean) flagValue).booleanValue());
        }
        if (type == -125) {
            Object listValue = readValue(buffer);
            List list = listValue instanceof List ? (List) listValue : null;
            if (list == null) {
                return null;
            }
            String text = (String) list.get(0);
            Object typeValue = list.get(1);
            // The second element was written with its own 129 tag, so readValue has already turned
            // it into the enum.
            return new StringListResult(text, (StringListLookupResultType) typeValue);
        }
        return super.readValueOfType(type, buffer);
    }

    @Override
    public final void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof StringListLookupResultType) {
            stream.write(129);
            writeValue(stream, Long.valueOf(((StringListLookupResultType) value).getRaw()));
            return;
        }
        if (value instanceof SharedPreferencesPigeonOptions) {
            stream.write(130);
            // The list must hold the key, then the Boolean flag, at the indices 0 and 1 that
            // readValueOfType reads.
            writeValue(stream, ((SharedPreferencesPigeonOptions) value).toList());
            return;
        }
        if (value instanceof StringListResult) {
            stream.write(131);
            writeValue(stream, ((StringListResult) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
