package com.lm.znwl.commons.widget.wheel

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A plain wheel picker: the items stand in a scrolling column that shows offset rows above and
 * below the selected one; a tap on a row selects it.
 */
class WheelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    open class OnWheelViewListener {
        open fun onSelected(selectedIndex: Int, item: String) {}
    }

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val rowHeight = (40 * resources.displayMetrics.density).toInt()
    private var items: List<String> = emptyList()
    private var offset = 1
    private var selectedIndex = 0
    private var listener: OnWheelViewListener? = null

    /** The selected item, null while there are no items. */
    val seletedItem: String?
        get() = items.getOrNull(selectedIndex)

    init {
        addView(column)
    }

    fun setOffset(offset: Int) {
        this.offset = offset
        requestLayout()
    }

    /** May come before setItems: the position is kept and shown once the items are set. */
    fun setSeletion(position: Int) {
        selectedIndex = position
        showSelection()
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener) {
        this.listener = listener
    }

    fun setItems(items: List<String>) {
        this.items = items
        column.removeAllViews()
        items.forEachIndexed { index, item ->
            column.addView(TextView(context).apply {
                text = item
                gravity = Gravity.CENTER
                setOnClickListener {
                    setSeletion(index)
                    listener?.onSelected(index, item)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight))
        }
        showSelection()
    }

    private fun showSelection() {
        for (i in 0 until column.childCount) {
            (column.getChildAt(i) as TextView).apply {
                setTextColor(if (i == selectedIndex) Color.BLACK else Color.GRAY)
                setTypeface(null, if (i == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        post { scrollTo(0, (selectedIndex - offset).coerceAtLeast(0) * rowHeight) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for the selected row and offset rows either side.
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(rowHeight * (offset * 2 + 1), MeasureSpec.EXACTLY))
    }
}
