/*
 * Turns each HistoryEntry into a list row whose single TextView holds the source text, a blank
 * line, then the translation in a fixed ARGB color, sized at AppState.fontSize in sp. The adapter
 * keeps the list it is given, not a copy, so after notifyDataSetChanged the count and rows follow
 * that list.
 */
package com.alderen.tamilmalayalamtranslator;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    private  ArrayList<HistoryEntry> entries;
    private Context context;

    public HistoryAdapter(Context context, ArrayList<HistoryEntry> entities) {
        this.context = context;
        this.entries = entities ;
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View view = mInflater.inflate(R.layout.row_list_item, null);

        TextView textView = view.findViewById(R.id.tvText);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString sourceText = new SpannableString(entries.get(position).getStrLang1()+"\n\n");
        builder.append(sourceText);

        SpannableString translationText = new SpannableString(entries.get(position).getStrLang2());
        // The span covers the whole translation, which is appended after the source part: for a
        // source of hello, the source plus two newlines is 7 characters, so the colored
        // translation starts at index 7.
        translationText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4CAF50")), 0, translationText.length(), 0);
        builder.append(translationText);

        // AppState.fontSize is read in sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppState.fontSize);
        textView.setText(builder, TextView.BufferType.SPANNABLE);

        return view;
    }
}
