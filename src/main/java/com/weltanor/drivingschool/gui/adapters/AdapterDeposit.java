/*
 * Shows a list of deposit records in a RecyclerView, one row for each record, with its amount and
 * its transaction date. The list is handed in through setDepositlModelLocal, which does not call
 * notifyDataSetChanged. A caller that replaces the list after the view is shown must notify the
 * adapter itself. Rows are inflated from user_billing_recycle_item, and the holder fills its views
 * through ButterKnife.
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
import com.weltanor.drivingschool.models.DepositlModelLocal;
import com.weltanor.drivingschool.utils.Utils;

import java.util.List;

public class AdapterDeposit extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read directly by getItemCount and by each bind, so it must be set before the
     * RecyclerView first lays out.
     */
    private List<DepositlModelLocal> depositlModelLocals;


    private Context context;

    public AdapterDeposit(Context context) {
        this.context = context;
    }


    public List<DepositlModelLocal> getDepositlModelLocal() {
        return depositlModelLocals;
    }

    public void setDepositlModelLocal(List<DepositlModelLocal> depositlModelLocals) {
        this.depositlModelLocals = depositlModelLocals;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.user_billing_recycle_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * The holder is cast to ViewHolderItem, which is the only type onCreateViewHolder returns. The
     * amount is followed by " CHF", so an amount of 120 shows as "120 CHF". The date is
     * reformatted by Utils.getFormattedDateStringRemoteToLocal.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItem) holder).userPaid.setText(depositlModelLocals.get(position).getAmount() + " CHF");


        ((ViewHolderItem) holder).userPaidDate.setText(
                Utils.getFormattedDateStringRemoteToLocal(depositlModelLocals.get(position).getTransactionDate()));



    }

    @Override
    public int getItemCount() {
        return depositlModelLocals.size();
    }

    /**
     * Row holder whose userPaid and userPaidDate fields are filled by ButterKnife.bind in its
     * constructor.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {


        @BindView(R.id.user_paid)
        TextView userPaid;
        @BindView(R.id.user_paid_date)
        TextView userPaidDate;


        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface AdapterItemClick {
        void onItemClick(int position);
    }


}
