// Stand-in for the base list adapter of com.whr.baseui (com.whr.baseui.adapter), which no registry
// serves. It holds the rows' data, makes and binds rows through onCreate and onBind, and reports a
// tap on a row to the item-click listener with its position and data.
package com.whr.baseui.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<T> datas = new ArrayList<>();
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position, Object data);

        default void onItemLongClick(int position, Object data) {
        }
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int position, T data);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T data = datas.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position, data);
        });
        onBind(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** The adapter's own list: changes to it show after a notify. */
    public ArrayList<T> getDatas() {
        return datas;
    }

    /** Shows list (kept, not copied) in place of the rows. */
    public void setDatas(ArrayList<T> list) {
        datas = list;
        notifyDataSetChanged();
    }

    /** Appends list's items to the rows. */
    public void addDatas(ArrayList<T> list) {
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** A row holder for subclasses' rows. */
    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
