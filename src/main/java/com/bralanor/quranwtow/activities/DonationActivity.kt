/*
 * Lists donation products from Google Play Billing in a paged RecyclerView and starts a purchase
 * when the user picks one. onCreate builds a BillingClient and, once setup succeeds, sends two
 * separate async queries: one for a one-time product and one for a subscription. Each answer
 * appends its first SkuDetails to the companion skuDetailsList, so the list order follows the
 * order in which the answers arrive. When the subscription answer comes in, the adapter is
 * attached; it reads the companion list and billingClient directly. Purchase outcomes come back
 * through purchasesUpdatedListener to onPurchasesUpdated.
 */
package com.bralanor.quranwtow.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bralanor.quranwtow.AppController
import com.bralanor.quranwtow.R
import com.bralanor.quranwtow.miscallenious.LinePagerIndicatorDecoration
import com.bralanor.quranwtow.miscallenious.ProgressDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class DonationActivity : AppCompatActivity() {
    lateinit var recDonationList: RecyclerView

    /**
     * Passes the builder a listener that forwards to the private method, so every billing flow
     * launched through billingClient reports its result to onPurchasesUpdated.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(
            billingResult,
            purchases
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation)
        recDonationList = findViewById(R.id.recDonationList)
        // Without a connection, no client is built and nothing is queried, so the companion
        // properties stay uninitialised and the list stays empty.
        if (!AppController.instance.checkConnection()) {
            Toast.makeText(
                this@DonationActivity,
                "please on the internet for donation",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Starts a fresh list on each creation, because companion state outlives any single
            // activity instance.
            skuDetailsList = ArrayList()
            // The dialog is hidden only when a query returns OK with at least one product.
            ProgressDialog.showDialog(this)
            billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.v("DonationActivity", "Setup Billing Done")
                        // skuType and skuId are parallel arrays: index 0 pairs the one-time id
                        // with INAPP, and index 1 pairs the monthly id with SUBS.
                        val skuType = arrayOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)
                        val skuId = arrayOf(
                            "donation_sku_one_time_1",
                            "donation_monthly_sku_1"
                        )
                        for (i in skuId.indices) {
                            // Each query takes one type, so each id gets its own query.
                            val skuList = ArrayList<String>()
                            skuList.add(skuId[i])
                            val params = SkuDetailsParams.newBuilder()
                            params.setSkusList(skuList).setType(skuType[i])
                            // Callbacks may arrive in either order; the loop index i is passed
                            // along so the callback knows which query it answers.
                            billingClient.querySkuDetailsAsync(params.build()) { result, details ->
                                onSkuDetailsResponse(
                                    i,
                                    result,
                                    details
                                )
                            }
                        }
                    }
                }

                // Only logs here; the client is not reconnected.
                override fun onBillingServiceDisconnected() {
                    Log.v("DonationActivity", "Billing client Disconnected")
                }
            })
        }
    }

    /**
     * Only the first product of a response is kept. A failed or empty response changes nothing,
     * and the dialog stays visible.
     */
    private fun onSkuDetailsResponse(
        skuTypePos: Int,
        billingResult: BillingResult,
        skuDetailsList1: List<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList1 != null && skuDetailsList1.isNotEmpty()) {
                skuDetailsList.add(skuDetailsList1[0])
                Log.v("DonationActivity", "skuDetailsList : $skuDetailsList1")
                ProgressDialog.hideDialog()
                // the list is shown once the last sku type (subscriptions) has been loaded
                if (skuTypePos == 1) {
                    // Posted to the UI thread because the adapter setup touches views.
                    runOnUiThread { populateAdapter() }
                }
            }
        }
    }

    /**
     * A new adapter and a new decoration are added on each call.
     */
    private fun populateAdapter() {
        val adapter = RecDonationAdapter(this)
        recDonationList.adapter = adapter
        recDonationList.addItemDecoration(LinePagerIndicatorDecoration())
        adapter.notifyDataSetChanged()
    }

    /**
     * On OK with a non-null list, a thank-you toast is shown; every other response code is only
     * logged.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.v(
            "DonationActivity",
            "billingResult responseCode : " + billingResult.responseCode
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Toast.makeText(this@DonationActivity, "Thanks for donating", Toast.LENGTH_SHORT).show()
        } else {
            val responseCode = billingResult.responseCode
        }
    }

    /**
     * The context must be an Activity, because the click handler casts it for launchBillingFlow. A
     * static nested class has no activity reference, so it reads the companion properties instead.
     */
    class RecDonationAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.raw_donation_layout, parent, false)
            return DonationViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val donationViewHolder = holder as DonationViewHolder
            donationViewHolder.tvTitle.text = skuDetailsList[position].title
            donationViewHolder.tvDesc.text = skuDetailsList[position].description
            donationViewHolder.tvPrice.text = skuDetailsList[position].price
            donationViewHolder.btnSelect.setOnClickListener {
                // Uses the position captured when this row was bound, so it buys the product shown
                // on that row.
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[position]).build()
                // The returned code is discarded; the purchase result arrives later through
                // purchasesUpdatedListener.
                billingClient.launchBillingFlow(
                    context as Activity,
                    flowParams
                ).responseCode
            }
        }

        override fun getItemCount(): Int {
            return skuDetailsList.size
        }

        inner class DonationViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView
            val tvDesc: TextView
            val tvPrice: TextView
            val btnSelect: Button

            init {
                tvTitle = itemView.findViewById(R.id.tvTitleDonation)
                tvPrice = itemView.findViewById(R.id.tvPriceDonate)
                tvDesc = itemView.findViewById(R.id.tvDonationDesc)
                btnSelect = itemView.findViewById(R.id.btnSelect)
            }
        }
    }

    /**
     * Shared by the activity and the nested adapter. Both are lateinit, so reading them before
     * onCreate's else branch runs throws UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var skuDetailsList: ArrayList<SkuDetails>
        lateinit var billingClient: BillingClient
    }
}
