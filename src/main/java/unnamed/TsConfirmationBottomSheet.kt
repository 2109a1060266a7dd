/*
 * Shows a bottom sheet that asks the user to confirm or cancel a signing challenge of one of three
 * kinds: financial, document or external login, chosen by the signingType passed in. onCreateView
 * inflates a layout for that kind and binds its views. onViewReady then applies per-kind styles,
 * looked up by resource name, and wires the buttons to the dismiss, signed and cancel handlers
 * that the caller sets as properties. Callers drive the rest: startCountdown runs a circular timer
 * that swaps to a resend panel when it ends, and showDocument renders text, HTML or a PDF into the
 * document layout. Views bound for only one kind, such as the list or the web view, may be touched
 * only while that kind is active, because their lateinit fields stay unset otherwise.
 */
package unnamed

import android.content.DialogInterface
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.utils.view.RoundedCornerView
import com.dradeno.dokatrust.utils.view.circulartimerview.CircularTimerView
import com.dratelix.odeabank.R
import flow.ChallengeCancelHandler
import flow.ChallengeDismissHandler
import flow.ChallengeSignedHandler
import flow.NoOpAction
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import model.DocumentContent
import pdf.RenderQuality

/**
 * A bottom-sheet fragment whose layout, styling and button behaviour depend on the signing type
 * given at construction; showShare is applied to the share icon after all styling, so it has the
 * final say on that icon's visibility.
 */
