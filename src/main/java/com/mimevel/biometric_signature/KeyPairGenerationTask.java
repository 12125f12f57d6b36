/*
 * Generates a key pair in the Android keystore under an alias and returns it with the certificate
 * chain the keystore reports for that alias. The first attempt asks the spec factory for
 * StrongBox; if a StrongBox-backed attempt fails, it retries once without it. Each failed attempt
 * first deletes whatever the alias holds. Provider failures are rewrapped as
 * KeyAttestationException carrying the joined messages of their cause chain, and a missing chain
 * deletes the key and fails.
 */
package com.mimevel.biometric_signature;

import android.os.Build;
import android.security.KeyStoreException;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyPair;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Runs as a no-argument Kotlin function returning a GeneratedKey; exceptions leave invoke through
 * sneakyThrow, so checked ones need no declaration.
 */
public final class KeyPairGenerationTask implements Function0 {
    public final String alias;
    public final byte[] challenge;
    /**
     * Called with a Boolean StrongBox flag and the challenge bytes; the cast at each call requires
     * it to return a KeyGenParameterSpec.
     */
    public final Function2 specFactory;
    public final String algorithm;

    public KeyPairGenerationTask(KeyManager manager, String alias, byte[] challenge, Function2 specFactory,
            String algorithm) {
        this.alias = alias;
        this.challenge = challenge;
        this.specFactory = specFactory;
        this.algorithm = algorithm;
    }

    @Override
    public final Object invoke() {
        try {
            KeyStoreKeyPairGenerator generator = new KeyStoreKeyPairGenerator(algorithm);
            Boolean useStrongBox = Boolean.TRUE;
            KeyGenParameterSpec spec = (KeyGenParameterSpec) specFactory.invoke(useStrongBox, challenge);
            KeyPair pair;
            try {
                // isStrongBoxBacked exists only from API 28, so on older devices a failure is
                // never retried.
                boolean strongBoxBacked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && spec.isStrongBoxBacked();
                try {
                    pair = (KeyPair) generator.invoke(spec);
                } catch (Exception e) {
                    // Deleting before the rethrow or retry leaves no entry from the failed attempt
                    // under alias.
                    KeyManager.deleteKey(alias);
                    if (!strongBoxBacked) {
                        throw e;
                    }
                    // StrongBox generation failed: retry once without StrongBox
                    try {
                        pair = (KeyPair) generator.invoke((KeyGenParameterSpec) specFactory.invoke(Boolean.FALSE, challenge));
                    } catch (Exception retryError) {
                        KeyManager.deleteKey(alias);
                        throw retryError;
                    }
                }
            } catch (Exception e) {
                Throwable failure = e;
                if (failure instanceof ProviderException) {
                    // Collect the cause chain, stopping at cycles
                    ArrayList<Throwable> causes = new ArrayList<>();
                    // The contains check stops at a cause already seen, so a cycle in getCause
                    // ends the walk instead of looping forever.
                    for (Throwable cause = failure; cause != null && !causes.contains(cause); cause = cause.getCause()) {
                        causes.add(cause);
                    }
                    ArrayList<String> messages = new ArrayList<>();
                    int size = causes.size();
                    int position = 0;
                    while (position < size) {
                        Throwable cause = causes.get(position);
                        position++;
                        String message = cause.getMessage();
                        if (message == null || StringsKt.isBlank(message)) {
                            message = null;
                        }
                        if (message != null) {
                            messages.add(message);
                        }
                    }
                    // Duplicate messages are dropped in first-seen order, and -1 disables
                    // truncation; for example, messages A, B, A join to "A -> B".
                    String details = CollectionsKt.joinToString(
                            CollectionsKt.toList(CollectionsKt.toMutableSet(messages)), " -> ", "", "", -1, "...", null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        for (Throwable cause : causes) {
                            // isTransientFailure exists from API 33; a transient cause anywhere in
                            // the chain takes priority over the general wrap below.
                            if (cause instanceof KeyStoreException && ((KeyStoreException) cause).isTransientFailure()) {
                                failure = new KeyAttestationException(
                                        "Key attestation is temporarily unavailable, retry later (" + details + ")",
                                        failure, true);
                                throw failure;
                            }
                        }
                    }
                    failure = new KeyAttestationException("Key attestation failed (" + details + ")",
                            (ProviderException) failure, 4);
                }
                // Exceptions other than ProviderException reach here unchanged.
                throw failure;
            }
            Object chainResult;
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // Any failure while loading the keystore or reading the chain is captured as a
                // failed Result instead of being thrown.
                chainResult = Result.constructor_impl(KeyManager.toCertificateList(keyStore.getCertificateChain(alias)));
            } catch (Throwable t) {
                chainResult = Result.constructor_impl(new Result.Failure(t));
            }
            List chain = (List) (Result.isFailure_impl(chainResult) ? null : chainResult);
            // A captured failure or a null list both count as no chain; the new key is then
            // deleted so that no key is left without a chain.
            if (chain == null) {
                KeyManager.deleteKey(alias);
                throw new KeyAttestationException("Keystore returned no key attestation certificate chain", null, 6);
            }
            return new GeneratedKey(pair, chain, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
