/*
 * Shows a list of strings as text rows in a RecyclerView and reports a tapped row's string to the
 * click listener. The list starts empty and is swapped in whole by setItems. The adapter does not
 * refresh the view on that call, so callers must call a notify method afterwards.
 */
package com.tencent.wetype.plugin.hld.oldsymbol;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The keys of the symbol side list: one text row per key; a tap hands the key's text to the
 * click listener.
 */
public class ImeSboAndSybKeysAdapter extends RecyclerView.Adapter<ImeSboAndSybKeysAdapter.KeyHolder> {

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    private final OnKeyClickListener listener;
    /**
     * Each row's height in px, passed straight to the layout params; row width fills the list.
     */
    private final int rowHeight;
    private List<String> items = Collections.emptyList();

    public ImeSboAndSybKeysAdapter(int rowHeight, OnKeyClickListener listener) {
        this.rowHeight = rowHeight;
        this.listener = listener;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * The list is kept by reference, not copied, and no notify call is made here.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public KeyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return new KeyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyHolder holder, int position) {
        String key = items.get(position);
        holder.text.setText(key);
        // Each bind sets a new listener that captures this row's key, so a recycled holder reports
        // the text it is showing now, not what it showed before.
        holder.text.setOnClickListener(v -> listener.onKeyClick(key));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class KeyHolder extends RecyclerView.ViewHolder {
        final TextView text;

        KeyHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
