package com.sydedex.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.sydedex.controller.BaseController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data-binding activities: initParams sets the content from getLayoutId and keeps its
 * binding (null for a layout without data binding); the controllers added are destroyed with the
 * activity.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends com.sydedex.ui.BaseActivity {

    protected T binding;

    private final List<BaseController> controllers = new ArrayList<>();

    protected abstract int getLayoutId();

    /**
     * Subclasses call super first: the content is set here.
     */
    @Override
    protected void initParams() {
        super.initParams();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    public void addController(BaseController... controllers) {
        for (BaseController controller : controllers) {
            this.controllers.add(controller);
        }
    }

    /**
     * The title that showBackIcon() shows.
     */
    public String getTitleText() {
        return null;
    }

    protected void showBackIcon() {
        showBackIcon(getTitleText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BaseController controller : controllers) {
            controller.destroy();
        }
        controllers.clear();
    }
}
