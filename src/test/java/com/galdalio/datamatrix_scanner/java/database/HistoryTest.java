/*
 * Tests the scan history in two ways: directly through the Room DAO, and through the
 * EskiBarkodListe screen, which lists rows, reopens them and deletes them on swipe. Before each
 * test the tables are cleared and two rows are inserted on the app's executor: a type 16 row, and
 * a type 1 row 60,000 ms later. The screen test waits for that executor and then for the main
 * looper before each check, because loading and deleting run there.
 */
package com.galdalio.datamatrix_scanner.java.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galdalio.datamatrix_scanner.R;
import com.galdalio.datamatrix_scanner.java.Karekod;
import com.galdalio.datamatrix_scanner.java.TextAlinan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import app.history.AppExecutors;
import app.history.HistoryDao;
import app.history.HistoryItem;

/** The scan history: the Room database and the screen that lists it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private BarkodDatabase database;
    private HistoryDao dao;

    /** Room refuses the main thread: the DAO runs on the app's executor, as in the app. */
    private <T> T onExecutor(Callable<T> call) throws Exception {
        // supplyAsync accepts no checked exceptions, so a failing call is wrapped in a
        // RuntimeException, and get then throws it inside an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return call.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, AppExecutors.getInstance().getExecutor()).get();
    }

    @Before
    public void emptyHistory() throws Exception {
        // Clearing the tables first keeps earlier rows out of the counts.
        database = BarkodDatabase.getDatabase(context);
        dao = database.historyDao();
        onExecutor(() -> {
            database.clearAllTables();
            dao.insert(new HistoryItem("LOT 4711", 16, 1_700_000_000_000L));
            dao.insert(new HistoryItem("ABC-123", 1, 1_700_000_060_000L));
            return null;
        });
    }

    @Test
    public void databaseInsertsListsAndDeletes() throws Exception {
        List<HistoryItem> rows = onExecutor(dao::getAll);
        assertEquals(2, rows.size());
        // The first inserted row comes back first.
        assertEquals("LOT 4711", rows.get(0).getRawBarcode());
        onExecutor(() -> {
            // Deletes the entity exactly as getAll read it back.
            dao.delete(rows.get(0));
            return null;
        });
        List<HistoryItem> left = onExecutor(dao::getAll);
        assertEquals(1, left.size());
        assertEquals("ABC-123", left.get(0).getRawBarcode());
        assertEquals(1, (int) left.get(0).getBarcodeType());
        // The remaining row keeps its type and scan time unchanged.
        assertEquals(1_700_000_060_000L, (long) left.get(0).getScanTime());
    }

    /**
     * Waits for the screen's executor work, then for what it posted to the main thread, and lays
     * the screen out as the default device shows it. The swipe's delete queues the reload behind
     * itself, so the second wait runs after that reload.
     */
    private RecyclerView settle(EskiBarkodListe screen) throws Exception {
        onExecutor(() -> null);
        onExecutor(() -> null);
        // Runs what the executor work posted to the main thread, such as the adapter update.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void screenListsSwipesAwayAndReopensRows() throws Exception {
        EskiBarkodListe screen = Robolectric.buildActivity(EskiBarkodListe.class).setup().get();
        RecyclerView list = settle(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        // Item views are looked up by raw numeric ids.
        assertEquals("LOT 4711", text(list, 0, 0x7f0a005f));
        assertEquals("16", text(list, 0, 0x7f0a0060));
        // The expected time is formatted with the same pattern in the default zone, so the check
        // holds in any zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy MM dd HH:mm:ss").format(1_700_000_060_000L),
                text(list, 1, 0x7f0a0170));

        // The same view in each row opens a screen chosen by the row: Karekod with the raw text
        // for the type 16 row, and TextAlinan with the barcode_128 title for the type 1 row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(0x7f0a00c8).performClick();
        Intent karekod = shadowOf(screen).getNextStartedActivity();
        assertEquals(Karekod.class.getName(), karekod.getComponent().getClassName());
        assertEquals("LOT 4711", karekod.getStringExtra("karekod"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(0x7f0a00c8).performClick();
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(TextAlinan.class.getName(), text.getComponent().getClassName());
        assertEquals(context.getString(R.string.barcode_128), text.getStringExtra("baslik"));

        // The swipe as ItemTouchHelper reports it to the screen's callback.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(1);
        // ItemTouchHelper keeps its callback in a private field, so reflection reaches it; the
        // helper is the list's second item decoration, and calling onSwiped directly skips the
        // touch gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper))
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        list = settle(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ABC-123", text(list, 0, 0x7f0a005f));
        // The swipe removed the row from the database, not only from the list.
        assertEquals(1, onExecutor(dao::getAll).size());
    }
}
