/*
 * Adapts View.OnClickListener to a callback that also receives an int fixed at construction, so
 * one callback can serve many views and tell them apart.
 */
package app.listener;

import android.view.View;

/**
 * 点击时把固定的id和被点击的view一起回调给callback
 */
public final class ViewClickListener implements View.OnClickListener {
    public interface OnClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }

    public final OnClickCallback callback;//接口对象
    public final int position;

    public ViewClickListener(OnClickCallback callback, int position) {//构造函数
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }
}
