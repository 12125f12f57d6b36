/*
 * Manages AndroidKeyStore entries: it deletes an entry by alias and turns a certificate array into
 * a list. For key generation, it hands the alias, challenge, spec factory and algorithm to a
 * KeyPairGenerationTask and returns what that task yields.
 */
package com.mimevel.biometric_signature;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class KeyManager {
    public static void deleteKey(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore has to be loaded before its entries can be read or deleted; AndroidKeyStore
        // takes null here because it needs no stream or password.
        keyStore.load(null);
        keyStore.deleteEntry(alias);
    }

    public static List<Certificate> toCertificateList(Certificate[] chain) {
        // A null chain, which getCertificateChain returns for an unknown alias, stays null rather
        // than becoming an empty list.
        return chain == null ? null : ArraysKt.toList(chain);
    }

    /**
     * Generates a key pair of the given algorithm under alias, from the specs that specFactory
     * makes of (useStrongBox, challenge), falling back from StrongBox once.
     */
    public GeneratedKey generateKeyPairWithOptionalAttestation(String alias, byte[] challenge, Function2 specFactory,
            String algorithm) {
        return (GeneratedKey) new KeyPairGenerationTask(this, alias, challenge, specFactory, algorithm).invoke();
    }
}
