/*
 * Renders Markdown into TextViews through one shared Markwon instance that initialize builds. The
 * instance adds a theme plugin that sets the bullet width per app flavor and colors emphasis with
 * a brand color. It adds HTML support that turns one named empty tag into delimiter-prefixed text,
 * an icon plugin, no movement method, and soft breaks that act as new lines. initialize must run
 * before setMarkDown or setMarkDownForBullets, because both read the lateinit field.
 */
package com.dortavan.common.lib.markdown

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lornelio.ruelala.core.constant.StringConstants
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceColor
import com.dortavan.common.util.getResourceString
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.html.HtmlEmptyTagReplacement
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.movement.MovementMethodPlugin
import org.commonmark.node.Emphasis

object MarkwonProcessor {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var markwon: Markwon

    fun initialize(context: Context) {
        // The two plugin properties declared below are set when the object is first accessed, so
        // they exist before this body runs; calling initialize again replaces the instance.
        markwon = Markwon.builder(context)
            .usePlugin(RGGTheme)
            .usePlugin(HtmlPlugin.create { plugin ->
                plugin.emptyTagReplacement(htmlEmptyTagReplacement)
            })
            .usePlugin(IconPlugin.create(IconSpanProvider.create(context)))
            .usePlugin(MovementMethodPlugin.none())
            .usePlugin(SoftBreakAddsNewLinePlugin())
            .build()
    }

    private val RGGTheme = object : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            // getDimension returns pixels as a float, and toInt truncates them, so 10.7 becomes
            // 10.
            if (BaseApplication.instance.isRuelalaApp()) {
                builder.bulletWidth(getResource().getDimension(R.dimen.bullet_width_rue).toInt())
            } else {
                builder.bulletWidth(getResource().getDimension(R.dimen.bullet_width_gilt).toInt())
            }
        }

        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            // Replaces the default styling of every Emphasis node, so *text* is shown in the brand
            // color.
            builder.setFactory(
                Emphasis::class.java
            ) { _, _ -> ForegroundColorSpan(getResourceColor(R.color.brandPrimaryColor1)) }
        }
    }

    private val htmlEmptyTagReplacement: HtmlEmptyTagReplacement = object : HtmlEmptyTagReplacement() {
        override fun replace(tag: HtmlTag): String? {
            // The match is exact, and the tag name is also passed to getResourceString.
            return if ("shippingprograminfoicon" == tag.name()) {
                StringConstants.ICON_PARSING_DELIMITER + getResourceString(
                    tag.name()
                )
            } else {
                // Every other empty tag gets the library's default replacement.
                super.replace(tag)
            }
        }
    }

    fun setMarkDown(textView: TextView, markdownText: String) {
        markwon.setMarkdown(textView, markdownText)
    }

    fun setMarkDownForBullets(textView: TextView, markdownText: String) {
        // The first parse consumes the markup. The string template below keeps only the plain
        // text, so "**Free** shipping" becomes "- Free shipping" and the bold is lost.
        val markdown: Spanned = markwon.toMarkdown(markdownText)
        markwon.setMarkdown(textView, "- $markdown")
    }
}
