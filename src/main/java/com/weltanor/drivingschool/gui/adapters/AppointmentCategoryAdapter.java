/*
 * Lists appointment categories by name and reports a tap on a row to an AdapterItemClick listener,
 * passing the row's position. setAppointmentCategoryModelList swaps in a new list and calls
 * notifyDataSetChanged so the view rebinds. The click handler calls the listener directly, so
 * setAdapterItemClick must run before the first tap. getAppointmentCategoryModelList returns the
 * same list, letting a listener turn the reported position back into a category.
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
import com.weltanor.drivingschool.models.AppointmentCategoryModel;

import java.util.List;

public class AppointmentCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AppointmentCategoryModel> appointmentCategoryModelList;
    /**
     * Receives row taps. It is set through setAdapterItemClick, and the click handler calls it
     * without checking.
     */
    private AdapterItemClick adapterItemClick;


    public AppointmentCategoryAdapter(Context context) {
        this.context = context;

    }


    public List<AppointmentCategoryModel> getAppointmentCategoryModelList() {
        return appointmentCategoryModelList;
    }

    public AdapterItemClick getAdapterItemClick() {
        return adapterItemClick;
    }

    public void setAdapterItemClick(AdapterItemClick itemClick) {
        this.adapterItemClick = itemClick;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView call getItemCount again and rebind every visible
     * row from the new list.
     */
    public void setAppointmentCategoryModelList(List<AppointmentCategoryModel> appointmentCategoryModelList) {
        this.appointmentCategoryModelList = appointmentCategoryModelList;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.appointment_category_adapter_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Each bind installs a fresh click listener on the row layout, replacing the one left from the
     * holder's previous bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItem) holder).tvAppointmentCategory.setText(getAppointmentCategoryModelList().get(position).getName());
        ((ViewHolderItem) holder).llAppointmentCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the tap happens, not captured at bind time, so
                // the index follows the row if items have shifted. While the holder has no
                // position, it returns RecyclerView.NO_POSITION, which is -1.
                adapterItemClick.onItemClick(holder.getAdapterPosition());
            }
        });


    }

    @Override
    public int getItemCount() {
        return appointmentCategoryModelList.size();
    }

    /**
     * Receives the adapter position of a tapped category row.
     */
    public interface AdapterItemClick {
        void onItemClick(int pos);
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_appointment_category)
        LinearLayout llAppointmentCategory;
        @BindView(R.id.tv_appointment_category)
        TextView tvAppointmentCategory;


        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
