/*
 * Reads and writes a List<PushNotificationButton> that travels inside json as one string holding
 * an encoded json array. The list is decoded with a separate plain Moshi instance, created on
 * first use and shared by both directions.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;


class PushNotificationListTypeAdapter extends JsonAdapter<List<PushNotificationButton>> {

    /**
     * Built together with moshi on first use, and reused afterwards.
     */
    private ParameterizedType listType;

    private Moshi moshi;

    public PushNotificationListTypeAdapter() {
    }

    @Override
    public List<PushNotificationButton> fromJson(JsonReader reader) throws IOException {
        // Both methods use the same lazy setup, so whichever runs first builds the type and the
        // Moshi instance.
        if (moshi == null) {
            final Class<List> listClass = List.class;
            final Type[] typeArguments = {PushNotificationButton.class};
            listType = Types.newParameterizedType(listClass, typeArguments);
            // A plain Moshi is used, not MoshiProvider's. The shared instance would resolve
            // List<PushNotificationButton> back to this adapter, and the button fields are decoded
            // without the custom adapters registered there.
            moshi = new Moshi.Builder().build();
        }

        // The button list is carried as a json string.
        return (List) moshi.adapter(listType).fromJson(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, List<PushNotificationButton> value) throws IOException {
        if (moshi == null) {
            final Class<List> listClass = List.class;
            final Type[] typeArguments = {PushNotificationButton.class};
            listType = Types.newParameterizedType(listClass, typeArguments);
            moshi = new Moshi.Builder().build();
        }


        // The list is first encoded as a json array, then written as a json string value. An empty
        // list is written as the string "[]", and that string reads back as an empty list.
        writer.value(moshi.adapter(listType).toJson(value));
    }
}
