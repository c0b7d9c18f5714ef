/*
 * Shows a fixed-width confirmation dialog with a confirm button and an optional cancel button, and
 * reports the choice to the AllSunFragment callback given at construction. onCreateDialog inflates
 * the layout once and binds both buttons, onCreateView then blocks back presses and outside
 * touches, and onStart sizes the window. Each button dismisses the dialog and then calls its
 * callback method.
 */
package app.autostart.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.box.ctsystem.yuzhi.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 自启动弹窗
 */
public class AutoStartDialog extends DialogFragment {

    public View contentView;
    public TextView confirmView;
    public TextView cancelView;
    /**
     * A value of 1 hides the cancel button and 2 shows it; any other value leaves the visibility
     * set by the layout.
     */
    public int buttonMode = 2;
    public int dialogState = 0;
    public Activity activity;
    public AllSunFragment callback;

    /**
     * Used by the fragment manager to recreate a shown dialog; its callback is then null, so the
     * buttons only close it.
     */
    public AutoStartDialog() {
    }

    public AutoStartDialog(Activity activity, AutoStartDialog.AllSunFragment callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Takes effect only if called before the first onCreateDialog, because bindViews reads the
     * mode once, when the view is first inflated.
     */
    public void setButtonMode(int mode) {
        this.buttonMode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog exists, so the width set here replaces the builder's default.
        // AutoSizeUtils converts 293 dp to pixels for this device, and the height follows the
        // content.
        WindowManager.LayoutParams mLayoutParams = getDialog().getWindow().getAttributes();
        mLayoutParams.width = AutoSizeUtils.dp2px(getActivity(), 293);
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(mLayoutParams);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated view is kept, so a recreated dialog reuses it and the listeners are bound
        // only once; it is taken out of the previous dialog first.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_auto_start_dialog, null);
            bindViews(contentView);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return new AlertDialog.Builder(getActivity()).setView(contentView).create();
    }

    /**
     * Called only for a freshly inflated view, so each button gets exactly one listener.
     */
    public final void bindViews(View view) {
        confirmView = view.findViewById(R.id.confirm);
        cancelView = view.findViewById(R.id.unconfirm);
        confirmView.setOnClickListener(new ConfirmClickListener());
        cancelView.setOnClickListener(new PrivacyPolicyFragment());

        switch (buttonMode) {
            case 1: {
                cancelView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                cancelView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here, and together with the back-key listener this leaves the
        // two buttons as the only way to close it. The content comes from onCreateDialog, not from
        // the view this method returns.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public class BackKeyListener implements DialogInterface.OnKeyListener {
        public BackKeyListener() {
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes both the down and up events, so back never cancels.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        }
    }

    /**
     * Receives the user's choice. A fragment recreated through the no-argument constructor has no
     * callback, so neither method is called then.
     */
    public interface AllSunFragment {
        void onCancel();

        void onConfirm();
    }

    public class PrivacyPolicyFragment implements View.OnClickListener {
        public PrivacyPolicyFragment() {

        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before onCancel runs, and the call is skipped when no
            // callback was given.
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public class ConfirmClickListener implements View.OnClickListener {
        public ConfirmClickListener() {

        }

        @Override
        public void onClick(View v) {
            // Same order as the cancel button: dismiss first, then onConfirm if a callback exists.
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }
}
