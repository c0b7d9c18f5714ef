/*
 * Base dialog fragment that a subclass fills by supplying a view binding and two init hooks.
 * onCreateView stores the binding from createBinding and returns its root. Afterwards
 * onViewCreated sizes the dialog window from the stored gravity and screen ratios, and only then
 * calls initView and initData, so both hooks can use binding. A ratio of zero or below, or one
 * rejected for being above 1, leaves the window wrapping its content.
 */
package app.ui.base;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<T extends ViewBinding> extends DialogFragment implements ViewBinder<T> {

    /**
     * 布局对齐方式
     */
    public int gravity = Gravity.CENTER;

    /**
     * 宽度
     */
    public float widthRatio = 0;

    /**
     * 高度
     */
    public float heightRatio = 0;

    /**
     * 视图绑定对象
     */
    public T binding;

    /**
     * @param gravity 界面对齐方式
     */
    public BaseFragment(int gravity) {
        this(gravity, 0, 0);
    }

    /**
     * 传入界面对齐方式、横向比例、纵向比例
     *
     * @param gravity     界面对齐方式
     * @param widthRatio  水平比例 0.0~1.0
     * @param heightRatio 竖直比例 0.0~1.0
     */
    public BaseFragment(int gravity,
                        float widthRatio,
                        float heightRatio) {
        this.gravity = gravity;
        // A ratio above 1 is not stored, so the field keeps 0 and the window wraps its content;
        // for example, 1.5 gives WRAP_CONTENT.
        if (widthRatio <= 1.0f) {
            this.widthRatio = widthRatio;
        }
        if (heightRatio <= 1.0f) {
            this.heightRatio = heightRatio;
        }
    }

    public BaseFragment() {
        this(Gravity.CENTER);
    }

    public BaseFragment(float widthRatio, float heightRatio) {
        this(Gravity.CENTER, widthRatio, heightRatio);
    }

    /**
     * 当视图创建完成时
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //显示初始化
        applyWindowLayout();
        initView();
        initData();
    }

    /**
     * 设置弹窗窗口的透明背景、对齐方式及按屏幕比例计算的宽高
     */
    private void applyWindowLayout() {
        // requireDialog throws if the fragment has no dialog, so this relies on the fragment being
        // shown as a dialog.
        Window mWindow = requireDialog().getWindow();
        if (mWindow == null) {
            return;
        }
        Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();// 获取默认显示器的属性
        //修改默认的背景颜色
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        //修改对齐方式
        attributes.gravity = gravity;
        Point point = new Point();
        //获取屏幕宽高
        mDisplay.getSize(point);
        if (widthRatio > 0) {
            // The cast truncates toward zero: a screen 1080 px wide with ratio 0.9 gives 972 px,
            // and with 0.333 gives 359 px.
            attributes.width = (int) (point.x * widthRatio);
        } else {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (heightRatio > 0) {
            attributes.height = (int) (point.y * heightRatio);
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //设置窗口参数
        mWindow.setAttributes(attributes);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //绑定布局
        binding = createBinding();
        // binding is set here, before onViewCreated runs, which is why the window setup and init
        // hooks can already use it.
        return binding.getRoot();
    }
}
