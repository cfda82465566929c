/*
 * Contract for switching the empty, failed and loading tip screens of one view, implemented by
 * TipsHelper.
 */
package com.calverio.lib.widget.tips;

public interface TipsDisplay {

    /**
     * 隐藏空视图界面
     */
    void hideEmpty();

    /**
     * 隐藏失败界面
     */
    void hideFailed();

    /**
     * 隐藏加载中界面
     */
    void hideLoading();

    /**
     * 显示失败提示界面
     */
    void showFailed(boolean display, String msg);

    /**
     * 显示空视图界面
     */
    void showEmpty();

    /**
     * 显示加载中界面
     */
    void showLoading(boolean show);

}
