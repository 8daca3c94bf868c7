package com.dortavan.common.lib.markdown

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat

/**
 * Makes the spans that draw inline icons in markdown text. An icon is named by its drawable
 * resource name (e.g. "ic_info"); it is drawn as tall as the surrounding text, keeping its
 * proportions, in place of the characters the span covers.
 */
class IconSpanProvider private constructor(private val context: Context) {

    /**
     * Returns the span for the named drawable, or null when the app has no drawable of that name.
     */
    fun provide(iconName: String): Any? {
        val resId = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        if (resId == 0) return null
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        return IconSpan(drawable)
    }

    private class IconSpan(private val drawable: Drawable) : ReplacementSpan() {

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val metrics = paint.fontMetricsInt
            if (fm != null) {
                fm.ascent = metrics.ascent
                fm.descent = metrics.descent
                fm.top = metrics.top
                fm.bottom = metrics.bottom
            }
            return iconWidth(metrics.descent - metrics.ascent)
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val metrics = paint.fontMetricsInt
            val height = metrics.descent - metrics.ascent
            drawable.setBounds(0, 0, iconWidth(height), height)
            canvas.save()
            canvas.translate(x, (y + metrics.ascent).toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        private fun iconWidth(height: Int): Int {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            return if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                height * intrinsicWidth / intrinsicHeight
            } else {
                height
            }
        }
    }

    companion object {
        fun create(context: Context): IconSpanProvider = IconSpanProvider(context.applicationContext)
    }
}
