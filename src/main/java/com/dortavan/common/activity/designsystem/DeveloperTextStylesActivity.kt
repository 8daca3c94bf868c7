/*
 * Shows a developer screen that lists the app's text styles, one row per entry of a string array
 * resource. onCreate reads the array, gives it to an inner RecyclerView adapter and sets up a
 * vertical list with dividers. For each row, the adapter splits the comma-separated entry and
 * resolves the named style resource. It applies that style to a sample label and reads the font
 * family and size back through the TextAppearance attributes. Underline, strikethrough, letter
 * casing and spacing are decided from the display name, not from the style.
 */
package com.dortavan.common.activity.designsystem

import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavan.common.R
import com.dortavan.common.databinding.DeveloperTextStylesLayoutBinding
import com.dortavan.common.databinding.DeveloperTextStylesVhBinding
import com.dortavan.common.util.PixelUtil
import okhttp3.internal.toHexString
import java.util.Locale

class DeveloperTextStylesActivity : AppCompatActivity() {

    private lateinit var binding: DeveloperTextStylesLayoutBinding
    private lateinit var devTextStylesRVAdapter: DevTextStylesRVAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeveloperTextStylesLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeActionBar()

        // Each item is split on commas when it is bound, so every entry needs at least three
        // fields or binding that row throws an index error.
        val data = resources.getStringArray(R.array.design_system_styles).toList()

        devTextStylesRVAdapter = DevTextStylesRVAdapter(data)

        binding.devTextStylesRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.devTextStylesRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.devTextStylesRecyclerView.adapter = devTextStylesRVAdapter

    }

    // Initialize Action Bar
    private fun initializeActionBar() {
        title = "Text Styles"
        supportActionBar?.show()
        supportActionBar?.elevation = 0F
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // Handle when Action Bar back button pressed
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled here; any other item goes to the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class DevTextStylesRVAdapter(data: List<String>) :
        RecyclerView.Adapter<DevTextStylesRVAdapter.DevTextStylesViewHolder>() {
        var data: ArrayList<String> = data as ArrayList<String>

        private lateinit var vhBinding: DeveloperTextStylesVhBinding

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DevTextStylesViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.developer_text_styles_vh,
                parent,
                false
            )
            vhBinding = DeveloperTextStylesVhBinding.bind(view)
            return DevTextStylesViewHolder(view)
        }

        override fun onBindViewHolder(holder: DevTextStylesViewHolder, position: Int) {
            // The binding is made fresh from the holder's own view, so a row never depends on the
            // adapter-level binding, which each inflation in onCreateViewHolder overwrites.
            val vhBinding = DeveloperTextStylesVhBinding.bind(holder.itemView)
            // Each entry is "name,styleResourceName,lineHeight"
            val textStyleName = data[position].split(",")[0]
            // getIdentifier looks up the second field as a style in this package and returns 0
            // when no such style exists.
            val textStyleId = resources.getIdentifier(
                data[position].split(",")[1],
                "style",
                packageName
            )
            // These are matched against the whole display name with equality, so only these exact
            // names get uppercase text and a letter spacing label of 2.
            val textStylesWithCapitalize = arrayOf(
                "Headline",
                "Callout",
                "Button Large",
                "Button Small"
            )

            vhBinding.tvTextStyleName.setTextAppearance(textStyleId)

            // The style's attributes are read through the TextAppearance styleable indices, and
            // the array is recycled at the end of this method.
            val typedArrayAttributes: TypedArray = baseContext.obtainStyledAttributes(textStyleId, R.styleable.TextAppearance)

            // A font given as a path such as res/font/sample.ttf splits into three parts; index 2
            // is the file name, which is shown without its .ttf suffix. If the style sets no font
            // family, the label is set to null.
            val fontFamilyArray = (typedArrayAttributes.getString(R.styleable.TextAppearance_android_fontFamily))?.split("/")

            vhBinding.tvFontName.text = fontFamilyArray?.get(2)?.removeSuffix(".ttf")
            // Falls back to 10 pixels when the style sets no text size; the pixel value then goes
            // to PixelUtil with the base context.
            val fontSize = typedArrayAttributes.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize,10)
            vhBinding.tvFontSize.text = PixelUtil.convertPixelsToSp(fontSize, baseContext).toString()
            // The colour shown is grey_900, not the style's own colour. toHexString gives the ARGB
            // digits, so an opaque 0xFF336699 becomes ff336699 and then #336699.
            vhBinding.tvTextColor.text = getColor(R.color.grey_900).toHexString().replace("ff", "#")

            // check for link
            if(textStyleName.contains("Link")) {
                vhBinding.tvUnderline.text = "Yes"
                // The flag is added to the existing paintFlags, so a name containing both
                // "Link" and "Strikethrough" ends up underlined and struck through.
                vhBinding.tvTextStyleName.paintFlags = vhBinding.tvTextStyleName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                vhBinding.tvUnderline.text = "N/A"
            }
            if(textStyleName.contains("Strikethrough")) {
                vhBinding.tvStrikethrough.text = "Yes"
                vhBinding.tvTextStyleName.paintFlags = vhBinding.tvTextStyleName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                vhBinding.tvStrikethrough.text = "N/A"
            }

            // check for capitalize
            if(textStylesWithCapitalize.contains(textStyleName)) {
                vhBinding.tvLetterCasing.text = "Capitalize"
                vhBinding.tvTextStyleName.text = textStyleName.uppercase(Locale.getDefault())
                vhBinding.tvLetterSpacing.text = "2"
            } else {
                vhBinding.tvLetterCasing.text = "N/A"
                vhBinding.tvTextStyleName.text = textStyleName
                vhBinding.tvLetterSpacing.text = "Auto"
            }
            // The third field is shown exactly as written, with no conversion.
            vhBinding.tvLineheight.text = data[position].split(",")[2]

            typedArrayAttributes.recycle()

        }

        override fun getItemCount() = data.size

        /**
         * Returning the position gives each row its own view type, so RecyclerView only gives a
         * holder back to the row it was created for, and the paint flags added above stay with
         * that row.
         */
        override fun getItemViewType(position: Int) = position

        private inner class DevTextStylesViewHolder(viewHolder: View): RecyclerView.ViewHolder(viewHolder)

    }
}
