/*
 * Freezes a field map whose keys are ExtensionDescriptor instances before delegating to the base
 * makeImmutable. Repeated extensions hold List values, and each of these is replaced in place by
 * an unmodifiable view. The array-backed entries are handled first, then the overflow entries, so
 * both storage areas are covered.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ImmutableListMap extends ObservableMap
{
    public ImmutableListMap(int i)
    {
        super(i);
    }

    @Override
    public final void makeImmutable()
    {
        // The immutable guard skips re-wrapping on repeat calls; the values of repeated keys must
        // be Lists or the cast fails.
        if(!immutable)
        {
            for(int i = 0; i < getNumArrayEntries(); i++)
            {
                Map.Entry entry = getArrayEntryAt(i);
                if(((ExtensionDescriptor)entry.getKey()).isRepeated())
                    entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
            }

            for(Iterator iterator = getOverflowEntries().iterator(); iterator.hasNext();)
            {
                Map.Entry entry1 = (Map.Entry)iterator.next();
                if(((ExtensionDescriptor)entry1.getKey()).isRepeated())
                    entry1.setValue(Collections.unmodifiableList((List)entry1.getValue()));
            }

        }
        // Runs after the wrapping, so the base only marks the map immutable once every repeated
        // list is already read-only.
        super.makeImmutable();
    }
}
