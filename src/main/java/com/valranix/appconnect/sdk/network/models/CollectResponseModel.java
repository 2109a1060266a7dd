package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.network.BaseResponseModel;

/**
 * The server's answer to a batch or an inbox change.
 */
public class CollectResponseModel extends BaseResponseModel {
}
