/*
 * Full-screen image gallery. It reads a list of image strings and a start index from the launching
 * intent, hands the list to PicturePreviewPageAdapter, and moves the pager to that index. The
 * adapter calls back through BackPressListener when a photo is tapped, and that call goes to the
 * normal back handling, so a tap closes the page just as the back key does.
 */
package com.calverio.freeback.ui.common;

import android.content.Intent;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.calverio.freeback.R;
import com.calverio.lib.base.BaseActivity;
import com.calverio.lib.base.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewPage extends BaseActivity implements PicturePreviewPageAdapter.BackPressListener {
    protected PreviewViewPager viewPager;
    /**
     * Page shown first. It defaults to 0 when the intent carries no "previewImageIndex".
     */
    protected int currentIndex;
    protected PicturePreviewPageAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = findViewById(R.id.viewPager);
        Intent intent = getIntent();
        // Without "previewImageList" there is nothing to show, so the page finishes at once.
        if (intent != null && intent.hasExtra("previewImageList")) {
            ArrayList<String> previewList = intent.getStringArrayListExtra("previewImageList");
            currentIndex = intent.getIntExtra("previewImageIndex", 0);
            initViewPageAdapterData(previewList);
        } else {
            finish();
        }
    }

    private void initViewPageAdapterData(List<String> previewList) {
        pagerAdapter = new PicturePreviewPageAdapter(this);
        pagerAdapter.bindData(previewList);
        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, because the pager needs an item count before it can move to
        // an index.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onActivityBackPressed() {
        onBackPressed();
    }


    @Override
    protected RxPresenter createPresenter() {
        // Returns null, so this page creates no presenter.
        return null;
    }
}
