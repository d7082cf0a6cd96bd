/*
 * Shows a scanned text result under a title, both taken from intent extras, and lets the user copy
 * it or run a web search with it. The copy button reads the editable field, so it includes the
 * user's edits. The search button uses the text as it arrived in the intent.
 */
package com.galdalio.datamatrix_scanner.java;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdalio.datamatrix_scanner.R;

import java.util.Objects;

public class TextAlinan extends AppCompatActivity {

    EditText textInput;
    ImageButton copyButton, searchButton,closeButton;
    ClipboardManager clipboardManager;
    String text;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requested before setContentView because window features cannot be requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws if the theme supplies no support action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_text_alinan);

        closeButton = findViewById(R.id.closeButton);
        textInput = findViewById(R.id.input_text);
        copyButton = findViewById(R.id.copy_button);
        searchButton = findViewById(R.id.search_button);
        titleView = findViewById(R.id.title_text);

        textInput.setText(getIntent().getStringExtra("text"));
        titleView.setText(getIntent().getStringExtra("baslik"));
        // Kept apart from the EditText so that a later search uses the received text, not the
        // edited one.
        text = getIntent().getStringExtra("text");

        closeButton.setOnClickListener(view -> closeScreen(view));

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        copyButton.setOnClickListener(view -> copyText(view));
        searchButton.setOnClickListener(view -> searchWeb(view));

    }

    private void closeScreen(View view) {
        finish();
    }

    private void copyText(View view) {

        // Copies the field's current contents, including any edits the user made.
        ClipData clip = ClipData.newPlainText("Text", textInput.getText());
        clipboardManager.setPrimaryClip(clip);

        String message  = getResources().getString(R.string.copied);

        Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();

    }

    private void searchWeb(View view) {

        try
        {
            // ACTION_WEB_SEARCH hands the query to whichever app handles web searches. If none can
            // start, the exception is logged and the screen stays as it is.
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SearchManager.QUERY, text);
            startActivity(intent);
        }
        catch (Exception ex)
        {
            Log.d("applog", ex.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is reloaded every time the activity resumes.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }



}
