// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner frame that stays
// empty, since there is no ad server to load from.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(PublisherAdRequest request) {
    }
}
