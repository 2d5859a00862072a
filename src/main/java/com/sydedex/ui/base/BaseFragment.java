package com.sydedex.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.controller.BaseController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data-binding fragments: initParams runs in onCreate, the view is inflated from
 * getLayoutId with its binding (null for a layout without data binding) and handed to initViews;
 * the controllers added are destroyed with the fragment.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends com.sydedex.ui.BaseFragment {

    protected T binding;

    private final List<BaseController> controllers = new ArrayList<>();

    private View contentView;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        contentView = binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
        initViews(contentView, savedInstanceState);
        return contentView;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        View titleLeft = view.findViewById(R.id.iv_title_left);
        if (titleLeft != null)
            titleLeft.setOnClickListener(this);
    }

    /**
     * The toolbar of this fragment's layout, or else the host's.
     */
    private Toolbar findToolbar() {
        View toolbar = contentView == null ? null : contentView.findViewById(R.id.toolbar);
        if (toolbar == null && getActivity() != null)
            toolbar = getActivity().findViewById(R.id.toolbar);
        return (Toolbar) toolbar;
    }

    /**
     * May be called before the view exists (e.g. in onCreate).
     */
    public void addController(BaseController... controllers) {
        for (BaseController controller : controllers) {
            this.controllers.add(controller);
        }
    }

    /**
     * Puts a back arrow and getTitle() on the toolbar of this fragment's layout (or of the host).
     * A fragment with an options menu gets the toolbar as the action bar, so the menu shows on it.
     */
    protected void showBackIcon() {
        Toolbar toolbar = findToolbar();
        if (toolbar == null)
            return;
        String title = getTitle();
        if (hasOptionsMenu() && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // set through the action bar, or the activity's label replaces it
            if (title != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        if (title != null)
            toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitle(String title) {
        Toolbar toolbar = findToolbar();
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    protected void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BaseController controller : controllers) {
            controller.destroy();
        }
        controllers.clear();
    }
}
