/*
 * A View that draws its text with Helpers.label instead of a text widget. The first draw after a
 * text change calls Helpers.label, which leaves a restart in the composer. Later draws replay that
 * restart until text is set again.
 */
package app.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import functions.BinaryFunction
import graphics.ApiRepository
import helpers.Helpers
import runtime.ComposerHandle
import style.LabelStyle
import textlayout.SpanStyleData

/**
 * The splash's status, drawn by Helpers.label: white text outlined in black, clipped to the view
 * when it does not fit.
 */
class SplashLabelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var text: String = ""
        set(value) {
            field = value
            // Dropping the replay makes the next draw lay out the new text.
            restart = null
            // New text may need a new size, and the old drawing is stale.
            requestLayout()
            invalidate()
        }

    // What the last draw left to run again; null after the text changed.
    private var restart: BinaryFunction? = null

    private val style = LabelStyle(SpanStyleData(ApiRepository(Color.WHITE), null, 0))
    private val outline = ApiRepository(Color.BLACK)

    override fun onDraw(canvas: Canvas) {
        val composer = ComposerHandle(canvas, width, height)
        val again = restart
        if (again != null) {
            again.invoke(composer, 0)
        } else {
            // The label's stroke is half the width given, and only its outer half shows behind the fill.
            Helpers.label(text, style, px(TypedValue.COMPLEX_UNIT_SP, 18F), px(TypedValue.COMPLEX_UNIT_DIP, 6F), 1, outline, composer, 0)
        }
        // Kept for the next draw; stays null if the draw left none.
        restart = composer.restart
    }

    // A size in pixels, packed as the label's units are: the float's bits in the low 32 bits.
    private fun px(unit: Int, value: Float): Long =
        TypedValue.applyDimension(unit, value, resources.displayMetrics).toRawBits().toLong() and 0xFFFFFFFFL
}
