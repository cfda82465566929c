/*
 * Pager adapter that builds one zoomable photo page for each image string. Page views are inflated
 * once per position and kept in a SparseArray, so returning to a position reuses its view and only
 * reloads the image. bindData keeps the list by reference. getCount and getPicture both treat a
 * null list as empty. Photo taps are passed on to the BackPressListener given at construction.
 */
package com.calverio.freeback.ui.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.calverio.freeback.R;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.transform.GlideLoader;

import java.util.List;

public class PicturePreviewPageAdapter extends PagerAdapter {

    private List<String> pictureUrls;
    /**
     * Views keyed by page position. Entries are dropped only in destroyItem, and only while more
     * than 20 are held.
     */
    private SparseArray<View> viewCache;
    private BackPressListener listener;

    public PicturePreviewPageAdapter(BackPressListener listener) {
        this.listener = listener;
        viewCache = new SparseArray<>();
    }

    private void onPhotoTap(View view, float x, float y) {
        if (this.listener != null) {
            listener.onActivityBackPressed();
        }
    }

    public String getPicture(int index) {
        // Returns null when no list is bound or index >= size; for example, index 3 of a 3-item
        // list gives null.
        return getSize() > 0 && index < getSize() ? pictureUrls.get(index) : null;
    }

    public void bindData(List<String> pictures) {
        this.pictureUrls = pictures;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // While 20 or fewer views are cached, nothing is evicted, so the next instantiateItem for
        // this position reuses the same view. Above that, this position's view is dropped and
        // inflated again next time.
        if (viewCache.size() > 20) {
            viewCache.remove(position);
        }
    }

    @Override
    public int getCount() {
        if (pictureUrls != null) {
            return pictureUrls.size();
        }
        return 0;
    }

    public int getSize() {
        return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuse the view cached for this position if there is one; otherwise inflate one and cache
        // it.
        View convertView = viewCache.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.gallery_item, container, false);
            viewCache.put(position, convertView);
        }
        PhotoView photoView = convertView.findViewById(R.id.photoView);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String picture = getPicture(position);
        // A blank string gets no image load and no tap listener, so tapping that page does
        // nothing.
        if (!CommonUtils.isBlank(picture)) {
            GlideLoader.getInstance().loadUrlDefault(BaseApplication.getAppContext(), picture, photoView);
            photoView.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
        }
        container.addView(convertView, 0);
        return convertView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    public interface BackPressListener {

        void onActivityBackPressed();

    }
}
