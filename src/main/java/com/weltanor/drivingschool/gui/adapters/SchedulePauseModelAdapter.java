/*
 * Lists the pauses in a schedule, one row per pause showing when it starts and how long it lasts.
 * The list starts empty, so there are zero rows until setItemList swaps in a whole list and
 * redraws. Each bind formats both texts through the app's Utils helpers from the model at that
 * position.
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
import com.weltanor.drivingschool.models.SchedulePauseModel;
import com.weltanor.drivingschool.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SchedulePauseModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SchedulePauseModel> schedulePauseModelList = new ArrayList<>();

    public SchedulePauseModelAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference. A null list would make getItemCount throw.
     */
    public void setItemList(List<SchedulePauseModel> schedulePauseModelList) {
        this.schedulePauseModelList = schedulePauseModelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.schedule_pause_item, parent, false);

        return new ViewHolderItem(view);
    }

    /**
     * Both texts are rebuilt from the model at this position on every bind, so recycled rows never
     * keep old values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderItem) holder).tvSchedulePauseStarts.setText(getSchedulePauseStartsText(schedulePauseModelList.get(position)));
        ((ViewHolderItem) holder).tvSchedulePauseLasts.setText(getSchedulePauseLastsText(schedulePauseModelList.get(position)));
    }

    /**
     * The pause is shown as starting at the first event's end time, formatted as hours, minutes
     * and AM/PM.
     */
    private String getSchedulePauseStartsText(SchedulePauseModel schedulePauseModel) {
        return Utils.getFormattedTimeHoursMinutesAmPm(schedulePauseModel.getFirstEventEndTime().getTime());
    }

    /**
     * The length comes as separate hour and minute counts, which are passed together to
     * getFormattedTime.
     */
    private String getSchedulePauseLastsText(SchedulePauseModel schedulePauseModel) {
        return Utils.getFormattedTime(schedulePauseModel.getPauseLengthHours(), schedulePauseModel.getPauseLengthMinutes());

    }

    @Override
    public int getItemCount() {
        return schedulePauseModelList.size();
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_schedule_pause_starts)
        TextView tvSchedulePauseStarts;

        @BindView(R.id.tv_schedule_pause_lasts)
        TextView tvSchedulePauseLasts;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AdapterItemClick {

        void onItemClick(int position);
    }
}
