/*
 * Declares a store of named cryptographic parameters: values kept under string keys, including the
 * EC, Diffie-Hellman and curve key names defined here, plus bindings from an element passed as oid
 * to an OidBinding that lookup returns. hasEntry tests whether a key and value pair is present.
 */
package unnamed;

import java.util.Map;

public interface CryptoParameterStore
{
    public static final String THREAD_LOCAL_EC_IMPLICITLY_CA = "threadLocalEcImplicitlyCa";
    public static final String EC_IMPLICITLY_CA = "ecImplicitlyCa";

    public static final String THREAD_LOCAL_DH_DEFAULT_PARAMS = "threadLocalDhDefaultParams";
    public static final String DH_DEFAULT_PARAMS = "DhDefaultParams";

    public static final String ACCEPTABLE_EC_CURVES = "acceptableEcCurves";

    public static final String ADDITIONAL_EC_PARAMETERS = "additionalEcParameters";

    void store(String key, Object value);

    void storeMap(String namePrefix, Map<String, String> value);

    void storeString(String key, String value);

    void storeWithParams(String paramsRef, SequenceElementA oid, String name, Map<String, String> value);

    void storeWithName(String key, SequenceElementA oid, String name);

    void storeWithAttrs(String key, String name, Map<String, String> attrs);

    void bind(SequenceElementA oid, OidBinding binder);

    OidBinding lookup(SequenceElementA oid);

    boolean hasEntry(String key, String value);
}
