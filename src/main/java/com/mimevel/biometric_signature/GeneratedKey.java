/*
 * Holds what one key generation produced: the key pair, its certificate chain as a list, and an
 * attestation object, all fixed at construction.
 */
package com.mimevel.biometric_signature;

import java.security.KeyPair;
import java.util.List;

public final class GeneratedKey {
    public final KeyPair keyPair;
    public final List certificateChain;
    public final Object attestation;

    public GeneratedKey(KeyPair keyPair, List certificateChain, Object attestation) {
        this.keyPair = keyPair;
        this.certificateChain = certificateChain;
        this.attestation = attestation;
    }
}
