// Stand-in for Play Billing's SkuDetails: only the members this app calls.
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;
    final String type;
    private final String title;
    private final String description;
    private final String price;

    SkuDetails(String sku, String type, String title, String description, String price) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Play Billing's version prints the original JSON; this prints sku, type and price.
     */
    @Override
    public String toString() {
        return "SkuDetails{" + sku + ", " + type + ", " + price + "}";
    }
}
