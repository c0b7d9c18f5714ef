/*
 * Builds a settings screen as a fragment. onCreateView inflates the view from a generated binding,
 * then onViewCreated fills the title bar and a RecyclerView list. The list shows four fixed labels
 * through SettingAdapter, whose click callback gets the tapped position and starts the matching
 * activity. A static field holds one shared fragment, which the nested FileAdapter creates on
 * first request through the public Companion object.
 */
package app.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briteren.databinding.ActivitySettingBinding;
import com.briteren.setting.view.AboutActivity;
import com.briteren.setting.view.AdRecommendActivity;
import com.briteren.setting.view.WebViewActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.list.adapter.SettingAdapter;

public final class RefreshListener extends Fragment {

    public static final class FileAdapter {

        // Lazily creates the shared fragment instance on first use.
        @NotNull
        public final RefreshListener getInstance() {
            // Fills the static slot only when it is empty, so later calls hand back the same
            // fragment instead of building a new one.
            if (RefreshListener.getInstanceOrNull() == null) {
                setInstance(new RefreshListener());
            }
            RefreshListener fragment = RefreshListener.getInstanceOrNull();
            // Throws if the slot is still null, so callers get a non-null fragment.
            Intrinsics.checkNotNull(fragment);
            return fragment;
        }

        public FileAdapter() {
        }

    }

    /**
     * Assigned in onCreateView and read through getBinding, which throws while it is null.
     */
    @Nullable
    public ActivitySettingBinding binding;
    public SettingAdapter mAdapter;

    /**
     * Runs after onCreateView, so the binding is already set when the title and list are filled.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initList();
    }

    private void initTitle() {
        getBinding().layoutTitle.tvTitle.setText("设置");
        // The back button closes the whole host activity, not just this fragment.
        getBinding().layoutTitle.ivBack.setOnClickListener(v -> {
            this.requireActivity().finish();
        });
    }

    private void initList() {
        // Array order fixes positions 0 to 3, which onItemClick switches on. Reordering the labels
        // means reordering the cases too.
        final var menuItems = new String[]{
                "个性化广告推荐",
                "用户协议",
                "隐私政策",
                "关于我们"
        };
        final var activity = requireActivity();
        mAdapter = new SettingAdapter(activity, menuItems, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                onItemClick(position);
                return Unit.INSTANCE;
            }

            // Opens the screen that belongs to the tapped settings entry.
            void onItemClick(int position) {
                // Positions outside 0 to 3 match no case, so nothing happens. Entries 1 and 2 open
                // the same web screen and pass the page address and heading as extras under the
                // keys url and title.
                switch (position) {
                    case 0 -> {
                        startActivity(new Intent(requireActivity(), AdRecommendActivity.class));
                    }
                    case 1 -> {
                        final var intent =  new Intent(requireActivity(), WebViewActivity.class);
                        intent.putExtra("url", "https://legal.example/agreement/user.html");
                        intent.putExtra("title", "用户协议");
                        startActivity(intent);
                    }
                    case 2 -> {
                       final var intent =  new Intent(requireActivity(), WebViewActivity.class);
                        intent.putExtra("url", "https://legal.example/agreement/privacy.html");
                        intent.putExtra("title", "隐私政策");
                        startActivity(intent);
                    }
                    case 3 -> {
                        startActivity(new Intent(requireActivity(), AboutActivity.class));
                    }
                }
            }
        });
        // Attaching the adapter is what makes the four entries appear.
        getBinding().recyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivitySettingBinding.inflate(inflater);
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Throws if called before onCreateView has assigned the binding.
     */
    private ActivitySettingBinding getBinding() {
        ActivitySettingBinding current = binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Shared fragment read by getInstanceOrNull and written by setInstance. It stays null until it
     * is first requested or set.
     */
    @Nullable
    public static RefreshListener instance;
    @NotNull
    public static final FileAdapter Companion = new FileAdapter();

    @Nullable
    public static final RefreshListener getInstanceOrNull() {
        return instance;
    }

    public static final void setInstance(@Nullable RefreshListener fragment) {
        instance = fragment;
    }

}
