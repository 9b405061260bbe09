/*
 * Shows a screen whose single text view displays the "schema_url" string carried by the launching
 * intent.
 */
package com.rallerel.oversea.scheme.extension;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import xj.R;

public class TestSchemeJumperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scheme_jumper);
        // Without that extra this is null, and the view shows no text.
        String uri = getIntent().getStringExtra("schema_url");
        TextView tvUri = findViewById(R.id.tv_uri);
        tvUri.setText(uri);
    }

}
