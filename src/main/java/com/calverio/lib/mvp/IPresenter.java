package com.calverio.lib.mvp;

/**
 * Presenter of the MVP pair.
 */
public interface IPresenter {
}
