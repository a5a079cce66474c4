/*
 * Adds no behaviour of its own. The inherited onClick only dismisses whichever dialog the listener
 * is set on.
 */
package com.lanridex.allvideodownloader.ui;

import com.lanridex.allvideodownloader.activity.MainActivity;

/** Closes the list of qualities, as NoClickListener closes the notice. */
public class CancelClickListener extends NoClickListener {

    public CancelClickListener(MainActivity activity) {
        super(activity);
    }
}
