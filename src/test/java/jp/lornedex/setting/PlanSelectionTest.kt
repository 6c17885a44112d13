/*
 * Tests the plan purchase screen for a guest, a paid member, a device without a store, a store
 * that reports no payment, a store holding a subscription, and purchase updates injected straight
 * into the fragment's listener. The top-level helpers read and answer dialogs, and the other
 * setting tests use them too. Every case goes through the same fake backend: payments are counted
 * before and after, and any test that writes an expiry to the server clears it in a finally block.
 */
package jp.lornedex.setting

import android.app.Dialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import jp.lornedex.Backend
import jp.lornedex.PreferencesManager
import jp.lornedex.R
import jp.lornedex.clearServerExpiry
import jp.lornedex.installPlayStore
import jp.lornedex.subscribedStore
import jp.lornedex.loginAs
import jp.lornedex.remote.DataModule
import jp.lornedex.settle
import jp.lornedex.ui.guidance.GuidanceActivity
import jp.lornedex.ui.setting.PlanSelectionActivity
import jp.lornedex.ui.setting.PlanSelectionFragment
import jp.lornedex.utill.DateUtil
import jp.lornedex.waitForMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The message of the latest dialog the app's showDialog opened. */
fun latestDialogMessage(): String? = ShadowDialog.getLatestDialog()?.let { messageOf(it) }

/**
 * Returns null for a dialog that is not an AlertDialog or has no message view.
 */
