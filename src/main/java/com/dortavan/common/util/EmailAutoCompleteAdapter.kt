/*
 * Suggests full email addresses in an auto-complete dropdown by joining the text typed before "@"
 * to each known domain that begins with the text typed after it. The Filter splits the input on
 * "@", matches the second part against popularEmails, and returns the joined addresses;
 * publishResults then replaces the adapter's items with them. getView shows each suggestion in a
 * single-line dropdown row, and convertResultToString is the text put into the field when a row is
 * picked.
 */
package com.dortavan.common.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * Automatically populates the second part of the email when the user enters the first part of the email.
 *
 * For example, when the user types "name@gm", the adapter will automatically populate the dropdown list with "name@gmail.com".
 */
class EmailAutoCompleteAdapter(context: Context) : ArrayAdapter<String>(context, -1), Filterable {

    /**
     * Builds the dropdown rows in getView, which is why the superclass gets -1 rather than a
     * layout resource.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: TextView

        if (convertView != null) {
            // Recycled rows are reused as they are and only their text is replaced.
            view = convertView as TextView
        } else {
            view = mInflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false) as TextView
        }

        view.text = getItem(position)
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val arrayListFromResults: ArrayList<String> = ArrayList()
                val charSequenceString = (constraint ?: "").toString()
                // Example: "name@gm" splits into ["name", "gm"]; trailing empty parts are dropped,
                // so "" and "@" both give an empty array.
                val emailArray = "@".toRegex().split(charSequenceString).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Input that is empty and contains no "@" returns results with no values, so the
                // dropdown is cleared.
                if (emailArray.isEmpty() && !charSequenceString.contains("@")) {
                    return FilterResults()
                }

                // Make a copy
                val internalArrayOfResults: ArrayList<String> = ArrayList(popularEmails)
                if (emailArray.isNotEmpty()) {
                    val emailStartSegment = emailArray[0]
                    val forFilter = emailArray[1]
                    val iterator = internalArrayOfResults.iterator()
                    while (iterator.hasNext()) {
                        val emailEndSegment = iterator.next()
                        if (emailEndSegment.startsWith(forFilter)) {
                            arrayListFromResults.add("$emailStartSegment@$emailEndSegment")
                        } else {
                            iterator.remove()
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = arrayListFromResults
                filterResults.count = arrayListFromResults.size

                return filterResults
            }

            /**
             * Filter calls this on the UI thread after performFiltering has run on a worker
             * thread, so changing the adapter here is allowed.
             */
            override fun publishResults(constraint: CharSequence, resultList: FilterResults) {
                // The old suggestions are removed first, so the list shows only the latest
                // results.
                this@EmailAutoCompleteAdapter.clear()

                resultList.values?.let {
                    val resultArrayList = it as List<String>

                    for (item in resultArrayList) {
                        add(item)
                    }
                }

                if (resultList.count > 0) {
                    this@EmailAutoCompleteAdapter.notifyDataSetChanged()
                } else {
                    // An empty result marks the data invalid so the dropdown can close instead of
                    // showing stale rows.
                    this@EmailAutoCompleteAdapter.notifyDataSetInvalidated()
                }
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // A null result becomes an empty string.
                return (resultValue as String?).orEmpty()
            }
        }
    }

    /**
     * Checks whether the email suffix starts with the given input
     * */
    fun isMatchingEmail(email: String, input: String): Boolean {
        return email.startsWith(input)
    }

    companion object {
        // Add more popular emails as needed for the relevant use case
        val popularEmails: List<String> = arrayListOf(
            "gmail.com",
            "yahoo.com",
            "hotmail.com",
            "aol.com",
            "comcast.net",
            "msn.com",
            "sbcglobal.net",
            "verizon.net",
            "qq.com",
            "live.com",
            "naver.com",
            "att.net",
            "bellsouth.net",
            "cox.net",
            "ymail.com",
            "me.com",
            "163.com",
            "optonline.net",
            "mac.com",
            "aim.com",
            "mail.ru",
            "charter.net",
            "hanmail.net",
            "126.com",
            "earthlink.net",
            "rocketmail.com",
            "nate.com",
            "sina.com",
            "icloud.com",
            "juno.com",
            "roadrunner.com",
            "windstream.net",
            "perf.com",
            "yandex.ru",
            "embarqmail.com",
            "outlook.com",
            "yahoo.com.cn",
            "mail.com",
            "yahoo.com.tw",
            "frontier.com",
            "suddenlink.net",
            "insightbb.com",
            "tampabay.rr.com",
            "netscape.net",
            "q.com",
            "mchsi.com",
            "cfl.rr.com",
            "yahoo.ca",
            "nc.rr.com",
            "yahoo.cn",
            "yahoo.co.uk",
            "shop.example",
            "sample.example")
    }
}
