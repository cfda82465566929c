/*
 * Opens the picture selector's image gallery with a fixed style and settings and returns the
 * chosen media through PictureSelectCallback. GlideImageEngine draws the thumbnails, and the
 * result arrives asynchronously after the user confirms.
 */
package com.calverio.lib.common;

import android.app.Activity;
import android.os.Environment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.calverio.lib.R;

import java.io.File;
import java.util.List;

/**
 * 图片选择帮助类
 */
public class PictureHelper {

    /**
     * Receives the list of selected media; it is not called when the user cancels.
     */
    public interface PictureSelectCallback {

        void onResult(List<LocalMedia> result);

    }

    public void openGallery(Activity activity, int picCount, PictureSelectCallback callback) {
        PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
        pictureWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "z";

        // Images only, with no video. Allows up to picCount selections with zero permitted, shows
        // four columns and a camera entry, and skips the preview screen. Compresses at quality 80,
        // with a minimum compress size of 150 in the library's units.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .theme(R.style.picture_default_styles)
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isPageStrategy(true)
                .setPictureWindowAnimationStyle(pictureWindowAnimationStyle)
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(picCount)
                .minSelectNum(0)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .closeAndroidQChangeWH(true)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .isSingleDirectReturn(true)
                .isPreviewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isOpenClickSound(false)
                .minimumCompressSize(150)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The callback may be null, in which case the selection is dropped.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    // Cancelling does nothing, so callers get no signal when the gallery closes
                    // without a choice.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
