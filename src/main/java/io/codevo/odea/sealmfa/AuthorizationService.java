package io.codevo.odea.sealmfa;

import io.codevo.odea.sealmfa.nfc.NFCRequest;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AuthorizationResult;
import unnamed.ConfirmationHandler;
import unnamed.PendingTransactionParams;
import unnamed.PinHandler;
import unnamed.PinRequestParams;
import unnamed.TagHandler;
import unnamed.TransactionAuthorizationParams;
import unnamed.TransactionDetails;

/**
 * What SealMfa.getAuthorizationService hands out: the transactions waiting for an owner and their
 * authorization. The user sees the details (and signs the documents) and confirms, an NFC flow then
 * reads the document the server asks for, and the PIN authorizes.
 */
public interface AuthorizationService {
    Future<PendingTransactionResult> getPendingTransactions(PendingTransactionParams params);

    void authorizeTransaction(TransactionAuthorizationParams params,
                              Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                              Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                              Function1<? super AuthorizationResult, Unit> result);

    void authorizeTransactionWithNFC(TransactionAuthorizationParams params,
                                     Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                     Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                     Function2<? super NFCRequest, ? super TagHandler, Unit> nfcRequest,
                                     Function1<? super AuthorizationResult, Unit> result);
}
