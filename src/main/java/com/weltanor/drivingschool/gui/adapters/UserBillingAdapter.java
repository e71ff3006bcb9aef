/*
 * Lists withdrawal records in a RecyclerView, one row per WithdrawalModelLocal, showing its amount
 * with a " CHF" suffix and its transaction date converted for display. setWithdrawalModelLocal
 * only stores the list and does not notify the RecyclerView, so any redraw after a change depends
 * on the caller. onCreateViewHolder inflates the billing row layout, and onBindViewHolder reads
 * the record at the given position for both text views.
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
import com.weltanor.drivingschool.models.WithdrawalModelLocal;
import com.weltanor.drivingschool.utils.Utils;

import java.util.List;

public class UserBillingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AdapterItemClick adapterItemClick;

    public interface AdapterItemClick {
        public void onItemClick(int pos);

    }

    /**
     * Has no default value, and getItemCount reads its size, so the list must be set before the
     * RecyclerView asks this adapter for a count.
     */
    private List<WithdrawalModelLocal> withdrawalModelLocals;

    private Context context;

    public UserBillingAdapter(Context context, AdapterItemClick adapterItemClick) {
        this.context = context;
        this.adapterItemClick = adapterItemClick;
    }

    public List<WithdrawalModelLocal> getWithdrawalModelLocal() {
        return withdrawalModelLocals;
    }

    public void setWithdrawalModelLocal(List<WithdrawalModelLocal> withdrawalModelLocalList) {
        this.withdrawalModelLocals = withdrawalModelLocalList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_billing_recycle_item, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolderItem) holder).userPaid.setText(withdrawalModelLocals.get(position).getAmount() + " CHF");
        ((ViewHolderItem) holder).userPaidDate.setText(Utils.getFormattedDateStringRemoteToLocal(withdrawalModelLocals.get(position).getTransactionDate()));

    }

    @Override
    public int getItemCount() {
        return withdrawalModelLocals.size();
    }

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
}
