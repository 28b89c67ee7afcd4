// Stand-in for anjlab android-inapp-billing-v3: a store that answers unpaid; purchases start nothing; only setOwnedForTesting marks a product owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {
    private static final Set<String> OWNED = new LinkedHashSet<>();

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            handler.onPurchaseHistoryRestored();
            handler.onBillingInitialized();
        });
    }

    public static void setOwnedForTesting(String productId) {
        synchronized (OWNED) {
            OWNED.add(productId);
        }
    }

    public List<String> listOwnedProducts() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    /**
     * Returns false and opens no purchase screen, so onProductPurchased is never called, unlike
     * the library, which launches the Play purchase flow.
     */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public boolean consumePurchase(String productId) {
        synchronized (OWNED) {
            return OWNED.remove(productId);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return new SkuDetails("");
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
