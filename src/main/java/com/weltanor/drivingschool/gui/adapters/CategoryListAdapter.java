/*
 * Shows categories as rows with a check box and turns taps into check and uncheck callbacks
 * carrying the tapped CategoryModelLocal. Check state lives in checkedPositions keyed by position,
 * not in the views, so each bind restores the box from that map. The row layout, not the box,
 * receives the tap, because the holder makes the box non-clickable. setCategoryModelLocalList
 * replaces the list and notifies the view, and setAdapterItemClick must run before the first tap.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.CategoryModelLocal;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryModelLocal> categoryModelLocalList;
    private Context context;
    /**
     * Called directly by the row's click handler, so it must be set before any row is tapped.
     */
    private AdapterItemClick adapterItemClick;
    /**
     * The checked rows by position, so a recycled holder shows its own category's state.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes every visible row rebind from the new list.
     */
    public void setCategoryModelLocalList(List<CategoryModelLocal> categoryModelLocalList) {
        this.categoryModelLocalList = categoryModelLocalList;
        notifyDataSetChanged();
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.category_adapter_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * The label is the category_name string with the category name appended, and no separator is
     * added between them. SparseBooleanArray.get returns false for a position never stored, so
     * rows start unchecked.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItem) holder).categoryNameText
                .setText(context.getString(R.string.category_name) + categoryModelLocalList
                        .get(position).getCategoryName());
        ((ViewHolderItem) holder).checkBox.setChecked(checkedPositions.get(position));
        ((ViewHolderItem) holder).categoryItemHolder.setOnClickListener(new View.OnClickListener() {
            // The box is flipped first, and its new state picks the callback: checked calls
            // onItemCheck, unchecked calls onItemUncheck. The item is looked up by the position
            // captured at bind time.
            @Override
            public void onClick(View v) {
                ((ViewHolderItem) holder).checkBox.setChecked(
                        !((ViewHolderItem) holder).checkBox.isChecked());
                // Stores the new state under the bound position, so a later bind of that position
                // shows the same mark, whichever holder it lands in. Tapping row 3 twice stores
                // true, then false.
                checkedPositions.put(position, ((ViewHolderItem) holder).checkBox.isChecked());
                if (((ViewHolderItem) holder).checkBox.isChecked()) {
                    adapterItemClick.onItemCheck(categoryModelLocalList.get(position));
                } else {
                    adapterItemClick.onItemUncheck(categoryModelLocalList.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return categoryModelLocalList.size();
    }

    /**
     * One category row; its constructor binds the three views and then disables direct clicks on
     * the box.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.category_item_holder)
        RelativeLayout categoryItemHolder;
        @BindView(R.id.category_name_text)
        TextView categoryNameText;
        @BindView(R.id.check_box_id)
        CheckBox checkBox;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With the box not clickable, a tap on it goes to the row's listener. That listener is
            // the only place where the box and checkedPositions change together.
            checkBox.setClickable(false);
        }
    }

    /**
     * Exactly one of these is called for each tap, chosen by the box's state after it is flipped.
     */
    public interface AdapterItemClick {
        void onItemCheck(CategoryModelLocal categoryModelLocal);
        void onItemUncheck(CategoryModelLocal categoryModelLocal);
    }

}
