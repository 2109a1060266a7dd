/*
 * Receives a parsed JSON response. ReflectiveResultHandler creates implementations through a
 * no-argument constructor, which NoOpResultListener has implicitly.
 */
package io.codevo.odea.octopus.internal;

import org.json.JSONObject;

/**
 * Result handler for JSON responses.
 */
public interface JsonResultListener {
  void onResult(JSONObject response);

  final class NoOpResultListener implements JsonResultListener {

    @Override
    public final void onResult(JSONObject response) {

    }

  }

}
