package keystore;

import android.security.KeyStoreException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.StrongBoxUnavailableException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's AndroidKeyStore, which a device's platform installs and tests here add
 * with Security.addProvider. Entries live in memory by alias. Like a device without StrongBox, it
 * refuses a StrongBox spec, and it refuses an attestation challenge over 128 bytes; otherwise the
 * JDK makes the pair, stored under the spec's alias with a chain of one certificate of its public
 * key.
 */
public final class AndroidKeyStoreProvider extends Provider {
  /**
   * Entries live only in this static map, so they vanish with the process, unlike the device
   * keystore, which keeps keys across runs.
   */
  static final Map<String, Certificate[]> ENTRIES = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the device keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyPairGenerator.EC", EcGenerator.class.getName());
    put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
  }

  /** Holds only the public key of a generated pair. */
  static final class KeyCertificate extends Certificate {
    private final PublicKey publicKey;

    KeyCertificate(PublicKey publicKey) {
      super("X.509");
      this.publicKey = publicKey;
    }

    @Override
    public byte[] getEncoded() {
      // Returns the public key's encoding, not a certificate's, unlike the device keystore, whose
      // chains hold real X.509 certificates.
      return publicKey.getEncoded();
    }

    @Override
    public void verify(PublicKey key) {
      // Always throws, whereas a real certificate checks its signature against the key.
      throw new UnsupportedOperationException();
    }

    @Override
    public void verify(PublicKey key, String sigProvider) {
      throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
      return "KeyCertificate[" + publicKey.getAlgorithm() + "]";
    }

    @Override
    public PublicKey getPublicKey() {
      return publicKey;
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override
    public void engineLoad(InputStream stream, char[] password) {}

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return ENTRIES.get(alias);
    }

    @Override
    public void engineDeleteEntry(String alias) {
      ENTRIES.remove(alias);
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
      // Throws here, whereas Android's keystore returns a handle to the private key stored under
      // the alias.
      throw new UnsupportedOperationException();
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    /**
     * These lookups throw here, whereas Android's keystore answers them from its stored entries.
     */
    @Override
    public Enumeration<String> engineAliases() {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public int engineSize() {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      throw new UnsupportedOperationException();
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }
  }

  abstract static class Generator extends KeyPairGeneratorSpi {
    private final String algorithm;
    private KeyGenParameterSpec spec;

    Generator(String algorithm) {
      this.algorithm = algorithm;
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
      throw new UnsupportedOperationException("initialize with a KeyGenParameterSpec");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      spec = (KeyGenParameterSpec) params;
    }

    @Override
    public KeyPair generateKeyPair() {
      if (spec.isStrongBoxBacked()) {
        throw new StrongBoxUnavailableException("This device has no StrongBox");
      }
      byte[] challenge = spec.getAttestationChallenge();
      if (challenge != null && challenge.length > 128) {
        throw new ProviderException("Failed to generate key pair", new KeyStoreException(
            KeyStoreException.ERROR_ATTESTATION_CHALLENGE_TOO_LARGE, "Attestation challenge too large"));
      }
      KeyPair pair;
      try {
        // The pair comes from KeyPairGenerator.getInstance, so its private key is ordinary key
        // material. On a device, the private part never leaves the keystore.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        // Only the spec's algorithm parameters or key size are used. Purposes, digests, validity
        // dates and user-authentication settings are ignored, whereas the device keystore enforces
        // them.
        if (spec.getAlgorithmParameterSpec() != null) {
          generator.initialize(spec.getAlgorithmParameterSpec());
        } else if (spec.getKeySize() > 0) {
          generator.initialize(spec.getKeySize());
        }
        pair = generator.generateKeyPair();
      } catch (GeneralSecurityException e) {
        throw new ProviderException(e);
      }
      ENTRIES.put(spec.getKeystoreAlias(), new Certificate[] {new KeyCertificate(pair.getPublic())});
      return pair;
    }
  }

  public static final class EcGenerator extends Generator {
    public EcGenerator() {
      super("EC");
    }
  }

  public static final class RsaGenerator extends Generator {
    public RsaGenerator() {
      super("RSA");
    }
  }
}
