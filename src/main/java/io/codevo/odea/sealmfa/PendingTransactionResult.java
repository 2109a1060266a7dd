package io.codevo.odea.sealmfa;

import java.util.List;

/** The transactions waiting for an owner, or the error code of the failed request (then no list). */
public final class PendingTransactionResult {
    private final String errorCode;
    private final List<PendingTransaction> pendingTransactions;

    public PendingTransactionResult(String errorCode, List<PendingTransaction> pendingTransactions) {
        this.errorCode = errorCode;
        this.pendingTransactions = pendingTransactions;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<PendingTransaction> getPendingTransactions() {
        return pendingTransactions;
    }

    /** A transaction waiting for its owner; times in ms. */
    public static final class PendingTransaction {
        private final String ownerId;
        private final String transactionId;
        private final String category;
        private final String tag;
        private final long remainingTime;
        private final long totalTime;

        public PendingTransaction(String ownerId, String transactionId, String category, String tag, long remainingTime, long totalTime) {
            this.ownerId = ownerId;
            this.transactionId = transactionId;
            this.category = category;
            this.tag = tag;
            this.remainingTime = remainingTime;
            this.totalTime = totalTime;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getCategory() {
            return category;
        }

        public String getTag() {
            return tag;
        }

        public long getRemainingTime() {
            return remainingTime;
        }

        public long getTotalTime() {
            return totalTime;
        }
    }
}
