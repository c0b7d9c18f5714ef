/*
 * Data Binding adapters that turn custom XML attributes into view behaviour. One turns an image
 * into a back button. One loads a page into a WebView. The rest use a boolean to style or show a
 * progress ring, an arrow image and net-info loading views. The adapters share no state, and each
 * runs again whenever its bound expression changes.
 */
package app.ui.common.binding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.android.box.ctsystem.yuzhi.R;
import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * @ClassName BindingAdapters
 * @Description dataBinding属性方法（对应xml ${object.prop}）和方法适配
 */
public class BindingAdapters {
    public static final String TAG = "BindingAdapter";

    @BindingAdapter("leftIconBack")
    public static void setLeftIconBack(ImageView imageView,boolean isBack){
        // The isBack value is ignored. Binding the attribute only installs a listener that sends a
        // back key to the hosting Activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // A context that is not an Activity makes the tap do nothing. Exceptions from
                // the key handling are only printed.
                if(context != null){
                    try {
                        if(context instanceof Activity){
                            // A full press, so the default handling goes back on the key up.
                            ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                            ((Activity) context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @BindingAdapter("webLoadHtml")
    public static void loadWebHtml(WebView webView, String url){
        // The client is set after the load call and is installed again on every rebinding.
        webView.loadUrl(url);
        // Clicked links stay in this WebView, because the override loads each url itself and
        // returns true.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @BindingAdapter("updateSpeedStatus")
    public static void setSpeedStatus(CircleProgressBar circleProgressBar,boolean status){
        // A false status does nothing, so once true has applied the update colors, they stay until
        // something else changes them.
        if(status){
            circleProgressBar.setProgressStartColor(ContextCompat.getColor(circleProgressBar.getContext(),R.color.update_start));
            circleProgressBar.setProgressEndColor(ContextCompat.getColor(circleProgressBar.getContext(),R.color.update_end));
        }
    }

    @BindingAdapter("updateSpeedArrowStatus")
    public static void setSpeedArrowStatus(ImageView imageView, boolean status){
        // As with the ring colors, false keeps whatever image is already shown.
        if(status){
            imageView.setImageResource(R.mipmap.ic_test_zhen1);
        }
    }

    @BindingAdapter("loadingNetInfoImageAnim")
    public static void setLoadingNetInfoImageAnim(ImageView imageView,boolean status){
        // GONE rather than INVISIBLE, so the hidden image also gives up its layout space.
        imageView.setVisibility(status ? View.VISIBLE:View.GONE);
    }

    @BindingAdapter("loadingNetInfoTv")
    public static void setLoadingNetInfoTv(TextView textView ,boolean status){
        if(status){
            // The grey color is set while the text is hidden and only shows after a later false
            // makes it visible; false does not restore the earlier color.
            textView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#AAAAAA"));
        }else{
            textView.setVisibility(View.VISIBLE);
        }
    }

}
