/*
 * Tries to set a static boolean field to true through reflection; both the class and the field are
 * named by HiddenApiConstants. On success it reports one ResultEntry with a fixed key and value.
 * On any failure it reports an empty result.
 */
package io.codevo.odea.octopus.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.ByteUtils;
import unnamed.HiddenApiConstants;
import unnamed.ListResult2;
import unnamed.ListSourceBase;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;

@SuppressWarnings("unused")
public final class HiddenApiExemption extends ListSourceBase<String> {

    @Override
    public final String getId() {
        String id = ByteUtils.encodedKeyT.getValue();
        return id;
    }

    @Override
    public final void run(Emitter<ListResult2<String>> callback) {
        try {
            String name = HiddenApiConstants.vmRuntimeClassName.getValue();
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            // Passing false loads the class without running its static initializers.
            Class<?> forName = Class.forName(name, false, classLoader);
            String hiddenApiWarningsFieldName = HiddenApiConstants.vmRuntimeFieldName.getValue();
            Field hiddenApiWarningsField = forName.getDeclaredField(hiddenApiWarningsFieldName);
            hiddenApiWarningsField.setAccessible(true);
            // The null receiver works only for a static field; an instance field throws and lands
            // in the catch.
            hiddenApiWarningsField.setBoolean(null, true);
        } catch (Throwable e) {
            ListResult2<String> failure = ListSourceBase.emptyResult();
            ((ResultCallback3) callback).onResult(failure);
            return;
        }
        ArrayList<ResultEntry<String>> dump = new ArrayList<>();
        String key = HiddenApiConstants.entryName.getValue();
        String value = HiddenApiConstants.entryValue.getValue();
        ResultEntry<String> entry = new ResultEntry<>(key, null, value);
        dump.add(entry);
        // The false flag goes with the single entry; the empty result comes from
        // ListSourceBase.emptyResult instead.
        ListResult2<String> result = new ListResult2<>(false, dump);
        ((ResultCallback3) callback).onResult(result);
    }
}
