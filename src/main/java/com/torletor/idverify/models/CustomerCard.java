package com.torletor.idverify.models;

/**
 * The ID card as card detection sees it: which hologram checks its front gets. Process-wide
 * singleton; initialize() resets it for a new card.
 */
public class CustomerCard {
    private static final CustomerCard INSTANCE = new CustomerCard();
    public HoloDetectionType holoDetectionType = HoloDetectionType.NO_HOLO;

    public static CustomerCard getInstance() {
        return INSTANCE;
    }

    /** The hologram setting is the host's choice and stays. */
    public void initialize() {
    }

    public HoloDetectionType getHoloDetectionType() {
        return holoDetectionType;
    }

    public void setHoloDetectionType(HoloDetectionType holoDetectionType) {
        this.holoDetectionType = holoDetectionType;
    }
}
