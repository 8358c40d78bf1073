/*
 * Fragment whose whole view is a RefreshLayout created in code. ButterKnife binds the rlf field to
 * that view in onCreateView, and the binding is released in onDestroyView.
 */
package com.example.basecomponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basecomponent.R;
import com.example.basecomponent.custom.RefreshLayout;

/**
 * 只有一个下拉刷新布局的首页
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.rlf)
    RefreshLayout rlf;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RefreshLayout view = new RefreshLayout(requireContext());
        // The id must be set before bind, because ButterKnife finds the @BindView target by
        // R.id.rlf inside the given view.
        view.setId(R.id.rlf);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field so the destroyed view is not held while the fragment lives on.
        unbinder.unbind();
    }
}
