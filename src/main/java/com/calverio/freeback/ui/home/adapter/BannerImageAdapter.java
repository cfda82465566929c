/*
 * Shows a list of image URL strings in a banner. Each page is a bare ImageView built in
 * onCreateHolder and filled in onBindView by GlideLoader from the URL at that position, with a
 * placeholder drawable shown until the image arrives.
 */
package com.calverio.freeback.ui.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.lib.common.transform.GlideLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {

    private Context context;

    public BannerImageAdapter(Context context, List<String> entityList) {
        super(entityList);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int formatSize) {
        // Loads with the context given at construction rather than the parent's, into the holder's
        // own ImageView.
        GlideLoader.getInstance().loadUrlWithPlaceholder(context, data, holder.imageView, 2131230968);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Filling the parent and center-cropping makes each image cover the whole banner page,
        // trimming its edges instead of leaving empty bars.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
