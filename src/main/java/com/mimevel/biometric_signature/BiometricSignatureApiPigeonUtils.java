/*
 * Converts a Throwable into the three-element error list sent back over a Pigeon channel. A
 * PigeonException keeps its own fields, and any other throwable is described by its class, its
 * text and its stack trace.
 */
package com.mimevel.biometric_signature;

import android.util.Log;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.PigeonException;

public final class BiometricSignatureApiPigeonUtils {
    private BiometricSignatureApiPigeonUtils() {}

    /** [code, message, details] for a PigeonException, else [class name, toString(), cause and stack trace]. */
    public static List<Object> wrapError(Throwable exception) {
        if (exception instanceof PigeonException) {
            PigeonException error = (PigeonException) exception;
            return CollectionsKt.listOf(new Object[]{error.code, error.errorMessage, error.details});
        }
        // For example, IllegalStateException("no key") gives "IllegalStateException", then
        // "java.lang.IllegalStateException: no key", then an entry that starts "Cause: null,
        // Stacktrace: ".
        return CollectionsKt.listOf(new Object[]{exception.getClass().getSimpleName(), exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception)});
    }
}
