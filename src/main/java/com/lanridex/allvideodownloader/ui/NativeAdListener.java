/*
 * When the current native ad loads, builds its view inside the activity's native_ad_container and
 * stores both the container and the inflated view in the activity's fields. Only the advertiser
 * name and the call-to-action button are filled and registered for clicks. Errors and the other
 * callbacks are ignored.
 */
package com.lanridex.allvideodownloader.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lanridex.allvideodownloader.R;
import com.lanridex.allvideodownloader.activity.MainActivity;

import java.util.Arrays;

/** Shows the loaded native ad, its title and its call to action, in the ad container. */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {

    private final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores a load callback for any ad other than the one the activity currently holds, so a
        // replaced ad cannot fill the container.
        if (activity.nativeAd != ad) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        // The container is passed only for layout parameters, since attach is false, and the view
        // is then added explicitly. Each accepted load adds one more child to the container.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.native_ad_layout, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);
        TextView title = activity.adContainer.findViewById(R.id.native_ad_title);
        Button callToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);
        title.setText(activity.nativeAd.getAdvertiserName());
        callToAction.setText(activity.nativeAd.getAdCallToAction());
        // Only the two listed views respond to clicks as ad interactions.
        activity.nativeAd.registerViewForInteraction(activity.adContainer,
                Arrays.<View>asList(title, callToAction));
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
