/*
 * Wraps a StringListSource and forwards getString unchanged to the delegating base class.
 */
package unnamed;

public final class StringListWrapper extends DelegatingWrapper<StringListSource> {

    public StringListWrapper(StringListSource source) {
        super(source);
    }

    @Override
    public final String getString(int index) {
        return super.getString(index);
    }
}
