/*
 * Maps Date values to and from json strings through DateTimeUtil's parse and format. MoshiProvider
 * registers it for Date.class.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;


/**
 * Serializes and deserializes time and date with {@link com.valranix.appconnect.sdk.util.DateTimeUtil}.
 */
final class DateJsonTypeAdapter extends JsonAdapter {

    public DateJsonTypeAdapter() {
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // The whole token is read as text, so the date must be in a form that DateTimeUtil.parse
        // accepts.
        return DateTimeUtil.parse(reader.nextString());
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // The value is cast to Date, so this adapter only fits Date fields. The formatted text is
        // written as a json string.
        writer.value(DateTimeUtil.format((Date) value));
    }
}
