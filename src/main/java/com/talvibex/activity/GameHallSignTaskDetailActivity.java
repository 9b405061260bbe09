/*
 * Activity that runs only the base class onCreate and adds nothing of its own.
 */
package com.talvibex.activity;

import android.os.Bundle;

public class GameHallSignTaskDetailActivity extends GameHallBaseLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
