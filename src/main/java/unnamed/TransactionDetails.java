package unnamed;

import io.codevo.odea.sealmfa.exception.DocumentNotDownloadedException;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A pending transaction as the flow shows it before the user confirms: its ids, tag, category,
 * the detail text, the remaining and total time in ms, and the documents the user reads and signs.
 */
public class TransactionDetails {
    private static final ExecutorService downloads = Executors.newSingleThreadExecutor();

    private final String transactionId;
    private final String ownerId;
    private final String tag;
    private final String category;
    private final String transactionDetail;
    private final Long remainingTime;
    private final Long totalTime;
    private final List<Document> documents;

    public TransactionDetails(String transactionId, String ownerId, String tag, String category, String transactionDetail,
                              Long remainingTime, Long totalTime, List<Document> documents) {
        this.transactionId = transactionId;
        this.ownerId = ownerId;
        this.tag = tag;
        this.category = category;
        this.transactionDetail = transactionDetail;
        this.remainingTime = remainingTime;
        this.totalTime = totalTime;
        this.documents = documents;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public Document findDocument(String id) {
        if (documents != null) {
            for (Document document : documents) {
                if (document.getId().equals(id)) {
                    return document;
                }
            }
        }
        return null;
    }

    /** Where a document's file comes from: the server, into the given file. */
    public interface Source {
        void fetch(String documentId, File target) throws Exception;
    }

    /** A document of the transaction; it can be signed once its file was downloaded. */
    public static class Document {
        private final String id;
        private final String info;
        private final boolean required;
        private final Source source;
        private final File target;
        private volatile File file;
        private volatile boolean signed;

        public Document(String id, String info, boolean required, Source source, File target) {
            this.id = id;
            this.info = info;
            this.required = required;
            this.source = source;
            this.target = target;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public boolean isRequired() {
            return required;
        }

        public boolean isSigned() {
            return signed;
        }

        public void sign() throws DocumentNotDownloadedException {
            if (file == null) {
                throw new DocumentNotDownloadedException();
            }
            signed = true;
        }

        public void unsign() {
            signed = false;
        }

        /** Fetches the file in the background; the reporter gets the result, without a file when it failed. */
        public void download(Function1<? super DownloadResult, Unit> reporter) {
            downloads.execute(() -> {
                try {
                    source.fetch(id, target);
                    file = target;
                } catch (Exception e) {
                    SealLog.error("$TD0$ " + id, e);
                }
                reporter.invoke(new DownloadResult(file));
            });
        }
    }

    public static final class DownloadResult {
        private final File file;

        public DownloadResult(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }
}