fun messageOf(dialog: Dialog): String? = (dialog as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Presses OK on the last dialog shown with this message. */
fun pressOk(message: String) = (ShadowDialog.getShownDialogs().last { messageOf(it) == message } as AlertDialog)
    .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

@RunWith(RobolectricTestRunner::class)
class PlanSelectionTest {
    // Opens the screen through its createIntent and waits 500 ms. It then takes the fragment
    // hosted in R.id.container; the cast throws if some other fragment is there.
    private fun open(): Pair<PlanSelectionActivity, PlanSelectionFragment> {
        val activity = Robolectric.buildActivity(PlanSelectionActivity::class.java,
            PlanSelectionActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        settle(500)
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as PlanSelectionFragment
    }

    @Test
    fun guestGoesToGuidanceAndPaidUserIsRefused() {
        // Setting skipLogin without calling loginAs makes the session a guest.
        PreferencesManager(RuntimeEnvironment.getApplication()).skipLogin = true
        // Evaluated only so the fake backend is set up, because loginAs has not run yet.
        Backend.server
        val (guestScreen, guest) = open()
        // A guest's purchase opens the guidance screen instead of billing.
        guest.binding.oneDayPurchaseButton.performClick()
        assertEquals(GuidanceActivity::class.java.name, shadowOf(guestScreen).nextStartedActivity.component!!.className)

        val prefs = loginAs("000123.apple.taro")
        prefs.skipLogin = false
        // Setting skipLogin back to false and storing a far-future expiry makes the member count
        // as paid.
        prefs.premiumExpiryDate = "2099-01-01 00:00"
        val (paidScreen, paid) = open()
        for (button in listOf(paid.binding.oneDayPurchaseButton, paid.binding.sevenDaysPurchaseButton, paid.binding.premiumPurchaseButton)) {
            button.performClick()
            // The refusal dialog is read right after each click, so the check is synchronous for
            // all three purchase buttons.
            assertEquals(paidScreen.getString(R.string.message_unavailable_purchase_error), latestDialogMessage())
        }
    }

    /** No store here: billing cannot connect, says so, and nothing is bought or restored. */
    @Test
    fun withoutStoreNothingIsBoughtOrRestored() {
        val prefs = loginAs("000123.apple.taro")
        val (screen, fragment) = open()
        val billingError = screen.getString(R.string.message_billing_clent_error)
        // The payment count is taken before any click, to prove that nothing was registered
        // afterwards.
        val paymentsBefore = Backend.server.payments().size
        fragment.binding.premiumPurchaseButton.performClick()
        fragment.binding.oneDayPurchaseButton.performClick()
        // All three actions try to use billing; without an installed store, the one expected
        // dialog is the billing-client error.
        fragment.binding.restore.performClick()
        waitForMain { latestDialogMessage() == billingError }
        assertEquals(paymentsBefore, Backend.server.payments().size)
        // The plan stays an empty string, which is how these tests see a member with no plan.
        assertEquals("", prefs.premiumPlan)
        assertTrue(ShadowDialog.getShownDialogs().none { messageOf(it) == screen.getString(R.string.message_purchase_success) })
        // Answering the billing error with OK finishes the screen after a short settle.
        pressOk(billingError)
        settle(200)
        assertTrue(screen.isFinishing)
    }

    /** The store answers unpaid: a purchase fails with the store's code, restore finds nothing and says so. */
    @Test
    fun withStorePurchaseFailsUnpaidAndRestoreFindsNothing() {
        // installPlayStore with no arguments installs a store that holds no payment for this
        // member.
        installPlayStore()
        val prefs = loginAs("000123.apple.taro")
        val (screen, fragment) = open()
        // The extra 500 ms lets billing finish connecting before the purchase button is pressed.
        settle(500)
        fragment.binding.premiumPurchaseButton.performClick()
        // The failure text is the purchase-error string, a newline, and the response code the
        // store returned.
        val failure = screen.getString(R.string.message_purchase_error) + "\nエラーコード：3"
        waitForMain { latestDialogMessage() == failure }
        // The failure dialog is answered first, so that the restore's dialog becomes the latest
        // one.
        pressOk(failure)
        fragment.binding.restore.performClick()
        waitForMain { latestDialogMessage() == screen.getString(R.string.message_restore_none) }
        assertEquals("", prefs.premiumPlan)
        assertEquals("", prefs.premiumExpiryDate)
    }

    /** A subscription that the store still holds is restored: its expiry is written to the server and stored. */
    @Test
    fun restoreWritesBackTheStoresSubscription() {
        // The time is captured once, so the store's subscription and the expected expiry come from
        // the same moment.
        val time = System.currentTimeMillis()
        installPlayStore(subscribedStore(time))
        val prefs = loginAs("000123.apple.taro")
        val (screen, fragment) = open()
        try {
            settle(500)
            fragment.binding.restore.performClick()
            waitForMain { latestDialogMessage() == screen.getString(R.string.message_restore_success) }
            // The expected expiry is derived from that time and the subscription's product id by
            // the same DateUtil call.
            val expiry = DateUtil.getExpiryDate(time, "premiumplan_g")
            assertEquals(expiry, prefs.premiumExpiryDate)
            // The restore writes the expiry both to the preferences and to the server's user
            // record.
            assertEquals(expiry, DataModule.myUnivasApiRepository.getUser(prefs.token, prefs.entityId).execute().body()!!.expireDate)
        } finally {
            // Clears the server expiry even when an assertion fails, so later tests log in as a
            // free member.
            clearServerExpiry(prefs)
        }
    }

    /** A purchase update as the store would deliver it: stored plan, new expiry on the server, payment registered. */
    @Test
    fun purchaseUpdateStoresPlanExpiryAndPayment() {
        val prefs = loginAs("000123.apple.taro")
        val (screen, fragment) = open()
        val paymentsBefore = Backend.server.payments().size
        val time = System.currentTimeMillis()
        try {
        // A Purchase built from JSON for the seven-day product, with the captured time as its
        // purchase time.
        val purchase = Purchase("""{"orderId":"GPA.0000-1111","packageName":"jp.lornedex","productId":"7days_tickets",
            "purchaseTime":$time,"purchaseState":0,"purchaseToken":"token-7d","acknowledged":false}""", "sig")
        // Reads the fragment's private purchasesUpdatedListener by reflection; renaming that field
        // breaks this test.
        val listener = PlanSelectionFragment::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(fragment) as PurchasesUpdatedListener
        // Response code 0 with one purchase takes the success path.
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
        waitForMain { latestDialogMessage() == screen.getString(R.string.message_purchase_success) }

        // The expiry depends only on the purchase time and the product id, so it can be recomputed
        // here.
        val expiry = DateUtil.getExpiryDate(time, "7days_tickets")
        assertEquals("7days_tickets", prefs.premiumPlan)
        assertEquals(expiry, prefs.premiumExpiryDate)
        // A successful purchase also resets the home visit counter to 0.
        assertEquals(0, prefs.homeVisitCount)
        assertEquals(paymentsBefore + 1, Backend.server.payments().size)
        // The registered payment records the member, the order id from the JSON, type "1" and the
        // purchase's full original JSON as the receipt.
        val payment = Backend.server.payments().last()
        assertEquals(prefs.entityId, payment["user_id"])
        assertEquals("GPA.0000-1111", payment["order_id"])
        assertEquals("1", payment["type"])
        assertEquals(purchase.originalJson, payment["receipt"])
        // Answering the success dialog with OK finishes the screen.
        pressOk(screen.getString(R.string.message_purchase_success))
        settle(200)
        assertTrue(screen.isFinishing)

        // the cancelled and failed updates: nothing more is stored, a failure says so with its code
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        // A second screen receives code 6. Its failure dialog is found among all shown dialogs.
        val (other, otherFragment) = open()
        (PlanSelectionFragment::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(otherFragment) as PurchasesUpdatedListener)
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null)
        val failure = other.getString(R.string.message_purchase_error) + "\nエラーコード：6"
        assertTrue(ShadowDialog.getShownDialogs().any { messageOf(it) == failure })
        // Neither update adds a payment: the count is still one more than at the start.
        assertEquals(paymentsBefore + 1, Backend.server.payments().size)
        } finally {   // the member is free again for the other tests
            clearServerExpiry(prefs)
        }
    }
}
