package com.lorvidor.flychat.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

/**
 * A row of pill-shaped page indicators. The selected pill is wider and animates its width when the
 * page changes.
 */
class VariableWidthIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    // The width of the "default" (unselected) indicators
    private var mDefaultWidth = 0

    // The height of the indicators
    private var mHeight = 0

    // The margin around each of the indicators
    private var mMargin = 0

    // The width of each indicator when selected
    private var mSelectedWidth = 0

    // The current ViewPager
    private var mViewPager: ViewPager? = null

    // The amount of indicators based on the PagerAdapter
    private var mCount = 0

    // The current page position
    private var mCurrentPosition = 0

    // Default size settings in DP rather than pixels
    private val defaultWidthDp = 8
    private val selectedWidthDp = 14
    private val heightDp = 4
    private val marginDp = 2

    // The color of each indicator when selected (has default)
    private var mSelectedColor = Color.parseColor("#0082F5")

    // The color of each indicator when not selected (has default)
    private var mUnselectedColor = Color.parseColor("#3B2B7626")

    // List to hold all created indicator views
    private val mIndicators = ArrayList<View>()

    /**
     * Sizes are converted once, using the density at construction time.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val density = context.resources.displayMetrics.density
        // Values truncate. At density 2.75: 8dp becomes 22px, 14dp becomes 38px (from 38.5), 4dp
        // becomes 11px and 2dp becomes 5px.
        mDefaultWidth = (defaultWidthDp * density).toInt()
        mSelectedWidth = (selectedWidthDp * density).toInt()
        mHeight = (heightDp * density).toInt()
        mMargin = (marginDp * density).toInt()
    }

    /**
     * Links this indicator to a ViewPager and sets up the indicators.
     */
    fun setViewPager(viewPager: ViewPager) {
        mViewPager = viewPager
        // With no adapter, nothing is rebuilt and the old count and indicators stay. The listener
        // is removed before it is added, so repeated calls register it only once.
        viewPager.adapter?.let { adapter ->
            mCount = adapter.count
            viewPager.removeOnPageChangeListener(this)
            viewPager.addOnPageChangeListener(this)
            createIndicators()
        }
    }

    /**
     * Creates the indicator views based on the number of pages.
     */
    private fun createIndicators() {
        removeAllViews()
        mIndicators.clear()

        for (i in 0 until mCount) {
            val view = View(context).apply {
                // mCurrentPosition is not reset here, so a rebuild keeps the previously selected
                // index highlighted.
                val width = if (i == mCurrentPosition) mSelectedWidth else mDefaultWidth
                layoutParams = LayoutParams(width, mHeight).apply {
                    leftMargin = mMargin
                    rightMargin = mMargin
                }
                background = getDrawable(i == mCurrentPosition)
            }
            addView(view)
            mIndicators.add(view)
        }
    }

    /**
     * Creates a GradientDrawable for the indicator view.
     *
     * @param isSelected if the indicator is selected
     */
    private fun getDrawable(isSelected: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Half the height rounds the short ends into a pill shape.
            cornerRadius = mHeight / 2f
            setColor(if (isSelected) mSelectedColor else mUnselectedColor)
        }
    }

    /**
     * ViewPager callback for page selection.
     *
     * @param position the newly selected position
     */
    override fun onPageSelected(position: Int) {
        // position must index into mIndicators, which holds one view per page counted at
        // setViewPager time. A previous position outside the list is not shrunk.
        if (mIndicators.isEmpty()) return

        val previousView = mIndicators.getOrNull(mCurrentPosition)
        if (previousView != null) animateViewWidth(previousView, mSelectedWidth, mDefaultWidth, false) // Shrink

        val newView = mIndicators[position]
        animateViewWidth(newView, mDefaultWidth, mSelectedWidth, true) // Expand

        // Updated only after both animations start, so the shrink targets the old page.
        mCurrentPosition = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Animates the width of an indicator view.
     *
     * @param view the indicator to animate
     * @param startWidth the starting width in pixels
     * @param endWidth the ending width in pixels
     * @param isSelected if the indicator is to be selected or not
     */
    private fun animateViewWidth(view: View, startWidth: Int, endWidth: Int, isSelected: Boolean) {
        ValueAnimator.ofInt(startWidth, endWidth).apply {
            duration = 300
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                // The width is mutated in place. Reassigning layoutParams below is what triggers a
                // relayout.
                view.layoutParams.apply {
                    width = value
                }
                view.layoutParams = view.layoutParams
            }
            // The color switches at the start instead of fading. Only the width animates, over 300
            // ms.
            view.background = getDrawable(isSelected)
            start()
        }
    }
}
