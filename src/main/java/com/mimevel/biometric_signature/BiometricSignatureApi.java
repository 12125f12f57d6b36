package com.mimevel.biometric_signature;

/** The Pigeon host API of the plugin; its companion carries no state. */
public interface BiometricSignatureApi {
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
