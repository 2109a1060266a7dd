package com.dratelix.odeabank.start;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The host's stand-in for the device's Android KeyStore, which the JVM lacks: a provider named
 * "AndroidKeyStore" whose key store keeps its entries in memory for the process, and whose AES key
 * generator stores the key it makes under the KeyGenParameterSpec's alias (as MasterKey and Tink
 * make the key of EncryptedSharedPreferences). Keys are plain software keys.
 */
public final class AndroidKeyStoreShadow {
    private static final Map<String, Object[]> ENTRIES = new LinkedHashMap<>();

    private AndroidKeyStoreShadow() {
    }

    /** Adds the provider once (not when a real one is there). */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") != null) {
            return;
        }
        Provider provider = new StandIn();
        Security.addProvider(provider);
    }

    private static final class StandIn extends Provider {
        StandIn() {
            super("AndroidKeyStore", "1.0", "in-memory stand-in of the Android KeyStore");
            putService(new Provider.Service(this, "KeyStore", "AndroidKeyStore", MemoryKeyStore.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new MemoryKeyStore();
                }
            });
            putService(new Provider.Service(this, "KeyGenerator", "AES", AliasKeyGenerator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new AliasKeyGenerator();
                }
            });
        }
    }

    public static final class MemoryKeyStore extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (ENTRIES) {
                Object[] entry = ENTRIES.get(alias);
                return entry == null ? null : (Key) entry[0];
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            synchronized (ENTRIES) {
                Object[] entry = ENTRIES.get(alias);
                return entry == null ? null : (Certificate[]) entry[1];
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null || chain.length == 0 ? null : chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return engineContainsAlias(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (ENTRIES) {
                ENTRIES.put(alias, new Object[] {key, chain});
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            engineSetKeyEntry(alias, null, null, new Certificate[] {cert});
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (ENTRIES) {
                ENTRIES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (ENTRIES) {
                return ENTRIES.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (ENTRIES) {
                return ENTRIES.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineGetKey(alias, null) != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return engineContainsAlias(alias) && !engineIsKeyEntry(alias);
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) {
                    Certificate[] chain = (Certificate[]) e.getValue()[1];
                    if (chain != null && chain.length > 0 && chain[0].equals(cert)) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class AliasKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // a KeyGenParameterSpec, read reflectively: each Robolectric sandbox loads its own class
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                bits = size > 0 ? size : 256;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            bits = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) {
                synchronized (ENTRIES) {
                    ENTRIES.put(alias, new Object[] {key, null});
                }
            }
            return key;
        }
    }
}
