package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.moshi.JsonAdapter;
import com.valranix.moshi.JsonReader;

import java.io.IOException;
import java.util.Date;

import unnamed.JsonValueWriter;

/**
 * Serializes and deserializes time and date with {@link com.valranix.appconnect.sdk.util.DateTimeUtil}.
 */
final class DateJsonTypeAdapter extends JsonAdapter {

    public DateJsonTypeAdapter() {
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Parsing and formatting both go through DateTimeUtil, so dates written here read back in
        // the same format.
        return DateTimeUtil.parse(reader.h1());
    }

    @Override
    public final void toJson(JsonValueWriter writer, Object value) throws IOException {
        // The value is cast to Date; any other type throws ClassCastException.
        writer.writeString(DateTimeUtil.format((Date) value));
    }
}
