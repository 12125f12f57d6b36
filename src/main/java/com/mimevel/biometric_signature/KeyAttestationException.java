/*
 * Unchecked exception for a failed key attestation; the message and cause go to RuntimeException,
 * and a flag marks the failure as transient, which the mask constructor always sets to false.
 */
package com.mimevel.biometric_signature;

public final class KeyAttestationException extends RuntimeException {
    public final boolean isTransient;

    public KeyAttestationException(String message, Throwable cause, boolean isTransient) {
        super(message, cause);
        this.isTransient = isTransient;
    }

    /** Kotlin's default-arguments form: mask bit 2 drops the cause, bit 4 leaves isTransient false. */
    public KeyAttestationException(String message, Throwable cause, int mask) {
        this(message, (mask & 2) != 0 ? null : cause, false);
    }
}
