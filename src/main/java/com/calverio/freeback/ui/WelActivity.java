/*
 * Runs a five-page welcome pager and moves on to MainActivity either when the enter button is
 * tapped or when the pager stays settled on the last page across three scroll callbacks in a row.
 * onCreate sets up the adapter, the dot sizes and the dots in that order, and the shared page
 * callback then resizes the dots and switches between the dots and the enter button as pages
 * change. The callback is registered in onResume and removed in onPause, so this logic runs only
 * while the activity is in the foreground. Both exits go through goToMain, which records the
 * version name, starts MainActivity and finishes this screen.
 */
package com.calverio.freeback.ui;

import lang.support.lib.core.wrapper.LocaleWrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calverio.freeback.R;
import com.calverio.freeback.widget.DebouncedClickListener;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.DeviceUtils;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.ResourceUtils;

public class WelActivity extends Activity {
    ViewPager2 pager;
    LinearLayout indicatorLayout;
    private int selectedWidth;
    private int normalWidth;
    private int dotMargin;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private AppCompatTextView enterButton;
    /**
     * Set once the scroll path has called goToMain, so further settled callbacks cannot start
     * MainActivity again.
     */
    private boolean jumped;
    /**
     * Counts consecutive callbacks reported at page index 4 with zero offset; any other report
     * resets it to 0.
     */
    private int lastPageScrollCount;

    private void goToMain() {
        // Records the current version name through AppSettings on both exit paths, before
        // MainActivity is started.
        AppSettings.getInstance().markVersionChecked(MiscUtils.getVersionName(getApplicationContext()));
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task instead of
        // stacking a second one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // Finishing removes the welcome screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    private void initPager() {
        double ratio = MiscUtils.getScreenAspectRatio(this);
        // Tall screens get the alternate image set; for example, a ratio of 2.0 picks the
        // alternate images and a ratio of 1.78 picks the default ones.
        boolean isAlt = ratio > 1.89;
        WelAdapter adapter = new WelAdapter(isAlt);
        pager.setAdapter(adapter);
    }

    private void addIndicators() {
        // Five dots, one per adapter page; dot 0 starts wide because the pager opens on page 0.
        for (int i = 0; i < 5; i++) {
            ImageView view = new AppCompatImageView(this);
            int size = normalWidth;
            if (i == 0) {
                size = selectedWidth;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = dotMargin;
            // Each dot starts on a plain red background until onPageScrolled swaps in the selected
            // or normal drawable.
            view.setBackgroundColor(Color.RED);
            indicatorLayout.addView(view, layoutParams);
        }
    }

    private void loadDimensions() {
        // Selected dots are 16dp wide, normal dots 6dp, and the gap is 8dp, all converted to
        // pixels for layout params.
        this.selectedWidth = DeviceUtils.dpToPx(this, 16.0f);
        this.normalWidth = DeviceUtils.dpToPx(this, 6.0f);
        this.dotMargin = DeviceUtils.dpToPx(this, 8.0f);
        selectedDrawable = ResourceUtils.getDrawable(R.drawable.indicator_selected);
        normalDrawable = ResourceUtils.getDrawable(R.drawable.indicator_unselected);
    }

    private void onEnterClicked(View view) {
        goToMain();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        pager = findViewById(R.id.pager);
        indicatorLayout = findViewById(R.id.indicatorLayout);
        enterButton = findViewById(R.id.enterButton);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so overscroll must be
        // switched off on that child rather than on the pager.
        View pagerChild = this.pager.getChildAt(0);
        if (pagerChild instanceof RecyclerView) {
            pagerChild.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER); // 禁用过度滚动效果（去掉拉伸效果）
        }
        initPager();
        // Must run before addIndicators, which reads selectedWidth, normalWidth and dotMargin; in
        // the other order every dot would get a width of 0.
        loadDimensions();
        addIndicators();
        enterButton.setOnClickListener(new DebouncedClickListener(v -> {
            onEnterClicked(v);
        }));
    }

    ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // leave for the main screen once the last page has been settled on for a few callbacks
            if (position == 4 && positionOffset == 0 && !jumped) {
                // Trace: the first settled callback raises the count to 1 and the second raises it
                // to 2; the third sees 2 > 1 and jumps.
                if (lastPageScrollCount > 1) {
                    jumped = true;
                    goToMain();
                }
                lastPageScrollCount++;
            } else {
                lastPageScrollCount = 0;
            }
            if (indicatorLayout == null) {
                return;
            }
            // On the last page the dots give way to the enter button; every other page shows the
            // dots and hides the button.
            if (position == 4) {
                indicatorLayout.setVisibility(View.GONE);
                enterButton.setVisibility(View.VISIBLE);
            } else {
                indicatorLayout.setVisibility(View.VISIBLE);
                enterButton.setVisibility(View.GONE);
                // Child index matches page index; for position 2 the third dot becomes 16dp with
                // the selected drawable and the other four become 6dp with the normal one.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    View view = indicatorLayout.getChildAt(i);
                    if (view instanceof AppCompatImageView) {
                        AppCompatImageView imageView = (AppCompatImageView) view;
                        if (i == position) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = selectedWidth;
                            imageView.setLayoutParams(params);
                            imageView.setBackgroundDrawable(selectedDrawable);
                        } else {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = normalWidth;
                            imageView.setLayoutParams(params);
                            imageView.setBackgroundDrawable(normalDrawable);
                        }
                    }

                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (pager != null) {
            // Paired with the registration in onResume, so a paused activity neither updates the
            // dots nor jumps to MainActivity.
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pager != null) {
            pager.registerOnPageChangeCallback(pageCallback);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleWrapper before attachment, so this activity's
        // resources are resolved through the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }
}
