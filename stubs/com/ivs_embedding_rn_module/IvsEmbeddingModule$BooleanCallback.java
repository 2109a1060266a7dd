// Stand-in for the React Native IVS embedding module's boolean callback (an RN library no registry
// the build reaches serves), under the name BooleanCallbackAdapter calls it: only its members.
package com.ivs_embedding_rn_module;

import unnamed.ResultCallback2;

public interface IvsEmbeddingModule$BooleanCallback extends ResultCallback2<Boolean> {
}