class TsConfirmationBottomSheet(
    tsType: DokaTrustManager.SigningType,
    val showShare: Boolean
) : BaseBottomSheetDialogFragment() {
    /**
     * Every branch in this class compares signingType.value rather than the type itself; a value
     * that matches none of the three kinds leaves only the shared views bound and applies no
     * per-kind styling.
     */
    val signingType: DokaTrustManager.SigningType = tsType
    var confirmListener: NoOpAction? = null
    /**
     * Invoked by the cancel button after the dialog has been dismissed.
     */
    var listener: ChallengeDismissHandler? = null
    /**
     * Invoked by the confirm button, after dismissal, when the header text matches one of the
     * three known titles.
     */
    var cancelListener: ChallengeSignedHandler? = null
    /**
     * Invoked from onCancel, which runs on a swipe away and on the close icon, since that icon
     * calls cancel() before dismiss().
     */
    var bottomSheetListener: ChallengeCancelHandler? = null

    var rootConstraintLayout: ConstraintLayout? = null
    var rootRelativeLayout: RelativeLayout? = null
    var llPadding: LinearLayout? = null
    lateinit var rlAction: RelativeLayout
    lateinit var btnCancel: AppCompatTextView
    lateinit var btnConfirm: AppCompatTextView
    lateinit var viewCircularTimer: CircularTimerView
    lateinit var tvCountdownText: AppCompatTextView
    lateinit var tvCountdownNumber: AppCompatTextView
    lateinit var llCountdown: LinearLayoutCompat
    lateinit var llResend: LinearLayoutCompat
    lateinit var tvResend: AppCompatTextView
    lateinit var resendRoundedView: RoundedCornerView
    lateinit var tvTsHeader: AppCompatTextView
    lateinit var tvInfoMessage: AppCompatTextView
    /**
     * Created only when a context is available and only for the financial and external-login
     * kinds; otherwise it stays null and the list gets a null adapter.
     */
    var infoAdapter: ChallengeAdapter? = null
    /**
     * Bound only for the financial and external-login layouts; reading it while the document kind
     * is active throws because the lateinit field was never set.
     */
    lateinit var rvTsInfoList: RecyclerView
    /**
     * The web view, PDF frame, page counter and content area are bound only for the document
     * layout, so showDocument and applyDocumentStyles need the document kind.
     */
    lateinit var webView: WebView
    lateinit var pdfViewDocument: FrameLayout
    lateinit var tvPageCount: AppCompatTextView
    lateinit var flContent: RelativeLayout
    /**
     * Replaced by showDocument with the last cache file it wrote, either the HTML copy or the PDF.
     */
    var tempFile: File? = context?.cacheDir
    /**
     * Called with true as the first step of onViewReady, before any styling or button wiring, so
     * it fires even if a later step throws.
     */
    var onShownCallback: BooleanCallback? = null
    lateinit var ivShare: ImageView
    lateinit var ivClose: ImageView
    /**
     * Set to true by startCountdown when the raw timeout exceeds 60, and cleared only when the
     * countdown finishes.
     */
    var timeoutReached = false

    val trustManager = DokaTrustManager.getInstance()

    /** Closing the sheet (its close icon, or a swipe away) cancels the challenge. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        bottomSheetListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (signingType.value != DokaTrustManager.SigningType.documentSign.value) {
            var initialCall = true
            Delayer.runDelayed(500L) {
                if (initialCall) {
                    initialCall = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This first inflation is what gets returned when signingType matches none of the
        // branches; each matching branch inflates again and replaces it.
        var contentView: View = inflater.inflate(R.layout.view_ts_confirmation_bottom_sheet, container)
        
        when (signingType.value) {
            DokaTrustManager.SigningType.financialSign.value -> {
                contentView = inflater.inflate(R.layout.view_ts_confirmation_bottom_sheet, container)
                rvTsInfoList = contentView.findViewById(R.id.rvTsInfoList)
                infoAdapter = context?.let { ChallengeAdapter(it, signingType.value) }
                // Sets the sheet behaviour's state to 5 only when a behaviour exists; the document
                // branch leaves the state untouched.
                behavior?.state = 5
                rvTsInfoList.adapter = infoAdapter
                rootConstraintLayout = contentView.findViewById(R.id.root)
                llPadding = contentView.findViewById(R.id.llPadding)
            }
            DokaTrustManager.SigningType.documentSign.value -> {
                // The document layout binds the web view and PDF views instead of the list, so
                // nothing that needs rvTsInfoList may run for this kind.
                contentView = inflater.inflate(R.layout.view_ts_confirmation_document_bottom_sheet, container)
                webView = contentView.findViewById(R.id.webView)
                pdfViewDocument = contentView.findViewById(R.id.pdfViewDocument)
                rootRelativeLayout = contentView.findViewById(R.id.root)
                tvPageCount = contentView.findViewById(R.id.tvPageCount)
                flContent = contentView.findViewById(R.id.flContent)
            }
            DokaTrustManager.SigningType.externalLoginSign.value -> {
                contentView = inflater.inflate(R.layout.view_ts_confirmation_bottom_sheet, container)
                rvTsInfoList = contentView.findViewById(R.id.rvTsInfoList)
                infoAdapter = context?.let { ChallengeAdapter(it, signingType.value) }
                behavior?.state = 5
                rvTsInfoList.adapter = infoAdapter
                rootConstraintLayout = contentView.findViewById(R.id.root)
                llPadding = contentView.findViewById(R.id.llPadding)
            }
        }
        
        // Every layout used must contain each of these ids, because each result is stored in a
        // non-null field and a missing view fails at this assignment.
        btnCancel = contentView.findViewById(R.id.btnCancel)
        btnConfirm = contentView.findViewById(R.id.btnConfirm)
        ivShare = contentView.findViewById(R.id.ivShare)
        ivClose = contentView.findViewById(R.id.ivClose)
        resendRoundedView = contentView.findViewById(R.id.resendRoundedView)
        tvResend = contentView.findViewById(R.id.tvResend)
        tvTsHeader = contentView.findViewById(R.id.tvTsHeader)
        tvInfoMessage = contentView.findViewById(R.id.tvInfoMessage)
        llCountdown = contentView.findViewById(R.id.llCountdown)
        llResend = contentView.findViewById(R.id.llResend)
        viewCircularTimer = contentView.findViewById(R.id.viewCircularTimer)
        tvCountdownNumber = contentView.findViewById(R.id.tvCountdownNumber)
        tvCountdownText = contentView.findViewById(R.id.tvCountdownText)
        rlAction = contentView.findViewById(R.id.rlAction)
        return contentView
    }

    /**
     * Apply financial signing specific styles
     */
    fun applyFinancialStyles() {
        // Any exception stops the remaining style steps and is logged, while the steps already
        // applied stay in place; with no context attached, nothing is styled.
        try {
            context?.let { ctx ->
                // Apply root layout styles
                val financialSignBottomSheetStyle = ctx.resources.getIdentifier("FinancialSignBottomSheet", "style", ctx.packageName)
                if (financialSignBottomSheetStyle != null) {
                    // Only the root that the inflated layout provided is non-null, so exactly one
                    // of these two calls does anything.
                    rootConstraintLayout?.let { Nat192.applyStyle(financialSignBottomSheetStyle, it) }
                    rootRelativeLayout?.let { Nat192.applyStyle(financialSignBottomSheetStyle, it) }
                }
                
                // Apply list item styles
                val financialSignListItemStyle = ctx.resources.getIdentifier("FinancialSignListItem", "style", ctx.packageName)
                if (financialSignListItemStyle != null) {
                    // Needs rvTsInfoList, which is bound only for the list-based layouts.
                    Nat192.applyStyle(financialSignListItemStyle, rvTsInfoList)
                }
                
                // Apply close button styles
                val closeButtonStyle = ctx.resources.getIdentifier("FinancialSignCloseButton", "style", ctx.packageName)
                if (closeButtonStyle != null) {
                    Nat192.applyStyle(closeButtonStyle, ivClose)
                    // The icon is shown here, but onViewReady sets the share icon's visibility
                    // from showShare after styling, so the later setting wins for ivShare.
                    ivClose.visibility = View.VISIBLE
                }
                
                // Apply share button styles
                val shareButtonStyle = ctx.resources.getIdentifier("FinancialSignShareButton", "style", ctx.packageName)
                if (shareButtonStyle != null) {
                    Nat192.applyStyle(shareButtonStyle, ivShare)
                    ivShare.visibility = View.VISIBLE
                }
                
                // Apply cancel button styles
                val cancelButtonStyle = ctx.resources.getIdentifier("FinancialSignBottomSheetCancelButton", "style", ctx.packageName)
                if (cancelButtonStyle != null) {
                    Nat192.applyStyle(cancelButtonStyle, btnCancel)
                }
                
                // Apply header styles
                val headerStyle = ctx.resources.getIdentifier("FinancialSignBottomSheetHeader", "style", ctx.packageName)
                if (headerStyle != null) {
                    Nat192.applyStyle(headerStyle, tvTsHeader)
                }
                
                // Apply info message styles
                val infoMessageStyle = ctx.resources.getIdentifier("FinancialSignBottomSheetInfoMessage", "style", ctx.packageName)
                if (infoMessageStyle != null) {
                    Nat192.applyStyle(infoMessageStyle, tvInfoMessage)
                }
                
                // Apply confirm button styles
                val confirmButtonStyle = ctx.resources.getIdentifier("FinancialSignBottomSheetConfirmButton", "style", ctx.packageName)
                if (confirmButtonStyle != null) {
                    Nat192.applyStyle(confirmButtonStyle, btnConfirm)
                }
                
                // Apply countdown styles
                val countdownStyle = ctx.resources.getIdentifier("FinancialSignCountDownProgress", "style", ctx.packageName)
                // getIdentifier returns 0 when no style has that name, so this check skips all
                // countdown styling for a missing style: for example, 0 fails the test and the
                // timer keeps its layout defaults.
                if (countdownStyle > 0) {
                    // The numeric indexes passed below are positions in Nat192.countdownAttrs, and
                    // the second argument of each getter is the value used when the style does not
                    // set that attribute.
                    val typedArr: TypedArray? = ctx.obtainStyledAttributes(countdownStyle, Nat192.countdownAttrs)
                    // Index 22 is read twice, so the stroke width and the background ring width
                    // always come out equal, with 4 when the attribute is absent.
                    viewCircularTimer.setStrokeWidthDimension(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setBackgroundWidth(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setProgressColor(typedArr?.getColor(14, 0) ?: 0)
                    viewCircularTimer.setProgressBackgroundColor(typedArr?.getColor(21, 11) ?: 0)
                    // getDrawable returns null for an attribute the style does not define, which
                    // clears the countdown panel's existing background.
                    llCountdown.background = typedArr?.getDrawable(3)
                    // Recycled only after the last read; reading the array after this would fail,
                    // so any new attribute read belongs above this line.
                    typedArr?.recycle()
                    val countdownTextStyle = ctx.resources.getIdentifier("FinancialSignCountDownText", "style", ctx.packageName)
                    if (countdownTextStyle != null) {
                        // setTextAppearance(int) on a TextView requires API 23 or newer.
                        tvCountdownText.setTextAppearance(countdownTextStyle)
                    }
                    val countdownNumberStyle = ctx.resources.getIdentifier("FinancialSignCountDownNumber", "style", ctx.packageName)
                    if (countdownNumberStyle != null) {
                        tvCountdownNumber.setTextAppearance(countdownNumberStyle)
                    }
                }
                
                // Apply resend button styles
                val resendButtonStyle = ctx.resources.getIdentifier("FinancialSignCountDownProgressFinish", "style", ctx.packageName)
                if (resendButtonStyle != null) {
                    Nat192.applyStyle(resendButtonStyle, llResend)
                }
                
                // Apply resend text styles
                val resendTextStyle = ctx.resources.getIdentifier("FinancialSignCountDownProgressFinishText", "style", ctx.packageName)
                if (resendTextStyle != null) {
                    Nat192.applyStyle(resendTextStyle, tvResend)
                }
            }
        } catch (e: Exception) {
            // Logs the exception message followed by a fixed context string, and passes the
            // exception's cause rather than the exception itself.
            DokaLogger.logError("${e.message}UI customization error in transaction signing: ", e.cause)
        }
    }

    /**
     * Apply document signing specific styles
     */
    fun applyDocumentStyles() {
        // Mirrors the financial styling with Document-prefixed style names, but styles the content
        // frame instead of the list; the same rules hold for a missing context and for a mid-way
        // exception.
        try {
            context?.let { ctx ->
                // Apply root layout styles
                val documentSignBottomSheetStyle = ctx.resources.getIdentifier("DocumentSignBottomSheet", "style", ctx.packageName)
                if (documentSignBottomSheetStyle != null) {
                    rootConstraintLayout?.let { Nat192.applyStyle(documentSignBottomSheetStyle, it) }
                    rootRelativeLayout?.let { Nat192.applyStyle(documentSignBottomSheetStyle, it) }
                }
                
                // Apply document area styles
                val documentAreaStyle = ctx.resources.getIdentifier("DocumentSignBottomSheetDocumentArea", "style", ctx.packageName)
                if (documentAreaStyle != null) {
                    // flContent is bound only by the document layout, so this call needs the
                    // document kind.
                    Nat192.applyStyle(documentAreaStyle, flContent)
                }
                
                // Apply close button styles
                val closeButtonStyle = ctx.resources.getIdentifier("DocumentSignCloseButton", "style", ctx.packageName)
                if (closeButtonStyle != null) {
                    // Here the icon is made visible before the style is applied, the opposite
                    // order from the financial path; the share icon is still overridden later from
                    // showShare.
                    ivClose.visibility = View.VISIBLE
                    Nat192.applyStyle(closeButtonStyle, ivClose)
                }
                
                // Apply share button styles
                val shareButtonStyle = ctx.resources.getIdentifier("DocumentSignShareButton", "style", ctx.packageName)
                if (shareButtonStyle != null) {
                    ivShare.visibility = View.VISIBLE
                    Nat192.applyStyle(shareButtonStyle, ivShare)
                }
                
                // Apply cancel button styles
                val cancelButtonStyle = ctx.resources.getIdentifier("DocumentSignBottomSheetCancelButton", "style", ctx.packageName)
                if (cancelButtonStyle != null) {
                    Nat192.applyStyle(cancelButtonStyle, btnCancel)
                }
                
                // Apply header styles
                val headerStyle = ctx.resources.getIdentifier("DocumentSignBottomSheetHeader", "style", ctx.packageName)
                if (headerStyle != null) {
                    Nat192.applyStyle(headerStyle, tvTsHeader)
                }
                
                // Apply info message styles
                val infoMessageStyle = ctx.resources.getIdentifier("DocumentSignBottomSheetInfoMessage", "style", ctx.packageName)
                if (infoMessageStyle != null) {
                    Nat192.applyStyle(infoMessageStyle, tvInfoMessage)
                }
                
                // Apply confirm button styles
                val confirmButtonStyle = ctx.resources.getIdentifier("DocumentSignBottomSheetConfirmButton", "style", ctx.packageName)
                if (confirmButtonStyle != null) {
                    Nat192.applyStyle(confirmButtonStyle, btnConfirm)
                }
                
                // Apply countdown styles
                val countdownStyle = ctx.resources.getIdentifier("DocumentSignCountDownProgress", "style", ctx.packageName)
                // The same guard on a resource id of 0 and the same attribute index reads as the
                // financial countdown, only with Document-prefixed style names.
                if (countdownStyle > 0) {
                    val typedArr: TypedArray? = ctx.obtainStyledAttributes(countdownStyle, Nat192.countdownAttrs)
                    viewCircularTimer.setStrokeWidthDimension(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setBackgroundWidth(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setProgressColor(typedArr?.getColor(14, 0) ?: 0)
                    viewCircularTimer.setProgressBackgroundColor(typedArr?.getColor(21, 11) ?: 0)
                    llCountdown.background = typedArr?.getDrawable(3)
                    typedArr?.recycle()
                    val countdownTextStyle = ctx.resources.getIdentifier("DocumentSignCountDownText", "style", ctx.packageName)
                    if (countdownTextStyle != null) {
                        tvCountdownText.setTextAppearance(countdownTextStyle)
                    }
                    val countdownNumberStyle = ctx.resources.getIdentifier("DocumentSignCountDownNumber", "style", ctx.packageName)
                    if (countdownNumberStyle != null) {
                        tvCountdownNumber.setTextAppearance(countdownNumberStyle)
                    }
                }
                
                // Apply resend button styles
                val resendButtonStyle = ctx.resources.getIdentifier("DocumentSignCountDownProgressFinish", "style", ctx.packageName)
                if (resendButtonStyle != null) {
                    Nat192.applyStyle(resendButtonStyle, llResend)
                }
                
                // Apply resend text styles
                val resendTextStyle = ctx.resources.getIdentifier("DocumentSignCountDownProgressFinishText", "style", ctx.packageName)
                if (resendTextStyle != null) {
                    Nat192.applyStyle(resendTextStyle, tvResend)
                }
            }
        } catch (e: Exception) {
            DokaLogger.logError("${e.message}UI customization error in document signing: ", e.cause)
        }
    }

    /**
     * Apply external login signing specific styles
     */
    fun applyExternalLoginStyles() {
        // Covers the same views as the financial styling except the share icon, which for this
        // kind is shown or hidden only by showShare in onViewReady.
        try {
            context?.let { ctx ->
                // Apply root layout styles
                val externalLoginSignBottomSheetStyle = ctx.resources.getIdentifier("ExternalLoginSignBottomSheet", "style", ctx.packageName)
                if (externalLoginSignBottomSheetStyle != null) {
                    rootConstraintLayout?.let { Nat192.applyStyle(externalLoginSignBottomSheetStyle, it) }
                    rootRelativeLayout?.let { Nat192.applyStyle(externalLoginSignBottomSheetStyle, it) }
                }
                
                // Apply list item styles
                val externalLoginSignListItemStyle = ctx.resources.getIdentifier("ExternalLoginSignListItem", "style", ctx.packageName)
                if (externalLoginSignListItemStyle != null) {
                    // Needs rvTsInfoList, so this kind must use the list layout, as onCreateView
                    // arranges.
                    Nat192.applyStyle(externalLoginSignListItemStyle, rvTsInfoList)
                }
                
                // Apply close button styles
                val closeButtonStyle = ctx.resources.getIdentifier("ExternalLoginSignCloseButton", "style", ctx.packageName)
                if (closeButtonStyle != null) {
                    ivClose.visibility = View.VISIBLE
                    Nat192.applyStyle(closeButtonStyle, ivClose)
                }
                
                // Apply cancel button styles
                val cancelButtonStyle = ctx.resources.getIdentifier("ExternalLoginSignBottomSheetCancelButton", "style", ctx.packageName)
                if (cancelButtonStyle != null) {
                    Nat192.applyStyle(cancelButtonStyle, btnCancel)
                }
                
                // Apply header styles
                val headerStyle = ctx.resources.getIdentifier("ExternalLoginSignBottomSheetHeader", "style", ctx.packageName)
                if (headerStyle != null) {
                    Nat192.applyStyle(headerStyle, tvTsHeader)
                }
                
                // Apply info message styles
                val infoMessageStyle = ctx.resources.getIdentifier("ExternalLoginSignBottomSheetInfoMessage", "style", ctx.packageName)
                if (infoMessageStyle != null) {
                    Nat192.applyStyle(infoMessageStyle, tvInfoMessage)
                }
                
                // Apply confirm button styles
                val confirmButtonStyle = ctx.resources.getIdentifier("ExternalLoginSignBottomSheetConfirmButton", "style", ctx.packageName)
                if (confirmButtonStyle != null) {
                    Nat192.applyStyle(confirmButtonStyle, btnConfirm)
                }
                
                // Apply countdown styles
                val countdownStyle = ctx.resources.getIdentifier("ExternalLoginSignCountDownProgress", "style", ctx.packageName)
                // A resource id of 0 means no such style exists, so the timer keeps its defaults;
                // the attribute index reads match the other two kinds.
                if (countdownStyle > 0) {
                    val typedArr: TypedArray? = ctx.obtainStyledAttributes(countdownStyle, Nat192.countdownAttrs)
                    viewCircularTimer.setStrokeWidthDimension(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setBackgroundWidth(typedArr?.getFloat(22, 4f) ?: 4f)
                    viewCircularTimer.setProgressColor(typedArr?.getColor(14, 0) ?: 0)
                    viewCircularTimer.setProgressBackgroundColor(typedArr?.getColor(21, 11) ?: 0)
                    llCountdown.background = typedArr?.getDrawable(3)
                    typedArr?.recycle()
                    val countdownTextStyle = ctx.resources.getIdentifier("ExternalLoginSignCountDownText", "style", ctx.packageName)
                    if (countdownTextStyle != null) {
                        tvCountdownText.setTextAppearance(countdownTextStyle)
                    }
                    val countdownNumberStyle = ctx.resources.getIdentifier("ExternalLoginSignCountDownNumber", "style", ctx.packageName)
                    if (countdownNumberStyle != null) {
                        tvCountdownNumber.setTextAppearance(countdownNumberStyle)
                    }
                }
                
                // Apply resend button styles
                val resendButtonStyle = ctx.resources.getIdentifier("ExternalLoginSignCountDownProgressFinish", "style", ctx.packageName)
                if (resendButtonStyle != null) {
                    Nat192.applyStyle(resendButtonStyle, llResend)
                }
                
                // Apply resend text styles
                val resendTextStyle = ctx.resources.getIdentifier("ExternalLoginSignCountDownProgressFinishText", "style", ctx.packageName)
                if (resendTextStyle != null) {
                    Nat192.applyStyle(resendTextStyle, tvResend)
                }
            }
        } catch (e: Exception) {
            DokaLogger.logError("${e.message}UI customization error in external login signing: ", e.cause)
        }
    }

    /**
     * Runs after onCreateView has bound the views; an exception in the type-specific lines below
     * skips all of the button wiring that follows, while the three style methods catch their own
     * errors and cannot skip it.
     */
    override fun onViewReady() {
        try {
            onShownCallback?.invoke(true)
            val signingTypeEnum = signingType.value
            when (signingTypeEnum) {
                DokaTrustManager.SigningType.financialSign.value -> {
                    rvTsInfoList.visibility = View.VISIBLE
                    // Apply financial sign-specific styles
                    applyFinancialStyles()
                }
                DokaTrustManager.SigningType.documentSign.value -> {
                    // Only the document layout sets rootRelativeLayout, and the height changes
                    // only when layout params already exist.
                    rootRelativeLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Apply document sign-specific styles
                    applyDocumentStyles()
                }
                DokaTrustManager.SigningType.externalLoginSign.value -> {
                    rvTsInfoList.visibility = View.VISIBLE
                    // Apply external login sign-specific styles
                    applyExternalLoginStyles()
                }
            }
            // Runs after the per-kind styling, so showShare overrides any visibility those methods
            // gave the share icon.
            ivShare.visibility = if (showShare) View.VISIBLE else View.GONE

            resendRoundedView.clicks {
            }
            ivClose.clicks {
                // cancel() comes first so that onCancel runs and the cancel handler fires;
                // dismiss() alone would close the sheet without calling onCancel.
                dialog?.cancel()
                dialog?.dismiss()
            }

            ivShare.clicks {
            }

            btnCancel.clicks {
                // The branch is chosen by the header's displayed text, not by signingType. Any
                // header dismisses the sheet and notifies the dismiss handler.
                if (tvTsHeader.text != null && tvTsHeader.text.toString() == tvTsHeader.context?.resources?.getString(R.string.tsConfirmationSheetDocHeader)
                ) {
                    dialog?.dismiss()
                    listener?.invoke()
                } else {
                    dialog?.dismiss()
                    listener?.invoke()
                }
            }

            // The header text decides whether confirming signs the challenge (the signed handler). Any
            // other header makes the confirm button do nothing.
            btnConfirm.clicks {
                // Three header titles are recognised: for example, a header equal to
                // login_sign_title dismisses the sheet, cancels the value held in
                // viewCircularTimer.w and then invokes cancelListener, while the document header
                // skips the timer step.
                val headerText = tvTsHeader.text?.toString()
                if (headerText != null && headerText == tvTsHeader.context?.resources?.getString(R.string.tsConfirmationSheetDocHeader) ) {
                    dialog?.dismiss()
                    cancelListener?.invoke()
                } else if (headerText != null && headerText == tvTsHeader.context?.resources?.getString(R.string.transaction_signing_title)) {
                    dialog?.dismiss()

                    // Cancels the value that startCountdown stored in w before the handler is
                    // called; the document branch has no such step.
                    viewCircularTimer.w?.cancel()

                    cancelListener?.invoke()
                } else if (headerText != null && headerText == tvTsHeader.context?.resources?.getString(R.string.login_sign_title)) {
                    dialog?.dismiss()

                    viewCircularTimer.w?.cancel()

                    cancelListener?.invoke()
                }
            }

        } catch (e: Exception) {
            // Logs the message, a fixed context string and the exception's cause.
            DokaLogger.logError("${e.message}Signature initialize error: ", e.cause)
        }
    }

    /**
     * Shows the countdown panel, hides the resend views and re-enables the confirm button, so a
     * button disabled by a failed PDF load becomes usable again once a countdown starts.
     */
    fun startCountdown(timeout: Long) {
        var timeoutVal = timeout
        // Compares the raw value before conversion: 90 sets the flag, while 60 leaves it at
        // whatever it was before, since nothing here sets it back to false.
        if (timeoutVal > 60) timeoutReached = true
        resendRoundedView.visibility = View.GONE
        llResend.visibility = View.GONE
        llCountdown.visibility = View.VISIBLE
        viewCircularTimer.visibility = View.VISIBLE
        btnConfirm.isEnabled = true
        btnConfirm.alpha = 1f
        // Convert the timeout to milliseconds
        timeoutVal = when (DokaConstants.TimeUnitTable.SECONDS) {
            DokaConstants.TimeUnitTable.MILLISECONDS -> timeoutVal
            DokaConstants.TimeUnitTable.SECONDS -> timeoutVal * 1000
            DokaConstants.TimeUnitTable.MINUTES -> timeoutVal * 1000 * 60
            DokaConstants.TimeUnitTable.HOURS -> timeoutVal * 1000 * 60 * 60
            DokaConstants.TimeUnitTable.DAYS -> timeoutVal * 1000 * 60 * 60 * 24
            else -> 0L
        }
        // Listener handed to the countdown implementation; it switches the sheet from the timer to
        // the resend panel when time runs out.
        val countDownListener = object : CountDownListener {
            override fun onStart() {
                viewCircularTimer.visibility = View.VISIBLE
            }

            override fun onFinish(resendCount: ResendCountDTO?) {
                // Clears the flag that startCountdown may have set, so the next countdown starts
                // with it false unless its timeout exceeds 60.
                timeoutReached = false
                viewCircularTimer.visibility = View.GONE
                resendRoundedView.visibility = View.VISIBLE
                llResend.visibility = View.VISIBLE
                viewCircularTimer.timerText = ""
                // Uses the resend message from the finish data when present, and otherwise the
                // string looked up under the expired-timer key.
                tvResend.text = resendCount?.resendMessage ?: getString("doka-one-time-password-timer-expired-message")
                // The finish text style is looked up by its financial name for every signing type,
                // and it is applied on top of any style that applyDocumentStyles or
                // applyExternalLoginStyles gave tvResend.
                val finishStyle = context?.resources?.getIdentifier(
                    "FinancialSignCountDownProgressFinishText",
                    "style",
                    context?.packageName
                )
                if (finishStyle != null) {
                    Nat192.applyStyle(finishStyle, tvResend)
                }
                // When resendCount or its canResend flag is null, the resend view is allowed to
                // run.
                resendRoundedView.setCanRun(resendCount?.canResend ?: true)
            }
        }

        // Cancels the value already held in w before it is replaced, so calling startCountdown
        // again never leaves an earlier countdown from this method still running.
        viewCircularTimer.w?.cancel()
        viewCircularTimer.w = CountdownTimerImpl(timeoutVal, viewCircularTimer, countDownListener)
        viewCircularTimer.w?.start()
    }

    /**
     * Needs the document layout, because it reads the web view, PDF frame and page counter; a
     * content type other than the three constants changes nothing.
     */
    fun showDocument(documentData: DocumentContent) {
        try {
            val contentType = documentData.contentType
            // Matches only the exact constant strings: for example, "text/html; charset=utf-8"
            // equals neither TEXT_TYPE nor HTML_TYPE, so that document would not be shown.
            if (contentType == TEXT_TYPE || contentType == HTML_TYPE) {
                DokaLogger.log(Log.VERBOSE, "Start text document", null)
                pdfViewDocument.visibility = View.GONE
                tvPageCount.visibility = View.GONE
                webView.visibility = View.VISIBLE
                // Setting a WebViewClient keeps page navigation inside this WebView instead of
                // handing links to an outside browser.
                webView.webViewClient = WebViewClient()
                if (HTML_TYPE == documentData.contentType) {
                    // The HTML is also written to a fixed cache file, which each call overwrites,
                    // yet the WebView is loaded from the string itself, not from this file.
                    val file = File(context?.cacheDir, "temp.html")
                    tempFile = file
                    file.writeText(
                        documentData.contentText,
                        Charset.forName("UTF-8")
                    )
                    // With a null base URL and file access turned off, the HTML loads from the
                    // string alone and has no access to local files.
                    webView.settings.allowFileAccess = false
                    webView.loadDataWithBaseURL(null, documentData.contentText, HTML_TYPE, "UTF-8", null)
                } else {
                    // Plain text is passed with the plain-text MIME type and a UTF-8 charset.
                    webView.loadDataWithBaseURL(null, documentData.contentText, TEXT_TYPE, "UTF-8", null)
                }
            } else if (contentType == PDF_TYPE) {
                DokaLogger.log(Log.VERBOSE, "Start pdf document", null)
                pdfViewDocument.visibility = View.VISIBLE
                tvPageCount.visibility = View.VISIBLE
                webView.visibility = View.GONE
                // A fixed file name in the cache directory, so each PDF replaces the one shown
                // before.
                val file = File(context?.cacheDir, "temp_pdf_file.pdf")
                tempFile = file

                // FileOutputStream truncates an existing file, so stale bytes from a longer
                // earlier PDF do not remain after the new content.
                val fileOutputStream = FileOutputStream(file)
                fileOutputStream.write(documentData.content.toByteArray())
                fileOutputStream.close()
                tempFile?.let {
                    it.let { fs ->
                        val pdfiumCore = PdfRenderer(pdfViewDocument.context)
                        val pdfView = pdfiumCore.pdfView
                        val quality = RenderQuality.QUALITY_1080
                        PdfPageErrorListener(pdfiumCore, pdfViewDocument)
                        // The quality and the view settings are applied before load() so that the
                        // first render already uses them.
                        pdfiumCore.quality = quality
                        pdfView.setZoomEnabled(true)
                        pdfView.setScrollHandle(pdfiumCore.scrollHandle)
                        pdfView.setMaxZoom(3f)
                        // This fragment is registered to receive the renderer's page callbacks.
                        pdfiumCore.pageCallback = this
                        // Either failure path logs the cause and disables the confirm button, so a
                        // document that cannot be rendered cannot be confirmed until
                        // startCountdown enables the button again.
                        try {
                            pdfiumCore.load(fs)
                        } catch (e: IOException) {
                            DokaLogger.logError("PDF Page Error: ",e.cause)
                            btnConfirm.isEnabled = false
                        } catch (e: java.lang.Exception) {
                            DokaLogger.logError("PDF Page Error: ",e.cause)
                            btnConfirm.isEnabled = false
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Catches failures outside the PDF load, such as writing the cache file; these are
            // only logged and leave the confirm button as it was.
            DokaLogger.logError("ShowDocumentFragment: TS: ", e.cause)
        }
    }

    companion object {
        /**
         * Compared with DocumentContent.contentType by exact string equality in showDocument; the
         * same value is also passed to the WebView as the MIME type for plain text.
         */
        const val TEXT_TYPE = "text/plain"

        const val HTML_TYPE = "text/html"

        const val PDF_TYPE = "application/pdf"

        /**
         * HTML MIME type with a UTF-8 charset.
         */
        private const val HTML_ENCODE = "text/html; charset=utf-8"
    }
}
