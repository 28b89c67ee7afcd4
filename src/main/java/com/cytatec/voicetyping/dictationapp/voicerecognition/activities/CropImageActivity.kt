/*
 * Lets the user rotate an image in a crop view, then saves the chosen crop as a PNG and opens the
 * translator on it. onCreate loads the image from the Uri passed under Constants.Path, and the two
 * rotate handlers turn that image in place. onCropClick blocks touches and shows a spinner, then
 * writes the crop on a worker thread to the same file every time. It hands that file's Uri to
 * TranslatorActivity and finishes this screen.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.ActivityCropImageBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CropImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCropImageBinding
    private lateinit var cropImageView: CropImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image)

        cropImageView = binding.cropImageView
        // The extras bundle must be present or the !! throws; if nothing is stored under the key,
        // a null Uri is passed on.
        cropImageView.setImageUriAsync(intent.extras!!.getParcelable(Constants.Path) as Uri?)

    }

    fun onCropClick(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
        runOnUiThread {
            // Setting FLAG_NOT_TOUCHABLE as both value and mask stops further taps, such as a
            // second crop, until the finally block clears it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            binding.pbLoading.visibility = View.VISIBLE
        }

        // PNG compression and file writing run off the UI thread, and each view change goes back
        // through runOnUiThread.
        val thread = Thread {

            // Save the image into a file
            val file = File(this.filesDir, "temp.png")
            var fOut: FileOutputStream? = null
            try {
                fOut = FileOutputStream(file)
                // The quality value 100 has no effect on lossless PNG; the stream is kept in fOut
                // so the finally block can close it whether compress worked or threw.
                binding.cropImageView.croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                val intent = Intent(this, TranslatorActivity::class.java).putExtra(
                    Constants.Path, Uri.fromFile(
                        file
                    )
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runOnUiThread {
                    binding.pbLoading.visibility = View.GONE
                }
                startActivity(intent)
                // If anything above throws, the launch and finish are skipped, so the user stays
                // here with touches restored by the finally block.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Close and clean the stream
                run {
                    runOnUiThread {
                        binding.pbLoading.visibility = View.GONE
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                    try {
                        fOut?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }
        thread.start()
    }

    fun onFlipLeft(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
        // Turns the shown image by 90 degrees; onFlipRight passes -90 to turn it the other way.
        cropImageView.rotateImage(90)
    }


    fun onFlipRight(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_anim))
        cropImageView.rotateImage(-90)
    }

    fun onBackClick(view: View) {
        finish()
    }


}
