package com.galriTor.basepro.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import java.lang.reflect.ParameterizedType;

/**
 * 针对Fragment扩展ViewBinding：视图绑定类由泛型参数通过反射创建
 */
public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment {
    private VB mBinding;

    @NonNull
    public VB getMBinding() {
        return mBinding;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean).
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mBinding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return mBinding.getRoot();
    }
}
