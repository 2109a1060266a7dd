package com.torletor.idverify.iddetector;

/** How far IdCardDetector got with the side of the card it looks for. */
public enum IdCardStage {
    ID_CARD_NONE,
    ID_CARD_FRONT_START,
    ID_CARD_FRONT_END,
    ID_CARD_BACK_START,
    ID_CARD_BACK_END
}
