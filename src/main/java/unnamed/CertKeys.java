package unnamed;

/**
 * The hidden names of the self-signed certificates (the subject, and the certificate classes and
 * methods Octopus reaches by reflection). Their encoded text is lost, so each entry holds only a
 * marker in the code's "$ID$" style, which the decoders hand back unchanged. The subject format's
 * marker is written as a distinguished name, since its caller parses one.
 */
public final class CertKeys {
    private CertKeys() {
    }

    public static final Entry subjectFormat = new Entry("CN=$subjectFormat$", 0);
    public static final Entry subjectName = new Entry("$subjectName$", 0);
    public static final Entry providerClassKey = new Entry("$providerClassKey$", 0);
    public static final ProtectedValue providerClassName = new ProtectedValue("$providerClassName$", 0);
    public static final Entry providerName = new Entry("$providerName$", 0);
    public static final Entry publicKeyMethod = new Entry("$publicKeyMethod$", 0);
    public static final Entry serialNumberMethod = new Entry("$serialNumberMethod$", 0);
    public static final Entry issuerMethod = new Entry("$issuerMethod$", 0);
    public static final Entry subjectMethod = new Entry("$subjectMethod$", 0);
    public static final Entry notBeforeMethod = new Entry("$notBeforeMethod$", 0);
    public static final Entry notAfterMethod = new Entry("$notAfterMethod$", 0);
    public static final Entry signatureAlgorithmMethod = new Entry("$signatureAlgorithmMethod$", 0);
    public static final ProtectedValue signMethod = new ProtectedValue("$signMethod$", 0);

    public static final class Entry {
        public final String data;
        public final int key;

        Entry(String data, int key) {
            this.data = data;
            this.key = key;
        }

        public Object deserialize() {
            return StringDecoder.decode(data, key);
        }
    }
}
