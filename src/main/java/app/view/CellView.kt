/*
 * Shows one board cell as a text view with a layered background. When showValues is set, it also
 * draws a grid of small numbers at centers computed in onSizeChanged. A filled circle can mark the
 * highlighted value. The background layers are looked up once in init and then recolored or shown
 * and hidden by applyState from a Cell. A press held for 150 ms reaches the cell listener through
 * a delayed handler message. performClick reaches it only for non-fixed cells, and only while a
 * persisted counter is below one.
 */
package app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.game.BoardSize
import app.handlers.DefaultCellListener
import app.listener.CellLongClickListener
import cell.Cell
import app.model.CellStates
import com.miratix.stud.sudoku10.R
import com.miratix.stud.sudoku10.share.App

class CellView(
    val size:BoardSize, context: Context
) : AppCompatTextView(context, null) {

    private var maxTextSize: Float = 0f
    /**
     * One center per value slot, size.size entries in all, placed on a boxWidth by boxHeight grid
     * in onSizeChanged.
     */
    private val centers: Array<PointF> = Array(size.size) { PointF() }
    private var textPaint: TextPaint
    private var paint: Paint
    /**
     * Maps each LayerKind to the matching layer of the mutated background, or to null when no
     * layer has that id.
     */
    val layers = linkedMapOf<LayerKind, Drawable?>()
    private var paintColor = 0
    var lineColor = 0
    var showValues = false
    /**
     * A 1-based value whose center gets a circle drawn behind it; null draws no circle.
     */
    var highlightIndex: Int? = null
    @JvmField var highlightColor = 0
    private var textColor = 0
    private var backgroundColor = 0
    private var background: LayerDrawable? = null
    /**
     * Indexed by value minus one; a true entry draws that value when showValues is set.
     */
    var hasValues: BooleanArray = BooleanArray(size.size)
    // Message 125 is posted on press and removed on release or cancel, so it only fires on a held
    // touch
    private var handler: Handler = Handler(Looper.getMainLooper()) {
        longClickListener.onCellClick(this)
        true
    }
    private var valueTaskCell = false


    private var selectedColor = 0

    init{
        val styled = context.obtainStyledAttributes(null, R.styleable.CellView)
        styled.getColor(0, 0)
        styled.getColor(1, 0)
        paintColor = styled.getColor(3, 0)
        styled.getColor(2, 0)
        lineColor = styled.getColor(9, 0)
        highlightColor = styled.getColor(8, 0)
        textColor = styled.getColor(6, 0)
        styled.getColor(7, 0)
        backgroundColor = styled.getColor(5, 0)
        selectedColor = styled.getColor(4, 0)
        styled.getDimension(10, 2f)
        styled.recycle()
        visibility = GONE
        setBackgroundResource(R.drawable.bg_cell)
        // mutate() keeps color and alpha changes on this cell's layers from reaching other views
        // built from the same drawable resource.
        background = getBackground().mutate() as LayerDrawable
        LayerKind.values().forEach {
            layers[it] = background?.findDrawableByLayerId(it.resId)
        }
        gravity = Gravity.CENTER
        // Uniform auto-size: min 1, max 50, step 1, in sp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                1,
                50,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        } else {
            setAutoSizeTextTypeUniformWithConfiguration(
                1,
                50,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        TypedValue().also {
            context.theme.resolveAttribute(R.attr.isLightTheme, it, true)
        }
        TypedValue().also {
            context.theme.resolveAttribute(R.attr.gameTintColor, it, true)
        }

        // On 16-size boards, padding and extra font padding are removed, so the text gets the
        // whole cell.
        if (size == BoardSize.SIZE16) {
            setPadding(0, 0, 0, 0)
            includeFontPadding = false
        }

        textPaint=TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color=textColor
        textPaint.typeface=typeface
        textPaint.textAlign= Paint.Align.CENTER
        paint=Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style=Paint.Style.FILL_AND_STROKE
            color=paintColor
        }

        // Must run after the layers map is filled, because applyState writes into those layers.
        applyState(CellStates.INITIAL)
        visibility = VISIBLE
    }
    @JvmField var longClickListener : CellLongClickListener = DefaultCellListener.INSTANCE

    fun setOnLongClickListenerMy(av:CellLongClickListener) {
        longClickListener=av
    }

    fun setValueTaskCell(valueTaskCell: Boolean) {
        this.valueTaskCell = valueTaskCell
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The size is capped by both maxTextSize and 80% of the auto-sized paint; for example, a
        // 40px auto size gives 32px unless maxTextSize is smaller.
        val textSize = kotlin.math.min(maxTextSize, getPaint().textSize * .8f)
        textPaint.setTextSize(textSize)
        if (showValues) {
            centers.forEachIndexed { i, point ->
                val x = point.x
                val y = point.y
                val index = i + 1
                highlightIndex?.let {
                    if (index == it)
                        // The radius is half the text size on boards under 10 and textSize/1.2
                        // otherwise, so 24px text gives 12 or 20.
                        canvas.drawCircle(
                            x, y,
                            this.textPaint.textSize / if (size.size < 10) 2f else 1.2f,
                            paint
                        )
                }
                if (hasValues[i]) {
                    // Shifting the baseline by (textSize - descent)/2 centers the glyph vertically
                    // on y.
                    canvas.drawText(formatText(index), x, y + (this.textPaint.textSize - this.textPaint.descent()) / 2, this.textPaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val widthF = w.toFloat()
        // Half the width of one value slot; starty also divides the width, not the height. With
        // w=90 and a 3x3 box, startx is 15, maxTextSize is 31.5, and index 4 sits at (45, 45).
        val startx = widthF / size.boxWidth / 2
        val starty = widthF / size.boxHeight / 2
        maxTextSize = startx * 2.1f
        textPaint.textSize = maxTextSize
        centers.forEachIndexed { index, point ->
            point.set(
                (((index % size.boxWidth) * 2 + 1)) * startx, (((index / size.boxWidth) * 2 + 1)) * starty
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
       // Each press clears any pending message and posts a fresh one, so only the latest press can
       // fire the listener.
       if (event.action==MotionEvent.ACTION_DOWN){
           if (handler.hasMessages(125)) {
               handler.removeMessages(125)
           }
           handler.sendEmptyMessageDelayed(125,150)
       }
        if (event.action==MotionEvent.ACTION_UP || event.action==MotionEvent.ACTION_CANCEL){
            if (handler.hasMessages(125)) {
                handler.removeMessages(125)
            }
        }
       // The event still goes to the superclass, so an ordinary tap still ends in performClick.
       return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        if (!valueTaskCell) {
            // The counter is raised and saved before the listener runs, so this branch fires once
            // and then stays off across restarts.
            if (App.Companion.getAppService().getCache().firstClickCellCount < 1) {
                val settings = App.Companion.getAppService().getCache()
                val count = ++settings.firstClickCellCount
                settings.preferences.edit().putInt("firstClickCellCount", count).apply()
                longClickListener.onCellClick(this)
            }
        }
        return super.performClick()
    }

    /**
     * Held presses are reported only through the delayed handler message; this override reports
     * the long click as unhandled.
     */
    override fun performLongClick(): Boolean {
         return false
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // Called from the super constructor before textPaint is assigned
        textPaint?.typeface = tf
    }

    fun applyState(cell: Cell) {
            // A fixed cell becomes a value-task cell, which stops performClick from calling the
            // listener.
            valueTaskCell=cell.fixed
            (layers[LayerKind.NORMAL] as? GradientDrawable)?.setColor(if (cell.fixed) selectedColor else backgroundColor)
            // Each overlay layer is either fully shown (alpha 255) or fully hidden (alpha 0),
            // driven by one flag of the cell.
            layers[LayerKind.ERROR]?.setAlpha(if (cell.markedWrong || cell.hasError) 255 else 0)
            layers[LayerKind.HELP]?.setAlpha(if (cell.matchesActive) 255 else 0)
            layers[LayerKind.ACTIVE_REGION]?.setAlpha(if (cell.sameValueCandidate) 255 else 0)
            layers[LayerKind.ACTIVE]?.setAlpha(if (cell.inActiveRegion) 255 else 0)
    }

    /**
     * Returns the same mutable map held in layers.
     */
    fun getMapLayers(): Map<LayerKind, Drawable?> {
        return layers
    }

    /**
     * Uses the parent's textProvider when the parent is a TextProviderHolder; otherwise it uses
     * the value's string, or an empty string for null.
     */
    fun formatText(value: Int?) =
        ((parent as? TextProviderHolder)?.textProvider)?.format(value) ?: (value?:"").toString()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
