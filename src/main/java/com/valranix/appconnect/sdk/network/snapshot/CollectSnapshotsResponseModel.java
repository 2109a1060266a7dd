package com.valranix.appconnect.sdk.network.snapshot;

import com.valranix.appconnect.sdk.network.BaseResponseModel;

/** The server's answer to an uploaded screenshot. */
public class CollectSnapshotsResponseModel extends BaseResponseModel {
}
