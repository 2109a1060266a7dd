/*
 * Runs a model on an input of type S to produce T and exposes the model resource it uses.
 */
package unnamed;

import com.google.firebase.ml.common.FirebaseMLException;

public interface MlInterpreter<T, S extends DetectorInput> {
  ModelResource getModelResource();

  T run(S input) throws FirebaseMLException;
}
