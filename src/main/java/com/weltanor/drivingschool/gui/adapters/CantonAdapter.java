/*
 * Lists cantons by name and reports a tap on a row to an AdapterItemClick listener as an index
 * into the list. setCantonModelLocalList replaces the list and calls notifyDataSetChanged.
 * getCantonModelLocalList returns that same list, so a listener can map the reported index back to
 * a CantonModelLocal. The click handler calls the listener directly, so setAdapterItemClick must
 * run before any row is tapped.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.CantonModelLocal;

import java.util.List;

public class CantonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list, read by getItemCount and by each bind, so it must be set before the
     * RecyclerView lays out.
     */
    private List<CantonModelLocal> cantonModelLocalList;
    private AdapterItemClick adapterItemClick;

    public List<CantonModelLocal> getCantonModelLocalList() {
        return cantonModelLocalList;
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    public void setCantonModelLocalList(List<CantonModelLocal> cantonModelLocalList) {
        this.cantonModelLocalList = cantonModelLocalList;
        notifyDataSetChanged();
    }

    public CantonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.canton_adapter_item, parent, false);
        return new ViewHolderItemCanton(view);
    }

    /**
     * Each bind of a recycled holder installs a new click listener, which replaces the one from
     * its earlier bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItemCanton) holder).cantonModelText
                .setText(cantonModelLocalList.get(position).getCantonName());

        ((ViewHolderItemCanton) holder).cantonHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, not read again at tap
                // time. If the list changes without a rebind, the index still names the old slot:
                // tapping the third row reports 2 until that holder is bound again.
                adapterItemClick.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return cantonModelLocalList.size();
    }

    public class ViewHolderItemCanton extends RecyclerView.ViewHolder {

        @BindView(R.id.canton_model_text)
        TextView cantonModelText;
        @BindView(R.id.canton_holder)
        LinearLayout cantonHolder;

        public ViewHolderItemCanton(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the list index of a tapped canton row.
     */
    public interface AdapterItemClick {
        void onItemClick(int pos);
    }

}
