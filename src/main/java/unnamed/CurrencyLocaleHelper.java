/*
 * Static wrappers that fetch a currency's localized name in a given style and the first entry of a
 * locale list.
 */
package unnamed;

import android.icu.util.Currency;
import android.icu.util.ULocale;
import android.os.LocaleList;

import java.util.Locale;

public final class CurrencyLocaleHelper {
    public static String getCurrencyName(Currency currency, ULocale locale, int nameStyle) {
        return currency.getName(locale, nameStyle, null);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
