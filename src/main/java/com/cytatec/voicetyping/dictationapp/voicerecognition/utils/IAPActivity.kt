/*
 * Screen offering a one-time ad removal purchase, product id lifetime_ads_remove, through the
 * app's billingProcessor. onCreate shows the price when online and wires the purchase, close and
 * subscriptions controls. If the app reports it is not ready to purchase, onCreate only shows an
 * error toast and wires nothing. A purchase tap checks the network and readiness again before
 * starting the flow.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityIapactivityBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

class IAPActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIapactivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIapactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!(applicationContext as SpeakToTextApp).isReadyToPurchase) {
            Toasty.error(
                this,
                "Something went wrong, please check internet or try again later",
                Toast.LENGTH_LONG
            ).show()
            // Returning here leaves every listener unset, so even the close button does nothing.
            return
        }
        // Offline, the price label keeps whatever text the layout gives it.
        if (Constants.checkNetwork(this)) binding.txtPrice.text =
            (applicationContext as SpeakToTextApp).billingProcessor!!
                .getPurchaseListingDetails("lifetime_ads_remove").priceText.toString()
        binding.btnPurchase.setOnClickListener { v: View ->
            v.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
            // The inner if takes the first else, so the last else belongs to the network check and
            // shows the connectivity toast.
            if (Constants.checkNetwork(this))
                if (!(applicationContext as SpeakToTextApp).isReadyToPurchase) Toasty.error(
                    this,
                    "Something went wrong, please check internet or try again later",
                    Toast.LENGTH_LONG
                ).show()
                else {
                    (applicationContext as SpeakToTextApp).billingProcessor!!
                        .purchase(this, "lifetime_ads_remove")
                    // Runs right after purchase() returns. SharedPrefManager.setIAP is set to true
                    // only when consumePurchase for the same product returns true.
                    if ((applicationContext as SpeakToTextApp).billingProcessor!!
                            .consumePurchase("lifetime_ads_remove")
                    ) SharedPrefManager.setIAP(this, true)
                }
            else
                Toasty.error(
                    this,
                    "Please make sure you're connected to the internet",
                    Toast.LENGTH_LONG
                ).show()
        }
        binding.imgClose.setOnClickListener { v: View? -> finish() }
        binding.txtSub.setOnClickListener {
            // Opens the store's subscriptions page for this package with a view intent; any
            // failure to start it is ignored.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
}
