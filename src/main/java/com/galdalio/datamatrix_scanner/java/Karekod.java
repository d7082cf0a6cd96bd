/*
 * Displays the string from the "karekod" extra in a single text view, with the window title and
 * the action bar hidden.
 */
package com.galdalio.datamatrix_scanner.java;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalio.datamatrix_scanner.R;

import java.util.Objects;

/**
 * Shows the content of a scanned Data Matrix, given as the "karekod" extra.
 */
public class Karekod extends AppCompatActivity {

    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView adds content, and the next line throws if the
        // theme supplies no action bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_karekod);

        contentView = findViewById(R.id.karekod_text);
        contentView.setText(getIntent().getStringExtra("karekod"));
    }
}
