package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratelix.odeabank.R;
import com.dratelix.odeabank.enverify.EnverifyManager;
import com.torletor.idverify.nfcreader.NFCBaseFragment;

/**
 * The EnVerify screen's chip reader: the SDK's NFC fragment, whose view is the host's NFC container
 * (R.id.fragment_nfc), reporting each read level on the screen's NFC progress bar.
 */
public final class NfcScanListener extends NFCBaseFragment {
    @Override
    public View nfcFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.fragment_nfc);
        return view;
    }

    @Override
    public void nfcReadStarted() {
        EnverifyManager.setNFCProgress(0);
    }

    @Override
    public void nfcTagDetected() {
    }

    @Override
    public void nfcFirstLevel() {
        EnverifyManager.setNFCProgress(25);
    }

    @Override
    public void nfcSecondLevel() {
        EnverifyManager.setNFCProgress(50);
    }

    @Override
    public void nfcThirdLevel() {
        EnverifyManager.setNFCProgress(75);
    }

    @Override
    public void nfcFourthLevel() {
        EnverifyManager.setNFCProgress(100);
    }

    @Override
    public void nfcReadError(String error) {
        EnverifyManager.setNFCProgress(0);
    }
}
