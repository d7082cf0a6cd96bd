/*
 * Scan history entry: raw text, type flag and epoch-millisecond scan time are fixed at
 * construction; barcodeId stays mutable so HistoryDaoImpl can fill it from mid afterwards.
 */
package app.history;

public class HistoryItem {
    public Integer barcodeId;
    public final String rawBarcode;
    public final Integer barcodeType;
    public final Long scanTime;

    public String getRawBarcode() {
        return rawBarcode;
    }

    public Integer getBarcodeType() {
        return barcodeType;
    }

    public Long getScanTime() {
        return scanTime;
    }

    public HistoryItem(String rawBarcode, Integer barcodeType, Long scanTime) {
        this.rawBarcode = rawBarcode;
        this.barcodeType = barcodeType;
        this.scanTime = scanTime;
    }

}
