/*
 * Turns a keyboard action in the search bar into a page load. The keyboard is hidden, the text
 * becomes currentUrl, and loadGoogle decides what to open.
 */
package com.lanridex.allvideodownloader.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Opens what the search bar holds when the keyboard's go, search, done or Enter key is pressed. */
public class SearchBarEditorListener implements TextView.OnEditorActionListener {

    private final MainActivity activity;

    public SearchBarEditorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for editor actions sent by the keyboard, hence the null check. Only the
        // key-down of Enter counts, so the key-up does not load the page a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE || enter) {
            activity.hideKeyboard(activity, activity.searchBar);
            activity.currentUrl = activity.searchBar.getText().toString();
            activity.loadGoogle(activity.currentUrl);
            return true;
        }
        // Returning false for other actions lets the text view handle them itself.
        return false;
    }
}
