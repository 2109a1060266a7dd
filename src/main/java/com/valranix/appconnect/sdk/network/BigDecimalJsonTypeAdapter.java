/*
 * Moshi adapter that reads a json number or numeric string into an exact BigDecimal and writes it
 * back as a json number. MoshiProvider registers it for BigDecimal.class.
 */
package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.valranix.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;


/**
 * Type adapter for converting decimal fields to and from json.
 */
class BigDecimalJsonTypeAdapter extends JsonAdapter<BigDecimal> {

    public BigDecimalJsonTypeAdapter() {
    }

    @Override
    @Nullable
    public BigDecimal fromJson(@NonNull final JsonReader reader) throws IOException {
        // A json null is consumed with nextNull, so the reader moves past it, and the field
        // becomes null.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return null;
        } else {
            try {
                // nextString also accepts a NUMBER token and returns its text. Both 12.50 and
                // "12.50" therefore become BigDecimal 12.50 with scale 2, with no rounding through
                // a double.
                String value = reader.nextString();
                return new BigDecimal(value);
            } catch (NumberFormatException e) {
                // Text such as "abc" is rethrown as a JsonDataException, so a bad value is
                // reported as a data error rather than a NumberFormatException.
                throw new JsonDataException(e);
            }
        }
    }

    @Override
    public void toJson(@NonNull final JsonWriter writer, @Nullable final BigDecimal value) throws IOException {
        writer.value(value);
    }
}
