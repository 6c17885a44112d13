/*
 * Hands one module registry to the deep link dispatch base delegate, wrapped as a one-element
 * list.
 */
package jp.lornedex.ui.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(DeepLinkModuleRegistry registry) {
        super(Arrays.asList(new DeepLinkModuleRegistry[]{registry}));
    }
}
