package com.dortavan.common.lib.markdown

import com.lornelio.ruelala.core.constant.StringConstants
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node
import java.util.regex.Pattern

/**
 * Markwon plugin that shows inline icons: ICON_PARSING_DELIMITER followed by a drawable name
 * (letters, digits and underscores, e.g. "@ic_info") is drawn as that icon. It works on the
 * rendered text, after the HTML plugin has put in its replacements, so icons coming from
 * markdown and from empty HTML tags are both found. A name with no drawable stays plain text.
 */
class IconPlugin private constructor(private val iconSpanProvider: IconSpanProvider) : AbstractMarkwonPlugin() {

    private val iconPattern: Pattern =
        Pattern.compile(Pattern.quote(StringConstants.ICON_PARSING_DELIMITER) + "([A-Za-z0-9_]+)")

    override fun afterRender(node: Node, visitor: MarkwonVisitor) {
        val builder = visitor.builder()
        val matcher = iconPattern.matcher(builder.toString())
        while (matcher.find()) {
            val span = iconSpanProvider.provide(matcher.group(1) ?: continue) ?: continue
            builder.setSpan(span, matcher.start(), matcher.end())
        }
    }

    companion object {
        fun create(iconSpanProvider: IconSpanProvider): IconPlugin = IconPlugin(iconSpanProvider)
    }
}
