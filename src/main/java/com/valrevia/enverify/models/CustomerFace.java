/*
 * Keeps one shared CustomerFace in a static field, created lazily by getInstance. The synchronized
 * updateInstance replaces it and wakes every thread waiting on the called object's monitor.
 */
package com.valrevia.enverify.models;

public class CustomerFace extends com.torletor.idverify.models.CustomerFace {

    //singleton instance
    public static CustomerFace faceInstance;

    public static CustomerFace getInstance() {
        if (faceInstance == null) {
            faceInstance = new CustomerFace();
        }
        return faceInstance;
    }

    public synchronized void updateInstance(CustomerFace newInstance) {
        faceInstance = newInstance;
        this.notifyAll();
    }

}
