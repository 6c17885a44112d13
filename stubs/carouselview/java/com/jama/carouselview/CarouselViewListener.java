// Stand-in for com.jama.carouselview's CarouselViewListener (a JitPack-only library, not served):
// binds one inflated carousel item view to its position.
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}
