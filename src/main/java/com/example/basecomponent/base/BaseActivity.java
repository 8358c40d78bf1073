/*
 * Base activity that sets up every screen in a fixed order during creation. It records the
 * Application globally, inflates the subclass layout and binds views with ButterKnife. It then
 * creates the presenter by reflection from the first type argument and runs init and loadData.
 * Every touch event also passes through an edge-swipe check that can finish the activity. The
 * RxManager and the view binding live as long as the activity and are released in onDestroy.
 */
package com.example.basecomponent.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.utils.PhoneUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Activity 基类：设置布局、绑定控件、按泛型参数创建 Presenter，然后调用 init 和 loadData。
 * 默认可从屏幕左边缘向右滑动关闭页面。
 */
public abstract class BaseActivity<T> extends RxAppCompatActivity {
    /* 左边缘触发滑动返回的宽度（dp） */
    private static final int SWIPE_EDGE_DP = 20;

    /**
     * Null when the subclass gives no concrete class as its type argument. It is assigned before
     * init runs, so init and loadData can already use it.
     */
    public T mPresenter;
    public RxManager mRxManager = new RxManager();
    private Unbinder unbinder;

    /**
     * Swipe state. swipeBacking is true only for a gesture whose ACTION_DOWN began inside the left
     * edge strip, and the start coordinates are compared with the ACTION_UP position.
     */
    private boolean swipeBackEnable = true;
    private boolean swipeBacking;
    private float swipeStartX;
    private float swipeStartY;

    /**
     * 布局 id
     */
    protected abstract int getViewResId();

    /**
     * 初始化页面
     */
    protected abstract void init();

    /**
     * 加载数据，在 init 之后调用
     */
    protected void loadData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so code reached from inflation, init or loadData can already
        // read RxRetrofitApp.getApplication().
        RxRetrofitApp.init(getApplication());
        setContentView(getViewResId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        init();
        loadData();
    }

    /**
     * 按子类声明的泛型参数创建 Presenter，未声明时为 null
     */
    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> clazz = getClass();
        // Walks up to the class that directly extends BaseActivity, so a subclass of a subclass
        // still finds the argument declared at that level. For example, with Home extends
        // BaseActivity<HomePresenter>, the argument read is HomePresenter.
        while (clazz.getSuperclass() != BaseActivity.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // If the argument is a type variable or a parameterized type rather than a Class, no
            // presenter is made and null is returned. If the class cannot be instantiated with a
            // no-arg constructor, a RuntimeException is thrown that wraps the cause.
            if (argument instanceof Class) {
                try {
                    return (T) ((Class<?>) argument).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("无法创建 Presenter " + argument, e);
                }
            }
        }
        return null;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /**
     * 从左边缘开始、水平滑过屏幕宽度三分之一时关闭页面
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Records whether this gesture started within the edge strip. The start point
                    // is stored in every case, but only an edge start is checked on UP.
                    swipeBacking = ev.getX() < PhoneUtil.dp2px(this, SWIPE_EDGE_DP);
                    swipeStartX = ev.getX();
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (swipeBacking) {
                        swipeBacking = false;
                        float dx = ev.getX() - swipeStartX;
                        float dy = Math.abs(ev.getY() - swipeStartY);
                        // Both conditions must hold. If getPhoneWidth returns 1080, the threshold
                        // is 360: a release 400 to the right and 100 down closes the page, while
                        // 300 to the right or 400 right with 500 down does not.
                        if (dx > PhoneUtil.getPhoneWidth(this) / 3f && dx > dy) {
                            finish();
                            // Returning true consumes the UP event, so no view underneath treats
                            // it as a click as the page closes.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture clears the flag, so a later UP without a fresh edge DOWN
                    // cannot close the page.
                    swipeBacking = false;
                    break;
                default:
                    break;
            }
        }
        // Every event that does not close the page still goes through normal dispatch, so child
        // views keep receiving DOWN and MOVE events during a swipe.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 给 view 加上加载中/空/错误等状态布局
     */
    public StatusLayoutManager setupDefaultStatusLayoutManager(View view, OnStatusChildClickListener onStatusChildClickListener) {
        return new StatusLayoutManager.Builder(view)
                .setOnStatusChildClickListener(onStatusChildClickListener)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscriptions held by mRxManager and then releases the ButterKnife view
        // references.
        mRxManager.clear();
        unbinder.unbind();
    }
}
