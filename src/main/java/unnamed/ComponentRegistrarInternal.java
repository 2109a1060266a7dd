package unnamed;

import com.google.firebase.components.ComponentFactory;

/** A factory of a Firebase component, built from the container it is registered in. */
public interface ComponentRegistrarInternal extends ComponentFactory<Object> {
}
