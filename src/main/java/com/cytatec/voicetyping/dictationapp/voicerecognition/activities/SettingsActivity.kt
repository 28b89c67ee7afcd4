/*
 * Shows and edits the app's settings: the source and target translation languages, the floating
 * widget switch, the foreground notification service, and a link to the purchase screen. onCreate
 * restores the saved languages, falling back to en-GB and ar-SA and saving those. It then wires
 * the listeners and replays the saved widget and notification states by calling performClick on
 * the matching button. The click handlers are therefore the one place where button colors, saved
 * flags and the service change. Language picks come back through onActivityResult under request
 * codes 1000 and 2000, and onResume turns the widget off while the overlay permission is still
 * missing.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.Manifest
import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.LottieAnimationView
import com.bravirex.bubbles.FloatingBubblePermissions
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivitySettingsBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.notification.NotificationService
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.IAPActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager

class SettingsActivity : BaseActivity() {
    /**
     * Set only inside the bindings getter, so reading it before that getter has run throws
     * UninitializedPropertyAccessException; every use in onCreate and later needs the getter to
     * have run first.
     */
    private lateinit var binding: ActivitySettingsBinding
    override val layoutId: Int
        get() = R.layout.activity_settings
    /**
     * Codes of the current source and target languages; they start at en-GB and ar-SA and are
     * overwritten from preferences in onCreate or from a picker result.
     */
    private var languageFrom = "en-GB"
    private var languageTo = "ar-SA"


    /**
     * Each read calls setContentView again and replaces binding with a fresh view tree, so
     * listeners attached to an earlier binding would no longer be on screen.
     */
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        return binding
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the saved source language; null means nothing has been saved yet.
        val fromObject = SharedPrefManager.getSavedObjectFromPreference(
            this, Constants.MyPrefs,
            Constants.TRANSLATE_FROM_TEXT, LangauagesModel::class.java
        )
        if (fromObject == null) {
            // With nothing saved, the en-GB entry from the spinner data becomes the default and is
            // written back, so the next launch takes the else branch; if no entry matches, the
            // label stays unset and languageFrom keeps en-GB.
            val selectedFrom = Constants.readyCountryNameFlagForSpinnerData(this).firstOrNull {
                it.langaugeCode.contentEquals("en-GB", ignoreCase = true)
            }
            if (selectedFrom != null) {
                SharedPrefManager.setTranslatioFromTextLan(this, selectedFrom)
                languageFrom = selectedFrom.langaugeCode
                binding.txtNativeLang.text = selectedFrom.languageName
            }
        } else {
            languageFrom = fromObject.langaugeCode
            binding.txtNativeLang.text = fromObject.languageName
            binding.txtNativeLang.text = fromObject.languageName
        }
        // Same restore for the target language, with ar-SA as the fallback entry that is saved on
        // first run.
        val toObject = SharedPrefManager.getSavedObjectFromPreference(
            this, Constants.MyPrefs,
            Constants.TRANSLATE_TO_TEXT, LangauagesModel::class.java
        )
        if (toObject == null) {

            val selectedTo = Constants.readyCountryNameFlagForSpinnerData(this).firstOrNull {
                it.langaugeCode.contentEquals("ar-SA", ignoreCase = true)
            }
            if (selectedTo != null) {
                SharedPrefManager.setTranslatioToTextLan(this, selectedTo)
                languageTo = selectedTo.langaugeCode
                binding.txtOtherLang.text = selectedTo.languageName
            }
        } else {
            languageTo = toObject.langaugeCode
            binding.txtOtherLang.text = toObject.languageName
        }
        // Toggles the default-language section; the end drawable is ic_up_setting after collapsing
        // and ic_down_setting after expanding.
        binding.txtDefaultLang.setOnClickListener {
            if (binding.layoutDefault.visibility == View.VISIBLE) {
                binding.layoutDefault.visibility = View.GONE
                binding.txtDefaultLang.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_languages_setting,
                    0,
                    R.drawable.ic_up_setting,
                    0
                )
            } else {
                binding.layoutDefault.visibility = View.VISIBLE
                binding.txtDefaultLang.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_languages_setting,
                    0,
                    R.drawable.ic_down_setting,
                    0
                )
            }
        }
        // Marks Off as selected and stores the widget as off; onResume and the overlay dialog also
        // trigger this through performClick to revert the switch.
        binding.actionWidgetOff.setOnClickListener {
            binding.actionWidgetOff.setTextColor(ContextCompat.getColor(this, R.color.color_selected))
            binding.actionWidgetOn.setTextColor(ContextCompat.getColor(this, R.color.grey))
            binding.actionWidgetOff.background = ContextCompat.getDrawable(this, R.drawable.ic_button_setting)
            binding.actionWidgetOn.background = ContextCompat.getDrawable(this, android.R.color.transparent)
            Constants.turnWidget(this@SettingsActivity, false)
        }


        binding.actionWidgetOn.setOnClickListener {
            try {
                // isPressed is true for a real touch but not for performClick, so replaying the
                // saved state in onCreate never opens the overlay dialog.
                if (binding.actionWidgetOn.isPressed){
                    if (FloatingBubblePermissions.requiresPermission(this)){
                            showOverlayDialog(this)
                    }
                }
            }catch (e:Exception){}
            binding.actionWidgetOn.setTextColor(ContextCompat.getColor(this, R.color.color_selected))
            binding.actionWidgetOff.setTextColor(ContextCompat.getColor(this, R.color.grey))
            binding.actionWidgetOn.background = ContextCompat.getDrawable(this, R.drawable.ic_button_setting)
            binding.actionWidgetOff.background = ContextCompat.getDrawable(this, android.R.color.transparent)
            // The widget is stored as on even while the overlay permission is missing; if it is
            // still missing at the next onResume, the widget is switched back off.
            Constants.turnWidget(this@SettingsActivity, true)
        }
        binding.actionNotificationOn.setOnClickListener {
            // With notifications allowed, On is highlighted, NotificationService starts in the
            // foreground and the enabled flag is saved. Otherwise only a real tap opens the
            // permission dialog, and a programmatic click from onCreate leaves the buttons as they
            // are.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                binding.actionNotificationOn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_selected
                    )
                )
                binding.actionNotificationOff.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                binding.actionNotificationOn.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_selected
                    )
                )
                binding.actionNotificationOn.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_button_setting)
                binding.actionNotificationOff.background =
                    ContextCompat.getDrawable(this, android.R.color.transparent)

                val notificationIntent =
                    Intent(this, NotificationService::class.java)
                notificationIntent.putExtra("inputExtra", "Speak To Text")
                ContextCompat.startForegroundService(
                    applicationContext,
                    notificationIntent
                )
                SharedPrefManager.setEnableService(this, true)
            } else {
                if (it.isPressed) {
                    setNotificationDialog()
                }
            }
        }
        // Request code 1000 marks a source-language pick and 2000 a target pick; onActivityResult
        // uses the code to decide which side to update.
        binding.txtHome.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    LanguageSelectorActivity::class.java
                ).putExtra("check", 0), 1000
            )
        }
        // Same picker, but code 2000 routes the chosen language to the target side.
        binding.txtForeign.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    LanguageSelectorActivity::class.java
                ).putExtra("check", 0), 2000
            )
        }
        binding.txtNativeLang.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    LanguageSelectorActivity::class.java
                ).putExtra("check", 0), 1000
            )
        }
        binding.txtOtherLang.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    LanguageSelectorActivity::class.java
                ).putExtra("check", 0), 2000
            )
        }
        // Repaints the buttons with Off selected; it runs for both real taps and the replay in
        // onCreate.
        binding.actionNotificationOff.setOnClickListener {

            binding.actionNotificationOff.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_selected
                )
            )
            binding.actionNotificationOn.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.actionNotificationOff.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_selected
                )
            )
            binding.actionNotificationOff.background =
                ContextCompat.getDrawable(this, R.drawable.ic_button_setting)
            binding.actionNotificationOn.background =
                ContextCompat.getDrawable(this, android.R.color.transparent)

            // The service is stopped only when this activity was launched without extras, while
            // the disabled flag is saved either way.
            if (intent.extras == null) {
                val notificationIntent =
                    Intent(this, NotificationService::class.java)
                notificationIntent.putExtra("inputExtra", "Speak To Text")
                stopService(notificationIntent)
            }
            SharedPrefManager.setEnableService(this, false)
        }
        // Records in the application object that an interstitial is showing before leaving for the
        // purchase screen.
        binding.txtRemoveAds.setOnClickListener { view: View ->
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
            (applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)

            val intent = Intent(this, IAPActivity::class.java)
            // A failure to open IAPActivity is swallowed, and the user stays on this screen.
            try {
                startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
        // Replays saved states only after every listener is attached, because performClick runs
        // just the listener already set; each handler then repaints its buttons and saves its flag
        // again.
        if (SharedPrefManager.isEnableService(this)) {
            binding.actionNotificationOn.performClick()
        } else {
            binding.actionNotificationOff.performClick()
        }
        if(Constants.isWidgetOn(this)) {
            binding.actionWidgetOn.performClick()
        } else {
            binding.actionWidgetOff.performClick()
        }
    }

    /**
     * The billing processor sees the result first, and if it handles it, super is skipped; the
     * when below still runs for codes 1000 and 2000 in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Pass on the activity result to the helper for handling
        if (!(applicationContext as SpeakToTextApp).billingProcessor!!.handleActivityResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
        when (requestCode) {
            1000 -> {
                if (resultCode == RESULT_OK) {
                    // An OK result must carry a Serializable LangauagesModel under "user"; a
                    // missing bundle or value throws, and a cancelled pick changes nothing.
                    val bundle = data!!.extras!!
                    val languageDate = bundle.getSerializable("user") as LangauagesModel?
                    setSourceLanguage(languageDate!!)
                    //Save source language name and code
                    SharedPrefManager.setTranslatioFromTextLan(this, languageDate)

                    binding.txtNativeLang.setText(languageDate.languageName)
                }
            }

            // Updates the target field and label, then saves the pick so onCreate restores it next
            // time.
            2000 -> {
                if (resultCode == RESULT_OK) {
                    val bundle = data!!.extras!!
                    val languageDate = bundle.getSerializable("user") as LangauagesModel?
                    setTargetLanguage(languageDate!!)
                    SharedPrefManager.setTranslatioToTextLan(this, languageDate)
                }
            }
        }

    }

    /**
     * Updates only the field and label; saving to preferences is left to the caller.
     */
    private fun setTargetLanguage(languageDate: LangauagesModel) {
        languageTo = languageDate.langaugeCode
        binding.txtOtherLang.text = languageDate.languageName
    }

    /**
     * Same as setTargetLanguage, for the source side.
     */
    private fun setSourceLanguage(languageDate: LangauagesModel) {
        languageFrom = languageDate.langaugeCode
        binding.txtNativeLang.text = languageDate.languageName
    }

    override fun onResume() {
        super.onResume()
        try {
            // Hides the ad frame once the purchase flag is stored.
            if (SharedPrefManager.getBooleanPrefVal(this@SettingsActivity, Constants.IAP)) {
                binding.adView.adFrame.visibility = View.GONE
            }
            // Returning from the overlay permission screen without granting it lands here, so the
            // widget is set back to off; on the first resume after onCreate this also overrides a
            // saved on state.
            if (FloatingBubblePermissions.requiresPermission(this)){
                binding.actionWidgetOff.performClick()
            }
        }catch (e:Exception){}

    }
    /**
     * Explains the overlay permission in a custom dialog before sending the user to the system
     * screen.
     */
    private fun showOverlayDialog(context: Context) {
        val customDialog = Dialog(context)
        customDialog.setContentView(R.layout.overlay_permission_dialog)

        val positiveButton = customDialog.findViewById<Button>(R.id.btn_ok)
        val negativeButton = customDialog.findViewById<Button>(R.id.btn_cancel)
        val img = customDialog.findViewById<LottieAnimationView>(R.id.img_overlay)

        img.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {

            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator)    {
            }
        })

        // Set click listeners for the buttons
        positiveButton.setOnClickListener {
            // Marks an interstitial as showing before handing over to the permission request, then
            // dismisses the dialog unless the activity is finishing.
            try {
                (application as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)
                FloatingBubblePermissions.startPermissionRequest(this)

                if (!isFinishing) {
                    customDialog.dismiss()
                }
            }catch (e:Exception){}
        }

        negativeButton.setOnClickListener {
            try {
                // Cancelling while the permission is still needed reverts the widget to off.
                if (FloatingBubblePermissions.requiresPermission(this)){
                    binding.actionWidgetOff.performClick()
                }
                if (!isFinishing) {
                    customDialog.dismiss()
                }
            }catch (e:Exception){}

        }

        // Set other properties and styles for the custom dialog
        customDialog.setCanceledOnTouchOutside(false)
        // Shows the dialog only while the activity is alive, and outside touches do not close it;
        // the window's size, centering and background are applied after show.
        if (!isFinishing) {
            customDialog.show()
        }
        val dialogWindow = customDialog.window
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawableResource(R.drawable.bg_drawable)
    }
    /**
     * Asks the user to allow notifications. No stores the service as disabled, and Yes leads to
     * the runtime request on Android 13 and later or to the settings screen on older versions.
     */
    private fun setNotificationDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.notification_dialog_layout, null)
        builder.setView(dialogView)
        val dialog = builder.create()

        dialogView.findViewById<View>(R.id.yesButton).setOnClickListener {
            dialog.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // The rationale flag is false both before the first request and after a
                    // permanent denial. In the second case the launcher reports a denial without
                    // showing a prompt, and its callback opens the settings screen.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Directly request for the permission
                        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // Setting screen
                        openAppNotificationSettings(this)
                    }
                }
            } else {
                // Before Android 13 there is no runtime notification permission, so the settings
                // screen is the only route.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // Setting screen
                    openAppNotificationSettings(this)
                }
            }
        }

        dialogView.findViewById<View>(R.id.noButton).setOnClickListener {
            SharedPrefManager.setEnableService(this, false)
            dialog.dismiss()
        }

        val window = dialog.window
        // A transparent window background lets only the custom layout's own shape be drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val notificationPermission: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // With the permission now granted, this click takes the enabled branch, which starts
            // the service and saves the flag; the lines below then start the service and save the
            // flag once more.
            binding.actionNotificationOn.performClick()
            val notificationIntent =
                Intent(this, NotificationService::class.java)
            notificationIntent.putExtra("inputExtra", "Speak To Text")
            ContextCompat.startForegroundService(
                applicationContext,
                notificationIntent
            )
            SharedPrefManager.setEnableService(this, true)
        } else {
            // A denial leaves the notification buttons as they were and clears the saved flag.
            // No rationale after a denial means the request is blocked for good, so the settings
            // screen is opened, the only place left to turn notifications on.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                openAppNotificationSettings(this)
            }
            SharedPrefManager.setEnableService(this, false)
        }
    }

    /**
     * Opens the system notification settings for this app. Before Android O the screen reads the
     * package and uid extras, and from O on it reads the package under the provider extra key.
     */
    private fun openAppNotificationSettings(context: Context ) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        }
        // Both callers pass this activity, so no new-task flag is needed to start the settings
        // screen.
        context.startActivity(intent)
    }
}
