package com.calverio.lib.callback;

import java.util.List;

/**
 * Result of picking pictures (BaseActivity.requestMedia, MediaPicker.pickMedia).
 */
public interface MediaCallback {

    /**
     * @param paths one local path per picked item (the compressed file when there is one)
     */
    void onResult(List<String> paths);

    /**
     * The permissions were refused.
     */
    void onCancel();
}
