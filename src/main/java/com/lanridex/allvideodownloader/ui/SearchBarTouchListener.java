/*
 * Turns focusability on at the first touch and never turns it off again.
 */
package com.lanridex.allvideodownloader.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Makes the search bar editable when it is touched; MainActivity leaves it unfocusable. */
public class SearchBarTouchListener implements View.OnTouchListener {

    private final MainActivity activity;

    public SearchBarTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchBar.setFocusableInTouchMode(true);
        activity.searchBar.setFocusable(true);
        // Returning false leaves the touch unconsumed, so the edit text still places the cursor
        // and opens the keyboard.
        return false;
    }
}
