/*
 * Lists saved scan history in a RecyclerView and lets the user swipe a row away to delete it.
 * Database work runs on the shared AppExecutors executor. loadItems fetches all items there and
 * then posts them to the adapter on the UI thread. A swipe deletes through the DAO on the executor
 * and then queues a fresh load the same way. Each resume reloads the list and requests a new
 * banner ad.
 */
package com.galdalio.datamatrix_scanner.java.database;

import app.history.AppExecutors;
import app.history.HistoryAdapter;
import app.history.HistoryItem;

import android.os.Bundle;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdalio.datamatrix_scanner.R;

import java.util.List;

public class EskiBarkodListe extends AppCompatActivity {

    private HistoryAdapter adapter;
    private BarkodDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // permitAll switches off StrictMode checks on this thread, such as disk or network access
        // on the main thread, for the rest of its life.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_all);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new HistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        // The same singleton database is shared with every other screen that calls getDatabase.
        database = BarkodDatabase.getDatabase(getApplicationContext());



        // Swiping a row left or right deletes its item through the DAO off the UI thread, then reloads the list
        ItemTouchHelper touchHelper = new ItemTouchHelper(
                new ItemTouchHelper.SimpleCallback(0,
                        ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

                    @Override
                    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
                        // Returning false, together with drag directions 0, means rows cannot be
                        // reordered.
                        return false;
                    }

                    private void deleteItem(final HistoryItem item){
                        // Runs on the executor; the reload queued by refreshItems only starts
                        // after this delete returns.
                        database.historyDao().delete(item);
                        refreshItems();
                    }

                    @Override
                    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
                        // The swiped item is read here on the UI thread; only the DAO call goes to
                        // the executor.
                        int position = viewHolder.getAdapterPosition();
                        List<HistoryItem> items = adapter.getItems();
                        HistoryItem item = items.get(position);
                        AppExecutors.getInstance().getExecutor().execute(() -> deleteItem(item));
                    }
                }
        );
        touchHelper.attachToRecyclerView(recyclerView);

    }

    private void updateAdapter(List<HistoryItem> items){
        // Must run on the UI thread, which is why loadItems posts it with runOnUiThread.
        adapter.setItems(items);
    }

    private void loadItems(){
        // Runs on an executor thread, because a synchronous DAO query on the UI thread would block
        // it.
        List<HistoryItem> items = database.historyDao().getAll();
        runOnUiThread(() -> updateAdapter(items));
    }

    private void refreshItems(){
        AppExecutors.getInstance().getExecutor().execute(this::loadItems);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Reloading on every resume shows changes made while other screens were in front.
        refreshItems();
    }
}
