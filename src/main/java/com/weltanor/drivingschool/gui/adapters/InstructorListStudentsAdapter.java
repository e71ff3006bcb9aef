/*
 * Shows students as rows with full name and street address, and passes taps on a row to a callback
 * supplied by the caller. The list starts empty, so there are zero rows until setStudentList
 * replaces it and redraws every row. Each row is inflated from one layout, and its views are
 * reached through the bound holder.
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
import com.weltanor.drivingschool.models.StudentLocal;

import java.util.ArrayList;
import java.util.List;

public class InstructorListStudentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StudentLocal> studentList = new ArrayList<>();
    private AdapterItemClick adapterItemClick;

    /**
     * Returns the same list object the adapter draws from, so changes to it appear at the next
     * redraw.
     */
    public List<StudentLocal> getStudentList() {
        return studentList;
    }

    /**
     * The list is kept by reference, and a null list would make getItemCount throw.
     */
    public void setStudentList(List<StudentLocal> studentList) {
        this.studentList = studentList;
        notifyDataSetChanged();
    }

    public InstructorListStudentsAdapter(Context context, AdapterItemClick adapterItemClick) {
        this.context = context;
        this.adapterItemClick = adapterItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.student_list_item, parent, false);
        return new InstructorListStudentsAdapter.ViewHolderItem(view);
    }

    /**
     * Name and address are each joined with one space; for example, first name "A" and last name
     * "B" give "A B". getAddressModelLocal must be non-null here. A fresh listener is attached on
     * every bind and reports the position this row was bound at.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderItem) holder).studentName.setText(studentList.get(position).getFirstName() + " " + studentList.get(position).getLastName());
        ((ViewHolderItem) holder).studentAddress.setText(studentList.get(position).getAddressModelLocal().getStreetName() + " " + studentList.get(position).getAddressModelLocal().getBuildingNumber());
        ((ViewHolderItem) holder).studentItemHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback supplied, taps are simply ignored.
                if (adapterItemClick != null) {
                    adapterItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        @BindView(R.id.students_item_holder)
        RelativeLayout studentItemHolder;

        @BindView(R.id.student_name)
        TextView studentName;

        @BindView(R.id.student_address)
        TextView studentAddress;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the list position of the tapped row. The caller can map it back to a student
     * through getStudentList.
     */
    public interface AdapterItemClick {

        void onItemClick(int position);
    }

}
