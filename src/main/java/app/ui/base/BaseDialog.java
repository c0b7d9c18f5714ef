package app.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.box.ctsystem.yuzhi.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Builds its content from createBinding and sizes its window as a fraction of the display.
 */
public abstract class BaseDialog<T extends ViewBinding> extends AppCompatDialog implements ViewBinder<T> {

    /**
     * 对齐方式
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

    public T binding;

    /**
     * @param context     Context
     * @param widthRatio  弹窗宽度比例
     * @param heightRatio 弹窗高度比例
     */
    public BaseDialog(@NonNull Context context,
                      float widthRatio,
                      float heightRatio) {
        this(context, Gravity.CENTER, widthRatio, heightRatio);
    }

    /**
     * @param context Context
     */
    public BaseDialog(@NonNull Context context) {
        this(context, 0.0f, 0.0f);
    }

    /**
     * @param context    Context
     * @param themeResId 界面主题 IdRes
     */
    public BaseDialog(@NonNull Context context,
                      int themeResId) {
        super(context, themeResId);
        applyArguments(Gravity.CENTER, 0.0f, 0.0f);
    }

    /**
     * 参数使用了默认主题 R.style.BaseDialogTheme
     *
     * @param context     Context
     * @param gravity     对齐方式 Gravity
     * @param widthRatio  弹窗的最大宽度,以此作为宽度比例
     * @param heightRatio 弹窗的最大高度，以此作为高度比例
     */
    public BaseDialog(@NonNull Context context,
                      int gravity,
                      float widthRatio,
                      float heightRatio) {
        // Every constructor creates binding and sets the content view; the theme-id and
        // cancelable ones centre the dialog and let it wrap its content.
        super(context, R.style.BaseDialogTheme);
        // createBinding runs inside the constructor, before subclass field initializers, so it
        // must not depend on subclass fields.
        applyArguments(gravity, widthRatio, heightRatio);
    }

    /**
     * @param context      Context
     * @param cancelable   是否可点击返回取消
     * @param cancelListener 取消事件
     */
    public BaseDialog(@NonNull Context context,
                      boolean cancelable,
                      @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        applyArguments(Gravity.CENTER, 0.0f, 0.0f);
    }

    /**
     * @param gravity     Gravity
     * @param widthRatio  宽度比例
     * @param heightRatio 高度比例
     */
    private void applyArguments(int gravity, float widthRatio, float heightRatio) {
        //设置布局
        binding = createBinding();
        setContentView(binding.getRoot());
        this.gravity = gravity;
        // Ratios above 1.0 are ignored and stay 0, which gives WRAP_CONTENT. Zero or negative
        // ratios also give WRAP_CONTENT.
        if (widthRatio <= 1.0f) {
            this.widthRatio = widthRatio;
        }
        if (heightRatio <= 1.0f) {
            this.heightRatio = heightRatio;
        }
    }

    /**
     * 设置窗口的对齐方式及按屏幕比例计算的宽高
     */
    private void applyWindowParams() {
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }
        Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();// 获取默认显示器的属性
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        //修改对齐方式
        attributes.gravity = gravity;
        Point point = new Point();
        //获取屏幕宽高
        mDisplay.getSize(point);
        // Truncated toward zero, e.g. a 720-pixel-wide display times 0.9 gives 648.
        if (widthRatio > 0) {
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
        // Redraws the content for the new window size, using the binding set in the constructor.
        binding.getRoot().postInvalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window parameters are applied after super.onCreate and before initView and initData.
        super.onCreate(savedInstanceState);
        //显示初始化
        applyWindowParams();
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
