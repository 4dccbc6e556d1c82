/*
 * Binds the ButterKnife-annotated views of a subclass when its view is created and unbinds them
 * before the view is torn down. It also offers a short toast helper. A subclass that overrides
 * either lifecycle method must call super, as CallSuper marks.
 */
package com.welvera.pathologycounter.android.views.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseFragment extends Fragment {

    private Unbinder viewUnBinder;

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release exactly these bindings.
        viewUnBinder = ButterKnife.bind(this, view);
    }

    public void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // The guard covers a view teardown for which onViewCreated never ran.
        if (viewUnBinder != null) {
            viewUnBinder.unbind();
        }
        super.onDestroyView();
    }
}
