/*
 * Shows a live back-camera preview, runs text recognition on its frames, and writes the recognized
 * text into a TextView that a button sends to TranslatorActivity. onCreateView builds the camera
 * source and registers a surface callback. The camera starts only once the surface exists and the
 * CAMERA permission is held. Otherwise the permission launcher fires and, on grant, the host
 * activity is replaced by CameraActivity. Recognized blocks reach the UI through a posted update,
 * and a tap on the preview reaches the Camera inside CameraSource by reflection to set a focus
 * area around the touch.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CameraActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.TranslatorActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.LiveViewBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty
import kotlin.math.abs

class  LiveFragment : Fragment() {

    /**
     * Read from the arguments in onCreate and only passed on to CameraActivity when the camera
     * permission is granted.
     */
    private var showAd:Boolean=false

    lateinit var binding: LiveViewBinding
    /**
     * Null until startCameraOnSurface builds it, and it stays null if the recognizer is not
     * operational; the surface callback and focusOnTouch both dereference it.
     */
    var mCameraSource: CameraSource? = null
    var mCameraView: SurfaceView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAd = it.getBoolean(Constants.SHOW_AD)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveViewBinding.inflate(inflater, container, false)
        mCameraView = binding.surfaceView
        // Must come after mCameraView is assigned, because startCameraOnSurface adds its surface
        // callback to that view's holder.
        startCameraOnSurface()
        // Every touch is consumed by returning true, but only ACTION_DOWN triggers focusing. Any
        // exception from the reflective camera access is swallowed, including the one thrown when
        // mCameraSource is null, so a failed focus attempt is simply ignored.
        mCameraView!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                try {
                    focusOnTouch(event)
                } catch (e: Exception) {
                    // Do nothing
                }
            }
            true
        }

        binding.btnTranslate.setOnClickListener { view ->
            // Start animation
            view.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.click_anim))
            // Handle translation button click and start TranslatorActivity with the detected text
            startActivity(
                Intent(requireActivity(), TranslatorActivity::class.java)
                    .putExtra(Constants.EXTRA_TEXT, binding.txtDetectedText.text)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )

        }

        return binding.root
    }

    private fun startCameraOnSurface() {
        // run() is called directly rather than start(), so the block executes synchronously on the
        // calling thread, and everything it builds exists before onCreateView returns.
        Thread {
            val textRecognizer = TextRecognizer.Builder(requireActivity()).build()
            // Returning here leaves mCameraSource null, with no surface callback or processor
            // attached.
            if (!textRecognizer.isOperational) {
                Toasty.error(
                    requireActivity(),
                    getString(R.string.error_camera),
                    Toast.LENGTH_SHORT
                ).show()
                return@Thread
            }

            // Requests the back camera with a 1280x1024 preview at 2 frames per second, with
            // autofocus enabled.
            mCameraSource = CameraSource.Builder(requireActivity(), textRecognizer)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1280, 1024)
                .setAutoFocusEnabled(true)
                .setRequestedFps(2.0f)
                .build()

            // The camera is started from surfaceCreated because CameraSource.start needs a holder
            // whose surface already exists.
            mCameraView!!.getHolder().addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                    try {
                        if (ActivityCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Below API 23 no runtime request is made. In both cases the method
                            // returns without starting the camera.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                (requireActivity().applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(true)
                                mPermissionResult.launch(Manifest.permission.CAMERA)
                            }
                            return
                        }
                        // Reached only with the permission held; any exception from start is
                        // caught and printed below.
                        mCameraSource!!.start(mCameraView!!.getHolder())
                    } catch (ie: Exception) {
                        ie.printStackTrace()
                    }
                }

                override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                    // Pairs with the start in surfaceCreated, so the camera stops whenever the
                    // preview surface goes away.
                    mCameraSource!!.stop()
                }

                override fun surfaceChanged(surfaceHolder: SurfaceHolder, i: Int, i2: Int, i3: Int) {}
            })

            textRecognizer.setProcessor(object : Detector.Processor<TextBlock?> {
                override fun release() {}
                override fun receiveDetections(detections: Detector.Detections<TextBlock?>) {
                    // Blocks are joined in SparseArray index order, one per line; for example,
                    // blocks "Hello" and "World" give "Hello\nWorld\n".
                    val sampleText: SparseArray<TextBlock?>? = detections.detectedItems
                    // A frame with no blocks leaves the previous text on screen.
                    if (sampleText!!.size() != 0) {
                        val stringBuilder = StringBuilder()
                        for (i in 0 until sampleText.size()) {
                            val textBlock: TextBlock = sampleText.valueAt(i)!!
                            stringBuilder.append(textBlock.value).append("\n")
                        }
                        val txtDetectedText: TextView = binding.txtDetectedText
                        // post moves the assignment onto the view's UI thread, because detections
                        // are delivered from the detector's processing thread.
                        txtDetectedText.post {
                            binding.txtDetectedText.text = stringBuilder.toString()
                        }
                    }
                }
            })
        }.run()
    }


    /**
     * Registered as a property initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    val mPermissionResult: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { result ->
            if (result) {
                // On grant, CameraActivity starts with the same showAd flag and the host activity
                // finishes, so the preview is rebuilt in a new activity instead of restarting this
                // camera source.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            CameraActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(Constants.SHOW_AD, showAd)
                    )
                    requireActivity().finish()
                }
            } else {
                // On denial the camera stays stopped; a new request happens only the next time
                // surfaceCreated runs.
                Toasty.info(
                    requireActivity(),
                    getString(R.string.camera_permission_required),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    private val mAutoFocusTakePictureCallback: Camera.AutoFocusCallback =
        Camera.AutoFocusCallback { success, camera ->
            if (success) {
                Log.i("tap_to_focus", "success!")
            } else {
                Log.i("tap_to_focus", "fail!")
            }
        }

    // Reaches the camera inside CameraSource by reflection and focuses on the touched point
    private fun focusOnTouch(event: MotionEvent) {
        // Finds the first declared field of CameraSource whose type is Camera; the loop breaks
        // after that field whether or not reading it succeeded.
        var camera: Camera? = null
        val fields = CameraSource::class.java.declaredFields
        for (field in fields) {
            if (field.type == Camera::class.java) {
                field.isAccessible = true
                try {
                    camera = field[mCameraSource] as Camera?
                    if (camera != null) {
                        val params = camera.parameters
                        // This macro mode is replaced by FOCUS_MODE_AUTO below when the camera
                        // accepts focus areas; otherwise it stays, and autoFocus runs with it.
                        params.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        camera.parameters = params
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    Toast.makeText(context, "Crash Focus", Toast.LENGTH_SHORT) .show()
                }
                break
            }
        }

        if (camera != null) {
            val parameters = camera.parameters
            // Focus areas are set only when the camera reports it takes them. Otherwise autofocus
            // runs on the camera's default region.
            if (parameters.maxNumFocusAreas > 0) {
                val areaRect1: Rect = calculateFocusArea(event.x, event.y)

                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                val meteringAreas: MutableList<Camera.Area> = ArrayList()
                // A single area with weight 800, on the Camera.Area scale of 1 to 1000.
                val focusArea = Camera.Area(areaRect1, 800)
                meteringAreas.add(focusArea)
                parameters.focusAreas = meteringAreas
                camera.parameters = parameters
                camera.autoFocus(mAutoFocusTakePictureCallback)
            } else {
                camera.autoFocus(mAutoFocusTakePictureCallback)
            }
        }
    }

    /**
     * Maps a view touch into the camera's -1000..1000 space on each axis and builds a 100-unit
     * square there. For example, on a 1000-pixel-wide view, x=500 maps to 0, and clamp gives -50,
     * so the square spans -50..50, centred on the touch.
     */
    private fun calculateFocusArea(x: Float, y: Float): Rect {

        val FOCUS_AREA_SIZE = 100
        val left = clamp(
            (x / mCameraView!!.width * 2000 - 1000).toInt(),
            FOCUS_AREA_SIZE
        )
        val top = clamp(
            (y / mCameraView!!.height * 2000 - 1000).toInt(),
            FOCUS_AREA_SIZE
        )
        // At the right edge, x equal to the view width maps to 1000, and clamp pins left to 900,
        // giving 900..1000.
        return Rect(left, top, left + FOCUS_AREA_SIZE, top + FOCUS_AREA_SIZE)
    }

    /**
     * For an in-range value, returns the coordinate minus half the size, so the square is centred
     * on the touch. Past the ±1000 edge, it pins to -950 or 900, so the square stays inside
     * -1000..1000. For example, -1000 becomes -950.
     */
    private fun clamp(touchCoordinateInCameraReper: Int, focusAreaSize: Int): Int {
        val result: Int
        // Picks out values whose centred square would cross an edge. For example, 960 gives 960+50
        // = 1010 > 1000 and is pinned to 900, while 950 gives exactly 1000, is not pinned, and
        // also yields 950-50 = 900.
        if (abs(touchCoordinateInCameraReper) + focusAreaSize / 2 > 1000) {
            result = if (touchCoordinateInCameraReper > 0) {
                1000 - focusAreaSize
            } else {
                -1000 + focusAreaSize / 2
            }
        } else {
            result = touchCoordinateInCameraReper - focusAreaSize / 2
        }
        return result
    }


}
