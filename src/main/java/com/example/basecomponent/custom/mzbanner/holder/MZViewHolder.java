/*
 * Page contract: createView builds a page's view, and onBind fills it with that position's data.
 */
package com.example.basecomponent.custom.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    // 返回页面布局文件
    View createView(Context context);

    // 绑定数据
    void onBind(Context context, int position, T data);
}
