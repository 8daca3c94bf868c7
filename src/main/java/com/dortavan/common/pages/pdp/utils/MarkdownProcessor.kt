/*
 * Turns product section text into an HTML page. Each create function picks the text through a
 * MarkdownComponent subclass and converts it with Markdown4j. It then puts the HTML in place of
 * every "MARKDOWN" placeholder in a template read from the caller's stream. The features page goes
 * through injectCssTemplate, which may prepend a heading and keeps its template in pdpTemplate for
 * the life of the object. The other sections go through toMarkdown, which reads the stream
 * whenever the template argument is empty.
 */
package com.dortavan.common.pages.pdp.utils

import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.dortavan.common.R
import com.dortavan.common.lib.ab.experiments.PDPRefresh
import com.dortavan.common.util.getResourceString
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.markdown4j.Markdown4jProcessor

object MarkdownProcessor {

    const val DETAILS_MARKDOWN = "markdown.html"
    const val DETAILS_MARKDOWN_V2 = "markdown_v2.html"

    /**
     * Cached template for injectCssTemplate. It stays empty until a read returns text, so an empty
     * stream is read again on the next call.
     */
    private var pdpTemplate = ""
    private var pdpDetailsTemplate = ""
    private var pdpWhatToKnowTemplate = ""
    private var pdpWhatWeLoveTemplate = ""
    private var pdpFinePrintTemplate = ""

    /**
     * Joins the stream's lines with their line breaks dropped. If reading fails, it returns the
     * bare placeholder "MARKDOWN", so the later substitution yields only the converted HTML. The
     * reader is closed only when reading succeeds.
     */
    private fun getProductDetailsTemplate(fileInputStream: InputStream): String{
        var line: String?
        var markdownFile = "MARKDOWN"
        try {
            val bufferedReader = BufferedReader(InputStreamReader(fileInputStream))
            val stringBuilder = StringBuilder()
            line = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close()
            markdownFile = stringBuilder.toString()
        } catch (e: IOException) {
            LogSafe.e("PDPUtils", e.localizedMessage)
        }

        return markdownFile
    }

    private fun injectCssTemplate(markdownContent: String, inputStream: InputStream): String {
        val markdown = StringBuilder()
        markdown.append(markdownContent)

        // With the PDPRefresh experiment off, the heading resource goes in front of the markdown
        // before conversion, so it is rendered as part of the body.
        if(!PDPRefresh().isEnabled){
            markdown.insert(0, getResourceString(R.string.the_details_markdown))
        }

        var htmlInString: String

        // A conversion failure gives an empty body instead of an exception, and the template is
        // still returned with its placeholder blanked out.
        htmlInString = try {
            val processor = Markdown4jProcessor()
            processor.process(markdown.toString())
        } catch (e: IOException) {
            LogSafe.d(e.localizedMessage)
            ""
        }

        // Only the call that finds the cache empty reads inputStream. Streams passed on later
        // calls are ignored.
        if(pdpTemplate.isEmpty()){
            pdpTemplate = getProductDetailsTemplate(inputStream)
        }

        return pdpTemplate.replace("MARKDOWN", htmlInString)
    }

    private fun toMarkdown(input: String, template: String, inputStream: InputStream): String {
        val markdown = StringBuilder().append(input)

        var htmlInString: String

        htmlInString = try {
            val processor = Markdown4jProcessor()
            processor.process(markdown.toString())
        } catch (e: IOException) {
            LogSafe.d(e.localizedMessage)
            ""
        }

        // An empty template argument means the stream is read on this call. Nothing here stores
        // the result back into the template fields.
        val pdpData: String = if(template.isEmpty()){
            getProductDetailsTemplate(inputStream)
        } else {
            template
        }

        return pdpData.replace("MARKDOWN", htmlInString)
    }

    fun createProductFeaturesMarkdown(product: RGGProduct,
                                      selectedSku: Sku?,
                                      inputStream: InputStream): String
    {
        // Features take the cached-template path with the optional heading, unlike the sections
        // below.
        val productFeature = ProductFeaturesMarkdown(product, selectedSku)
        val input = productFeature.buildInput()
        return injectCssTemplate(input, inputStream)
    }

    fun createProductDetailsMarkdown(product: RGGProduct,
                                     selectedSku: Sku?,
                                     inputStream: InputStream): String
    {
        val productDetails = ProductDetailsMarkdown(product, selectedSku)
        val input = productDetails.buildInput()
        return toMarkdown(input, pdpDetailsTemplate, inputStream)
    }

    fun createWhatToKnowMarkdown(product: RGGProduct,
                                 selectedSku: Sku?,
                                 inputStream: InputStream): String
    {
        val whatToKnow = WhatToKnowMarkdown(product, selectedSku)
        val input = whatToKnow.buildInput()
        return toMarkdown(input, pdpWhatToKnowTemplate, inputStream)
    }

    fun createWhatWeLoveMarkdown(product: RGGProduct,
                                 selectedSku: Sku?,
                                 inputStream: InputStream): String
    {
        val whatWeLove = WhatWeLoveMarkdown(product, selectedSku)
        val input = whatWeLove.buildInput()
        return toMarkdown(input, pdpWhatWeLoveTemplate, inputStream)
    }

    fun createFinePrintMarkdown(product: RGGProduct,
                                selectedSku: Sku?,
                                inputStream: InputStream): String
    {
        val finePrint = FinePrintMarkdown(product, selectedSku)
        val input = finePrint.buildInput()
        return toMarkdown(input, pdpFinePrintTemplate, inputStream)
    }
}
