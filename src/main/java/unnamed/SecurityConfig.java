package unnamed;

/** A TLS setting the app may hand SealMfa's builder (host or SSL); none of its members is called yet. */
public interface SecurityConfig {
}
