/*
 * Shows one cell of a picture-picking grid. setData copies the adapter's path list, takes the
 * entry at the given position and calls refreshImage. refreshImage shows the add icon for the
 * placeholder entry; otherwise it loads the path and shows the close button when deletion is
 * allowed. Taps go to the adapter's listener with the holder's current adapter position: a tap on
 * the image is passed on only for the placeholder, and a tap on the close button always is.
 */
package com.calverio.freeback.ui.order.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.constant.AppKeys;
import com.calverio.freeback.ui.order.adapter.AddPicAdapter;
import com.calverio.lib.common.transform.GlideLoader;

import java.util.ArrayList;

public class AddPicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.mImg)
    ImageView mImg;
    @BindView(R.id.mClose)
    ImageView mClose;
    private Context context;
    private ArrayList<String> paths;
    private String currentPath;
    private AddPicAdapter.OnPicListener listener;
    /**
     * The constructor sets this and every setData call replaces it, so the latest bind decides
     * whether the close button appears.
     */
    private boolean deletable = false;

    public AddPicHolder(Context context, View itemView, AddPicAdapter.OnPicListener listener,
                        boolean deletable) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.paths = new ArrayList<>();
        this.listener = listener;
        this.deletable = deletable;
    }

    /**
     * Hides the close button first so a recycled holder that last showed a deletable picture does
     * not keep it over the placeholder; currentPath must already be set.
     */
    protected void refreshImage() {
        mClose.setVisibility(View.GONE);
        // The placeholder entry shows the "add picture" icon instead of a loaded image
        if (currentPath.equals(AppKeys.INPUTPICTUREICON)) {
            GlideLoader.getInstance().loadResource(context, R.mipmap.ic_add, mImg);
        }else{
            GlideLoader.getInstance().loadUrl(context, currentPath, mImg);
            if (deletable){
                mClose.setVisibility(View.VISIBLE);
            }else{
                mClose.setVisibility(View.GONE);
            }
        }
    }

    public void setData(ArrayList<String> data,int position, boolean deletable) {
        this.deletable = deletable;
        paths.clear();
        // On null or empty data the path list stays empty, and currentPath and the image keep
        // their previous values.
        if ((data != null) && (!data.isEmpty())) {
            paths.addAll(data);
            currentPath = paths.get(position);
            refreshImage();
        }
    }

    @OnClick({R.id.mImg,R.id.mClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImg:
                // Only the placeholder starts picking; tapping a real picture does nothing.
                if ((listener!=null) && (currentPath.equals(AppKeys.INPUTPICTUREICON))){
                    listener.onPicClick(getAdapterPosition());
                }
                break;
            case R.id.mClose:
                if (listener!=null){
                    listener.onPicRemove(getAdapterPosition());
                }
                break;
        }
    }
}
