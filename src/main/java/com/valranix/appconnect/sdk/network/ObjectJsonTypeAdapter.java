package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;


/**
 * Type adapter for {@link java.lang.Object} fields that reads json numbers as
 * {@link Integer} or {@link java.math.BigDecimal}.
 *
 * <p>If a number fits into an 'int' variable, it is returned as an integer. Otherwise it is
 * returned as a {@link java.math.BigDecimal}. All other values are handled by the delegate adapter.
 * </p>
 */
final class ObjectJsonTypeAdapter extends JsonAdapter<Object> {

    /**
     * Delegate adapter for the field.
     */
    private final JsonAdapter<Object> delegate;

    public ObjectJsonTypeAdapter(@NonNull final JsonAdapter<Object> delegate) {
        this.delegate = delegate;
    }


    @Override
    public final Object fromJson(@NonNull final JsonReader jsonReader) throws IOException {
        final JsonReader.Token token = jsonReader.peek();

        // Numbers are read as exact decimals then narrowed: 42 and 42.0 give Integer 42, while 1.5
        // and 3000000000 stay BigDecimal.
        if (token == JsonReader.Token.NUMBER) {
            final BigDecimal value = new BigDecimal(jsonReader.nextString());

            try {
                return value.intValueExact();
            } catch (ArithmeticException intParseException) {
                // Unable to store as int return as big decimal
            }

            return value;
        }

        // Non-number tokens are read by the delegate as is.
        return delegate.fromJson(jsonReader);
    }

    @Override
    public final void toJson(
            @NonNull final JsonWriter jsonWriter,
            @Nullable final Object object) throws IOException {
        // Writing is unchanged; only reading treats numbers specially.
        delegate.toJson(jsonWriter, object);
    }

}
