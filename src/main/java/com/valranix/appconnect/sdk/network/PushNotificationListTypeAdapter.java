package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.moshi.JsonAdapter;
import com.valranix.moshi.JsonReader;
import com.valranix.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import unnamed.JsonValueWriter;
import unnamed.TypeSupport;

/**
 * Adapter for a button list whose json value is itself an encoded array held in a string, for
 * example "[{...}]".
 */
class PushNotificationListTypeAdapter extends JsonAdapter<List<PushNotificationButton>> {

    private ParameterizedType listType;

    private Moshi moshi;

    public PushNotificationListTypeAdapter() {
    }

    @Override
    public List<PushNotificationButton> fromJson(JsonReader reader) throws IOException {
        // The inner Moshi uses a plain builder without the custom adapters, so the nested list
        // uses default list handling and this adapter is not entered again.
        if (moshi == null) {
            final Class<List> listClass = List.class;
            final Type[] typeArguments = {PushNotificationButton.class};
            listType = new TypeSupport.SimpleParameterizedType(null, listClass, typeArguments);
            moshi = new Moshi(new Moshi.Builder());
        }

        // The button list is carried as a json string.
        return (List) moshi.adapter(listType).fromJson(reader.h1());
    }

    @Override
    public void toJson(JsonValueWriter writer, List<PushNotificationButton> value) throws IOException {
        if (moshi == null) {
            final Class<List> listClass = List.class;
            final Type[] typeArguments = {PushNotificationButton.class};
            listType = new TypeSupport.SimpleParameterizedType(null, listClass, typeArguments);
            moshi = new Moshi(new Moshi.Builder());
        }


        // The list is serialized to text and written as one string value, mirroring fromJson.
        writer.writeString(moshi.adapter(listType).toJson(value));
    }
}
