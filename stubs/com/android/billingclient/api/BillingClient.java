// Stand-in for Play Billing, which cannot be had here: only the members this app calls. Every purchase answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private static final List<SkuDetails> CATALOGUE = Arrays.asList(
            new SkuDetails("donation_sku_one_time_1", SkuType.INAPP, "One-time donation",
                    "Support the app once", "$0.99"),
            new SkuDetails("donation_monthly_sku_1", SkuType.SUBS, "Monthly donation",
                    "Support the app every month", "$0.99 / month"));

    private static boolean payNextForTest;

    /** Test-only: the next launchBillingFlow is answered as paid. */
    static void completeNextPurchaseForTest() {
        payNextForTest = true;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports success on the next main-loop turn without connecting to anything, unlike Play
        // Billing, which binds to the Play Store service and can fail or disconnect.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        // Answers only from the two fixed entries above, matched on type and SKU, rather than from
        // Google Play; unknown SKUs simply drop out.
        for (SkuDetails d : CATALOGUE) {
            if (d.type.equals(params.type) && params.skus.contains(d.sku)) found.add(d);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean paid = payNextForTest;
        payNextForTest = false;
        main.post(() -> {
            if (paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(params.skuDetails.sku)));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
