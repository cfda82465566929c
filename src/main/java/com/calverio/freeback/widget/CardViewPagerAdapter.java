/*
 * Supplies the cards for CardViewPager. Every position except the last inflates an image card
 * whose picture depends on the language setting read in the constructor and on the position. The
 * last position inflates a second layout that opens KnowMoreActivity when tapped. Only the list's
 * size is used; its entries are never read.
 */
package com.calverio.freeback.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.calverio.freeback.R;
import com.calverio.freeback.model.vo.ImageInfoEntity;
import com.calverio.freeback.ui.home.detail.KnowMoreActivity;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.locale.LanguageUtils;

import java.util.ArrayList;

public class CardViewPagerAdapter extends PagerAdapter {

    /**
     * Read once at construction, so a language change made later does not affect existing
     * adapters. Values 1 and 2 choose between two drawable sets; any other value keeps the
     * layout's own image.
     */
    private int style;
    private ArrayList<ImageInfoEntity> items;

    public CardViewPagerAdapter(ArrayList<ImageInfoEntity> list) {
        this.items = list;
        style = LanguageUtils.getLanguageSelect(BaseApplication.getAppContext());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view itself, as instantiateItem returns, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public float getPageWidth(int position) {
        float width = super.getPageWidth(position);
        // Each page takes 35% of the pager width, so nearly three cards show side by side, less
        // the page margins.
        return width * 0.35f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With four items, positions 0 to 2 are image cards and 3 is the tappable card; with one
        // item, position 0 is the tappable card.
        if (position == (getCount() - 1)) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_list_item2,
                    container, false);
            container.addView(view);
            // Any exception from starting the activity is swallowed, so the tap does nothing
            // instead of crashing.
            view.setOnClickListener(new DebouncedClickListener(v -> {
                try {
                    KnowMoreActivity.start(view.getContext());
                } catch (Exception e) {
                    //ignore
                }
            }));
            return view;
        }
        AppCompatImageView imageView = (AppCompatImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.card_list_item1, container, false);
        // Only positions 0 to 2 get a picture; an image card at position 3 or later shows what the
        // layout defines.
        if (style == 1) {
            if (position == 0) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.one));
            } else if (position == 1) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.two));
            } else if (position == 2) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.three));
            }
        } else if (style == 2) {
            if (position == 0) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.one_en));
            } else if (position == 1) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.two_en));
            } else if (position == 2) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.three_en));
            }
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are their own views, so an identity comparison matches them.
        return view == object;
    }
}
