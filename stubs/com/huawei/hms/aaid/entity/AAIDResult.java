// Stand-in for HMS Core's com.huawei.hms.aaid.entity.AAIDResult (Huawei's repository is not served).
package com.huawei.hms.aaid.entity;

public class AAIDResult {
    private final String id;

    public AAIDResult(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
