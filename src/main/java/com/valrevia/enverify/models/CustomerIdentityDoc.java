/*
 * Keeps one shared CustomerIdentityDoc in a static field, created lazily by getInstance.
 * updateInstance replaces it and wakes threads waiting on the called object's monitor.
 */
package com.valrevia.enverify.models;

public class CustomerIdentityDoc extends com.torletor.idverify.models.CustomerIdentityDoc {


    //singleton instance
    public static CustomerIdentityDoc docInstance;

    public static CustomerIdentityDoc getInstance() {
        if (docInstance == null) {
            // The first instance is also stored in the inherited INSTANCE field, while later
            // updateInstance calls change only docInstance.
            INSTANCE = docInstance = new CustomerIdentityDoc();
        }
        return docInstance;
    }

    public void updateInstance(CustomerIdentityDoc newInstance) {
        docInstance = newInstance;
        synchronized (this) {
            this.notifyAll();
        }
    }

}
