package com.tencent.wetype.plugin.ime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.view.recyclerview.WxGridLayoutManager;
import com.tencent.wetype.plugin.hld.key.KeyManager;
import com.tencent.wetype.plugin.resources.HldResourceIds;

/**
 * Base of the keyboards' scrolling lists (alternative words, syllables, clipboard records,
 * phrases). initView inflates the subclass's layout, finds its scroll_container_rv and hands it
 * the subclass's adapter and decoration; subclasses call it once their own fields are set. A
 * candidate grid's adapter (AdapterUpdater) gets a grid with its span sizes, any other a list.
 */
public abstract class ImeScrollBaseView extends FrameLayout {
    private View contentView;
    private RecyclerView scrollContainerRv;
    private KeyManager keyboardActionListener;

    public ImeScrollBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter();

    public abstract RecyclerView.ItemDecoration getItemDecoration();

    public abstract int getResourceId();

    public RecyclerView getScrollContainerRv() {
        return scrollContainerRv;
    }

    public KeyManager getKeyboardActionListener() {
        return keyboardActionListener;
    }

    /** Where the list's key actions go (the keyboards hand in KeyManager). */
    public void setOnKeyboardActionListener(KeyManager listener) {
        keyboardActionListener = listener;
    }

    public void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(getResourceId(), this, false);
        addView(contentView);
        scrollContainerRv = contentView.findViewById(HldResourceIds.scroll_container_rv);
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = getAdapter();
        scrollContainerRv.setLayoutManager(createLayoutManager(adapter));
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            scrollContainerRv.addItemDecoration(decoration);
        }
        scrollContainerRv.setAdapter(adapter);
    }

    private RecyclerView.LayoutManager createLayoutManager(RecyclerView.Adapter<?> adapter) {
        if (!(adapter instanceof AdapterUpdater)) {
            return new LinearLayoutManager(getContext());
        }
        final AdapterUpdater<?, ?> updater = (AdapterUpdater<?, ?>) adapter;
        final WxGridLayoutManager manager = new WxGridLayoutManager(getContext(), updater.spanCount());
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return Math.max(1, Math.min(updater.getSpanSize(position), manager.getSpanCount()));
            }
        });
        return manager;
    }

    /** Rebinds every item. */
    public void refresh() {
        if (scrollContainerRv != null && scrollContainerRv.getAdapter() != null) {
            scrollContainerRv.getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToTopAndRefresh() {
        if (scrollContainerRv != null) {
            scrollContainerRv.scrollToPosition(0);
        }
        refresh();
    }

    /** Stops any fling and goes back to the first item. */
    public void resetView() {
        if (scrollContainerRv != null) {
            scrollContainerRv.stopScroll();
            scrollContainerRv.scrollToPosition(0);
        }
    }

    /** A tap on the list's empty area (the inflated root) goes to [listener]. */
    public void setRootViewOnclick(View.OnClickListener listener) {
        if (contentView != null) {
            contentView.setOnClickListener(listener);
        }
    }
}
