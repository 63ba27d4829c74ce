/*
 * Static helpers over an anjlab BillingProcessor report the first owned product or subscription,
 * compute when a subscription ends from its purchase time, and format a product's listed price.
 * Both the price lookup and the due-date math branch on ids from ApplicationConfig, so those
 * config values decide which listing call and which billing period apply.
 */
package ru.pelrorex.modules.core.inapp;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.utils.CollectionUtils;

import timber.log.Timber;

public class InAppBillingHelper {

    public static boolean hasPurchases(BillingProcessor bp) {
        return getOwnedPurchase(bp) != null;
    }

    /**
     * Products are checked before subscriptions, so a user who owns both gets the first product
     * id. The result is null only when both lists are empty.
     */
    public static String getOwnedPurchase(BillingProcessor bp) {
        List<String> purchases = bp.listOwnedProducts();
        List<String> subscriptions = bp.listOwnedSubscriptions();

        if (CollectionUtils.notEmpty(purchases)) {
            return purchases.get(0);
        }

        if (CollectionUtils.notEmpty(subscriptions)) {
            return subscriptions.get(0);
        }

        return null;
    }

    /**
     * @return null if subscription transaction details are null,
     *                 otherwise returns subscription due date
     */
    public static Date getSubscriptionDueDate(BillingProcessor bp, String subId, ApplicationConfig config) {
        // Without transaction details there is no purchase time to count from, so the method
        // returns null.
        TransactionDetails details = bp.getSubscriptionTransactionDetails(subId);
        return details != null
                ? getSubscriptionDueDate(subId, details.purchaseTime, config)
                : null;
    }

    private static Date getSubscriptionDueDate(String subId, Date from, ApplicationConfig config) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(from);
        // Only the yearly id adds a year, and every other id, unknown ones included, is treated as
        // monthly. Calendar clamps the day, so a purchase on the 31st plus one month into a 30-day
        // month lands on the 30th.
        if (subId.equals(config.subscriptionYear)) {
            cal.add(Calendar.YEAR, 1);
        } else {
            cal.add(Calendar.MONTH, 1);
        }

        return cal.getTime();
    }

    public static String getFormattedPrice(BillingProcessor bp, String productId, ApplicationConfig config) {
        SkuDetails details = getDetails(bp, productId, config);
        if (details == null) {
            Timber.e("InAppBillingHelper#getFormattedPrice: purchase details are null.");
            return "";
        }

        // "#.#" keeps at most one decimal, drops a trailing zero and uses the default locale's
        // separator. A priceValue of 4.99 rounds to "5" and 12.3 stays "12.3"; the currency string
        // follows after a space.
        DecimalFormat formatter = new DecimalFormat("#.#");

        return formatter.format(details.priceValue).concat(" ").concat(details.currency);
    }

    private static SkuDetails getDetails(BillingProcessor bp, String productId, ApplicationConfig config) {
        // The forever id is a one-time product, so its listing comes from the in-app purchase
        // call. Every other id is looked up as a subscription.
        return productId.equals(config.subscriptionForever)
                ? bp.getPurchaseListingDetails(productId)
                : bp.getSubscriptionListingDetails(productId);
    }

}
