package com.valranix.appconnect.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small collection helpers. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <F, T> List<T> convert(Collection<F> from, Converter<F, T> converter) {
        List<T> result = new ArrayList<>();
        if (from != null) {
            for (F item : from) {
                result.add(converter.convert(item));
            }
        }
        return result;
    }
}
