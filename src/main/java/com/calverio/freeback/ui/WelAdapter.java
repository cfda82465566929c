package com.calverio.freeback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.lib.common.ResourceUtils;

/**
 * Serves a fixed set of five images. position indexes the id arrays directly, so each array needs
 * at least getItemCount() entries.
 */
public class WelAdapter extends RecyclerView.Adapter<WelAdapter.ImageHolder> {
    public int[] defaultImageIds = new int[]{2131231221, 2131231222, 2131231223, 2131231224, 2131231225};
    public int[] altImageIds = new int[]{2131231226, 2131231227, 2131231228, 2131231229, 2131231230};
    private boolean useAltImages;

    /**
     * @param altImages pass true to use the alternate image set
     */
    public WelAdapter(boolean altImages) {
        this.useAltImages = altImages;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        if (useAltImages) {
            holder.image.setImageDrawable(ResourceUtils.getDrawable(altImageIds[position]));
        } else {
            holder.image.setImageDrawable(ResourceUtils.getDrawable(defaultImageIds[position]));
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492987, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at 5. WelActivity's five indicators and its last-page index 4 depend on this
        // value.
        return 5;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
