/*
 * Declares the four display states that a placeholder view switches between.
 */
package com.prinorix.commonlibrary.widget.empty;

public interface IEmptyView {

    void onError(int tp, String msg);
    void onOk(int tp, String msg);
    void onNoData(int tp, String msg);
    void onLoading();

}
