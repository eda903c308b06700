// Stand-in for Play Billing's ProductDetails: what the store tells of a product. The Play Store
// is absent here, so queries return no product details and none is ever made.
package com.android.billingclient.api;

import java.util.List;

public abstract class ProductDetails {
    public abstract String getProductId();

    public abstract String getProductType();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class OneTimePurchaseOfferDetails {
        public abstract String getFormattedPrice();

        public abstract String getOfferToken();
    }

    public abstract static class SubscriptionOfferDetails {
        public abstract String getOfferToken();
    }
}
