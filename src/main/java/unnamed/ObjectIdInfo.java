package unnamed;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;
import com.fasterxml.jackson.annotation.ObjectIdResolver;
import com.fasterxml.jackson.annotation.SimpleObjectIdResolver;
import com.fasterxml.jackson.databind.PropertyName;

public final class ObjectIdInfo
{
    public final boolean alwaysAsId;
    public final Class<? extends ObjectIdGenerator<?>> generatorType;
    public final PropertyName propName;
    public final Class<? extends ObjectIdResolver> resolverType;
    public final Class<?> scope;
    
    /**
     * alwaysAsId defaults to false.
     */
    public ObjectIdInfo(final PropertyName propName, final Class<?> scope, final Class<? extends ObjectIdGenerator<?>> generatorType, final Class<? extends ObjectIdResolver> resolverType) {
        this(propName, scope, generatorType, false, resolverType);
    }
    
    public ObjectIdInfo(final PropertyName propName, final Class<?> scope, final Class<? extends ObjectIdGenerator<?>> generatorType, final boolean alwaysAsId, final Class<? extends ObjectIdResolver> resolverType) {
        this.propName = propName;
        this.scope = scope;
        this.generatorType = generatorType;
        this.alwaysAsId = alwaysAsId;
        // A null resolverType is replaced with a fixed default class, so the field is never null.
        this.resolverType = resolverType == null ? SimpleObjectIdResolver.class : resolverType;
    }
    
    public ObjectIdInfo() {
        throw null;
    }
    
    @Override
    public final String toString() {
        // resolverType is left out of the text. A null scope or generator prints as "null".
        final StringBuilder sb = new StringBuilder("ObjectIdInfo: propName=");
        sb.append(this.propName);
        sb.append(", scope=");
        final Class<?> scope = this.scope;
        String name;
        if (scope == null) {
            name = "null";
        }
        else {
            name = scope.getName();
        }
        sb.append(name);
        sb.append(", generatorType=");
        final Class<? extends ObjectIdGenerator<?>> generatorType = this.generatorType;
        String name2;
        if (generatorType == null) {
            name2 = "null";
        }
        else {
            name2 = generatorType.getName();
        }
        sb.append(name2);
        sb.append(", alwaysAsId=");
        sb.append(this.alwaysAsId);
        return sb.toString();
    }
}
