/*
 * Keeps one process-wide list of strokes, fed by addNewTouchEvent, and turns it into text on
 * demand. recognize renders the strokes into a bitmap on the calling thread, runs the recogniser
 * on a new thread and posts any non-empty result to the TextView on the main looper. clear should
 * be called together with the view's own clear before a new word.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer

/**
 * Collects the handwriting strokes and recognises them: the ink is drawn black on white and read
 * by the text recogniser; the text is written into the TextView on the main thread.
 */
object StrokeManager {
    private const val STROKE_WIDTH = 12f
    private const val INK_HEIGHT = 80f
    /**
     * One inner list per stroke, begun on a down event and shared by every caller of this
     * singleton.
     */
    private val strokes = ArrayList<ArrayList<PointF>>()

    fun newInkPaint(width: Float = STROKE_WIDTH) = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = width
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    fun addNewTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> strokes.add(arrayListOf(PointF(event.x, event.y)))
            // A move or up with no earlier down finds no stroke and is dropped.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> strokes.lastOrNull()?.let { stroke ->
                for (h in 0 until event.historySize) stroke.add(PointF(event.getHistoricalX(h), event.getHistoricalY(h)))
                stroke.add(PointF(event.x, event.y))
            }
        }
    }

    fun recognize(context: Context, textView: TextView) {
        // With no strokes there is nothing to draw, and the TextView keeps its text.
        if (strokes.isEmpty()) return
        val bitmap = drawInk()
        val recognizer = TextRecognizer.Builder(context).build()
        val mainHandler = Handler(Looper.getMainLooper())
        // drawInk has already run on the caller's thread, so the worker reads only the finished
        // bitmap, never the stroke list.
        Thread {
            val blocks = recognizer.detect(Frame.Builder().setBitmap(bitmap).build())
            // Blocks are joined with a space in key order of the SparseArray; a blank result
            // leaves the TextView untouched.
            val text = (0 until blocks.size()).joinToString(" ") { blocks.valueAt(it).value }.trim()
            if (text.isNotEmpty()) mainHandler.post { textView.text = text }
        }.start()
    }

    fun clear() {
        strokes.clear()
    }

    // Scales the ink to about INK_HEIGHT px high and draws it black on a white bitmap with a margin.
    private fun drawInk(): Bitmap {
        val points = strokes.flatten()
        val minX = points.minOf { it.x }
        val minY = points.minOf { it.y }
        val height = points.maxOf { it.y } - minY
        // Scales the ink to 80 px high, but never by more than 4x. Ink 200 px tall gives 0.4 and
        // ink 10 px tall gives 4. A flat line of height 0 divides by 1 and is also capped at 4.
        val scale = minOf(4f, INK_HEIGHT / maxOf(height, 1f))
        val margin = INK_HEIGHT
        // Each side gets an 80 px margin, so 500 x 200 px ink at scale 0.4 gives a 360 x 240
        // bitmap.
        val bitmap = Bitmap.createBitmap(
            ((points.maxOf { it.x } - minX) * scale + 2 * margin).toInt(),
            (height * scale + 2 * margin).toInt(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = newInkPaint(INK_HEIGHT / 10)
        for (stroke in strokes) {
            val path = Path()
            stroke.forEachIndexed { i, p ->
                val x = (p.x - minX) * scale + margin
                val y = (p.y - minY) * scale + margin
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            // A tap records one point, and a path that is only a moveTo draws nothing. The 0.1 px
            // segment lets the round cap show a dot.
            if (stroke.size == 1) path.lineTo((stroke[0].x - minX) * scale + margin + 0.1f, (stroke[0].y - minY) * scale + margin)
            canvas.drawPath(path, paint)
        }
        return bitmap
    }
}
