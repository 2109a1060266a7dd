/*
 * Holds one shared CustomerChip in a static field, created on the first getInstance call.
 * updateInstance swaps that field and wakes threads waiting on the called object's monitor.
 */
package com.valrevia.enverify.models;

public class CustomerChip extends com.torletor.idverify.models.CustomerChip {


    //singleton instance
    public static CustomerChip chipInstance;

    public static CustomerChip getInstance() {
        if (chipInstance == null) {
            chipInstance = new CustomerChip();
        }
        return chipInstance;
    }

    public void updateInstance(CustomerChip newInstance) {
        chipInstance = newInstance;
        synchronized (this) {
            this.notifyAll();
        }
    }

}
