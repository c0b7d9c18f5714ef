/*
 * Hooks the base dialogs call: createBinding supplies the layout, then initView and initData run,
 * in that order.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

public interface ViewBinder<T extends ViewBinding> {
    /**
     * 绑定视图
     *
     * @return 视图绑定对象
     */
    T createBinding();

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();
}
