/*
 * Shows a consent dialog that the user cannot dismiss without choosing. Its message text carries
 * two inline links that open agreement pages in WebViewActivity. The agree and disagree buttons
 * each report the choice to onChecked, then to the optional Listener, record a tracking event and
 * close the dialog. Callers should open it through the three-argument show so that the Listener is
 * stored before any button can be pressed.
 */
package app.ui.base;

import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.databinding.DialogPeivacyBinding;
import com.briteren.setting.view.WebViewActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.util.SpanBuilder;
import app.core.base.stats.event.EventTracker;
import app.common.dialog.privacy.PrivacyPolicyFragment;

/**
 * 隐私弹窗
 */
public final class PrivacyDialog extends BaseFragment<DialogPeivacyBinding> implements PrivacyPolicyFragment {

    /**
     * Opens the user agreement in WebViewActivity, passing the page address and screen title as
     * the "url" and "title" extras.
     */
    @NotNull
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NotNull @NonNull View widget) {
            Intent intent = new Intent(PrivacyDialog.this.getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://apps.company.example/app/agreement/user.html");
            intent.putExtra("title", "用户服务协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NotNull @NonNull TextPaint ds) {
            // Turns off the underline a ClickableSpan draws by default, so the link shows only
            // through its colour.
            ds.setUnderlineText(false);
        }
    };
    /**
     * Does the same as userAgreementSpan, but opens the privacy policy page.
     */
    @NotNull
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NotNull @NonNull View widget) {
            Intent intent = new Intent(PrivacyDialog.this.getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://apps.company.example/app/agreement/privacy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NotNull @NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Receives TRUE from the agree button and from onConfirm, and FALSE from the disagree button.
     */
    @NotNull
    public final Function1<Boolean, Unit> onChecked;
    @Nullable
    public Listener callback;

    public PrivacyDialog(@NotNull Function1<? super Boolean, Unit> onChecked) {
        super(0.9f, 0.0f);
        // An unchecked cast turns the wildcard parameter type into Function1<Boolean, Unit> so the
        // field can be invoked with Boolean values.
        this.onChecked = (Function1<Boolean, Unit>) onChecked;
    }

    @Override
    public void initView() {
        EventTracker.track("privacy_dialog");
        // Without this, the back key or an outside tap could close the dialog with no choice being
        // reported.
        setCancelable(false);
        // ClickableSpan.onClick fires only when the TextView uses LinkMovementMethod.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Joins four text pieces: the greeting, the two bracketed link titles tied to the spans
        // above, and the closing text.
        binding.tvPrivacy.setText(new SpanBuilder.Builder().append("欢迎使用" + getResources().getString(com.umeng.umzid.R.string.app_name) + "！为了更好的向您提供服务，请您阅读")
                .color(getResources().getColor(R.color.base_un_privacy_text)).append("《用户服务协议》")
                .clickable(userAgreementSpan).color(getResources().getColor(R.color.base_privacy_text)).append("《隐私政策》")
                .clickable(privacySpan).color(getResources().getColor(R.color.base_privacy_text))
                .append("，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。如您同意，请点击“同意并使用”接受我们的服务。")
                .color(getResources().getColor(R.color.base_un_privacy_text)).build());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // onChecked runs first, then the Listener, then tracking with "1", and dismiss runs last.
        binding.tvAgree.setOnClickListener(view -> {
            onChecked.invoke(Boolean.TRUE);
            if (callback != null) {
                callback.onConfirm();
            }
            EventTracker.track("privacy_dialog", "1");
            dismiss();
        });
        // Mirrors the agree handler, reporting FALSE, calling onCancel and tracking "0".
        binding.tvUnAgree.setOnClickListener(view -> {
            onChecked.invoke(Boolean.FALSE);
            if (callback != null) {
                callback.onCancel();
            }
            EventTracker.track("privacy_dialog", "0");
            dismiss();
        });
    }

    /**
     * Called back by the welcome flow once the agreement is recorded.
     */
    public void onConfirm() {
        // Reports agreement only; unlike the agree button, it does not call the Listener or
        // dismiss the dialog.
        onChecked.invoke(Boolean.TRUE);
    }

    @NotNull
    @Override
    public DialogPeivacyBinding createBinding() {
        return DialogPeivacyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void show(@Nullable FragmentManager manager, @Nullable String tag, @Nullable Listener callback) {
        // The tag argument is ignored, and the class's simple name is always used as the fragment
        // tag.
        this.callback = callback;
        show(manager, PrivacyDialog.class.getSimpleName());
    }

}
