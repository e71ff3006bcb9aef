/*
 * Lists the records of ChooseInstructorModelLocal as names in the form "first last" and forwards a
 * row tap to an optional AdapterItemClick listener as the list index.
 * setChooseInstructorModelLocalList does not call notifyDataSetChanged, unlike the list setters of
 * the other adapters here. The list must therefore be in place before the RecyclerView first lays
 * out, or the caller must notify after changing it. Rows are inflated from instructor_list_item.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.ChooseInstructorModelLocal;

import java.util.List;

public class InstructorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null; the click handler checks it before use.
     */
    private AdapterItemClick adapterItemClick;
    /**
     * Backing list, read by getItemCount and by every bind.
     */
    private List<ChooseInstructorModelLocal> chooseInstructorModelLocalList;

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }

    private Context context;

    public InstructorAdapter(Context context) {
        this.context = context;
    }


    public List<ChooseInstructorModelLocal> getChooseInstructorModelLocalList() {
        return chooseInstructorModelLocalList;
    }

    public void setChooseInstructorModelLocalList(List<ChooseInstructorModelLocal> chooseInstructorModelLocalList) {
        this.chooseInstructorModelLocalList = chooseInstructorModelLocalList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.instructor_list_item, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * The shown name is first name, one space, last name, so a first name X and a last name Y give
     * "X Y". Each bind replaces the row's click listener with one holding this position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItem) holder).studentName.setText(
                chooseInstructorModelLocalList.get(position).getFirstName() + " "
                        + chooseInstructorModelLocalList.get(position).getLastName());

        ((ViewHolderItem) holder).studentItemHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, so the list can be shown before a
                // listener is supplied.
                if (adapterItemClick != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    adapterItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return chooseInstructorModelLocalList.size();
    }

    /**
     * Holder for one row; ButterKnife.bind fills studentName and studentItemHolder in its
     * constructor.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {


        @BindView(R.id.student_name)
        TextView studentName;
        @BindView(R.id.students_item_holder)
        RelativeLayout studentItemHolder;


        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the list index of the tapped row.
     */
    public interface AdapterItemClick {
        void onItemClick(int position);
    }


}
