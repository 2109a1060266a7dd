/*
 * Holds an error reply. parse fills the code, description, result flag and a string map of extras
 * from a JSON body. obtain and setFlags attach the retryable, cancelled, offline and forced flags
 * and the cause. The is... predicates compare the parsed code against fixed strings. Some of those
 * strings are DeferredString constants, and others are decoded through PayloadDecoder on every
 * call.
 */
package io.codevo.odea.sealmfa;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeferredString;
import unnamed.ErrorKeys;
import unnamed.JsonParsable;
import unnamed.MetadataKeep;
import unnamed.PayloadDecoder;
import unnamed.ResponseModel;

@MetadataKeep
@ResponseModel
public class ErrorResponseDTO implements JsonParsable{

	/**
	 * parse only ever adds to this final map, so a second parse overwrites shared keys and keeps
	 * the old ones; getExtras hands out this same map.
	 */
	private final Map<String,String> extras = new HashMap<>();
	/**
	 * Each constant's text comes from its anonymous object's toString, which builds a String from
	 * a byte array using the platform default charset. Each int cast to byte keeps only its low
	 * eight bits. isDocumentError compares against this constant.
	 */
	static final DeferredString documentErrorCode =  new DeferredString(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = -464712451;
	        byte[] bytes = new byte[] {(byte) 255093569, (byte) 63715413, (byte) 84, (byte) 292936008, (byte) 79,
	            (byte) 257253202, (byte) 24137, (byte) 346, (byte) 1089, (byte) 881492, (byte) 15689,
	            (byte) 136527, (byte) 258530638, (byte) 607, (byte) 5446, (byte) 833, (byte) 9208649, (byte) 76,
	            (byte) 7122501, (byte) 3652};
	        return new String(bytes);
	    }
	}) ;
	/**
	 * isPendingTransactionError compares against this constant.
	 */
	private static final DeferredString pendingErrorCode =  new DeferredString(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = 1426143009;
	        byte[] bytes = new byte[] {(byte) 340, (byte) 3401, (byte) 333, (byte) 319982405, (byte) 30720079,
	            (byte) 2133, (byte) 340};
	        return new String(bytes);
	    }
	}) ;
	/**
	 * This is the key under which parse reads the error code.
	 */
	private static final DeferredString errorCodeKey =  new DeferredString(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = 1218628398;
	        byte[] bytes = new byte[] {(byte) 541313891, (byte) 2927, (byte) 612, (byte) 152328549};
	        return new String(bytes);
	    }
	}) ;
	/**
	 * isPendingError compares against this constant.
	 */
	static final DeferredString pendingErrorCodeAlt =  new DeferredString(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = 1402594576;
	        byte[] bytes = new byte[] {(byte) 14548565, (byte) 52948051, (byte) 23365, (byte) 406866,
	            (byte) 30815, (byte) 78, (byte) 225271375, (byte) 2895700, (byte) 27366751, (byte) 6284358,
	            (byte) 17999, (byte) 1575509, (byte) 3662, (byte) 350648644};
	        return new String(bytes);
	    }
	}) ;
	/**
	 * Under this key, parse reads the extras as a string and then parses that string as its own
	 * JSON object.
	 */
	private static final DeferredString extrasKey =  new DeferredString(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = 1914499444;
	        byte[] bytes = new byte[] {(byte) 513261170, (byte) 90483, (byte) 3739256};
	        return new String(bytes);
	    }
	}) ;
	private String description;
	/**
	 * resultFlag stays false unless parse finds the key present, non-null and true.
	 */
	private Boolean resultFlag = false;
	private String errorCode;
	/**
	 * Holds the last parsed body and stays null until parse receives a non-null response.
	 */
	protected JSONObject json;
	private Throwable throwable;
	private SyncStatus syncStatus;
	private boolean retryable;
	private boolean cancelled;
	private boolean offline;
	private boolean forced;
	
	/**
	 * A non-null processorResult is reused, so its parsed fields survive and only the flags and
	 * cause are overwritten. For example, obtain(null, true, false, true, false, e) returns a new
	 * object with no error code, retryable and offline set, and e as its cause.
	 */
	public static ErrorResponseDTO obtain(
		ErrorResponseDTO processorResult, 
		boolean retryable,
		boolean cancelled,
		boolean offline,
		boolean forced,
		Throwable th
	) {
		final ErrorResponseDTO result = (processorResult != null) ? processorResult :  new ErrorResponseDTO();
		result.setFlags(retryable, cancelled, offline, forced, th);
		return result;
	}

	
	
	@Override
	public void parse(String response) throws JSONException {
		// A null response leaves every field as it was, without throwing.
		if (response == null) {
			return;
		}
		// Parse the response string as JSON
		json = new JSONObject(response);
		// Retrieve the error code from the JSON object
		errorCode = json.isNull(errorCodeKey.toString()) ? null : json.getString(errorCodeKey.toString());
		// get the description
		description = json.isNull((String) PayloadDecoder.decodeObject(ErrorKeys.DESCRIPTION.data, ErrorKeys.DESCRIPTION.key)) ? null
				: json.getString((String) PayloadDecoder.decodeObject(ErrorKeys.DESCRIPTION.data, ErrorKeys.DESCRIPTION.key));
		// The && stops early, so getBoolean runs only when a value is present.
		resultFlag = !json.isNull((String) PayloadDecoder.decodeObject(ErrorKeys.RESULT_FLAG.data, ErrorKeys.RESULT_FLAG.key))
				&& json.getBoolean((String) PayloadDecoder.decodeObject(ErrorKeys.RESULT_FLAG.data, ErrorKeys.RESULT_FLAG.key));
		// Retrieve and parse any extra information from the JSON object
		String extraString = json.isNull(extrasKey.toString()) ? null : json.getString(extrasKey.toString());
		// With no extras the method ends here; the code, description and flag set above are kept.
		if (extraString == null) {
			return;
		}
		// Parse the extra information as JSON
		JSONObject extraJson = new JSONObject(extraString);
		// Iterate through each key in the extra JSON object and add it to the 'extras' map
		Iterator<String> keys = extraJson.keys();
		while (keys.hasNext()) {
		String key = keys.next();
		// If a JSONException is thrown partway through the loop, the keys added before it stay in
		// the map.
		extras.put(key, extraJson.getString(key));
		}
	}
	
	
	public Throwable getThrowable() {
		return throwable;
	}
	
	
	public String getErrorCode() {
		return errorCode;
	}
		
	
	public boolean isOffline() {
		return offline;
	}
	
	public boolean isRetryable() {
		return retryable;
	}
	
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	
	/**
	 * All five fields are replaced together, so a null th clears any earlier cause.
	 */
	public void setFlags(boolean retryable, boolean cancelled, boolean offline, boolean forced, Throwable th) {
		this.retryable = retryable;
		this.cancelled = cancelled;
		this.offline = offline;
		this.forced = forced;
		this.throwable = th;
	}
	
	
	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}
	
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	
	/**
	 * Each code predicate returns false for a null code, which is the case before parse or after a
	 * reply without a code.
	 */
	public boolean isDocumentDownloadError() {
		return errorCode!=null && errorCode.equals(PayloadDecoder.decodeObject(ErrorKeys.DOCUMENT_DOWNLOAD_ERROR.data, ErrorKeys.DOCUMENT_DOWNLOAD_ERROR.key));
	}

	
	public boolean isNoPendingTransaction() {
		return errorCode!=null && errorCode.equals(PayloadDecoder.decodeObject(ErrorKeys.NO_PENDING_TRANSACTION.data, ErrorKeys.NO_PENDING_TRANSACTION.key));
	}

	
	public boolean isPendingTransactionError() {
		return errorCode!=null && errorCode.equals(pendingErrorCode.toString());
	}

	
	public Map<String, String> getExtras() {
		return extras;
	}
	
	
	public String getDescription() {
		return description;
	}

	
	
	/**
	 * Only this setter sets syncStatus; parse never touches it.
	 */
	public void setSyncStatus(SyncStatus syncStatus) {
		this.syncStatus = syncStatus;
	}

	
	public boolean isPendingError() {
		return errorCode!=null && errorCode.equals(pendingErrorCodeAlt.toString());
	}

	
	public boolean isDocumentError() {
		return errorCode!=null && errorCode.equals(documentErrorCode.toString());
	}


	public SyncStatus getSyncStatus() {
		return syncStatus;
	}

	
	public boolean isTransactionTimeout() {
		return errorCode!=null && errorCode.equals(PayloadDecoder.decodeObject(ErrorKeys.TRANSACTION_TIMEOUT.data, ErrorKeys.TRANSACTION_TIMEOUT.key));
	}


	public boolean isTransactionRetry() {
		return errorCode!=null && errorCode.equals(PayloadDecoder.decodeObject(ErrorKeys.TRANSACTION_RETRY.data, ErrorKeys.TRANSACTION_RETRY.key));
	}

	
	
	public boolean isForced() {
		return forced;
	}
	
	
	public Boolean getResultFlag() {
		return resultFlag;
	}
	
	
	public static enum SyncStatus{
		PENDING_TRANSACTION_ERROR,
		NO_PENDING_TRANSACTION,
		DOCUMENT_DOWNLOAD_ERROR;
	}
}
