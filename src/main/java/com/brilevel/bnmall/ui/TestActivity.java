/*
 * Displays the activity_test layout and has no state or behavior of its own.
 */
package com.brilevel.bnmall.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brilevel.bnmall.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
