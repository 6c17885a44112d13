// Stand-in for Google Mobile Ads' AdManagerAdView (a banner ad view, inflated from layout XML).
// There is no ad network behind it: loadAd shows a plain placeholder, a grey banner-sized box
// with the word "AD".
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdManagerAdView extends FrameLayout {
    private TextView placeholder;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest request) {
        if (placeholder != null) {
            return;
        }
        placeholder = new TextView(getContext());
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.GRAY);
        // The standard banner size, 320 x 50 dp.
        float density = getResources().getDisplayMetrics().density;
        addView(placeholder, new LayoutParams(Math.round(320 * density), Math.round(50 * density)));
    }
}
