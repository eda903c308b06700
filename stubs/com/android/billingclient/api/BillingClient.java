// Stand-in for Play Billing's BillingClient. The Play Store is absent here: the connection is
// set up locally, product queries answer from the table products.properties beside this file, a
// purchase flow answers BILLING_UNAVAILABLE, and purchases are only those that a test puts in
// testPurchases (none by default: unpaid). Results are reported on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    /** Test hook: the purchases the store reports. Only a test's own call may fill it. */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection is made locally and reports OK after one main-looper post, and
     * onBillingServiceDisconnected is never called here, unlike Play Billing, which binds to the
     * Play Store's billing service and can lose it.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
        // The product type in params is ignored, so every test purchase is returned whatever type
        // is asked for, whereas Play Billing lists only purchases of the requested type.
        List<Purchase> purchases = ready ? new ArrayList<>(testPurchases) : Collections.emptyList();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : ready ? params.getProductList() : Collections.<QueryProductDetailsParams.Product>emptyList()) {
            String[] row = products().getProperty(product.getProductId(), "").split(",", 2);
            if (row.length == 2 && row[0].trim().equals(product.getProductType())) {
                found.add(new ProductDetails(product.getProductId(), product.getProductType(), row[1].trim()));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result, found));
    }

    /** The product table: id = type, formatted price. */
    private static Properties products() {
        Properties table = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties")) {
            if (in != null) table.load(in);
        } catch (IOException e) {
            // an unreadable table knows no products
        }
        return table;
    }

    /**
     * No purchase screen is ever shown: a ready client always answers BILLING_UNAVAILABLE, where
     * Play Billing would launch the Play Store's purchase flow.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = ready
                ? result(BillingResponseCode.BILLING_UNAVAILABLE, "The Play Store is not available here.")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    /** Marks the matching purchase in testPurchases acknowledged; any other token is not owned. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (!ready) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        testPurchases.set(testPurchases.indexOf(purchase), new Purchase(json.toString(), purchase.getSignature()));
                        result = result(BillingResponseCode.OK, "");
                    } catch (JSONException e) {
                        result = result(BillingResponseCode.ERROR, e.getMessage());
                    }
                    break;
                }
            }
        }
        BillingResult reported = result;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(reported));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored, and build() does not check that this was called, unlike Play
         * Billing, which rejects a client built without pending-purchase support.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
