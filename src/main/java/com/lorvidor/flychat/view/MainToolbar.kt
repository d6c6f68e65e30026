/*
 * Builds a toolbar from an inflated layout binding whose root becomes this FrameLayout's only
 * child, then styles its title, start label, end text and icon, link and bottom line from the
 * MainToolbar XML attributes during construction. The styled attributes are read lazily on first
 * use in initView and then kept, so setStartTextComponentType can read start_text again later.
 * Callers reach the child views through the getters and can switch the start mode or end text
 * state afterwards.
 */
package com.lorvidor.flychat.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorvidor.italk.R
import com.lorvidor.italk.databinding.LayoutMainToolbarBinding

class MainToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Values that setStartTextComponentType handles and that the start_text_component_type
     * attribute should hold.
     */
    companion object {
        const val COMPONENT_TYPE_BACK_ICON = 0
        const val COMPONENT_TYPE_TEXT = 1
        const val COMPONENT_TYPE_BACK_ICON_AND_TEXT = 2
    }

    /**
     * Inflated without attaching; init adds the root itself, and this initializer runs before init
     * because it is declared first.
     */
    private val binding =
        LayoutMainToolbarBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Obtained once from the constructor's attrs and kept, so later calls to
     * setStartTextComponentType still see the XML values.
     */
    private val typedArray: TypedArray by lazy {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MainToolbar,
            0,
            0
        )
    }

    /**
     * Each getter returns the bound child view, so callers can change it after construction.
     */
    val tvTitle get() = binding.tvTitle
    val tvLink get() = binding.tvLink
    val tvEnd get() = binding.tvEnd
    val tvStart get() = binding.tvStart
    val ivStart get() = binding.ivStart
    val ivEnd get() = binding.ivEnd
    val vBottomLine get() = binding.vBottomLine
    val root get() = binding.root


    init {
        addView(binding.root)
        initView()
    }

    private fun initView() {

        // Reads the styleable's first attribute by index and falls back to color_toolbar_bg.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                typedArray.getResourceId(0, R.color.color_toolbar_bg)
            )
        )

        binding.tvTitle.text = typedArray.getString(R.styleable.MainToolbar_toolbar_title) ?: ""

        binding.tvEnd.text = typedArray.getString(R.styleable.MainToolbar_end_text) ?: ""
        // The attribute integer goes straight into visibility, so it must be a View constant; the
        // default 0 is VISIBLE, and 8 would be GONE.
        binding.tvEnd.visibility = typedArray.getInt(
            R.styleable.MainToolbar_end_text_visable,
            0
        )

        // With no end_icon set, the resource id is 0 and no image resource is given.
        binding.ivEnd.setImageResource(
            typedArray.getResourceId(R.styleable.MainToolbar_end_icon, 0)
        )
        binding.ivEnd.setColorFilter(
            typedArray.getColor(
                R.styleable.MainToolbar_end_icon_tint,
                ContextCompat.getColor(context, R.color.color_main)
            )
        )

        binding.ivEnd.visibility = typedArray.getInt(
            R.styleable.MainToolbar_end_icon_visable
            , 0
        )

        // Runs after the icon and text attributes above have been read, defaulting to a back arrow
        // with text.
        setStartTextComponentType(
            typedArray.getInt(
                R.styleable.MainToolbar_start_text_component_type
                , COMPONENT_TYPE_BACK_ICON_AND_TEXT
            )
        )

        binding.ivStart.setImageResource(
            typedArray.getResourceId(R.styleable.MainToolbar_start_icon, 0)
        )
        binding.ivStart.setColorFilter(
            typedArray.getColor(
                R.styleable.MainToolbar_start_icon_tint,
                ContextCompat.getColor(context, R.color.color_main)
            )
        )
        binding.ivStart.visibility = typedArray.getInt(
            R.styleable.MainToolbar_start_icon_visable
            , 0
        )

        // Unlike the other parts, the link defaults to hidden.
        binding.tvLink.visibility = typedArray.getInt(
            R.styleable.MainToolbar_link_visable
            , View.GONE
        )
        binding.vBottomLine.visibility =
            typedArray.getInt(R.styleable.MainToolbar_bottom_line_visable, 0)


    }

    /**
     * A disabled end text is both unclickable and greyed with tint_999999; enabled text uses
     * color_main.
     */
    fun setEndTextEnable(isEnable: Boolean) {
        binding.tvEnd.apply {
            this.isEnabled = isEnable
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    if (isEnable) {
                        R.color.color_main
                    } else {
                        R.color.tint_999999
                    }
                )
            )
        }
    }


    /**
     * For TEXT and BACK_ICON_AND_TEXT the label is re-read from the XML start_text, replacing any
     * text set on tvStart. Other values leave the label unchanged but still reset its minimum
     * width.
     */
    fun setStartTextComponentType(startComponentType: Int) {
        when (startComponentType) {
            COMPONENT_TYPE_BACK_ICON -> {
                binding.tvStart.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_main_back
                    ),
                    null,
                    null,
                    null
                )
                // Icon-only mode clears the label so only the arrow shows.
                binding.tvStart.text = ""

            }

            COMPONENT_TYPE_TEXT -> {
                binding.tvStart.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                binding.tvStart.text =
                    typedArray.getString(R.styleable.MainToolbar_start_text) ?: ""
            }

            COMPONENT_TYPE_BACK_ICON_AND_TEXT -> {
                binding.tvStart.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_main_back
                    ),
                    null,
                    null,
                    null
                )
                binding.tvStart.text =
                    typedArray.getString(R.styleable.MainToolbar_start_text) ?: ""

            }

        }
        // The label gives way to the title (layout_main_toolbar.xml) down to its paddings and back arrow.
        (binding.tvStart.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMinWidth =
            binding.tvStart.run {
                // tvStart must sit in a ConstraintLayout, or the cast fails. For example, paddings
                // 12+12, a 24 px arrow and drawable padding 4 give 52 px; with no arrow the
                // minimum is 24.
                paddingStart + paddingEnd + (compoundDrawablesRelative[0]?.let { it.intrinsicWidth + compoundDrawablePadding } ?: 0)
            }


    }


}
