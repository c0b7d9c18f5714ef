package app.ui.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briteren.databinding.ItemSettingBinding;

import common.annotations.nullness.NotNull;

import runtime.VoidResult;
import runtime.platform.callbacks.ItemClickCallback;
import runtime.platform.checks.ParamChecks;

/**
 * Shows one row per entry of titles and reports the tapped row's index to onItemClick.
 */
public final class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    @NotNull
    public final Context context;
    @NotNull
    public String[] titles;
    @NotNull
    public final ItemClickCallback<Integer, VoidResult> onItemClick;

    public SettingAdapter(@NotNull Context context,
                          @NotNull String[] names,
                          @NotNull ItemClickCallback<? super Integer, VoidResult> onItemClick) {
        ParamChecks.checkNotNullParameter(context, "context");
        ParamChecks.checkNotNullParameter(names, "names");
        ParamChecks.checkNotNullParameter(onItemClick, "onItemClick");
        this.context = context;
        this.titles = names;
        // The cast holds because the callback is only ever called with an Integer position.
        this.onItemClick = (ItemClickCallback<Integer, VoidResult>) onItemClick;
    }

    @Override
    public int getItemCount() {
        // The item count follows the current titles array, so an empty array shows no rows.
        return titles.length;
    }

    // 填充Item
    @Override
    public void onBindViewHolder(@NotNull SettingViewHolder holder, int position) {
        ParamChecks.checkNotNullParameter(holder, "holder");
        String string = titles[position];
        holder.getBinding().tvItemTitle.setText(string);
        // The listener captures the bound position, so a click reports the index the row was bound
        // with.
        holder.getBinding().rlItem.setOnClickListener(view -> onItemClick.onClick(position));
    }

    // 创建ViewHolder
    @NotNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ParamChecks.checkNotNullParameter(parent, "parent");
        // RecyclerView attaches the item view itself, so it is inflated without attaching to
        // parent.
        ItemSettingBinding inflate = ItemSettingBinding.inflate(LayoutInflater.from(context), parent, false);
        ParamChecks.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new SettingViewHolder(inflate);
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ItemSettingBinding binding;

        @NotNull
        public final ItemSettingBinding getBinding() {
            return binding;
        }

        public SettingViewHolder(@NotNull ItemSettingBinding binding) {
            super(binding.getRoot());
            ParamChecks.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
