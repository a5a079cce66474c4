/*
 * Loads three preferences into the form when created and writes them back every time the screen is
 * paused, so leaving the screen in any way saves the form. The startup choice is stored as the
 * index of the checked button in STARTUP_PAGES, which ties each stored number to that array's
 * order.
 */
package com.lanridex.allvideodownloader.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanridex.allvideodownloader.R;

/**
 * Shows and stores the settings that MainActivity reads from the preferences VideoDownloader:
 * the home page, the startup page (0 blank, 1 home page, 2 last page) and whether history is saved.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Index i is the stored value i, so reordering this array changes what every saved value
     * means.
     */
    private static final int[] STARTUP_PAGES = {R.id.rb_startup_blank, R.id.rb_startup_home, R.id.rb_startup_last};

    public EditText homePage;
    public RadioGroup startupPage;
    public CheckBox saveHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings);
        homePage = findViewById(R.id.edt_home_page);
        startupPage = findViewById(R.id.rg_startup_page);
        saveHistory = findViewById(R.id.chk_save_history);

        SharedPreferences preferences = getSharedPreferences("VideoDownloader", MODE_PRIVATE);
        homePage.setText(preferences.getString("SettingsHomePageURL", ""));
        startupPage.check(STARTUP_PAGES[preferences.getInt("SettingsStartupPage", 0)]);
        // The setting is stored as 1 or 0 rather than as a boolean. With no value stored yet it
        // defaults to 1, so history is saved until the box is cleared.
        saveHistory.setChecked(preferences.getInt("settings_save_history", 1) == 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stays 0, the blank page, when no button is checked, because getCheckedRadioButtonId then
        // returns -1 and matches no entry.
        int startup = 0;
        for (int i = 0; i < STARTUP_PAGES.length; i++) {
            if (STARTUP_PAGES[i] == startupPage.getCheckedRadioButtonId()) {
                startup = i;
            }
        }
        // commit writes synchronously, so the values are on disk before the next screen resumes
        // and reads them.
        getSharedPreferences("VideoDownloader", MODE_PRIVATE).edit()
                .putString("SettingsHomePageURL", homePage.getText().toString())
                .putInt("SettingsStartupPage", startup)
                .putInt("settings_save_history", saveHistory.isChecked() ? 1 : 0)
                .commit();
    }
}
