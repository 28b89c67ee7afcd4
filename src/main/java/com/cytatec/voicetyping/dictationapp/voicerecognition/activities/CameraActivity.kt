/*
 * Hosts a three-tab camera screen: the live and camera tabs swap a fragment into R.id.fragment,
 * while the import tab opens the system image picker and forwards the picked Uri to
 * CropImageActivity. Each tab handler first resets every tab icon through clearAll and highlights
 * its own. The live and camera handlers then hand a new fragment to changeFragment, which posts
 * the transaction to the main looper and skips it when currentTag already matches. onCreate also
 * resolves the saved translation target into languageTo, selects the live tab by default and may
 * show an interstitial, and the nav bar opens a Lottie demo dialog.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityCameraBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.CameraFragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.fragments.LiveFragment
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.SharedPrefManager

class CameraActivity : BaseActivity() {
    private lateinit var binding: ActivityCameraBinding
    private var selectedImagePath: String? = null
    /**
     * Tag of the fragment now shown; changeFragment compares it ignoring case, so repeated taps on
     * the same tab do not replace the fragment again.
     */
    private var currentTag: String = ""
    /**
     * Set from languageName in onCreate and from langaugeCode in setTargetLanguage.
     */
    private var languageTo: String = ""
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; only an OK result with a non-null intent is forwarded.
     */
    private var importLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                if (result.data != null) {
                    // A result intent that carries no Uri throws here because of the second !!.
                    val selectedImage = result.data!!.data!!
                    // The picked Uri travels to CropImageActivity under Constants.Path, launched
                    // with FLAG_ACTIVITY_NEW_TASK.
                    val intent =
                        Intent(this, CropImageActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                            .putExtra(Constants.Path, selectedImage)
                    startActivity(intent)
                }
            }
        }


    private lateinit var app:SpeakToTextApp

    /**
     * Every read calls setContentView and reassigns binding, so binding exists only after this
     * getter has been read; onCreate uses binding only after super.onCreate returns.
     */
    override val bindings: ViewDataBinding get() {
        binding = DataBindingUtil.setContentView(this, layoutId)
        return binding
    }

    override val layoutId: Int get() {
        return R.layout.activity_camera
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        app = applicationContext as SpeakToTextApp
        // Records in preferences that this screen has been opened.
        SharedPrefManager.setBooleanPreferencesValue(this, Constants.CameraActivity, true)

        val translationTarget = SharedPrefManager.getSavedObjectFromPreference(
            this,
            Constants.MyPrefs,
            Constants.TRANSLATE_TO_TEXT,
            LangauagesModel::class.java
        )

        if (translationTarget == null) {
            // Default the translation target to Arabic when nothing is saved yet
            val arabicLanguage = Constants.readyCountryNameFlagForSpinnerData(this)
                .firstOrNull { it.langaugeCode.contentEquals("ar-SA", true) }


            // If no entry has the code ar-SA (matched ignoring case), nothing is saved and
            // languageTo stays empty.
            if (arabicLanguage != null) {
                SharedPrefManager.setTranslatioToTextLan(this, arabicLanguage)
                languageTo = (arabicLanguage.languageName)

            }
        } else {
            languageTo = (translationTarget.languageName)

        }


      binding.frameLive.setOnClickListener {
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
            clearAll()
            binding.txtLive.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_camera_live_selected,
                0,
                0
            )
            // The swap runs 100 ms after the click, on a background thread that only builds the
            // fragment; changeFragment posts the actual transaction back to the main looper.
            Handler(Looper.getMainLooper()).postDelayed({

                Thread {
                    val fragment = LiveFragment()
                    // SHOW_AD is copied into the fragment's arguments only when the launching
                    // intent has extras; otherwise the fragment gets no arguments.
                    if (intent.extras != null) {
                        val bundle = Bundle()
                        bundle.putBoolean(Constants.SHOW_AD, intent.extras!!.getBoolean(Constants.SHOW_AD))
                        fragment.arguments = bundle
                    }
                    changeFragment(fragment, getString(R.string.txt_live))
                }.start()
            }, 100)

        }

        binding.frameCamera.setOnClickListener {
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
            clearAll()
            binding.txtCamera.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_camera_capture_selected,
                0,
                0
            )
            Handler(Looper.getMainLooper()).postDelayed({
                Thread {
                    val fragment = CameraFragment()
                    changeFragment(fragment, getString(R.string.txt_camera))
                }.start()
            }, 100)

        }


        binding.frameImport.setOnClickListener {
            // The flag is set on the application before leaving for the system picker.
            app.setIsCurrentlyDisplayingInterstitial(true)
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
            clearAll()
            binding.txtImport.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_camera_gallery_selected,
                0,
                0
            )

            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            importLauncher.launch(intent)
        }

        // A simulated tap selects the live tab on start, taking the same highlight and fragment
        // path as a user tap.
        binding.frameLive.performClick()
        // The interstitial shows only when the launch intent has SHOW_AD set to true and camera
        // permission is already granted.
        if (intent.extras != null) {
            if (intent.extras!!.getBoolean(Constants.SHOW_AD)) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    app.showIntersitial(this)
                }
            }
        }



        binding.navBar.imgDemo.visibility = View.VISIBLE
        binding.navBar.imgDemo.setOnClickListener {
            showDemo(this)
        }

    }

    /**
     * Resets all three tab icons to their unselected drawables; each click handler calls this
     * before highlighting its own tab, so exactly one tab looks selected.
     */
    private fun clearAll() {
        binding.txtLive.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_camera_live,
            0,
            0
        )
        binding.txtCamera.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_camera_capture,
            0,
            0
        )
        binding.txtImport.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_camera_gallery,
            0,
            0
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2000 returns a LangauagesModel serialized under "user"; missing data or
        // extras throw because of the !! operators. The choice is applied to languageTo and then
        // persisted.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            val selectedLanguage =
                data!!.extras!!.getSerializable("user") as LangauagesModel
            setTargetLanguage(selectedLanguage)
            SharedPrefManager.setTranslatioToTextLan(this, selectedLanguage)
        }
    }

    private fun setTargetLanguage(languageDate: LangauagesModel) {
        languageTo = languageDate.langaugeCode
    }



    /**
     * Callable from a worker thread because the transaction is posted to the main looper, where
     * the tag check also runs, so two quick taps on one tab replace only once. The demo icon pulse
     * fires 1 s later on every call, even when no replace happens.
     */
    private fun changeFragment(fragment: Fragment, name: String) {
        val runnable = Runnable {
            if (!currentTag.equals(name, true)) {
                val ft = supportFragmentManager.beginTransaction()
                ft.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                ft.replace(R.id.fragment, fragment, name)
                // commitAllowingStateLoss does not throw if the posted runnable runs after state
                // was saved, but such a transaction may be lost on restore.
                ft.commitAllowingStateLoss()
                currentTag = name
            }
        }
        Handler(Looper.getMainLooper()).post(runnable)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.navBar.imgDemo.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.click_anim
                )
            )
        }, 1000)

    }


    /**
     * The exit button is revealed on the first repeat of the Lottie animation; touches outside do
     * not cancel the dialog, so only that button or back closes it.
     */
    private fun showDemo(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.camera_demo)
        val imgExit = dialog.findViewById<ImageView>(R.id.img_exit_dialog)
        val imgOverlay = dialog.findViewById<LottieAnimationView>(R.id.img_overlay)
        imgOverlay.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {

            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
                // Reveal the exit button once the demo animation has played through
                if(imgExit.visibility == View.GONE){
                    imgExit.visibility=View.VISIBLE
                }
            }

        })

        imgExit.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Size, centre gravity and background are applied to the window after show().
        val window: Window? = dialog.getWindow()
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawableResource(R.drawable.bg_drawable)
        }
    }


}
