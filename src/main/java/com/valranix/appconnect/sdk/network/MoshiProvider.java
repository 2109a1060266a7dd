/*
 * Builds the single Moshi instance the SDK shares, registering custom adapters for Date,
 * List<PushNotificationButton>, BigDecimal and Object.
 */
package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;


/**
 * Provides {@link Moshi} instance.
 */
public final class MoshiProvider {
    /**
     * Instance of {@link Moshi}
     */
    private static final Moshi moshi;

    static {
        final Moshi.Builder builder = new Moshi.Builder();
        // Moshi looks through explicitly added adapters in the order they were added, and these
        // come before its built-in ones.
        builder.add(Date.class, new DateJsonTypeAdapter());
        final Class<List> listClass = List.class;
        final Type[] typeArguments = {PushNotificationButton.class};
        // This matches only the exact parameterized type List<PushNotificationButton>. Other lists
        // keep Moshi's default list handling.
        builder.add(
                Types.newParameterizedType(listClass, typeArguments),
                new PushNotificationListTypeAdapter()
        );
        builder.add(BigDecimal.class, new BigDecimalJsonTypeAdapter());
        final ObjectAdapterFactory objectAdapterFactory = new ObjectAdapterFactory();
        // The factory is added last among the custom entries, so for Object it can delegate to the
        // built-in adapter that follows it.
        builder.add(objectAdapterFactory);
        // Built once in the static initializer, so every caller of getMoshi gets the same
        // immutable instance.
        moshi = builder.build();
    }

    private MoshiProvider() {
    }

    /**
     * Returns instance of {@link Moshi}
     *
     * @return instance of {@link Moshi}
     */
    @NonNull
    public static Moshi getMoshi() {
        return moshi;
    }

}
