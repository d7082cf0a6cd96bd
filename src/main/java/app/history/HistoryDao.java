/*
 * Declares storing, removing and listing scan history rows; HistoryDaoImpl supplies the SQL.
 */
package app.history;

import java.util.List;

public interface HistoryDao {
    void insert(HistoryItem scannedBarcode);
    void delete(HistoryItem scannedBarcode);
    List<HistoryItem> getAll();
}
