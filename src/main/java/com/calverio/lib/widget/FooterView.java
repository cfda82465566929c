/*
 * Footer row for a paged list: it inflates view_load_more into itself and switches between a
 * loading state with a visible progress bar and a no-more state with the bar removed. Both
 * constructors inflate, so it works when created from code or from XML.
 */
package com.calverio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverio.lib.R;

/**
 * 加载更多底部
 */

public class FooterView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView loadMoreText;

    public FooterView(Context context) {
        super(context);
        initView();
    }

    public FooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_load_more, this, true);
        progressBar = findViewById(R.id.load_more_progress_bar);
        loadMoreText = findViewById(R.id.load_more_text);
    }

    public void showLoading() {
        loadMoreText.setText(R.string.load_more);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showNoMore() {
        loadMoreText.setText(R.string.no_more);
        // GONE rather than INVISIBLE, so the bar's space is freed for the text.
        progressBar.setVisibility(View.GONE);
    }
}
