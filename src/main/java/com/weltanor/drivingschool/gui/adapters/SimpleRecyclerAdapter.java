/*
 * Shows a list of strings in a RecyclerView, one TextView row per string, and reports taps to an
 * AdapterItemClick listener. setItemList swaps in a whole new backing list and asks for a full
 * rebind. onCreateViewHolder inflates the row layout, and onBindViewHolder fills the text and
 * installs a click handler that looks up the row's current position when tapped. The handler calls
 * the listener without a null check, so setAdapterItemClick has to run before any row can be
 * tapped.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setItemList is called.
     */
    private List<String> stringList = new ArrayList<>();
    private Context context;
    private AdapterItemClick adapterItemClick;


    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    /**
     * The caller's list is kept by reference, so the caller and the adapter share it;
     * notifyDataSetChanged makes every visible row rebind against it.
     */
    public void setItemList(List<String> stringList) {
        this.stringList = stringList;
        SimpleRecyclerAdapter.this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_recycler_view_item, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderItem) holder).tvRecyclerViewItemName.setText(stringList.get(position));
        ((ViewHolderItem) holder).tvRecyclerViewItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The position is read at click time rather than taken from the bind call, so a row
            // that has moved since binding reports its present index.
            int currentPosition = holder.getAdapterPosition();
            // A row being removed, or shown before the replaced list is laid out, has no position.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
                // With a list of "A" and "B", a tap on the second row calls onItemClick(1, "B").
                adapterItemClick.onItemClick(currentPosition, stringList.get(currentPosition));

            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public interface AdapterItemClick {
        public void onItemClick(int position, String itemName);
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recycler_view_item_name) TextView tvRecyclerViewItemName;

        public ViewHolderItem(View itemView) {
            super(itemView);
            // Fills tvRecyclerViewItemName through the matching ViewBinding class; without this
            // call the field stays null and onBindViewHolder cannot set the text.
            ButterKnife.bind(this, itemView);
        }
    }


}
