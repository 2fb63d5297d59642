/*
 * Fills the screen with a grid of circles and turns each one green as a finger slides over it or
 * taps it, then shows a pass dialog once every cell has been hit. onCreate picks a cell size from
 * the display size, sizes the flag and view arrays to match and adds one view per cell to the grid
 * layout. Move events and click listeners both go through onCellTouched, which updates the shared
 * flags and flagCount and compares the count against cellCount. onCreate must have run before any
 * touch reaches onCellTouched, since the arrays, cellSize and cellCount are set there.
 */
package com.lormeren.touchscreentestfree.activity

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.lormeren.touchscreentestfree.R
import com.lormeren.touchscreentestfree.databinding.ActivityTestBinding
import com.lormeren.touchscreentestfree.helper.ads.AdsHelper

class TestActivity : AppCompatActivity() {

    lateinit var binding: ActivityTestBinding
    lateinit var adsHelper: AdsHelper

    private var flagCount = 0
    lateinit var flags: Array<BooleanArray>
    lateinit var circles: Array<Array<View>>
    private var cellSize = 0
    private var dialogShown: Boolean = false
    private var cellCount: Int = 0

    /**
     * Every cell's background is one of these two drawable instances.
     */
    private val hitDrawable : Drawable
    private val defaultDrawable : Drawable

    companion object{
        const val ZERO = 0
    }

    init {
        hitDrawable = ShapeDrawable(OvalShape()).apply { paint.color = Color.GREEN }
        defaultDrawable = ShapeDrawable(OvalShape()).apply { paint.color = Color.WHITE }
    }


    /**
     * Only ACTION_MOVE events are mapped here, and taps reach the grid through the click
     * listeners. Integer division turns pixels into indices, so with cellSize 40 the point (85,
     * 130) maps to row 3, column 2.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        if (MotionEvent.ACTION_MOVE == motionEvent.action) {
            onCellTouched(motionEvent.y.toInt() / cellSize, motionEvent.x.toInt() / cellSize)
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // removing title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Hide the status bar
        this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)

        adsHelper = AdsHelper(this)
        adsHelper.loadAds()

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val phoneHeight = size.y
        val phoneWidth = size.x

        // Largest cell size that divides both screen dimensions, falling back to 55 when too small
        cellSize = ZERO
        // Searches downward for the largest size from 55 that divides both dimensions. For
        // 1080x1920 that is 40, giving 48 rows and 27 columns.
        for (i in 55 downTo 1) {
            if (phoneHeight % i == 0 && phoneWidth % i == 0) {
                cellSize = i
                break
            }
        }
        if (cellSize == ZERO) {
            throw RuntimeException("Can't Calculate!")
        }
        // A divisor below 37 is replaced by 55, so rows and columns become floor divisions. For
        // 1080x2220 the search finds 30, the size becomes 55, and the grid is 40 by 19, leaving
        // the leftover strip with no cells.
        if (cellSize < 37) {
            cellSize = 55
        }
        val rows = size.y / cellSize
        val columns = size.x / cellSize
        flags = Array(rows) { BooleanArray(columns) }
        cellCount = rows * columns
        flagCount = 0

        binding.gridLayout.rowCount = rows
        binding.gridLayout.columnCount = columns
        // Every slot is filled by the loop below before any element is read.
        circles = Array(rows) { arrayOfNulls<View>(columns) as Array<View> }

        for (i in 0 until rows) {
            for (j in 0 until columns) {
                // The view stores its own row and column so that the click listener can find its
                // cell.
                circles[i][j] = CircleView(applicationContext, i, j)
                val view = circles[i][j]
                view.layoutParams = ViewGroup.LayoutParams(cellSize, cellSize)
                view.background = defaultDrawable
                view.setOnClickListener { v ->
                    val cell = v as CircleView
                    onCellTouched(cell.row, cell.column)
                }
                binding.gridLayout.addView(view)
            }
        }
    }

    /**
     * Returns true only once every cell has been hit. A point past the last row or column falls
     * into the catch block and returns false.
     */
    fun onCellTouched(row: Int, column: Int): Boolean {
        try {
            circles[row][column].background = hitDrawable
            // The cell is repainted on every touch, but only its first hit is counted, so
            // flagCount counts distinct cells.
            if (!flags[row][column]) {
                flags[row][column] = true
                flagCount++
            }
            if (flagCount == cellCount) {
                // Move events keep arriving after completion, so this flag keeps the dialog from
                // being shown a second time.
                if (!dialogShown) {
                    val builder = AlertDialog.Builder(this)
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // With manufacturer "abc", model "abc 1" gives "ABC", while model "z9" gives
                    // "ABC z9".
                    val deviceName = if (model.startsWith(manufacturer)) {
                        manufacturer.toUpperCase()
                    } else {
                        manufacturer.toUpperCase() + " " + model
                    }
                    builder.setTitle(Html.fromHtml(deviceName))
                    builder.setMessage(Html.fromHtml("<b>" + "Test Passed!!<br>"))

                    builder.setCancelable(false)

                    // The dialog cannot be cancelled, so this button's finish() is its only way
                    // out.
                    builder.setPositiveButton("Ok") { _, _ -> finish() }

                    val dialog = builder.create()
                    dialog.show()
                    dialogShown = true
                }
                return true
            }

        } catch (ex: IndexOutOfBoundsException) {
        }

        return false
    }

    internal class CircleView(context: Context, internal var row: Int, internal var column: Int) : View(context)


}
