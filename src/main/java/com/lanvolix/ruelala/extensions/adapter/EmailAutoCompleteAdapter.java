/*
 * Builds autocomplete suggestions for an email field, pairing the part typed before "@" with each
 * domain in a fixed list that starts with the text typed after it. The filter works on a copy of
 * the list and hands the matches to publishResults, which refills the adapter. Each row is a
 * one-line platform dropdown item.
 */
package com.lanvolix.ruelala.extensions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EmailAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
    private LayoutInflater mInflater;
    /**
     * Domains offered as completions, tried in this order, so suggestions come out in the same
     * order.
     */
    public static final List<String> popularEmails = new ArrayList<>( Arrays.asList(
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
            "ruelala.com",
            "sample.example"
    ) );

    public EmailAutoCompleteAdapter(final Context context) {
        // The -1 layout id is never inflated, because getView below supplies its own row layout.
        super(context, -1 );
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        TextView view;

        if( convertView != null ) {
            // A recycled row is reused as-is and only given new text.
            view = (TextView) convertView;
        } else {
            view = (TextView) mInflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }

        view.setText( getItem(position) );

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final List<String> filteredPopularEmails = new ArrayList<>();

                // A null constraint is treated as empty text.
                String constraintString = constraint == null ? "" : constraint.toString();
                // Trailing empty parts are dropped by split. So "john@" gives ["john"] and no
                // suggestions, "@" gives an empty array and an empty result, and "a@b@c" uses only
                // "a" and "b".
                String[] emailParts = constraintString.split("@");

                if( emailParts.length == 0 && !constraintString.contains("@") ) {
                    return new FilterResults();
                }

                List<String> mutablePopularEmails = new ArrayList<>(popularEmails);
                if( emailParts.length != 1 && emailParts.length > 0 ) {
                    String userID = emailParts[0];
                    String servicePart = emailParts[1];

                    // Use an iterator to safely remove elements from the list can prevent ConcurrentModificationException
                    Iterator<String> iter = mutablePopularEmails.iterator();
                    while (iter.hasNext())
                    {
                        final String popularEmail = iter.next();
                        if (popularEmail.startsWith(servicePart)) {
                            filteredPopularEmails.add(userID + "@" + popularEmail);
                        }
                        else {
                            iter.remove();
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredPopularEmails;
                results.count = filteredPopularEmails.size();
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results ) {
                // The old suggestions are removed before the new ones are added, so a run with no
                // matches leaves the dropdown empty.
                clear();

                for( String email : (List<String>) results.values ) {
                    add( email );
                }

                // With no matches, the data set is marked invalid and the dropdown treats it as
                // empty.
                if( results.count > 0 ) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(final Object resultValue) {
                // The text written into the field when a suggestion is picked; null becomes empty
                // text.
                return resultValue == null ? "" : (String) resultValue;
            }
        };
    }

    public boolean isMatchingEmail( String email, String match ) {
        return email.startsWith( match );
    }
}
