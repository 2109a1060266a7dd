package com.google.firebase.ml.common;

import com.google.firebase.FirebaseException;

/* Stand-in for Firebase ML's exception (com.google.firebase:firebase-ml-common is served by no registry the build
 * reaches): the type `unnamed.MlInterpreter.run` throws; nothing else of it is called. */
public class FirebaseMLException extends FirebaseException {
}
