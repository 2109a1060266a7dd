/*
 * Static helpers for a React Native bridge module: yyMMdd date formatting, SHA-256 hex digests,
 * reading an asset as UTF-8 text, and conversion of Java arrays and maps into WritableArray and
 * WritableMap. The two converters call each other for nested values, so arbitrarily nested
 * structures are converted recursively.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.common.base.Splitter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class BridgeUtils {

    public static final int ZERO = 0;

    /**
     * Splits str into two-character parts (yyMMdd) and returns them as a date with a two-digit year expanded to four. Needs at least
     * three parts, or indexing throws; extra parts are ignored. y2k must not be null, since the
     * comparison with false unboxes it.
     */
    public static String formatDate(String str,Boolean y2k){
        Objects.requireNonNull(str);
        // Example with y2k false: "990315" splits into "99", "03", "15". "99" starts with neither
        // 0 nor 1, so the result is "1999-03-15". "150315" gives "2015-03-15".
        Iterable<String> strings = Splitter.fixedLength(2).split(str);
        Collection collection;
        // Splitter returns an Iterable, so anything that is not already a Collection is drained
        // into a list before it is turned into an array.
        if ((Object) strings instanceof Collection) {
            collection = (Collection) (Object) strings;
        } else {
            Iterator iterator = strings.iterator();
            ArrayList list = new ArrayList<>();
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
            collection = list;
        }
        String[] ints = (String[]) collection.toArray(new String[0]);

        String format = "20%s-%s-%s";
        // A true y2k always keeps the "20" century.
        if (y2k == false) {
            if ((ints[ZERO].startsWith("0")) || (ints[ZERO].startsWith("1"))){
                format = "20%s-%s-%s";
            } else {
                format = "19%s-%s-%s";
            }
        }

        return String.format(format, ints[0],ints[1],ints[2]);
    }

    /**
     * Digests the UTF-8 bytes and writes each byte as two lowercase hex digits, high nibble first,
     * giving 64 characters.
     */
    public static String sha256Hex(String base) throws NoSuchAlgorithmException, UnsupportedEncodingException{

        MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(base.getBytes("UTF-8"));
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            for (int i = 0; i < 2; ++i){
                // i=0 shifts by 4 to get the high nibble, and i=1 shifts by 0 for the low one. For
                // example, byte 0xA7 gives 10 → 'a', then 7 → '7'.
                int data = (b >>> 4 * (1 - i)) & 0xF;
                char c = (data < 0 || data > 9) ? (char) (data - 10 + 'a') : (char) (data + '0');
                hexString.append(c);
            }
        }

        return hexString.toString();
    }

    /**
     * Reads as many bytes as available() reports, in a single read, and decodes them as UTF-8. Any
     * IOException yields null.
     */
    public static String readAsset(Context context, String name){
        String json = null;
        try {
            InputStream is = context.getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
        return json;
    }

    public static WritableArray toWritableArray(Object[] objects) {
        WritableArray writableArray = Arguments.createArray();

        // The checks are independent ifs, not else-ifs. A null element pushes null and then
        // matches nothing else. Element types not listed, such as Long or Float, are skipped, so
        // the result can be shorter than the input.
        for(int i = 0; i < objects.length; i++){
            if(objects[i] == null)
                writableArray.pushNull();

            if(objects[i] instanceof Boolean)
                writableArray.pushBoolean((Boolean) objects[i]);

            if(objects[i] instanceof Double)
                writableArray.pushDouble((Double) objects[i]);

            if(objects[i] instanceof Integer)
                writableArray.pushInt((Integer) objects[i]);

            if(objects[i] instanceof String)
                writableArray.pushString((String) objects[i]);

            if(objects[i] instanceof Map)
                writableArray.pushMap(toWritableMap((Map) objects[i]));

            if(objects[i] != null && objects[i].getClass().isArray())
                writableArray.pushArray(toWritableArray((Object[]) objects[i]));

        }

        return writableArray;
    }


    /**
     * Keys are cast to String. Each value goes to the first matching branch, and a value that fits
     * none reaches the getClass().isArray() test.
     */
    public static WritableMap toWritableMap(Map<String, Object> map) {
        Iterator iterator = map.entrySet().iterator();
        WritableMap writableMap = Arguments.createMap();

        while(iterator.hasNext()){
            Map.Entry pair = (Map.Entry)iterator.next();

            if(pair.getValue() == null)
                writableMap.putNull((String) pair.getKey());

            else if(pair.getValue() instanceof Boolean)
                writableMap.putBoolean((String) pair.getKey(), (boolean) pair.getValue());

            else if(pair.getValue() instanceof Double)
                writableMap.putDouble((String) pair.getKey(), (double) pair.getValue());

            else if(pair.getValue() instanceof Integer)
                writableMap.putInt((String) pair.getKey(), (int) pair.getValue());

            else if(pair.getValue() instanceof String)
                writableMap.putString((String) pair.getKey(), (String) pair.getValue());

            else if(pair.getValue() instanceof Map)
                writableMap.putMap((String) pair.getKey(), toWritableMap((Map) pair.getValue()));

            else if(pair.getValue().getClass().isArray())
                writableMap.putArray((String) pair.getKey(), toWritableArray((Object[]) pair.getValue()));

            // Every entry is removed from the source after conversion, so the caller's map is left
            // empty. A map that does not support removal fails here.
            iterator.remove();
        }

        return writableMap;
    }
}
