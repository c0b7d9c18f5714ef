/*
 * RecyclerView adapter that shows one row per entry of titles. onCreateViewHolder inflates an
 * ItemSettingBinding row without attaching it and wraps it in SettingViewHolder. onBindViewHolder
 * then writes the title and sets a row click that hands the row's index to onItemClick. The
 * Intrinsics checks throw on a null argument.
 */
package app.ui.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briteren.databinding.ItemSettingBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    @NotNull
    public final Context context;
    @NotNull
    public String[] titles;
    @NotNull
    public final Function1<Integer, Unit> onItemClick;

    public SettingAdapter(@NotNull Context context,
                          @NotNull String[] names,
                          @NotNull Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(names, "names");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.context = context;
        this.titles = names;
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows, so no row is ever bound.
        return titles.length;
    }

    // 填充Item
    @Override
    public void onBindViewHolder(@NotNull SettingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String title = titles[position];
        holder.getBinding().tvItemTitle.setText(title);
        // The lambda captures the position from this bind, so a click reports the index the row
        // had when last bound, for example 2 for the third title.
        holder.getBinding().rlItem.setOnClickListener(view -> onItemClick.invoke(position));
    }

    // 创建ViewHolder
    @NotNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false leaves attaching to RecyclerView, while parent still supplies the layout
        // params for the row root.
        ItemSettingBinding binding = ItemSettingBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
        return new SettingViewHolder(binding);
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ItemSettingBinding binding;

        @NotNull
        public final ItemSettingBinding getBinding() {
            return binding;
        }

        public SettingViewHolder(@NotNull ItemSettingBinding binding) {
            // The item view must reach super first, so a null binding fails in getRoot before the
            // check below.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
