/*
 * Lists the logged-in instructor's students and, when one is tapped, opens either a
 * driving-licence validation screen or a cash payment screen for that student. onCreateView binds
 * the views, keeps the arguments bundle and starts the load. The student list comes from an API
 * call and is converted to local models, and only then is the adapter attached to the
 * RecyclerView. The tap handler reads the student id from the adapter's list and passes it as
 * "BUNDLE_STUDENT_ID" to the next fragment, which replaces this one in the fragment holder.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.adapters.InstructorListStudentsAdapter;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.StudentConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import java.util.ArrayList;
import java.util.List;

public class FragmentInstructorSelectStudentPayment extends Fragment {
    @BindView(R.id.recycler_view_list_of_students)
    RecyclerView recyclerViewListOfStudents;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    private InstructorListStudentsAdapter studentsAdapter;
    /**
     * Arguments this fragment was opened with, or null if none were set. A non-null
     * "DRIVING_LICENCE" entry selects the licence validation screen in onItemClick.
     */
    private Bundle bundleValidation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.select_student_payment_fragment, container, false);
        ButterKnife.bind(this, root);
        bundleValidation = getArguments();
        setRecyclerView();
        return root;
    }

    /**
     * The adapter is created here but set on the RecyclerView only after students arrive, so the
     * list shows nothing until then.
     */
    private void setRecyclerView() {
        recyclerViewListOfStudents.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        studentsAdapter = new InstructorListStudentsAdapter(getContext(), onItemClick);
        getListOfStudents();
    }

    private void getListOfStudents() {
        // Shown before the request and hidden in both the success and the failure callback.
        progressBar.setVisibility(View.VISIBLE);
        // Needs a logged-in user model; the instructor's user id selects whose students are
        // returned.
        ApiController.getInstance().apiStudentsForInstructorGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The response object is handed over as a raw List. The adapter gets its students,
                // and the RecyclerView gets the adapter, inside the conversion callback.
                SwaggerToLocal.getStudentLocalListModel((List) responseResult.getResponseObject(), new StudentConversionListener() {
                    @Override
                    public void onStudentsConverted(ArrayList<StudentLocal> studentLocalModels) {
                        studentsAdapter.setStudentList(studentLocalModels);
                        recyclerViewListOfStudents.setAdapter(studentsAdapter);
                    }
                });
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    InstructorListStudentsAdapter.AdapterItemClick onItemClick = new InstructorListStudentsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {
            Fragment fragmentToStart;
            // position indexes the list last passed to setStudentList, which is the list shown by
            // the RecyclerView.
            long studentId = studentsAdapter.getStudentList().get(position).getUserId().intValue();
            Bundle bundle = new Bundle();
            bundle.putLong("BUNDLE_STUDENT_ID", studentId);

            // Only whether the key is present matters, not its value. With no arguments at all,
            // the cash payment screen opens.
            if (bundleValidation != null && bundleValidation.get("DRIVING_LICENCE") != null) {
                fragmentToStart = new FragmentInstructorDrivingLicenceValidation();
            } else
                fragmentToStart = new FragmentInstructorCashPayment();

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentToStart.setArguments(bundle);
            // replace swaps out this list in the holder, and addToBackStack(null) lets Back return
            // to it.
            fragmentTransaction.replace(R.id.fragment_holder, fragmentToStart).addToBackStack(null).commit();
        }
    };
}
