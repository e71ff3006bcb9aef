/*
 * Shows the logged-in instructor's students in a searchable list and opens a student's detail
 * screen on tap. Once the view exists, the recycler gets an adapter and the student list is
 * requested from the API for the current user's id. Converted results replace the full list kept
 * in studentLocalModelList and are pushed to the adapter. A submitted search shows a filtered copy
 * of that full list, and clearing the query puts the full list back, so searching never alters the
 * full list. Taps are resolved against whatever list the adapter currently holds.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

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

public class FragmentInstructorStudents extends Fragment
        implements SearchView.OnQueryTextListener {
    public static final String TAG = FragmentInstructorStudents.class.getSimpleName();

    @BindView(R.id.recycler_view_list_of_students)
    RecyclerView recyclerViewListOfStudents;

    @BindView(R.id.sv_students_search)
    SearchView svStudentsSearch;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Full, unfiltered list from the last successful load. It starts empty, so a search submitted
     * before loading finishes matches nothing.
     */
    private List<StudentLocal> studentLocalModelList = new ArrayList<>();
    /**
     * Created in setRecyclerView. The click handler, load callbacks and search methods all use it,
     * so they rely on onViewCreated having run.
     */
    private InstructorListStudentsAdapter studentsAdapter;

    /**
     * Builds the fragment with the page number stored in its arguments under "SELECTED_PAGE".
     */
    public static FragmentInstructorStudents newInstance(int page) {
        FragmentInstructorStudents fragment = new FragmentInstructorStudents();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.instrucotr_students_fragment, container, false);
        // Binding fills the @BindView fields from the inflated layout. It must come before the
        // listener is set below, because svStudentsSearch is null until then.
        ButterKnife.bind(this, view);
        svStudentsSearch.setOnQueryTextListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecyclerView();
    }

    /**
     * Looks up the tapped row in the adapter's current list rather than studentLocalModelList, so
     * a position in a filtered list maps to the right student. The student's id goes into the
     * arguments of the information fragment, which replaces the contents of fragment_holder.
     * Adding the transaction to the back stack lets Back return to this list.
     */
    InstructorListStudentsAdapter.AdapterItemClick onItemClick = new InstructorListStudentsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {
            long studentId = studentsAdapter.getStudentList().get(position)
                    .getUserId().intValue();

            Bundle bundle = new Bundle();
            bundle.putLong("BUNDLE_STUDENT_ID", studentId);

            Fragment nextFragment = new FragmentInstructorStudentInformation();
            nextFragment.setArguments(bundle);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragment_holder, nextFragment)
                    .addToBackStack(null)
                    .commit();
        }
    };

    /**
     * Wires the click handler into the adapter and attaches it before starting the load, so the
     * results have an adapter to land in.
     */
    private void setRecyclerView() {
        recyclerViewListOfStudents
                .setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        studentsAdapter = new InstructorListStudentsAdapter(getContext(), onItemClick);
        recyclerViewListOfStudents.setAdapter(studentsAdapter);
        getListOfStudents();
    }

    private void getListOfStudents() {
        // Shown for the whole request; both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiStudentsForInstructorGet(
                new RequestParameters(CallSource.FRAGMENT, this),
                LoginController.getInstance().getLoginUserModel().getUserId(),
                new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        // The raw response list is converted to StudentLocal models. The master
                        // list is replaced and the adapter refreshed only when the conversion
                        // reports back.
                        SwaggerToLocal.getStudentLocalListModel(
                                (List) responseResult.getResponseObject(),
                                new StudentConversionListener() {
                                    @Override
                                    public void onStudentsConverted(
                                            ArrayList<StudentLocal> studentLocalModels) {
                                        studentLocalModelList = studentLocalModels;
                                        studentsAdapter.setStudentList(studentLocalModelList);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        // On failure whatever list was shown before stays in place, and the user
                        // only gets a toast.
                        Toast.makeText(getActivity(),
                                R.string.failed_to_load_students, Toast.LENGTH_SHORT)
                                .show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Filters the full list, not the one currently shown, so each submitted query starts fresh.
     * Returning false leaves the SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        List<StudentLocal> studentLocalModelListFiltered =
                getStudentsFromFilter(studentLocalModelList, query);
        studentsAdapter.setStudentList(studentLocalModelListFiltered);
        return false;
    }

    /**
     * Case-insensitive substring match on first or last name, and a null name never matches.
     * Because && binds tighter than ||, the test reads: empty filter, or first name contains it,
     * or last name contains it. Example: the filter "an" keeps "Anna Smith" by first name and "Tom
     * Brand" by last name. An empty or null filter keeps every student. Kept entries stay in their
     * original order.
     */
    private List<StudentLocal> getStudentsFromFilter(List<StudentLocal> studentLocalModelList,
                                                     String filter) {
        List<StudentLocal> studentLocalModelListFiltered = new ArrayList<>();
        for (int i = 0; i < studentLocalModelList.size(); i++) {
            StudentLocal studentLocal = studentLocalModelList.get(i);
            if (TextUtils.isEmpty(filter)
                    || studentLocal.getFirstName() != null
                    && studentLocal.getFirstName().toUpperCase().contains(filter.toUpperCase())
                    || studentLocal.getLastName() != null
                    && studentLocal.getLastName().toUpperCase().contains(filter.toUpperCase())) {
                studentLocalModelListFiltered.add(studentLocalModelList.get(i));
            }
        }
        return studentLocalModelListFiltered;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does not filter. The adapter gets the full list back only when the query is
        // cleared.
        if (TextUtils.isEmpty(newText)) {
            studentsAdapter.setStudentList(studentLocalModelList);
        }
        return false;
    }
}
