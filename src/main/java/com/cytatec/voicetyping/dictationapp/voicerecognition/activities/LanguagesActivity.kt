/*
 * Shows two lists of on-device translation language models, the ones still available to download
 * and the ones already downloaded, and lets the user download or delete models through the ML Kit
 * RemoteModelManager. Both lists are built by asking the manager which models are on the device,
 * then matching their language codes against the parsed language list, whose entries are paired by
 * index with flag images. Tapping an available language downloads it at once for purchasers. Other
 * users get a dialog to watch a rewarded interstitial ad or buy, or are sent straight to the
 * purchase screen. Success callbacks move the tapped entry from the available list to the
 * downloaded list and notify both adapters, so the two lists and their adapters must stay in step.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.DownloadedLangaugesAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.adapters.LangaugesAdapter
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityLanguagesBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.Languages
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Asset_Flages
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.IAPActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.LanguagesHelper
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

class LanguagesActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguagesBinding

    /**
     * Lists the languages not yet on the device, and its click callback starts the download flow.
     */
    private var adapter: LangaugesAdapter? = null
    /**
     * Lists the languages already on the device, and its click callback offers deletion.
     */
    private var downloadedAdapter: DownloadedLangaugesAdapter? = null
    /**
     * These two lists are changed by this activity, which then calls the notify methods of the
     * matching adapter. The notified positions therefore assume each adapter reads these same
     * lists.
     */
    private var allLanguages: ArrayList<LangauagesModel>? = null
    private var downloadedLanguages: ArrayList<LangauagesModel>? = null
    private lateinit var modelManager: RemoteModelManager
    private var searchView: SearchView? = null
    /**
     * Stays null until a load succeeds, which happens only when ads were initialized in onCreate.
     * While it is null, the watch-ad button skips the ad and downloads directly.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Progress dialog shown during the one-second wait before the ad appears. The ad callbacks in
     * loadAd dismiss it.
     */
    var alert: AlertDialog? = null
    /**
     * Key of the intent extra read into check.
     */
    var chechname = "check"
    private var check = 0
    override val layoutId: Int
        get() = R.layout.activity_languages

    override val bindings: ViewDataBinding
        get() {
            // Assigns the lateinit binding as a side effect, so binding can be used only after
            // this getter has run. Each access calls setContentView again.
            binding = DataBindingUtil.setContentView(this@LanguagesActivity, layoutId)
            return binding
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Ads are set up only for users who have not purchased and who are online. loadAd waits
         // for the initialization callback, so no ad request is sent before MobileAds is ready.
         if (!SharedPrefManager.getBooleanPrefVal(this@LanguagesActivity, Constants.IAP) && Constants.isNetworkConnectionAvailable(this@LanguagesActivity)
         ){
         MobileAds.initialize(this){
             loadAd()
         }
         }
        // Defaults to 0 when the extra is absent.
        check = intent.getIntExtra(chechname, 0)
        modelManager = RemoteModelManager.getInstance()
        allLanguages = ArrayList()
        downloadedLanguages = ArrayList()
        searchView = findViewById(R.id.searchView)
        adapter = LangaugesAdapter(this@LanguagesActivity, allLanguages) { langaugesModel, position ->
            val isPurchased = SharedPrefManager.getBooleanPrefVal(this@LanguagesActivity, Constants.IAP)
            // Purchasers download with no ad or limit check.
            if (isPurchased){
                val model = TranslateRemoteModel.Builder(langaugesModel.bcp47).build()
                // requireWifi defers this download until Wi-Fi is available. The ad-based paths
                // below use default conditions and do not wait for Wi-Fi.
                val conditions  = DownloadConditions.Builder().requireWifi().build()
                (applicationContext as SpeakToTextApp).invokeDownloadStart(position)
                modelManager.download(model, conditions)
                .addOnSuccessListener {
                    allLanguages?.remove(langaugesModel)
                    // The shown list may be filtered, so every row is rebound after the removal.
                    adapter?.notifyDataSetChanged()
                    downloadedLanguages?.add(langaugesModel)

                    // The entry was appended, so its position is the new size minus one. For
                    // example, four items after the add gives position 3. The ad-based paths
                    // insert at 0 instead and scroll to the top.
                    downloadedAdapter?.notifyItemInserted(downloadedLanguages?.size!! - 1)
                    val query = searchView?.query
                    // Clearing the query fires onQueryTextChange with an empty string, which
                    // resets the adapter filter so the full available list shows again.
                    if (query!!.length > 0) {
                        searchView?.setQuery("", false)
                    }
                    (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                }
                .addOnFailureListener {
                    langaugesModel.setIsDownloading(false)
                    (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                }
            }
            else {
                // The limit is the downloaded adapter's row count. With 0, 1 or 2 languages
                // downloaded the dialog is shown; with 3 or more the user goes to the purchase
                // screen.
                if (downloadedAdapter?.itemCount!! < 3){
                    // show dialog here
                    val builder = AlertDialog.Builder(this@LanguagesActivity)
                    builder.setTitle(getString(R.string.txt_lang_dialog_title))
                    builder.setMessage(getString(R.string.txt_lang_download_dialog_msg))
                    builder.setPositiveButton(getString(R.string.watch_ad)) { dialog, _ ->
                        if (rewardedInterstitialAd != null){
                            val builder = AlertDialog.Builder(this@LanguagesActivity)

                            // Uses the custom progress layout as the dialog content while the ad
                            // is prepared.
                            builder.setView(R.layout.my_progress_view)
                            alert = builder.create()
                            (alert as AlertDialog).show()


                            // Waits 1000 ms after showing the progress dialog before showing the
                            // ad. The lambda passed to show is the reward listener, so the
                            // download below starts only once the user earns the reward.
                            Handler(mainLooper).postDelayed({
                                rewardedInterstitialAd!!.show(this@LanguagesActivity) {
                                    // Preloads the next ad so the button works again for the next
                                    // language.
                                    loadAd()
                                        (applicationContext as SpeakToTextApp).invokeDownloadStart(position)
                                        val model = TranslateRemoteModel.Builder(langaugesModel.bcp47).build()
                                        val conditions  = DownloadConditions.Builder().build()
                                        modelManager.download(model, conditions)
                                            .addOnSuccessListener {
                                                allLanguages?.remove(langaugesModel)
                                                adapter?.notifyDataSetChanged()
                                                downloadedLanguages?.add(0, langaugesModel)
                                                downloadedAdapter?.notifyItemInserted(0)

                                                val query = searchView?.query
                                                if (query!!.length > 0) {
                                                    searchView?.setQuery("", false)
                                                }
                                                // New downloads go to the top of the downloaded
                                                // list, so it is scrolled there to show the entry.
                                                binding.rvDownloadedLang.scrollToPosition(0)
                                                Toasty.success(this, getString(R.string.txt_languages_downloaded), Toast.LENGTH_LONG).show()
                                                (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                                            }
                                            .addOnFailureListener {
                                                langaugesModel.setIsDownloading(false)
                                                (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                                            }
                                }
                            }, 1000)

                        } else {
                            (applicationContext as SpeakToTextApp).invokeDownloadStart(position)
                            val model = TranslateRemoteModel.Builder(langaugesModel.bcp47).build()
                            val conditions  = DownloadConditions.Builder().build()
                            modelManager.download(model, conditions)
                                .addOnSuccessListener {
                                    allLanguages?.remove(langaugesModel)
                                    adapter?.notifyDataSetChanged()
                                    downloadedLanguages?.add(0, langaugesModel)
                                    downloadedAdapter?.notifyItemInserted(0)
                                    binding.rvDownloadedLang.scrollToPosition(0)
                                    (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                                }
                                .addOnFailureListener {
                                    langaugesModel.setIsDownloading(false)
                                    (applicationContext as SpeakToTextApp).invokeDownloaded(adapter!!.indexOf(langaugesModel))
                                }
                        }
                    }
                    builder.setNegativeButton(getString(R.string.txt_purchase)) { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent(
                            this@LanguagesActivity,
                            IAPActivity::class.java
                        )
                        startActivity(intent)
                    }
                    builder.show()

                }else{
                    // go to iap screen here as the free download limit has been reached
                    (applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)
                    val intent = Intent(
                        this@LanguagesActivity,
                        IAPActivity::class.java
                    )
                    startActivity(intent)
                }
            }
        }


        // Deletion asks for confirmation first. On success the entry leaves the downloaded list,
        // and the available list is rebuilt from the device state, so the language appears there
        // again.
        downloadedAdapter = DownloadedLangaugesAdapter(this@LanguagesActivity, downloadedLanguages) { langaugesModel, position ->
            val builder = AlertDialog.Builder(this@LanguagesActivity)
            builder.setTitle(getString(R.string.txt_lang_delete_dialog_title))
            builder.setMessage(getString(R.string.txt_lang_delete_dialog_msg))
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val model = TranslateRemoteModel.Builder(langaugesModel.bcp47).build()
                // The second delete runs only after the first succeeds, and the lists are updated
                // only after it succeeds as well. Failures leave both lists unchanged.
                modelManager.deleteDownloadedModel(model).addOnSuccessListener {
                    modelManager.deleteDownloadedModel(TranslateRemoteModel.Builder(langaugesModel.bcp47).build())?.addOnSuccessListener {
                        downloadedLanguages?.remove(langaugesModel)
                        downloadedAdapter?.notifyDataSetChanged()
                        binding.rvDownloadedLang.scrollToPosition(downloadedAdapter?.itemCount!!)
                        // Rebuilds the available list from the device's model list rather than
                        // inserting one row.
                        readyCountryNameFlagForSpinnerData()
                    }
                    ?.addOnFailureListener { e ->
                    }
                }
            }
            builder.setNegativeButton(
                android.R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        binding.rvAllLang.setHasFixedSize(true)
        binding.rvAllLang.setLayoutManager(LinearLayoutManager(this))
        binding.rvAllLang.setAdapter(adapter)

        binding.rvDownloadedLang.setHasFixedSize(true)
        binding.rvDownloadedLang.setLayoutManager(LinearLayoutManager(this))
        binding.rvDownloadedLang.setAdapter(downloadedAdapter)
        // Finds the SearchView's internal text field by its framework resource name so the text
        // and hint colors can be set.
        val searchEditId = searchView?.context!!.resources.getIdentifier("android:id/search_src_text", null, null)
        val searchEditText = searchView?.findViewById<View>(searchEditId) as TextView

        searchEditText.setTextColor(Color.BLACK)
        searchEditText.setHintTextColor(Color.GRAY)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Filtering happens inside the adapter's Filter. Returning false leaves the
                // SearchView's default handling in place.
                adapter!!.filter.filter(s)
                return false
            }
        })
        readyCountryNameFlagForSpinnerData()
        readyDownloadedLanguages()

    }

    /**
     * Refills the downloaded list from the device's models. It maps each language code through
     * getLanguageByBCP47 and skips codes missing from the parsed list. Rows are appended one by
     * one, each notified at its end position.
     */
    private fun readyDownloadedLanguages() {
        Thread {
            downloadedLanguages?.clear()
            modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
                    .addOnSuccessListener { remoteModels ->
                        val hashSet: Set<TranslateRemoteModel> = remoteModels
                        for (model in hashSet) {
                            getLanguageByBCP47(model.language)?.let {
                                downloadedLanguages?.add(it)
                                downloadedAdapter?.notifyItemInserted(downloadedLanguages?.size!! - 1)
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                    }
        }.start()

    }
    /**
     * Rebuilds the available list as every parsed language not on the device. For example, with es
     * and fr downloaded and parsed languages en, es, fr, de, it adds en then de, each notified at
     * the end. The list is cleared on the UI thread before the device query is sent.
     */
    private fun readyCountryNameFlagForSpinnerData() {
        Thread {
            runOnUiThread {
                allLanguages?.clear()
                adapter?.notifyDataSetChanged()
            }
            val models: ArrayList<LangauagesModel> = ArrayList()
            val modelManager = RemoteModelManager.getInstance()
            modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
                    .addOnSuccessListener { remoteModels ->
                        val hashSet: Set<TranslateRemoteModel> = remoteModels
                        for (model in hashSet) {
                            // Only the language code is filled in. The other fields are empty
                            // because these objects serve only for the match below.
                            models.add(LangauagesModel("", "", "", "", model.language))
                        }
                        val languages: List<Languages> = LanguagesHelper(this).andParseLanguaues
                        // Bounded by the flag count, with flagSources[i] paired with languages[i]. The
                        // parsed list must be in the same order and at least this long.
                        val length: Int = Asset_Flages.flagSources.size
                        var i = 0
                        while (i < length) {
                            var found = false
                            for (j in models.indices) {
                                // The match is case-sensitive, while getLanguageByBCP47 ignores
                                // case. A code differing only in case would count as not
                                // downloaded here.
                                if (models[j].bcp47!!.contentEquals(languages[i].bcp47)) {
                                    found = true
                                    break
                                }
                            }
                            if (!found) {
                                allLanguages?.add(LangauagesModel(Asset_Flages.flagSources[i], languages[i].name, languages[i].nativeName, languages[i].code, languages[i].bcp47))
                                adapter?.notifyItemInserted(allLanguages?.size!! - 1)
                            }
                            i++
                        }
                    }
                    .addOnFailureListener { e ->
                    }
        }.start()

    }

    /**
     * Linear search over the parsed list. On a case-insensitive match it builds a model with the
     * flag at the same index; otherwise it returns null, and the caller then skips that code.
     */
    private fun getLanguageByBCP47(bcp47: String): LangauagesModel? {
        val list: List<Languages> = LanguagesHelper(this@LanguagesActivity).andParseLanguaues
        for (i in list.indices) {
            if (list[i].bcp47.equals(bcp47, ignoreCase = true)) {
                return LangauagesModel(Asset_Flages.flagSources[i], list[i].name, list[i].nativeName, list[i].code, list[i].bcp47)
            }
        }
        return null
    }
    /**
     * Requests a rewarded interstitial for the ad unit in the string resources. On success it
     * stores the ad and attaches full-screen callbacks. A failed load leaves the field as it was.
     */
    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(this, getString(R.string.rewarded_intersitial), adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                rewardedInterstitialAd = ad
                rewardedInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        // alert is created in the watch-ad path just before show is called, which
                        // is the only place this ad is shown.
                        if(alert!!.isShowing){
                            alert!!.dismiss()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        alert?.dismiss()
                        // Requests a replacement ad so a later tap can try again.
                        loadAd()
                    }

                    override fun onAdDismissedFullScreenContent() {

                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }
        })
    }
    /**
     * Hides the banner frame once the purchase flag is set, including on return from the purchase
     * screen. Any exception here is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            val isPurchased = SharedPrefManager.getBooleanPrefVal(this@LanguagesActivity, Constants.IAP)
            if (isPurchased) {
                binding.adView.adFrame.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The billing processor is given the result first, to check whether it belongs to a
        // purchase flow. Only when it does not handle the result is super called a second time.
        if (!(applicationContext as SpeakToTextApp).billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
