/*
 * Base fragment that inflates the subclass layout and binds views to it. It creates the presenter
 * from the type argument of the class directly extending BaseFragment and then calls init with the
 * new view before returning it. The presenter lookup uses the same reflection as BaseActivity.
 * mRxManager and the binding are released in onDestroyView, so they follow the lifetime of the
 * view rather than the fragment.
 */
package com.example.basecomponent.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basecomponent.broadcast.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment 基类：加载布局、绑定控件、按泛型参数创建 Presenter，然后调用 init(view)
 */
public abstract class BaseFragment<T> extends Fragment {
    public T mPresenter;
    public RxManager mRxManager = new RxManager();
    private Unbinder unbinder;

    /**
     * 布局 id
     */
    protected abstract int getViewResId();

    /**
     * 初始化页面
     */
    protected void init(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getViewResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        init(view);
        return view;
    }

    /**
     * 按子类声明的泛型参数创建 Presenter，未声明时为 null
     */
    @SuppressWarnings("unchecked")
    private T createPresenter() {
        Class<?> clazz = getClass();
        // Same walk as in BaseActivity: it stops at the class whose direct superclass is
        // BaseFragment and reads that class's type argument.
        while (clazz.getSuperclass() != BaseFragment.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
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

    /**
     * 页面已显示且对用户可见（ViewPager 中当前页）
     */
    public boolean isVisibleOnScreen() {
        // All three must hold. The fragment must be resumed; it must be added, not hidden and have
        // its view attached and visible; and it must not have been marked invisible through
        // setUserVisibleHint, as happens to an off-screen ViewPager page.
        return isResumed() && isVisible() && getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRxManager.clear();
        unbinder.unbind();
    }
}
