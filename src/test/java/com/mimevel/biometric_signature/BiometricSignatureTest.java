/*
 * Robolectric tests for the native side of the biometric signature plugin. They check how
 * ApiResultCallback turns Kotlin Results into Pigeon reply lists. They also check how KeyManager
 * generates an attested EC key in an AndroidKeyStore, falling back from StrongBox and failing on a
 * challenge that is too long.
 */
package com.mimevel.biometric_signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import io.flutter.plugin.common.BasicMessageChannel;

import java.security.KeyStore;
import java.security.ProviderException;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keystore.AndroidKeyStoreProvider;
import kotlin.Result;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PigeonException;

@RunWith(RobolectricTestRunner.class)
public class BiometricSignatureTest {
  @Test
  public void apiResultReachesTheReply() {
    List<Object> sent = new ArrayList<>();
    BasicMessageChannel.Reply reply = sent::add;
    // A success is sent as a one-element list holding the value.
    new ApiResultCallback(reply, 2).invoke(Result.box_impl(Result.constructor_impl(Boolean.TRUE)));
    assertEquals(Arrays.asList(true), sent.get(0));

    PigeonException error = new PigeonException("AUTH_FAILED", "Authentication failed", "details");
    // A PigeonException failure is sent as its code, message and details.
    new ApiResultCallback(reply, 3).invoke(Result.box_impl(new Result.Failure(error)));
    assertEquals(Arrays.asList("AUTH_FAILED", "Authentication failed", "details"), sent.get(1));

    // Any other failure is sent in wrapError's form of class name, text and stack trace.
    new ApiResultCallback(reply, 9).invoke(Result.box_impl(new Result.Failure(new IllegalStateException("no key"))));
    List<?> wrapped = (List<?>) sent.get(2);
    assertEquals("IllegalStateException", wrapped.get(0));
    assertEquals("java.lang.IllegalStateException: no key", wrapped.get(1));
    assertTrue(((String) wrapped.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: no key"));

    // A value of another type than the variant's is not sent.
    assertThrows(ClassCastException.class, () -> new ApiResultCallback(reply, 3).invoke(Result.box_impl(Boolean.TRUE)));
    assertEquals(3, sent.size());
  }

  @Test
  public void keyPairFallsBackFromStrongBoxAndFailsOnAnOversizedChallenge() throws Exception {
    // Adding AndroidKeyStoreProvider lets the "AndroidKeyStore" lookups below find a provider.
    Security.addProvider(new AndroidKeyStoreProvider());
    List<Object> strongBoxRequests = new ArrayList<>();
    // The factory records each StrongBox request and names the key "big" when the challenge
    // exceeds 128 bytes, so the failing case has its own alias to check.
    Function2<Boolean, byte[], KeyGenParameterSpec> specFactory = (useStrongBox, challenge) -> {
      strongBoxRequests.add(useStrongBox);
      return new KeyGenParameterSpec.Builder(challenge.length > 128 ? "big" : "signing", KeyProperties.PURPOSE_SIGN)
          .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
          .setDigests(KeyProperties.DIGEST_SHA256)
          .setAttestationChallenge(challenge)
          .setIsStrongBoxBacked(useStrongBox)
          .build();
    };
    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
    keyStore.load(null);

    GeneratedKey key = new KeyManager().generateKeyPairWithOptionalAttestation("signing", new byte[32], specFactory, "EC");
    // StrongBox is requested first, and then once more without it after that attempt fails here.
    assertEquals(Arrays.asList(true, false), strongBoxRequests);
    // The returned chain equals the chain that the key store holds for the alias.
    assertEquals(Arrays.asList(keyStore.getCertificateChain("signing")), key.certificateChain);
    assertEquals(key.keyPair.getPublic(), keyStore.getCertificateChain("signing")[0].getPublicKey());

    KeyAttestationException failure = assertThrows(KeyAttestationException.class,
        () -> new KeyManager().generateKeyPairWithOptionalAttestation("big", new byte[129], specFactory, "EC"));
    // The message chains the stages of the failure, and the cause keeps the provider's exception.
    assertEquals("Key attestation failed (Failed to generate key pair -> Attestation challenge too large)",
        failure.getMessage());
    assertTrue(failure.getCause() instanceof ProviderException);
    // No certificate chain remains under "big", so a failed generation leaves no entry behind.
    assertNull(keyStore.getCertificateChain("big"));
  }
}
