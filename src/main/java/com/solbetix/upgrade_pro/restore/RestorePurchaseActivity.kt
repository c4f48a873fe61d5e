/*
 * Screen that runs a purchase restore when its button is pressed and shows each step as a line in
 * a scrolling log. onCreate creates RestorePurchase with the activity as its Context. It then maps
 * every Events callback to a RestorePurchaseLogEntry appended to the adapter, and the entry's
 * isSuccess flag picks the row's icon. Pressing the button clears the log and calls restore(), so
 * each press shows a fresh run.
 */
package com.solbetix.upgrade_pro.restore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.solbetix.upgrade_pro.R

class RestorePurchaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Launches the screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, RestorePurchaseActivity::class.java))
        }
    }

    /**
     * Set in onCreate, so it must not be used before then.
     */
    private lateinit var restorePurchase: RestorePurchase
    /**
     * Lives as long as the activity, so the log would persist across runs if the button did not
     * clear it.
     */
    private val adapter = RestorePurchaseAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore_purchase)
        restorePurchase = RestorePurchase(this)
        restorePurchase.eventsListener = object : RestorePurchase.Events {
            override fun connectingToClient() {
                adapter.append(RestorePurchaseLogEntry("Connecting to Google Play...", true))
            }

            override fun clientConnected() {
                adapter.append(RestorePurchaseLogEntry("Connected successfully to Google Play", true))
            }

            override fun checkingPurchaseHistory() {
                adapter.append(RestorePurchaseLogEntry("Checking purchase history...", true))
            }

            override fun historyAcquired(purchaseList: Int) {
                adapter.append(
                    RestorePurchaseLogEntry(
                        "History purchases found. Found $purchaseList items in it.", isSuccess = true
                    )
                )
            }

            override fun historyCheckingError(responseCode: Int) {
                adapter.append(RestorePurchaseLogEntry("There was an error in checking the history. Error: $responseCode", isSuccess = false))
            }

            // isSuccess follows the result, so NOT PURCHASED shows the error icon even though the
            // check itself worked.
            override fun purchaseStatusFound(purchased: Boolean) {
                adapter.append(
                    RestorePurchaseLogEntry(
                        "Current purchase status: ${if (purchased) "PURCHASED" else "NOT PURCHASED"}",
                        isSuccess = purchased
                    )
                )
            }

            override fun couldNotConnectGooglePlay(responseCode: Int) {
                adapter.append(
                    RestorePurchaseLogEntry(
                        "There was an error in connecting to Google Play. Error: $responseCode",
                        isSuccess = false
                    )
                )
            }

            override fun disconnectedFromGooglePlay() {
                adapter.append(
                    RestorePurchaseLogEntry(
                        "You are disconnected from Google Play",
                        isSuccess = false
                    )
                )
            }
        }
        findViewById<RecyclerView>(R.id.logRecyclerView).adapter = adapter
        findViewById<MaterialButton>(R.id.restoreButton).setOnClickListener {
            // Cleared before restore() so this run's entries start from an empty list; each later
            // append diffs against the list before it.
            adapter.listItems = emptyList()
            restorePurchase.restore()
        }
    }
}
