/*
 * Lets the user buy ad removal through the store's billing service. onCreate wires the three
 * buttons to product ids from appConfig, disables them and creates the BillingProcessor, whose
 * callbacks drive everything after that. Once the processor reports it is initialized, owned
 * purchases are reloaded and showState runs. showState writes the paid flag into preferences and
 * then either shows the active state and hides the buttons, or enables the buttons with their
 * prices. Purchases and restored history run showState again, purchase results reach the processor
 * through onActivityResult, and onDestroy releases the processor.
 */
package ru.pelrorex.modules.core.ui.activities.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.text.DateFormat;
import java.util.Date;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.di.components.CoreComponent;
import ru.pelrorex.modules.core.inapp.InAppBillingHelper;
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity;
import ru.pelrorex.modules.utils.text.StringUtils;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

import timber.log.Timber;

/**
 * Buying the removal of ads: a month or year subscription, or once and for all. Whether the user
 * has paid is asked of the store's billing service every time the screen opens; only what it
 * reports as owned turns the ads off.
 */
public class BuySubscriptionActivity extends ToolbarActivity implements BillingProcessor.IBillingHandler {

    /**
     * Created as the last step of onCreate and used by every billing call after that; onDestroy
     * checks it for null before releasing it.
     */
    private BillingProcessor billingProcessor;

    private TextView status;
    private Button buyMonth;
    private Button buyYear;
    private Button buyForever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_subscription);
        setTitle(R.string.prefs_buy_ads_remove);

        status = Views.find(this, R.id.subscription_status);
        buyMonth = Views.find(this, R.id.buy_month);
        buyYear = Views.find(this, R.id.buy_year);
        buyForever = Views.find(this, R.id.buy_forever);

        // Month and year are subscriptions, while the forever product is a one-time purchase, so
        // the two kinds go through different billing calls.
        buyMonth.setOnClickListener(v -> subscribe(appConfig.subscriptionMonth));
        buyYear.setOnClickListener(v -> subscribe(appConfig.subscriptionYear));
        buyForever.setOnClickListener(v -> purchase(appConfig.subscriptionForever));

        // Nothing can be bought until the billing service has answered.
        setButtonsEnabled(false);
        status.setText(R.string.subscription_checking);

        // Passing this as the handler makes the processor call back onBillingInitialized or
        // onBillingError later; until then the buttons stay disabled and the status shows the
        // checking text.
        billingProcessor = new BillingProcessor(this, appConfig.appPublicKey, this);
    }

    private void setButtonsEnabled(boolean enabled) {
        buyMonth.setEnabled(enabled);
        buyYear.setEnabled(enabled);
        buyForever.setEnabled(enabled);
    }

    /**
     * A click that arrives before the processor is initialized does nothing, on top of the buttons
     * being disabled until then.
     */
    private void subscribe(String productId) {
        if (billingProcessor.isInitialized()) {
            billingProcessor.subscribe(this, productId);
        }
    }

    private void purchase(String productId) {
        if (billingProcessor.isInitialized()) {
            billingProcessor.purchase(this, productId);
        }
    }

    @Override
    public void onBillingInitialized() {
        // Refreshes the processor's record of owned purchases before showState reads it, so a
        // purchase made elsewhere is seen each time the screen opens.
        billingProcessor.loadOwnedPurchasesFromGoogle();
        showState();
    }

    /**
     * Writes what the billing service owns into the preferences, which the ads follow.
     */
    private void showState() {
        // The flag is written on every call, so a subscription that is no longer owned turns it
        // off again.
        boolean paid = InAppBillingHelper.hasPurchases(billingProcessor);
        preferences.setHasSubscription(paid);

        if (paid) {
            String owned = InAppBillingHelper.getOwnedPurchase(billingProcessor);
            // The forever product has no due date and takes the plain active text. A subscription
            // shows its due date in the device's long date format when the helper returns one; a
            // null date also falls back to the plain active text.
            Date dueDate = owned.equals(appConfig.subscriptionForever)
                    ? null
                    : InAppBillingHelper.getSubscriptionDueDate(billingProcessor, owned, appConfig);
            status.setText(dueDate != null
                    ? getString(R.string.subscription_active_till, DateFormat.getDateInstance(DateFormat.LONG).format(dueDate))
                    : getString(R.string.subscription_active));
            setButtonsEnabled(false);
            // The buttons are disabled as well as hidden, so a paid user cannot start a second
            // purchase.
            ViewUtils.hide(buyMonth, buyYear, buyForever);
        } else {
            status.setText(R.string.subscription_not_active);
            setButtonsEnabled(true);
            setPrice(buyMonth, R.string.subscription_month, appConfig.subscriptionMonth);
            setPrice(buyYear, R.string.subscription_year, appConfig.subscriptionYear);
            setPrice(buyForever, R.string.subscription_forever, appConfig.subscriptionForever);
        }
    }

    private void setPrice(Button button, int titleRes, String productId) {
        String price = InAppBillingHelper.getFormattedPrice(billingProcessor, productId, appConfig);
        // An empty price leaves just the title; otherwise the button reads the title, a dash and
        // the price.
        button.setText(StringUtils.notEmpty(price) ? getString(titleRes) + " — " + price : getString(titleRes));
    }

    @Override
    public void onProductPurchased(String productId, @Nullable TransactionDetails details) {
        // The product id and details are not used; showState reads the processor's state again
        // instead.
        showState();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        showState();
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Only the status text changes. The buttons keep their enabled state, so they stay
        // disabled if the error comes before initialization.
        Timber.e(error, "billing error %d", errorCode);
        status.setText(R.string.subscription_billing_unavailable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor takes the results of the purchase flow it started; any other result goes
        // to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void inject(Injector injector) {
        ((CoreComponent) injector.component()).inject(this);
    }
}
