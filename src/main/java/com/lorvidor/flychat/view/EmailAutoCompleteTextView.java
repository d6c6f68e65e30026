/*
 * Autocompletes email addresses: the constructor installs an adapter whose filter calls
 * suggestions on the typed text, and each filter pass replaces the adapter's list so the dropdown
 * shows whole addresses. The static suggestions method does all the matching against a fixed
 * domain list and reads no view state, so it can be called on its own.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Email field that, once "@" is typed, offers the common mail domains that match what follows
 * it (for "ann@gm", "ann@gmail.com").
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com",
            "icloud.com", "qq.com", "163.com", "126.com", "sina.com", "foxmail.com"};

    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Threshold 1 lets filtering run from the first typed character; suggestions itself
        // returns nothing until an "@" with a name before it appears.
        setThreshold(1);
        setAdapter(new EmailAdapter(context));
    }

    /** The suggestions for the typed text: empty until "@" is typed. */
    static List<String> suggestions(CharSequence typed) {
        List<String> result = new ArrayList<>();
        if (typed == null) {
            return result;
        }
        String text = typed.toString();
        int at = text.indexOf('@');
        // No suggestions when "@" is the first character (empty name) or when a second "@"
        // follows, as in "a@b@c".
        if (at <= 0 || text.indexOf('@', at + 1) >= 0) {
            return result;
        }
        String name = text.substring(0, at);
        String domainPart = text.substring(at + 1).toLowerCase();
        for (String domain : DOMAINS) {
            if (domain.startsWith(domainPart) && !domain.equals(domainPart)) {
                result.add(name + "@" + domain);
            }
        }
        return result;
    }

    private static class EmailAdapter extends ArrayAdapter<String> {

        EmailAdapter(Context context) {
            // Starts with an empty list; publishResults fills it on each filter pass.
            super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> list = suggestions(constraint);
                    FilterResults results = new FilterResults();
                    results.values = list;
                    results.count = list.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The old suggestions are cleared first so each pass shows only the latest
                    // matches; null values leave the list empty.
                    clear();
                    if (results.values != null) {
                        addAll((List<String>) results.values);
                    }
                    notifyDataSetChanged();
                }
            };
        }
    }
}
