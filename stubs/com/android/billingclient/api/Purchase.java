// Stand-in for Play Billing's Purchase: the app only passes it along.
package com.android.billingclient.api;

public final class Purchase {
    final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    @Override
    public String toString() {
        return "Purchase{" + sku + "}";
    }
}
