/*
 * A guest-mode consent prompt that the user cannot cancel and that reports their choice. initView
 * logs that the prompt was shown and builds the consent text with two tappable agreement titles.
 * initData wires the two buttons: each invokes onChecked, logs its own event value and dismisses.
 * The title spans open WebViewActivity with a url and title extra.
 */
package app.ui.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.box.ctsystem.yuzhi.R;
import com.briteren.databinding.DialogTipBinding;
import com.briteren.setting.view.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.base.stats.event.EventTracker;
import app.ui.base.BaseFragment;
import app.ui.util.SpanBuilder;

public final class TipDialog extends BaseFragment<DialogTipBinding> {
    /**
     * Called with true when the user agrees and false when they decline, before the dialog
     * dismisses.
     */
    public final Function1<Boolean, Unit> onChecked;

    public TipDialog(Function1<? super Boolean, Unit> onChecked) {
        // The cast narrows the wildcard type so the field can be invoked with a Boolean, which any
        // ? super Boolean function accepts.
        this.onChecked = (Function1<Boolean, Unit>) onChecked;
    }

    @Override
    public DialogTipBinding createBinding() {
        return DialogTipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        EventTracker.track("warm_prompt");
        // Back presses and outside taps cannot close the prompt, so only the two button handlers
        // end it.
        setCancelable(false);
        // Without LinkMovementMethod, taps on the ClickableSpan titles would not reach their
        // onClick.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPrivacy.setText(
                new SpanBuilder.Builder()
                        .append("游客模式不会收集您的个人信息，但可能导致部分功能无法使用，请同意")
                        .color(getResources().getColor(R.color.base_un_privacy_text))
                        .append("《用户服务协议》").clickable(userAgreementSpan)
                        .color(getResources().getColor(R.color.base_privacy_text))
                        .append("《隐私政策》").clickable(privacySpan)
                        .color(getResources().getColor(R.color.base_privacy_text))
                        .append("，体验精准天气预报。").color(getResources().getColor(R.color.base_un_privacy_text))
                        .build()
        );
    }

    /**
     * Field initializers build both spans at construction, before initView attaches them;
     * getContext is read only when a title is tapped.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://apps.example/agreement/user.html");
            intent.putExtra("title", "用户服务协议");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Turns off the default link underline.
            ds.setUnderlineText(false);
        }
    };
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://apps.example/agreement/privacy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void initData() {
        binding.tvAgree.setOnClickListener(
                view -> {
                    onChecked.invoke(true);
                    // Value 3 marks agreement and 2 marks refusal, while initView logs the same
                    // event with no value when the prompt appears.
                    EventTracker.track("warm_prompt", "3");
                    dismiss();
                }//同意
        );

        binding.tvUnAgree.setOnClickListener(
                view -> {
                    onChecked.invoke(false);
                    EventTracker.track("warm_prompt", "2");
                    dismiss();
                }//不同意
        );
    }
}
