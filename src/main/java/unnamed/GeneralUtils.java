/*
 * A collection of static helpers, plus stub implementations of several callback interfaces. The
 * helpers cover argument checks, null-first comparison, converting one byte from a Windows code
 * page to UTF-8, deleting and walking file trees, and view geometry. Others read streams fully,
 * dump message objects reflectively for debugging, validate SQLite tables and tighten database
 * file permissions. appendDebugString relies on toSnakeCase for field names and on sanitizeString
 * for string values. The only shared static state is the two ReactContext fields.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.facebook.react.bridge.ReactContext;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dratelix.odeabank.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

public class GeneralUtils implements FileCache, ValueSupplier2, ValueFunction, SuccessContinuation{
    /**
     * Three instances that behave identically, since the class has no instance fields.
     */
    public static final GeneralUtils INSTANCE_A = new GeneralUtils();
    public static final GeneralUtils INSTANCE_B = new GeneralUtils();
    public static final GeneralUtils INSTANCE_C = new GeneralUtils();

    public static final ProtectedValue ENCRYPTED_CONSTANT_1 = new ProtectedValue("Qi00xWKI/nnRvcWWGopMiNsAlH94/veUDeE=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_2 = new ProtectedValue("XwvCZn+uCNrMmzguV+73", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_3 = new ProtectedValue("4nuUl8LeXitx6270t8+p", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_4 = new ProtectedValue("Ms0QNhJo2oqhXehVZ3kuJ/s=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_5 = new ProtectedValue("4a3JSMEIA/RyPTErtBn2VCo=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_6 = new ProtectedValue("9NsbGdR+0aVnS+N6oW8iDDk=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_7 = new ProtectedValue("pbYm1YUT7Gk2Jtuo/FY=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_8 = new ProtectedValue("jcdNOq1ih4YeV7dE33wk", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_9 = new ProtectedValue("wt6szOJ7ZnBRTlPz", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_10 = new ProtectedValue("e0JP+1vnhUfo0qq4L/AtvvBz/kUVl7arMYblz39T7PdDnHfhmys=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_11 = new ProtectedValue("vq7nMJ4LLYwtPjN17RqJeCTKUITQdxNh+WdNA5aqFmCGXc80Ro9L4DpfbUWjHYp3NYVWkt4=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_12 = new ProtectedValue("maXmlLkALCgKNQXHywWG1AjGUW+wdh7UzWRW4sn3Qo/1fM2LdoxYSA==", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_13 = new ProtectedValue("Tr4HhG4bzTjdLuXXFhl/ydeTpz50bdTPC3Gn/lDog5U1azqGq5mj", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_14 = new ProtectedValue("0KTWtPABHAhDNDDqgiKv80eheQjxYCnlnmlX38PwZ6mhe/U=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_15 = new ProtectedValue("V4N3PXcmvYHEE4JJDyASes2K24J8WQ==", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_16 = new ProtectedValue("vj3nNZ6YLYktrRZW6oW4dDMQRYK+/hxy/e8=", 0);
    public static final ProtectedValue ENCRYPTED_CONSTANT_17 = new ProtectedValue("99ihmdd9ayVkSBrNr3vE3m28CzGZL2f18UpcquibQJGNB5qKV7AEUjAsMKmkYtmdYP0UJ5k8cv2VJzXCyKclr7w8rbs+sBtFYiU2+rlkwtM=", 0);

/**
 * Index 0 of this array is the button theme attribute, index 1 the color policy and index 2 the
 * corner radius.
 */
public static final int[]themeAttrs={R.attr.hwid_button_theme,R.attr.hwid_color_policy,R.attr.hwid_corner_radius};

    public static void checkArgument(boolean condition, String message){
        if (!condition){
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object obj){
        if (obj == null){
            throw new NullPointerException("Argument must not be null");
        }
    }

    // nulls sort before any non-null value
    public static final int compareNullable(Comparable a, Comparable b) {
        // The identity check comes first, so two nulls compare as 0 and compareTo is never called
        // with null; for example, compareNullable(null, 5) gives -1.
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }



    /**
     * Static and not synchronized here; callers assign and read them directly.
     */
    public static ReactContext reactContext;
    public static ReactContext oldContext;



    /**
     * Maps one byte to its UTF-8 bytes. ASCII passes through, so 0x41 gives {0x41}. A higher byte
     * is decoded as cp1252 and re-encoded: 0xE9 becomes é, giving {0xC3, 0xA9}, and 0x80 becomes
     * €, giving {0xE2, 0x82, 0xAC}.
     */
    public static byte[] toUtf8Bytes(byte normalizedByte) {
        final int unsignedByte = normalizedByte & 0xFF;
        String str;

        if (unsignedByte < 0x80) {
            return new byte[]{normalizedByte};
        }

        // assume values at or above 0x80 are from a windows code page
        final byte[] inputAsBytes = {normalizedByte};
        switch (unsignedByte) {
            case 0x81:
            case 0x8D:
            case 0x8F:
            case 0x90:
            case 0x9D:
                // bytes undefined in cp1252 become a space
                return new byte[]{0x20};
            default:
                try {
                    // If the runtime lacks the cp1252 charset, the raw byte is returned unchanged.
                    str = new String(inputAsBytes, "cp1252");
                } catch (UnsupportedEncodingException e) {
                    return new byte[]{normalizedByte};
                }
                break;
        }

        // re-encode as utf8 bytes
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[]{normalizedByte};
        }
    }

    public static Strategy createStrategy(int i) {
        // Only 1 selects AlternateStrategy; 0 and every other value give DefaultStrategy.
        return i != 0 ? i != 1 ? new DefaultStrategy() : new AlternateStrategy() : new DefaultStrategy();
    }

    /**
     * Deletes everything under dir depth first but leaves dir itself. A null listing, from a
     * non-directory or an I/O error, returns quietly, and failed deletes are ignored.
     */
    public static void deleteRecursively(File dir){
        File[]children=dir.listFiles();
        if (children == null) return;
        for (File child:children){
            if (child.isDirectory()){
                deleteRecursively(child);
            }
            // Runs after the recursive call, so a subdirectory is already emptied when its own
            // delete is attempted.
            child.delete();
        }
    }

    /**
     * Checks view itself first, so a view that is a ParentSurface is returned directly. Climbing
     * past a view with no parent gives null.
     */
    public static ParentSurface findParentSurface(View view) {
        while (!(view instanceof ParentSurface)) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return null;
            }
            Checks.check(parent instanceof View);
            view = (View)parent;
        }
        return (ParentSurface)view;
    }

    /**
     * Gives the position relative to the visible window frame; for example, a view at window (100,
     * 300) with the frame top at 75 gives (100, 225).
     */
    public static Point getWindowOffset(View v) {
        int[] position = new int[2];
        v.getLocationInWindow(position);
        Rect rect = new Rect();
        v.getWindowVisibleDisplayFrame(rect);
        position[0] -= rect.left;
        position[1] -= rect.top;
        return new Point(position[0], position[1]);
    }

    /**
     * Fills buffer from index 0 with up to i bytes, looping because one read may return fewer. The
     * return value is the count read, which is below i only if the stream ended: reads of 4 and
     * then 6 bytes give 10 for i = 10, while 4 followed by end of stream gives 4. A null stream
     * throws NullPointerException, and i = 0 returns 0.
     */
    public static int readFully(InputStream inputStream, byte[] buffer, int i) throws IOException {
        if (inputStream == null) {
            throw null;
        } else if (i < 0) {
            throw new IndexOutOfBoundsException("len is negative");
        } else {
            int i2 = 0;
            while (i2 < i) {
                // buffer must hold at least i bytes, or read throws.
                int read = inputStream.read(buffer, 0 + i2, i - i2);
                if (read == -1) {
                    break;
                }
                i2 += read;
            }
            return i2;
        }
    }

    /**
     * Sums the offsets of every View ancestor through WindowRegistry.impl and stores the total in
     * the target's state. refresh is called only when the total changed, so repeated calls under
     * unchanged ancestors do nothing. A missing or disabled config skips the work.
     */
    public static void updateScrollOffset(View view, OffsetTarget target) {
        OffsetConfig config = target.state.config;
        if (config != null && config.enabled) {
            ViewParent parent = view.getParent();
            float f = 0.0f;
            while (parent instanceof View) {
                View view2 = (View) parent;
                WeakHashMap<View, WindowState> weakHashMap = WindowRegistry.states;
                f += WindowRegistry.impl.getOffset(view2);
                parent = parent.getParent();
            }
            OffsetTarget.State state = target.state;
            if (state.offset != f) {
                state.offset = f;
                target.refresh();
            }
        }
    }

    /**
     * Calls preVisitDirectory, then handles each entry, then calls postVisitDirectory.
     * Subdirectories recurse instead of reaching visitFile, so visitFile only sees
     * non-directories. An unlistable directory still gets both directory calls.
     */
    public static void walkDirectory(File file, FileTreeVisitor fileTreeVisitor){
        fileTreeVisitor.preVisitDirectory(file);
        File[]children=file.listFiles();
        if (children != null) {
            for (File child:children){
                if (child.isDirectory()){
                    walkDirectory(child, fileTreeVisitor);
                }else {
                    fileTreeVisitor.visitFile(child);
                }
            }
        }
        fileTreeVisitor.postVisitDirectory(file);
    }

    /**
     * Appends a text dump of obj to stringBuffer2, using stringBuffer as the current indent
     * prefix. A named ProtoMessage opens a "name <" block and indents two spaces. It then dumps
     * its public instance fields, and each set-named property whose has method returns true.
     * Finally it restores the indent and closes with ">". Other values print as "name: value", and
     * null prints nothing.
     */
    public static void appendDebugString(String str, Object obj, StringBuffer stringBuffer, StringBuffer stringBuffer2)
            throws IllegalAccessException, InvocationTargetException {

        if (obj == null) return;

        if (obj instanceof ProtoMessage) {
            // The indent length is saved so it can be restored after nested messages lengthen it.
            int length = stringBuffer.length();
            if (str != null) {
                stringBuffer2.append(stringBuffer);
                stringBuffer2.append(toSnakeCase(str));
                stringBuffer2.append(" <\n");
                stringBuffer.append("  ");
            }
            Class<?> cls = obj.getClass();
            for (Field field : cls.getFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                if (!"cachedSize".equals(name)) {
                    // Modifier bit 1 is public and bit 8 is static, so only public, non-static
                    // fields are dumped.
                    if ((modifiers & 1) == 1 && (modifiers & 8) != 8) {
                        if (!(name.startsWith("_") ||
                                name.endsWith("_"))) {
                            Class<?> type = field.getType();
                            Object obj2 = field.get(obj);
                            // Non-byte arrays are expanded so that each element prints under the
                            // field's name, and a null array prints nothing. Byte arrays go down
                            // the else branch and print as one escaped string.
                            if (type.isArray() && type.getComponentType() != Byte.TYPE) {
                                int length2 = obj2 == null ? 0 : Array.getLength(obj2);
                                for (int i = 0; i < length2; i++) {
                                    appendDebugString(name, Array.get(obj2, i), stringBuffer, stringBuffer2);
                                }
                            } else {
                                appendDebugString(name, obj2, stringBuffer, stringBuffer2);
                            }
                        }
                    }
                }
            }
            for (Method method : cls.getMethods()) {
                String name2 = method.getName();
                if (name2.startsWith("set")) {
                    String substring = name2.substring(3);
                    try {
                        // A set method with no matching has or get method raises
                        // NoSuchMethodException, which is caught, so that property is skipped.
                        if (((Boolean) cls.getMethod("has" + substring).invoke(obj)).booleanValue()) {
                            appendDebugString(substring, cls.getMethod("get" + substring).invoke(obj), stringBuffer, stringBuffer2);
                        }
                    } catch (NoSuchMethodException unused) {
                    }
                }
            }
            if (str != null) {
                stringBuffer.setLength(length);
                stringBuffer2.append(stringBuffer);
                stringBuffer2.append(">\n");
                return;
            }
            return;
        }
        String snakeCameCase = toSnakeCase(str);
        stringBuffer2.append(stringBuffer).append(snakeCameCase).append(": ");
        if (obj instanceof String) {
            String sanitizedString = sanitizeString(((String) obj));
            stringBuffer2.append("\"").append(sanitizedString).append("\"");
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            stringBuffer2.append('\"');
            for (byte b : bytes) {
                int i2 = b & 255;
                // Backslash (92) and double quote (34) get a backslash prefix. Other bytes outside
                // printable ASCII become three-digit octal, so 0x0A prints as \012 and 0xFF as
                // \377.
                if (i2 == 92 || i2 == 34) {
                    stringBuffer2.append('\\');
                    stringBuffer2.append((char) i2);
                } else if (i2 < 32 || i2 >= 127) {
                    stringBuffer2.append(String.format("\\%03o", Integer.valueOf(i2)));
                } else {
                    stringBuffer2.append((char) i2);
                }
            }
            stringBuffer2.append('\"');
        } else {
            stringBuffer2.append(obj);
        }
        stringBuffer2.append("\n");
    }



    /**
     * Runs createSql when SQLITE_MASTER has no row for table; a failed lookup is logged and also
     * treated as missing. Each comma-separated required column must then exist. Each absent
     * optional column is added by running its paired statement, and leftover columns are only
     * logged.
     */
    public static void validateTable(ServiceLogger serviceLogger, SQLiteDatabase database,
                                  String table, String createSql, String requiredColumns, String[] optionalColumns) throws SQLiteException {
        LogChannel log = serviceLogger.log;
        Cursor cursor = null;
        boolean moveToFirst = false;
        try {
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
            moveToFirst = cursor.moveToFirst();
        } catch (SQLiteException e2) {
            log.logWithValues("Error querying for table", table, e2);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!moveToFirst) {
            database.execSQL(createSql);
        }
        try {
            HashSet hashSet = new HashSet();
            int i = 0;
            // LIMIT 0 returns no rows but still reports the column names. The extra capacity of 22
            // is the length of "SELECT * FROM " (14) plus " LIMIT 0" (8).
            Cursor columnsCursor = database.rawQuery(new StringBuilder(table.length() + 22).append("SELECT * FROM ").append(table).append(" LIMIT 0").toString(), null);
            try {
                Collections.addAll(hashSet, columnsCursor.getColumnNames());
            } finally {
                columnsCursor.close();
            }
            for (String column : requiredColumns.split(",")) {
                // Removing, rather than only checking, leaves just the unlisted columns in the
                // set, and those are logged as extra.
                if (!hashSet.remove(column)) {
                    throw new SQLiteException(new StringBuilder(table.length() + 35 + String.valueOf(column).length()).append("Table ").append(table).append(" is missing required column: ").append(column).toString());
                }
            }
            // optional columns come in pairs of column name and the statement that adds it
            if (optionalColumns != null) {
                // Steps by two: each even index holds a column name and the next index holds its
                // statement, for example {"ts", "ALTER TABLE t ADD COLUMN ts INTEGER"}. The array
                // length must therefore be even.
                while (i < optionalColumns.length) {
                    if (!hashSet.remove(optionalColumns[i])) {
                        database.execSQL(optionalColumns[i + 1]);
                    }
                    i += 2;
                }
            }
            if (!hashSet.isEmpty()) {
                log.logWithValues("Table has extra columns. table, columns", table, TextUtils.join(", ", hashSet));
            }
        } catch (SQLiteException e) {
            serviceLogger.monitor.reportTableError(table, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

    /**
     * First clears read and write access for everyone, then grants both to the owner only, so the
     * order matters. Each failing step is only logged, and the remaining steps still run.
     */
    public static void restrictDatabasePermissions(ServiceLogger serviceLogger, SQLiteDatabase database) {
        File file = new File(database.getPath());
        if (!file.setReadable(false, false)) {
            serviceLogger.log.logMessage("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            serviceLogger.log.logMessage("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            serviceLogger.log.logMessage("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            serviceLogger.log.logMessage("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Lowercases the first character and turns each later uppercase letter into an underscore plus
     * its lowercase form; for example, "CachedSize" gives "cached_size" and "URL" gives "u_r_l".
     */
    public static String toSnakeCase(String camelCaseString){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i=0; i<camelCaseString.length(); i++){
            char camelCaseChar = camelCaseString.charAt(i);
            if (i != 0) {
                if (Character.isUpperCase(camelCaseChar)){
                    stringBuffer.append('_');
                    camelCaseChar = Character.toLowerCase(camelCaseChar);
                }
            }else {
                camelCaseChar = Character.toLowerCase(camelCaseChar);
            }
            stringBuffer.append(camelCaseChar);
        }
        return stringBuffer.toString();
    }

    public static String sanitizeString(String string){
        if (!string.startsWith("http") && string.length() > 200) {
            string = string.substring(0, 200);
            string = string.concat("[...]");
        }
        int length = string.length();
        final StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = string.charAt(i);
            if (c < ' ' || c > '~' || c == '"' || c == '\'') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }


    @Override
    public void onEvent(CacheKey key, CacheWriter writer) {

    }

    /**
     * Returns the same object cast to byte[]; any other type throws ClassCastException.
     */
    @Override
    public Object apply(Object object) {
        return (byte[]) object;
    }

    /**
     * Passes the bundle through, including a null one. A bundle with a google.messenger key yields
     * a task whose result is null instead.
     */
    @Override
    public Task then(Object object) {
        Bundle bundle = (Bundle)object;
        int code = ServiceConstants.CODE;
        if (bundle == null) return Tasks.forResult(object);
        return bundle.containsKey("google.messenger") ? Tasks.forResult(null) : Tasks.forResult(object);
    }


    /**
     * Always returns null, so no key ever has a cached file.
     */
    @Override
    public File getCacheFile(CacheKey key) {
        return null;
    }


    @Override
    public Object fetchConfig() {
        List list = ListHolder.items;
        return com.google.android.gms.internal.measurement.s0.b.zza().I();
    }


}
