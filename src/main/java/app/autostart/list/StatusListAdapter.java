/*
 * Fills a RecyclerView from five parallel arrays, with one entry per row: title, subtitle, off
 * icon, on icon and enabled flag. onCreateViewHolder inflates a row, and its holder looks up the
 * four views once. onBindViewHolder then uses the enabled flag to choose the icon and status text
 * for each position. The constructor stores the arrays as given, without copying them.
 */
package app.autostart.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.box.ctsystem.yuzhi.R;

import androidx.annotation.NonNull;

public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.ItemViewHolder> {
    public String[] titles;
    public String[] subtitles;
    public int[] offIconIds;
    public int[] onIconIds;
    public boolean[] enabledStates;

    /**
     * Every array is indexed by the same position and must be at least as long as titles, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public StatusListAdapter(String[] titles, String[] subtitles, int[] offIconIds, int[] onIconIds, boolean[] enabledStates) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.offIconIds = offIconIds;
        this.onIconIds = onIconIds;
        this.enabledStates = enabledStates;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ItemViewHolder.getTitle(itemViewHolder).setText(titles[position]);
        ItemViewHolder.getText(itemViewHolder).setText(subtitles[position]);

        // For example, with enabledStates {true, false}, row 0 gets onIconIds[0] and the enabled
        // label, and row 1 gets offIconIds[1] and an empty status.
        if (enabledStates[position]) {
            ItemViewHolder.getIcon(itemViewHolder).setImageResource(onIconIds[position]);
            ItemViewHolder.getStatus(itemViewHolder).setText("已启用");
        } else {
            ItemViewHolder.getIcon(itemViewHolder).setImageResource(offIconIds[position]);
            // Rows are recycled, so the status must be cleared here. Otherwise a disabled row
            // would keep the label left by an enabled row that used the same view.
            ItemViewHolder.getStatus(itemViewHolder).setText("");
        }

        // Stores the bound position as the row view's tag for any code that reads it later.
        itemViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles alone, so the other arrays are never checked against it.
        return titles.length;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot as false applies the parent's layout params without attaching the
        // row, because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.unsafe_list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView textView;
        public final ImageView iconView;
        public final TextView statusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_item);
            textView = itemView.findViewById(R.id.text_item);
            iconView = itemView.findViewById(R.id.icon_item);
            statusView = itemView.findViewById(R.id.status_item);
        }

        public static TextView getText(ItemViewHolder itemViewHolder) {
            return itemViewHolder.textView;
        }

        public static TextView getTitle(ItemViewHolder itemViewHolder) {
            return itemViewHolder.titleView;
        }

        public static ImageView getIcon(ItemViewHolder itemViewHolder) {
            return itemViewHolder.iconView;
        }

        public static TextView getStatus(ItemViewHolder itemViewHolder) {
            return itemViewHolder.statusView;
        }
    }
}
