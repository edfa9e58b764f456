package com.evratix.thinksnsplus.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.circle.select.CircleSelectActivity;
import com.evratix.thinksnsplus.modules.circle.select.topic.TopicSelectActivity;

/**
 * The start screen: one entry for each top-level screen of the app. The camera screens return
 * here.
 */
public class HomeActivity extends AppCompatActivity {
    private LinearLayout mEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mEntries = findViewById(R.id.ll_home_entries);
        addEntry(R.string.circle_select, new Intent(this, CircleSelectActivity.class));
        addEntry(R.string.topic_select, new Intent(this, TopicSelectActivity.class));
    }

    private void addEntry(int titleRes, Intent intent) {
        Button entry = new Button(this);
        entry.setText(titleRes);
        entry.setAllCaps(false);
        entry.setOnClickListener(v -> startActivity(intent));
        mEntries.addView(entry);
    }
}
