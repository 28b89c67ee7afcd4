/*
 * Shows a live back-camera preview with tap-to-focus and a capture button that saves a photo and
 * opens it in CropImageActivity. onCreateView binds the SurfaceView, builds a CameraSource fed by
 * a TextRecognizer, and registers a surface callback that starts the source once the surface
 * exists and camera permission is granted. Without permission, that callback launches the
 * permission request, and the grant handler starts the source on the same holder. Tap-to-focus
 * uses reflection to reach the Camera object held by CameraSource, converts the touch point into a
 * 100-unit square in the camera's -1000..1000 area space, and requests an autofocus.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.fragments

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.cytatec.voicetyping.dictationapp.voicerecognition.R
import com.cytatec.voicetyping.dictationapp.voicerecognition.SpeakToTextApp
import com.cytatec.voicetyping.dictationapp.voicerecognition.activities.CropImageActivity
import com.cytatec.voicetyping.dictationapp.voicerecognition.databinding.CameraViewBinding
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.Constants
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.toasty.Toasty

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

class CameraFragment : Fragment() {

    private lateinit var binding: CameraViewBinding

    /**
     * Null until startCameraOnSurface builds it; it stays null if the recognizer is not
     * operational, so the surface callback that uses it is only registered after it is assigned.
     */
    private var mCameraSource: CameraSource? = null
    private var mCameraView: SurfaceView? = null

    private var xDelta = 0
    private var yDelta = 0

    /**
     * Must be registered as a property so the contract is set up before the fragment is started;
     * launch is only called later, from surfaceCreated.
     */
    private val mPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission is checked again after the grant. The surface already exists, since
                // its surfaceCreated asked for the permission, so the source starts on it here.
                if (ActivityCompat.checkSelfPermission(
                        requireActivity(), CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        // The grant arrives after surfaceCreated has already returned without
                        // starting, so the source is started here on that same holder.
                        mCameraSource!!.start(mCameraView!!.holder)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                Toasty.info(
                    requireActivity(),
                    getString(R.string.camera_permission_required),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CameraViewBinding.inflate(inflater, container, false)

        mCameraView = binding.surfaceView

        // The source and surface callback are set up before the view is returned, so they are in
        // place when the surface is first created.
        startCameraOnSurface()

        // Focus runs only on ACTION_DOWN, and any failure in the reflection or camera calls is
        // swallowed so a tap can never end the fragment.
        mCameraView!!.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                try {
                    focusOnTouch(motionEvent)
                } catch (_: Exception) {
                }

            }

            when (motionEvent.action) {
            }
            // Returning true consumes every touch on the preview.
            true
        }

        binding.imgCapture.setOnClickListener {
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.click_anim
                )
            )
            try {
                // The first callback is an empty shutter callback; the second receives the
                // captured image bytes, which are written to app-private storage.
                mCameraSource!!.takePicture({ }, { bytes: ByteArray ->
                    val file = (File(
                        requireActivity().filesDir,
                        SimpleDateFormat("dd_MM_yyyy_HH_mm_ss_SSS").format(Date()) + ".png"
                    ))
                    try {
                        // The name includes milliseconds, so captures normally get distinct files;
                        // a name that already exists is reused and its contents overwritten.
                        file.run { if (!exists()) file.createNewFile() }
                        FileOutputStream(file).apply {
                            write(bytes)
                            close()
                        }
                        // A file Uri is passed under Constants.Path for CropImageActivity to read.
                        val path = Uri.fromFile(file)
                        // FLAG_ACTIVITY_NEW_TASK launches the crop screen in a new task.
                        startActivity(
                            Intent(
                                requireContext(),
                                CropImageActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                                Constants.Path, path
                            )
                        )
                    } catch (_: Exception) {
                    }
                })
            } catch (_: Exception) {
            }
        }
        return binding.root
    }

    private fun startCamera() {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(), CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        mCameraSource!!.start()
    }

    private fun startCameraOnSurface() {
        // The block is called with run, not start, so it executes on the calling thread and
        // finishes before onCreateView continues.
        val surfaceThread = Thread {
            val textRecognizer: TextRecognizer =
                TextRecognizer.Builder(requireActivity()).build()

            // If the recognizer is not operational, no source or surface callback is created, so
            // the preview stays blank and the capture and focus handlers find a null source.
            if (!textRecognizer.isOperational)
                Toasty.error(
                    requireActivity(), getString(R.string.error_camera), Toast.LENGTH_SHORT
                ).show()
            else {
                // The back camera is requested with autofocus, a 1280x1024 preview and 2 frames
                // per second; CameraSource uses these as requested values for the device.
                mCameraSource = CameraSource.Builder(
                    requireActivity(), textRecognizer
                ).setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedPreviewSize(
                    1280, 1024
                ).setAutoFocusEnabled(true).setRequestedFps(2.0f).build()

                // Ties the source's lifetime to the surface: it starts when the surface is created
                // and stops when it is destroyed, so it restarts each time the view comes back.
                mCameraView!!.holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                        try {
                            if (ActivityCompat.checkSelfPermission(
                                    requireContext(), CAMERA
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // A flag is set on the application object just before the
                                // permission dialog is shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    (requireActivity().applicationContext as SpeakToTextApp).setIsCurrentlyDisplayingInterstitial(
                                        true
                                    )
                                    mPermissionResult.launch(CAMERA)
                                }
                                // Returns without starting; below API 23 nothing is requested, so
                                // the preview stays off.
                                return
                            }
                            mCameraSource!!.start(mCameraView!!.holder)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                        mCameraSource!!.stop()
                    }

                    override fun surfaceChanged(
                        surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int
                    ) {
                    }
                })
                textRecognizer.setProcessor(object : Detector.Processor<TextBlock> {
                    override fun release() {}
                    override fun receiveDetections(detections: Detector.Detections<TextBlock>) {
                        val items = detections.detectedItems
                        if (items.size() != 0) {
                            for (i in 0 until items.size()) {
                                val item = items.valueAt(i)
                                item.value
                            }
                        }
                    }
                })
            }
        }
        surfaceThread.run()
    }

    /**
     * Manual focus.
     */
    private fun focusOnTouch(event: MotionEvent) {
        // Camera stays null if no field of type Camera is found, or if the field holds null, and
        // the method then returns without focusing.
        var camera: Camera? = null
        // CameraSource exposes no public Camera, so its declared fields are searched by type and
        // the first match is read.
        val declaredFields = CameraSource::class.java.declaredFields

        for (field in declaredFields) {
            if (field.type === Camera::class.java) {
                field.isAccessible = true
                try {
                    // Macro focus is set first; it is kept only when the device reports no focus
                    // areas, because the area branch below switches the mode to auto.
                    camera = field[mCameraSource] as Camera?
                    if (camera != null) {
                        val params = camera.parameters
                        params.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        camera.parameters = params
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    Toast.makeText(context, "Crash Focus", Toast.LENGTH_SHORT).show()
                }

                // Only the first field of type Camera is used.
                break
            }
        }

        camera ?: return
        val params = camera.parameters
        // Devices that report zero focus areas get a plain autofocus without a region.
        if (params.maxNumFocusAreas > 0) {
            val focusRect = calculateFocusArea(event.x, event.y)
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO

            val meteringAreas = ArrayList<Camera.Area>()
            // A single area with weight 800, inside the 1..1000 range Camera.Area accepts, so this
            // area gets nearly full weight.
            meteringAreas.add(Camera.Area(focusRect, 800))

            params.focusAreas = meteringAreas
            camera.parameters = params
            camera.autoFocus(mAutoFocusTakePictureCallback)
        } else {
            camera.autoFocus(mAutoFocusTakePictureCallback)
        }
    }

    /**
     * Rect(left, top, right, bottom) : left, top = coordinates of top left corner
     * right, bottom = coordinates of bottom right corner
     */
    private fun calculateFocusArea(x: Float, y: Float): Rect {
        // A view coordinate maps to camera space as x / width * 2000 - 1000; for example, a tap at
        // x=540 on a 1080-wide view gives 0, and clamp turns that into a left edge of -50.
        val centerX = clamp(
            (x / mCameraView!!.width * FOCUS_AREA_SIZE - 1000).toInt(),
            100
        )
        val centerY = clamp(
            (y / mCameraView!!.height * FOCUS_AREA_SIZE - 1000).toInt(),
            100
        )
        // The rect is 100 units wide and tall from the clamped edge; the x=540 example gives left
        // -50 and right 50, centred on the tap.
        return Rect(
            centerX,
            centerY,
            (centerX + 100),
            (centerY + 100)
        )
    }

    /**
     * Returns the near edge of a focusAreaSize window centred on the coordinate. When the window
     * would extend past ±1000, the edge is pinned instead, e.g. -1000 becomes -950 and 1000
     * becomes 900, so the window still ends at 1000.
     */
    private fun clamp(touchCoordinateInCameraReper: Int, focusAreaSize: Int): Int {
        val result: Int
        // For example, 960 + 50 > 1000 gives 900, while 400 + 50 passes and gives 350.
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

    companion object {
        /**
         * The span of the camera area coordinate range from -1000 to 1000, used to scale view
         * coordinates into it.
         */
        private const val FOCUS_AREA_SIZE = 2000
    }

    /**
     * Only logs whether focusing succeeded; no picture is taken here.
     */
    private val mAutoFocusTakePictureCallback = Camera.AutoFocusCallback { success, _ ->
        if (success) {
            Log.i("tap_to_focus", "success!")
        } else {

            Log.i("tap_to_focus", "fail!")
        }
    }
}
