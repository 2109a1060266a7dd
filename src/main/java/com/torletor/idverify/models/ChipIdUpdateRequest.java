/*
 * Sends a PATCH request with a JSON body, passing the URL, body and callbacks to
 * JsonPayloadRequest unchanged; VSession.setChipId creates one for each chip id update.
 */
package com.torletor.idverify.models;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torletor.idverify.utils.AuthManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonPayloadRequest;

public final class ChipIdUpdateRequest extends JsonPayloadRequest {

    public ChipIdUpdateRequest(String baseUrl, JSONObject paramsJson, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        super(Request.Method.PATCH, baseUrl, paramsJson, onSuccess, onError);
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        AuthManager authManager;
        // The shared auth session is read under the class lock
        synchronized (AuthManager.class) {
            authManager = AuthManager.instance;
        }
        // The token is read each time Volley asks for headers, and the returned map holds only
        // this one header.
        params.put("Authorization", "Bearer " + authManager.token);
        return params;
    }

}
