package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;
import com.valranix.appconnect.sdk.network.BaseResponseModel;

import java.util.List;
import java.util.Map;

/**
 * The server's inbox of a device and customer.
 */
public class InboxResponseModel extends BaseResponseModel {
    @Json(name = "messages")
    private List<Map<String, Object>> messages;

    public List<Map<String, Object>> getMessages() {
        return messages;
    }
}
