// Stand-in for anjlab android-inapp-billing-v3: a product listing (no price is known to this offline store).
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String priceText;

    SkuDetails(String priceText) {
        this.priceText = priceText;
    }
}
