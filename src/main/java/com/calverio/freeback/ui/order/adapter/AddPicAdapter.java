/*
 * Keeps one list of picture strings for a RecyclerView. setPics and clearPics replace or empty the
 * list and redraw every row. addPics and removePic change one range and send matching fine-grained
 * notifications. Each row is bound by passing the holder the whole list, its position and the
 * current editable flag.
 */
package com.calverio.freeback.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.ui.order.holder.AddPicHolder;

import java.util.ArrayList;
import java.util.List;

public class AddPicAdapter extends RecyclerView.Adapter<AddPicHolder> {

    private Context context;
    private OnPicListener listener;
    private ArrayList<String> picList;
    private boolean editable = false;

    public AddPicAdapter(Context context, OnPicListener listener) {
        this.context = context;
        this.listener = listener;
        // The list is created here and only mutated afterwards, so it is never null and
        // getItemCount can read it directly.
        this.picList = new ArrayList<>();
    }

    public void setPics(ArrayList<String> newPics) {
        // Clearing first means a null or empty argument leaves the adapter empty instead of
        // keeping the old pictures. addAll copies the entries, so later changes to the caller's
        // list are not seen.
        picList.clear();
        if (newPics != null && !newPics.isEmpty()) {
            picList.addAll(newPics);
        }
        notifyDataSetChanged();
    }

    public void addPics(@IntRange(from = 0) int start, @NonNull List<String> newPics) {
        // start must lie between 0 and the current size, or ArrayList throws. With 3 items and 2
        // new ones, start 3 appends them and positions 3 to 4 are reported as inserted.
        picList.addAll(start, newPics);
        notifyItemRangeInserted(start, newPics.size());
    }

    public void removePic(@IntRange(from = 0) int index) {
        // index must be below the current size, or ArrayList throws before any notification is
        // sent.
        picList.remove(index);
        notifyItemRemoved(index);
    }

    public void clearPics() {
        picList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddPicHolder holder, int position) {
        // The holder receives the whole list and the position, not a single item.
        holder.setData(picList, position, editable);
    }

    protected int getLayoutId() {
        return R.layout.item_order_pic4;
    }

    @Override
    public @NonNull
    AddPicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // The editable value at creation time goes into the holder's constructor, and
        // onBindViewHolder passes the current value again on every bind.
        return new AddPicHolder(context, view, listener, editable);
    }

    public void setEditable(boolean editable) {
        // Nothing is notified here, so rows already on screen keep the old flag until they are
        // rebound.
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    public interface OnPicListener {
        void onPicClick(int position);

        void onPicRemove(int position);
    }
}
