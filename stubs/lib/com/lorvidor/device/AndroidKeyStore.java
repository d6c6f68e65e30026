// Stand-in for the device's key store, the platform's "AndroidKeyStore" security provider (the JVM has none):
// RSA key pairs and AES keys generated for a KeyGenParameterSpec's alias and kept in memory under it.
// The start runner installs it, as the platform does on a phone.
package com.lorvidor.device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStore extends Provider {

    /** The keys by alias: a KeyPair or a SecretKey. */
    private static final Map<String, Object> ENTRIES = new ConcurrentHashMap<>();

    private AndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "the device's key store");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", PairGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new PairGenerator();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new AesGenerator();
            }
        });
    }

    /** Installs the provider under its name (in place of one installed before, as each start of the app finds it). */
    public static void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStore());
    }

    private static final class PairGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int size = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias and key size are read from the spec. Purposes, block modes, paddings
            // and user-authentication settings are ignored, so no use of the key is refused as the
            // platform would refuse it.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            if (((KeyGenParameterSpec) params).getKeySize() > 0) {
                size = ((KeyGenParameterSpec) params).getKeySize();
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                g.initialize(size);
                // This is an ordinary software key pair whose private key gives its bytes through
                // getEncoded(). Platform keystore private keys cannot be exported and return null
                // there.
                KeyPair pair = g.generateKeyPair();
                ENTRIES.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 128;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            if (((KeyGenParameterSpec) params).getKeySize() > 0) {
                size = ((KeyGenParameterSpec) params).getKeySize();
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator g = KeyGenerator.getInstance("AES", "SunJCE");
                g.init(size);
                // As with RSA above, this secret key's bytes can be read out, unlike a platform
                // keystore key.
                SecretKey key = g.generateKey();
                ENTRIES.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Store extends KeyStoreSpi {
        private static Certificate cert(PublicKey key) {
            // Its encoding is only the public key's encoding, and verify accepts anything. The
            // platform gives a real self-signed X.509 certificate.
            return new Certificate("X.509") {
                @Override
                public byte[] getEncoded() {
                    return key.getEncoded();
                }

                @Override
                public void verify(PublicKey k) {
                }

                @Override
                public void verify(PublicKey k, String sigProvider) {
                }

                @Override
                public String toString() {
                    return "device key";
                }

                @Override
                public PublicKey getPublicKey() {
                    return key;
                }
            };
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
            Object e = ENTRIES.get(alias);
            if (e instanceof KeyPair) {
                return new KeyStore.PrivateKeyEntry(((KeyPair) e).getPrivate(), engineGetCertificateChain(alias));
            }
            return e == null ? null : new KeyStore.SecretKeyEntry((SecretKey) e);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Object e = ENTRIES.get(alias);
            return e instanceof KeyPair ? ((KeyPair) e).getPrivate() : (Key) e;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = engineGetCertificate(alias);
            return c == null ? null : new Certificate[]{c};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Object e = ENTRIES.get(alias);
            return e instanceof KeyPair ? cert(((KeyPair) e).getPublic()) : null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the time of the call, not when the key was generated.
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Importing keys is refused. The platform store accepts imported keys through setEntry
            // with KeyProtection.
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

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
