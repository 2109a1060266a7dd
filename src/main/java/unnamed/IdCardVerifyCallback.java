package unnamed;

import java.io.File;

/**
 * Holds one target and one argument for four callback roles. Each method casts both to the types
 * its own role expects, so an instance only works for the role it was built for.
 */
public final class IdCardVerifyCallback implements DatabaseRunner.Work, io.sentry.n.c_2, FileOperations.Callback, LocationListener2 {
    public final Object target;
    public final Object argument;

    public IdCardVerifyCallback(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public Object execute() {
        RecordStore recordStore = (RecordStore) this.target;
        final Iterable records = (Iterable) this.argument;
        // Inserts every record in one dao call. The return value is always null.
        recordStore.dao.insertAll(records);
        return null;
    }

    @Override
    public void accept(Object obj) {
        FileProcessor.process((FileProcessor) this.target, (File) this.argument, (FileResult) obj);
    }

    @Override
    public void b(ScopeEvent scopeOperation) {
        ScopeEvent scopeType = (ScopeEvent) this.target;
        io.sentry.f_2 scope = (io.sentry.f_2) this.argument;
        // Calls u() only when the reported event is the one stored at construction.
        if (scopeOperation == scopeType) {
            scope.u();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        com.torletor.idverify.carddetector.CardDetectionProcessor cardDetectionProcessor =
                (com.torletor.idverify.carddetector.CardDetectionProcessor) this.target;
        androidx.camera.core.s_2 imageProxy = (androidx.camera.core.s_2) this.argument;
        final VerifyResponse response = (VerifyResponse) obj;

        // First 11-digit line that does not pass the validation check
        String idNumber = null;
        loop:
        for (Object block : response.getBlocks()) {
            for (VerifyResponse.Line line : ((VerifyResponse.Block) block).getLines()) {
                String idNumber1 = line.getText();
                // matches needs the whole text to fit, so the line must be exactly 11 digits.
                if (idNumber1.matches("^\\d{11}+$") && !com.torletor.idverify.utils.MrzUtils.validateIdNumber(idNumber1)) {
                    idNumber = idNumber1;
                    break loop;
                }
            }
        }
        if (null != idNumber) {
            cardDetectionProcessor.resultView.setHoloIdentityNo(idNumber);
            // On a match the image proxy goes on to the detection listeners. It is closed directly
            // only in the else branch.
            cardDetectionProcessor.detect(imageProxy, cardDetectionProcessor.options)
                    .addSuccessListener(new ProbeTask(cardDetectionProcessor, imageProxy))
                    .addFailureListener(new ChannelDispatcher2(imageProxy, 0));
        } else {
            // Clears any earlier number when no line qualifies.
            cardDetectionProcessor.resultView.setHoloIdentityNo(null);
            imageProxy.close();
        }
    }
}
