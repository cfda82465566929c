/*
 * Generic view contract whose only duty is to accept its presenter of type P.
 */
package com.calverio.lib.mvp;

/**
 * View of the MVP pair; the presenter hands itself over through setPresenter.
 */
public interface IView<P> {

    void setPresenter(P presenter);
}
