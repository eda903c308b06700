// Play Billing's launchBillingFlow as the first commit's PremiumClickListener carried it: inlined, under the
// library's obfuscated internal names, which no served package has. PremiumClickListener now calls the real
// BillingClient.launchBillingFlow; this body is kept as it was and left out of the build (see README).
package app.handlers

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.ProxyBillingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zzb
import utils.ActivityUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** The inlined purchase flow for [bm]'s pending [params], started from [hostActivity]. */
private fun inlinedLaunchBillingFlow(bm: app.billing.BillingManager, params: Any, hostActivity: Activity) {
                        // Builds the one product entry: its b is params itself, and its c is the
                        // offer token b of params.a(). That token is copied only when both
                        // params.a() and its b are non-null, so c stays unset otherwise.
                        val paramsBuilder = A0.a_2(26, false)
                        paramsBuilder.b = params
                        if (params.a() != null) {
                            val oToken = params.a().b
                            if (oToken != null) {
                                paramsBuilder.c = oToken
                            }
                        }
                        // Each required value goes to zzaa.zzc with the message for a missing
                        // value. The details are always checked; the offer token is checked only
                        // when the details' h is non-null, which the message ties to
                        // subscriptions.
                        zzaa.zzc(
                            paramsBuilder.b as Q1.g_2?, "ProductDetails is required for constructing ProductDetailsParams.")
                        if ((paramsBuilder.b as Q1.g_2).h != null) {
                            zzaa.zzc(
                                paramsBuilder.c as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                        }
                        // The entry is wrapped in a mutable list of exactly one item. The list
                        // checks below still run over it: empty throws, a null entry throws, and
                        // later entries are compared against the first.
                        val list = listOf(Q1.b_2(paramsBuilder))
                        val productParamsList = ArrayList<Q1.b_2>(list)
                        val empty = productParamsList.isEmpty()
                        if (empty) throw IllegalArgumentException("Details of the products must be provided.")
                        val firstParams = productParamsList.get(0)
                        // Every entry after index 0 must share the first entry's product type d,
                        // unless its own type is play_pass_subs. For example, a first entry typed
                        // subs and a second typed inapp throws; a second typed play_pass_subs
                        // passes.
                        for (i in 0 until productParamsList.size) {
                            val currentParams: Q1.b_2? = productParamsList.get(i)
                            if (currentParams == null) throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            if (i != 0) {
                                val currentDetails = currentParams.a
                                if (!currentDetails.d.equals(firstParams.a.d) && !currentDetails.d.equals(
                                        "play_pass_subs")) throw IllegalArgumentException("All products should have same ProductType.")
                            }
                        }
                        val str = firstParams.a.b.optString("packageName")
                        // Each entry's packageName, read from its JSON b, must equal the first
                        // entry's, and the first entry is also compared with itself. The check is
                        // skipped for a pair in which either the first entry or the other entry is
                        // play_pass_subs.
                        val it = productParamsList.iterator()
                        while (it.hasNext()) {
                            val otherParams = it.next()
                            if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals(
                                    "play_pass_subs") && !str.equals(otherParams.a.b.optString("packageName"))) throw IllegalArgumentException(
                                "All products must have the same package name.")
                        }
                        val flowParams = A0.x_2(0.toByte(), 2)
                        // An empty list has already thrown, so !empty is true here and only a
                        // non-empty packageName on the first entry sets b. That flag later
                        // requires client support for extra params.
                        flowParams.b = !empty && !productParamsList.get(0).a.b.optString("packageName").isEmpty()
                        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                        val noExternalTransactionId = TextUtils.isEmpty(null)
                        if (hasOldPurchase && !noExternalTransactionId) throw IllegalArgumentException(
                            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        // c comes from d6.a_2(6) and e starts as an empty list. d holds the
                        // products passed through zzai.zzj, and it is read back below as
                        // productList.
                        flowParams.c = d6.a_2(6)
                        flowParams.e = ArrayList<Any>()
                        flowParams.d = zzai.zzj(productParamsList)
                        val billingClient = bm.billingClient
                        // A missing d, or a d whose b is null, is only reported through
                        // billingClient.i before returning. From the next check on, each refusal
                        // reports through i and also passes the same result to billingClient.f, so
                        // the flow ends by returning and does not throw.
                        if (billingClient.d == null || billingClient.d.b == null) {
                            billingClient.i(Q1.r_2.a(12, 2, Q1.t_2.q))
                            return
                        }
                        // When billingClient.a() is false, the result Q1.t_2.j is reported with 2
                        // and the flow stops before any request is built.
                        if (!billingClient.a()) {
                            val disconnected = Q1.t_2.j
                            billingClient.i(Q1.r_2.a(2, 2, disconnected))
                            billingClient.f(disconnected)
                            return
                        }
                        val skuDetailsList = ArrayList<Any?>()
                        // skuDetailsList is a copy of flowParams.e, and productList is
                        // flowParams.d itself, so the capability checks and the bundle read what
                        // was stored above.
                        skuDetailsList.addAll(flowParams.e as ArrayList<*>)
                        val productList: List<*> = flowParams.d as zzai<*>
                        if (zzan.zza(skuDetailsList, null) != null) {
                            throw ClassCastException()
                        }
                        // The first product supplies the id c and type d that both request paths
                        // send. Its type also decides the subscription check that follows.
                        val firstProduct = zzan.zza(productList, null) as Q1.b_2
                        val firstDetails = firstProduct.a
                        val productId = firstDetails.c
                        val productType = firstDetails.d
                        // Capability checks run in this order, each against a flag on
                        // billingClient: type subs needs i, flowParams.b needs k, more than one
                        // item in skuDetailsList needs o, and a non-empty productList needs p.
                        // Only the first failing check is reported.
                        if (productType.equals("subs") && !billingClient.i) {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")
                            val subscriptionsUnsupported = Q1.t_2.l
                            billingClient.i(Q1.r_2.a(9, 2, subscriptionsUnsupported))
                            billingClient.f(subscriptionsUnsupported)
                            return
                        }
                        if (flowParams.b && !billingClient.k) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")
                            val extraParamsUnsupported = Q1.t_2.f
                            billingClient.i(Q1.r_2.a(18, 2, extraParamsUnsupported))
                            billingClient.f(extraParamsUnsupported)
                            return
                        }
                        if (skuDetailsList.size > 1 && !billingClient.o) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")
                            val multiItemUnsupported = Q1.t_2.m
                            billingClient.i(Q1.r_2.a(19, 2, multiItemUnsupported))
                            billingClient.f(multiItemUnsupported)
                            return
                        }
                        if (!productList.isEmpty() && !billingClient.p) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                            val productDetailsUnsupported = Q1.t_2.o
                            billingClient.i(Q1.r_2.a(20, 2, productDetailsUnsupported))
                            billingClient.f(productDetailsUnsupported)
                            return
                        }
                        val flowActivity: Activity
                        val future: Future<*>?
                        val logCode: Int
                        // With k set, a full extras bundle is built and sent together with a
                        // request version and flowParams. Without k, a shorter request is sent.
                        // Each path sets its own logCode (78 or 80), which is used if the reply
                        // carries an error and no bundle.
                        if (billingClient.k) {
                            val pendingPurchases = billingClient.l
                            val alternativeBilling = billingClient.u
                            val libraryVersion = billingClient.b
                            val bundle = Bundle()
                            // The library version is always put in the bundle. The
                            // pending-purchase and alternative-billing flags are added only when
                            // the client's l and u are true.
                            bundle.putString("playBillingLibraryVersion", libraryVersion)
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("obfuscatedProfileId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseToken", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }
                            if (pendingPurchases) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBilling) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }
                            if (!skuDetailsList.isEmpty()) {
                                val skuDetailsTokens = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val iterator = skuDetailsList.iterator()
                                if (iterator.hasNext()) {
                                    throw T2.n_2.g(iterator)
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (skuDetailsList.size > 1) {
                                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                    if (1 < skuDetailsList.size) {
                                        throw ClassCastException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                                flowActivity = hostActivity
                            } else {
                                // For each product, its offer token b is added to the offer-token
                                // list, a non-empty f to skuDetailsTokens, and a non-empty g to
                                // the doc-id list. Every product after index 0 also adds its id c
                                // and type d as an additional SKU. With one product, the offer
                                // list holds one token and the additional lists stay empty, so
                                // they are left out of the bundle.
                                val additionalSkus = ArrayList<String>(productList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(productList.size - 1)
                                val skuDetailsTokens = ArrayList<String>()
                                val offerIdTokens = ArrayList<String>()
                                flowActivity = hostActivity
                                val serializedDocIds = ArrayList<String>()
                                for (index in 0 until productList.size) {
                                    val productParams = productList.get(index) as Q1.b_2
                                    val productDetails = productParams.a
                                    if (!productDetails.f.isEmpty()) {
                                        skuDetailsTokens.add(productDetails.f)
                                    }
                                    offerIdTokens.add(productParams.b)
                                    if (!TextUtils.isEmpty(productDetails.g)) {
                                        serializedDocIds.add(productDetails.g)
                                    }
                                    if (index > 0) {
                                        additionalSkus.add((productList.get(index) as Q1.b_2).a.c)
                                        additionalSkuTypes.add((productList.get(index) as Q1.b_2).a.d)
                                    }
                                }
                                // This key is put unconditionally on this branch, so the m check
                                // below applies to every request that uses ProductDetails.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            }
                            // An offer-token list needs client flag m. A client without it stops
                            // here with result n and 21.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                val offerTokensUnsupported = Q1.t_2.n
                                billingClient.i(Q1.r_2.a(21, 2, offerTokensUnsupported))
                                billingClient.f(offerTokensUnsupported)
                                return
                            }
                            val hasSkuPackage: Boolean
                            // hasSkuPackage is true only when the first product's JSON has a
                            // non-empty packageName, which is then also stored as skuPackageName.
                            // The flag feeds the choice of request version.
                            if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"))
                                hasSkuPackage = true
                            } else {
                                hasSkuPackage = false
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            // A null intent on the host activity is only logged. contains is true
                            // when PROXY_PACKAGE is empty or missing, so the block runs only for a
                            // non-empty value. It adds that package name and its installed
                            // version, or "package not found" when the package manager has no such
                            // package.
                            val intent = flowActivity.intent
                            if (intent == null) {
                                zzb.zzk("BillingClient", "Activity's intent is null.")
                            } else {
                                val contains = TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))
                                if (!contains) {
                                    val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                    bundle.putString("proxyPackage", stringExtra)
                                    try {
                                        bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName)
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found")
                                    }
                                }
                            }
                            val requestVersion: Int
                            // The first condition that holds picks the version: 17 with p and a
                            // non-empty product list, 15 with n and a sku package name, 9 with l,
                            // else 6. For example, a client with p false, n true and a packageName
                            // gets 15.
                            if (billingClient.p && !productList.isEmpty()) {
                                requestVersion = 17
                            } else if (billingClient.n && hasSkuPackage) {
                                requestVersion = 15
                            } else if (billingClient.l) {
                                requestVersion = 9
                            } else {
                                requestVersion = 6
                            }
                            // The request object, built with the version, product id, type,
                            // flowParams and bundle, goes to billingClient.h with 5000 and
                            // executor c. A null Future from h is reported below as disconnected
                            // with 25.
                            future = billingClient.h(Q1.n_2(billingClient, requestVersion, productId, productType, flowParams, bundle), 5000L, null, billingClient.c)
                            logCode = 78
                        } else {
                            flowActivity = hostActivity
                            // The path without k sends only the product id, type and 2; neither
                            // the bundle nor flowParams is passed.
                            future = billingClient.h(Q1.m_2(billingClient, productId, productType, 2), 5000L, null, billingClient.c)
                            logCode = 80
                        }
                        try {
                            if (future == null) {
                                val disconnected = Q1.t_2.j
                                billingClient.i(Q1.r_2.a(25, 2, disconnected))
                                billingClient.f(disconnected)
                                return
                            }
                            // Waits at most 5000 ms for the reply bundle. zzb.zzb and zzb.zzg then
                            // read its response code and debug message.
                            val buyBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                            val responseCode = zzb.zzb(buyBundle, "BillingClient")
                            val debugMessage = zzb.zzg(buyBundle, "BillingClient")
                            // A non-zero code becomes an error result built from that code and
                            // message. It is logged with 23 when a bundle came back, and otherwise
                            // with the path's own logCode, e.g. 78 on the k path.
                            if (responseCode != 0) {
                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                                val errorResult = Q1.t_2.a(responseCode, debugMessage)
                                billingClient.i(Q1.r_2.a(if (buyBundle != null) 23 else logCode, 2, errorResult))
                                billingClient.f(errorResult)
                                return
                            }
                            // On code 0, the PendingIntent under BUY_INTENT is handed to
                            // ProxyBillingActivity, started from the host activity. A null bundle
                            // makes the !! throw NullPointerException, which the generic handler
                            // below reports with 5.
                            val intent2 = Intent(flowActivity, ProxyBillingActivity::class.java)
                            intent2.putExtra("BUY_INTENT", buyBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                            flowActivity.startActivity(intent2)
                        } catch (e: TimeoutException) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val timeoutResult = Q1.t_2.k
                            billingClient.i(Q1.r_2.a(4, 2, timeoutResult))
                            billingClient.f(timeoutResult)
                            return
                        } catch (e: CancellationException) {
                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val timeoutResult = Q1.t_2.k
                            billingClient.i(Q1.r_2.a(4, 2, timeoutResult))
                            billingClient.f(timeoutResult)
                            return
                        } catch (e: Exception) {
                            // Any other exception, including one thrown by startActivity or by the
                            // !! above, is reported as disconnected with 5.
                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                            val disconnected = Q1.t_2.j
                            billingClient.i(Q1.r_2.a(5, 2, disconnected))
                            billingClient.f(disconnected)
                            return
                        }
                        val okResult = Q1.t_2.a
}
