/*
 * Keeps one Path for everything drawn since the last clear and redraws it with StrokeManager's ink
 * paint on every invalidate. Each handled touch goes into the Path and to StrokeManager, which
 * keeps its own per-stroke points for recognition.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Canvas for handwriting: draws the user's strokes and hands every touch to StrokeManager. */
class DrawView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = StrokeManager.newInkPaint()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only down, move and up are handled. Any other action returns false and is neither drawn
        // nor sent to StrokeManager.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Move events batch earlier samples; adding them first keeps fast strokes from
                // turning into straight chords.
                for (h in 0 until event.historySize) path.lineTo(event.getHistoricalX(h), event.getHistoricalY(h))
                path.lineTo(event.x, event.y)
            }
            else -> return false
        }
        StrokeManager.addNewTouchEvent(event)
        invalidate()
        // Returning true on the down event keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Only the drawn path is reset. StrokeManager.clear must also be called, or the old strokes
     * are still recognised.
     */
    fun clear() {
        path.reset()
        invalidate()
    }
}
