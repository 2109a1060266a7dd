/*
 * Serializes a consent request into a JsonPayload. Two string values go under keys read from
 * RequestKeys, the consent entry list goes under a ConsentKeys key, and the nested consent-flow
 * payload goes under a second ConsentKeys key only when a flow is set. Keys are fetched through
 * get() on every call.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

public final class ConsentRequestJson
        extends JsonProvider {
    public CheckupPayload consentFlow;
    public List<ConsentEntry>
            entries;

    public String primaryValue;
    public String
            secondaryValue;

    @Override
    public final JsonPayload toJson() {

        final JsonPayload
            jsonPayload =
            new JsonPayload();

        final String
            str =
            (String) RequestKeys.PRIMARY_KEY
                    .get();

        final String
            str2 =
            this.primaryValue;

        // A JSONException from put is swallowed, so that key is left out and serialization goes on
        // with the next one.
        try {

            jsonPayload
                    .put(str,
                            str2);
        } catch (JSONException
                jSONException) {
        }
        final String
            str3 =
            (String) RequestKeys.SECONDARY_KEY
                    .get();

        final String
            str4 =
            this.secondaryValue;

        try {

            jsonPayload
                    .put(str3,
                            str4);
        } catch (JSONException
                jSONException2) {
        }
        final String
            str5;
        str5 =
                (String) ConsentKeys.TOKEN_U
                        .get();



        final List<ConsentEntry>
            list =
            this.entries;

        // The entry list is written whatever its contents; putList decides how a null or empty
        // list is stored.
        jsonPayload
                .putList(str5,
                        list);
        final CheckupPayload
            consentFlow =
            this.consentFlow;
        // With no consent flow the key is omitted entirely rather than written as null.
        if (consentFlow != null) {



            final String
                str6 =
                (String) ConsentKeys.TOKEN_V
                        .get();

            final JsonPayload
                jsonPayloadA =
                consentFlow
                        .toJsonPayload();

            try {

                // The flow is serialized first through toJsonPayload and nested as an object
                // value.
                jsonPayload
                        .put(
                                str6,
                                jsonPayloadA);
            } catch (JSONException
                    jSONException3) {
            }
        }
        return jsonPayload;
    }
}
