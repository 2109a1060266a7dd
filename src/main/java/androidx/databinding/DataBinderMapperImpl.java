package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name, which the data-binding build generates
 * for each app: the app's mapper, which brings in the mappers of its libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dratelix.odeabank.DataBinderMapperImpl());
    }
}
