package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CellData;
import unnamed.CellDataJson;
import unnamed.CellInfoStrings;
import unnamed.ConditionalProvider;
import unnamed.InfoListValue;
import unnamed.PermissionUtils;
import unnamed.ProviderFlag;

/**
 * Builds one record per cell the radio reports. It is offered only when fine location is granted,
 * the device has telephony, and a TelephonyManager was obtained.
 */
@ProviderFlag
public class CellInfoCollector implements ValueProvider, ConditionalProvider {

    public final Context appContext;
    public final TelephonyManager telephonyManager;

    public CellInfoCollector(Context appContext) {
        this.appContext = appContext;
        // This can be null on devices without telephony, and isAvailable refuses to run in that
        // case.
        telephonyManager = (TelephonyManager) appContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Integer.MAX_VALUE is the platform's marker for an unavailable cell value
    public static Integer nullIfMaxInt(Integer value) {
        return value == Integer.MAX_VALUE ? null : value;
    }

    @Override
    public final void perform(Callback2 callback) throws Exception {

        // getAllCellInfo may return null. A null or empty list ends in a success with an empty
        // list, not a failure.
        List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
        ArrayList<CellData> cells = new ArrayList<>();
        if (cellInfos != null) {

            for (CellInfo info : cellInfos) {
                CellData cellInfo = new CellData();
                // The sdk >= 29 test comes before each NR and TD-SCDMA instanceof, so those
                // classes, added in API 29, are touched only where they exist.
                int sdk = Build.VERSION.SDK_INT;

                NetworkType2 networkType;
                if (info instanceof CellInfoGsm) {
                    networkType = NetworkType2.GSM;
                } else if (info instanceof CellInfoCdma) {
                    networkType = NetworkType2.CDMA;
                } else if (info instanceof CellInfoLte) {
                    networkType = NetworkType2.LTE;
                } else if (info instanceof CellInfoWcdma) {
                    networkType = NetworkType2.WCDMA;
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    networkType = NetworkType2.NR;
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    networkType = NetworkType2.TDSCDMA;
                } else {
                    // A cell of an unrecognised type still yields a record, with every
                    // type-specific field left null.
                    networkType = null;
                }

                cellInfo.networkType = networkType;
                cellInfo.timestamp = info.getTimeStamp();

                // Signal strength is stored as reported, without the MAX_VALUE check applied to
                // identity fields.
                Integer dbm;
                if (info instanceof CellInfoGsm) {
                    dbm = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
                } else if (info instanceof CellInfoCdma) {
                    dbm = ((CellInfoCdma) info).getCellSignalStrength().getDbm();
                } else if (info instanceof CellInfoLte) {
                    dbm = ((CellInfoLte) info).getCellSignalStrength().getDbm();
                } else if (info instanceof CellInfoWcdma) {
                    dbm = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    dbm = ((CellInfoNr) info).getCellSignalStrength().getDbm();
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    dbm = ((CellInfoTdscdma) info).getCellSignalStrength().getDbm();
                } else {
                    dbm = null;
                }

                cellInfo.dbm = dbm;

                Integer mcc;
                if (info instanceof CellInfoGsm) {
                    CellInfoGsm gsm = (CellInfoGsm) info;
                    // Below API 28 only the int getters exist, and they use MAX_VALUE for unknown.
                    // From 28 the string getters return null instead. parseInt drops leading
                    // zeros, so an MNC of "01" is stored as 1. A non-numeric string throws
                    // NumberFormatException, which leaves perform.
                    if (sdk < 28) {
                        mcc = nullIfMaxInt(gsm.getCellIdentity().getMcc());
                    } else {
                        String mccString = gsm.getCellIdentity().getMccString();
                        mcc = mccString != null ? Integer.parseInt(mccString) : null;
                    }
                } else if (info instanceof CellInfoCdma) {
                    // CDMA cells carry no MCC or MNC. They are identified by base station, network
                    // and system ids instead.
                    mcc = null;
                } else if (info instanceof CellInfoLte) {
                    CellInfoLte lte = (CellInfoLte) info;
                    if (sdk < 28) {
                        mcc = nullIfMaxInt(lte.getCellIdentity().getMcc());
                    } else {
                        String mccString = lte.getCellIdentity().getMccString();
                        mcc = mccString != null ? Integer.parseInt(mccString) : null;
                    }
                } else if (info instanceof CellInfoWcdma) {
                    CellInfoWcdma wcdma = (CellInfoWcdma) info;
                    if (sdk < 28) {
                        mcc = nullIfMaxInt(wcdma.getCellIdentity().getMcc());
                    } else {
                        String mccString = wcdma.getCellIdentity().getMccString();
                        mcc = mccString != null ? Integer.parseInt(mccString) : null;
                    }
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    String mccString = ((CellIdentityNr) ((CellInfoNr) info).getCellIdentity()).getMccString();
                    mcc = mccString != null ? Integer.parseInt(mccString) : null;
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    String mccString = ((CellInfoTdscdma) info).getCellIdentity().getMccString();
                    mcc = mccString != null ? Integer.parseInt(mccString) : null;
                } else {
                    mcc = null;
                }

                cellInfo.mcc = mcc;

                Integer mnc;
                if (info instanceof CellInfoGsm) {
                    CellInfoGsm gsm = (CellInfoGsm) info;
                    if (sdk < 28) {
                        mnc = nullIfMaxInt(gsm.getCellIdentity().getMnc());
                    } else {
                        String mncString = gsm.getCellIdentity().getMncString();
                        mnc = mncString != null ? Integer.parseInt(mncString) : null;
                    }
                } else if (info instanceof CellInfoCdma) {
                    mnc = null;
                } else if (info instanceof CellInfoLte) {
                    CellInfoLte lte = (CellInfoLte) info;
                    if (sdk < 28) {
                        mnc = nullIfMaxInt(lte.getCellIdentity().getMnc());
                    } else {
                        String mncString = lte.getCellIdentity().getMncString();
                        mnc = mncString != null ? Integer.parseInt(mncString) : null;
                    }
                } else if (info instanceof CellInfoWcdma) {
                    CellInfoWcdma wcdma = (CellInfoWcdma) info;
                    if (sdk < 28) {
                        mnc = nullIfMaxInt(wcdma.getCellIdentity().getMnc());
                    } else {
                        String mncString = wcdma.getCellIdentity().getMncString();
                        mnc = mncString != null ? Integer.parseInt(mncString) : null;
                    }
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    String mncString = ((CellIdentityNr) ((CellInfoNr) info).getCellIdentity()).getMncString();
                    mnc = mncString != null ? Integer.parseInt(mncString) : null;
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    String mncString = ((CellInfoTdscdma) info).getCellIdentity().getMncString();
                    mnc = mncString != null ? Integer.parseInt(mncString) : null;
                } else {
                    mnc = null;
                }

                cellInfo.mnc = mnc;

                // location area code, or tracking area code on LTE and NR
                Integer areaCode;
                if (info instanceof CellInfoGsm) {
                    areaCode = nullIfMaxInt(((CellInfoGsm) info).getCellIdentity().getLac());
                } else if (info instanceof CellInfoCdma) {
                    areaCode = null;
                } else if (info instanceof CellInfoLte) {
                    areaCode = nullIfMaxInt(((CellInfoLte) info).getCellIdentity().getTac());
                } else if (info instanceof CellInfoWcdma) {
                    areaCode = nullIfMaxInt(((CellInfoWcdma) info).getCellIdentity().getLac());
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    areaCode = nullIfMaxInt(((CellIdentityNr) ((CellInfoNr) info).getCellIdentity()).getTac());
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    areaCode = nullIfMaxInt(((CellInfoTdscdma) info).getCellIdentity().getLac());
                } else {
                    areaCode = null;
                }

                cellInfo.areaCode = areaCode;

                // The three CDMA-only ids below are null for every other cell type.
                boolean isCdma = info instanceof CellInfoCdma;
                cellInfo.basestationId = isCdma
                        ? nullIfMaxInt(((CellInfoCdma) info).getCellIdentity().getBasestationId()) : null;

                Long cellId;
                if (info instanceof CellInfoGsm) {
                    Integer cid = nullIfMaxInt(((CellInfoGsm) info).getCellIdentity().getCid());
                    // The id is widened to long so that every type shares one field with NR. An NR
                    // cell id can reach 68,719,476,735, beyond the int maximum of 2,147,483,647.
                    cellId = cid != null ? (long) cid.intValue() : null;
                } else if (isCdma) {
                    cellId = null;
                } else if (info instanceof CellInfoLte) {
                    Integer cid = nullIfMaxInt(((CellInfoLte) info).getCellIdentity().getCi());
                    cellId = cid != null ? (long) cid.intValue() : null;
                } else if (info instanceof CellInfoWcdma) {
                    Integer cid = nullIfMaxInt(((CellInfoWcdma) info).getCellIdentity().getCid());
                    cellId = cid != null ? (long) cid.intValue() : null;
                } else if (sdk >= 29 && info instanceof CellInfoNr) {
                    long nci = ((CellIdentityNr) ((CellInfoNr) info).getCellIdentity()).getNci();
                    // NR marks an unknown cell id with Long.MAX_VALUE, not Integer.MAX_VALUE, so
                    // nullIfMaxInt does not apply.
                    cellId = nci != Long.MAX_VALUE ? nci : null;
                } else if (sdk >= 29 && info instanceof CellInfoTdscdma) {
                    Integer cid = nullIfMaxInt(((CellInfoTdscdma) info).getCellIdentity().getCid());
                    cellId = cid != null ? (long) cid.intValue() : null;
                } else {
                    cellId = null;
                }

                cellInfo.cellId = cellId;
                cellInfo.networkId = isCdma
                        ? nullIfMaxInt(((CellInfoCdma) info).getCellIdentity().getNetworkId()) : null;
                cellInfo.systemId = isCdma
                        ? nullIfMaxInt(((CellInfoCdma) info).getCellIdentity().getSystemId()) : null;
                cells.add(cellInfo);
            }
        }

        // Each record becomes one JSON entry, in the order the platform listed the cells.
        ArrayList values = new ArrayList();

        for (CellData cell : cells) {
            values.add(new CellDataJson(cell).toJson());
        }

        InfoListValue result = new InfoListValue(values);
        ((ResultReporter) callback).onSuccess(result);
    }

    @Override
    public final boolean isAvailable() {
        // All three conditions must hold. The telephony feature is checked through the package
        // manager, independently of the service lookup.
        return PermissionUtils.hasPermissions(appContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                && appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && telephonyManager != null;
    }

    @Override
    public final String getKey() {
        return (String) CellInfoStrings.providerKey.get();
    }
}
