/*
 * Supplies the welcome pager's five pages, each a single image view inflated from
 * item_welcome_image. The constructor picks one of two five-entry drawable arrays once, and
 * onBindViewHolder loads the drawable at the page position from that array. The item count is
 * fixed at 5, so positions 0 to 4 always index inside either array.
 */
package com.calverio.freeback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.lib.common.ResourceUtils;

public class WelAdapter extends RecyclerView.Adapter<WelAdapter.ImageHolder> {
    public int[] defaultImageIds = new int[]{R.drawable.wel_guide_1, R.drawable.wel_guide_2, R.drawable.wel_guide_3, R.drawable.wel_guide_4, R.drawable.wel_guide_5};
    public int[] altImageIds = new int[]{R.drawable.wel_guide_long_1, R.drawable.wel_guide_long_2, R.drawable.wel_guide_long_3, R.drawable.wel_guide_long_4, R.drawable.wel_guide_long_5};
    /**
     * Fixed at construction; WelActivity passes true when the screen aspect ratio is above 1.89.
     */
    private boolean useAltImages;

    /**
     * @param altImages pass true to use the alternate image set
     */
    public WelAdapter(boolean altImages) {
        this.useAltImages = altImages;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // The position indexes the array directly, so an array shorter than getItemCount would
        // throw ArrayIndexOutOfBoundsException.
        if (useAltImages) {
            holder.image.setImageDrawable(ResourceUtils.getDrawable(altImageIds[position]));
        } else {
            holder.image.setImageDrawable(ResourceUtils.getDrawable(defaultImageIds[position]));
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welcome_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to both array lengths and to WelActivity's five dots and its
        // page-index-4 checks.
        return 5;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every rebind.
            image = itemView.findViewById(R.id.image);
        }
    }
}
