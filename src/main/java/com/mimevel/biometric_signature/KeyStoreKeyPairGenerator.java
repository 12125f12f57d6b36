/*
 * Adapts AndroidKeyStore key-pair generation to a Kotlin one-argument function. invoke takes a
 * parameter spec and makes a pair of the algorithm given at construction. Any exception, checked
 * or not, is sent through KeyPairGenerationTask.sneakyThrow.
 */
package com.mimevel.biometric_signature;

import java.security.KeyPairGenerator;
import java.security.spec.AlgorithmParameterSpec;

import kotlin.jvm.functions.Function1;

/** Generates a pair of the kept algorithm in AndroidKeyStore from the spec it is given. */
public final class KeyStoreKeyPairGenerator implements Function1 {
    public final String algorithm;

    public KeyStoreKeyPairGenerator(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public final Object invoke(Object spec) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, "AndroidKeyStore");
            // A spec that is not an AlgorithmParameterSpec fails this cast with a
            // ClassCastException, which the catch below also takes.
            generator.initialize((AlgorithmParameterSpec) spec);
            return generator.generateKeyPair();
        } catch (Exception e) {
            // The throw lets the compiler see that the method ends here, because Function1.invoke
            // cannot declare checked exceptions.
            throw KeyPairGenerationTask.sneakyThrow(e);
        }
    }
}
