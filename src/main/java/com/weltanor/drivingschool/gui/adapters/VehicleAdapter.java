/*
 * Shows a list of VehicleModelLocal items in a RecyclerView; each row shows the model name and the
 * registration number. A tapped row's index is passed to an AdapterItemClick listener.
 * setVehicleModelList stores the list and triggers a full rebind. onCreateViewHolder inflates the
 * vehicle row layout, and onBindViewHolder fills the two texts and sets the click handler on the
 * row container. The listener is set separately through setAdapterItemClick and is called without
 * a null check, so it must be in place before rows can be tapped.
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
import com.weltanor.drivingschool.models.VehicleModelLocal;

import java.util.List;

public class VehicleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AdapterItemClick {
        public void onItemClick(int position);
    }

    /**
     * Null until setVehicleModelList runs, and both getItemCount and onBindViewHolder read it, so
     * it must be set before a RecyclerView lays out rows with this adapter.
     */
    private List<VehicleModelLocal> vehicleModelList;
    private Context context;
    private AdapterItemClick adapterItemClick;

    public VehicleAdapter(Context context) {
        this.context = context;
    }

    public List<VehicleModelLocal> getVehicleModelList() {
        return vehicleModelList;
    }

    public AdapterItemClick getAdapterItemClick() {
        return adapterItemClick;
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    public void setVehicleModelList(List<VehicleModelLocal> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_adapter_item, parent, false);
        return new ViewHolderItemVehicle(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderItemVehicle) holder).vehicleModelText.setText(getVehicleModelList().get(position).getModelName());
        ((ViewHolderItemVehicle) holder).vehicleRegistrationNumberText.setText(getVehicleModelList().get(position).getRegistrationNumber());

        ((ViewHolderItemVehicle) holder).vehicleHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterItemClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vehicleModelList.size();
    }

    public class ViewHolderItemVehicle extends RecyclerView.ViewHolder {

        @BindView(R.id.vehilce_model_text)
        TextView vehicleModelText;

        @BindView(R.id.vehicle_registration_number_text)
        TextView vehicleRegistrationNumberText;
        @BindView(R.id.vehicle_holder)
        LinearLayout vehicleHolder;


        public ViewHolderItemVehicle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
