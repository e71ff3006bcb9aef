/*
 * Loads the logged-in student's lesson plan from the API and lists it, and opens
 * FragmentStudentLessonDetails for a tapped row. onCreateView binds the views and then starts the
 * request. The success callback builds the layout manager and adapter, converts the response
 * through SwaggerToLocal and hides the progress overlay. The adapter is attached to the list only
 * inside that callback, and the click handler reads lessons back from it, so rows can be tapped
 * only after a successful load.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.weltanor.drivingschool.gui.adapters.LessonsDetailsAdapter;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import java.util.List;

public class FragmentStudentLessons extends Fragment {

    private int page;
    /**
     * Null until the first successful plan request; onLessonItemClick reads lessons from it.
     */
    private LessonsDetailsAdapter lessonsDetailsAdapter;

    @BindView(R.id.recycler_view_list_lessons)
    RecyclerView recyclerViewListLessons;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Keeps the page in the arguments Bundle rather than in a field, because Android restores the
     * arguments when it recreates the fragment.
     */
    public static FragmentStudentLessons newInstance(int page){
        FragmentStudentLessons fragmentStudentLessons = new FragmentStudentLessons();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE",page);
        fragmentStudentLessons.setArguments(args);
        return fragmentStudentLessons;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_lessons_fragment, container,false);
        ButterKnife.bind(this, view);
        getPlanDetailsForStudent();
        return view;
    }

    private LessonsDetailsAdapter.AdapterItemClick onLessonItemClick = new LessonsDetailsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {
           // The position indexes the adapter's view-model list, so it refers to the list set in
           // the latest success callback.
           LessonDetailsModel lessonDetailsModel = lessonsDetailsAdapter.getLessonDetailsViewModelList().get(position).getLessonDetailsModel();
            Bundle bundle = new Bundle();
            // The key must match the one FragmentStudentLessonDetails reads, or the details screen
            // shows nothing.
            bundle.putParcelable("BUNDLE_LESSON_DETAIL", lessonDetailsModel);
            FragmentStudentLessonDetails fragmentStudentLessonDetails = new FragmentStudentLessonDetails();
            fragmentStudentLessonDetails.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Adding to the back stack lets Back return to this list; the list's view is created
            // again then, so onCreateView runs and requests the plan again.
            fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentStudentLessonDetails).addToBackStack(null).commit();
        }
    };

    private void getPlanDetailsForStudent(){
        // With no logged-in user, no request is sent and the progress overlay keeps the visibility
        // set in the layout.
        if(LoginController.getInstance().getLoginUserModel() != null){
            progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiPlanDetailsForStudentGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    recyclerViewListLessons.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                    lessonsDetailsAdapter = new LessonsDetailsAdapter(getContext(), onLessonItemClick);
                    // The raw List cast passes the API response to SwaggerToLocal, which turns it
                    // into the local lesson models the adapter shows.
                    lessonsDetailsAdapter.setLessonDetailsViewModelList(SwaggerToLocal.getLessonDetailsModelList((List)responseResult.getResponseObject()));
                    recyclerViewListLessons.setAdapter(lessonsDetailsAdapter);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    // On failure only the overlay is hidden, and the RecyclerView keeps no adapter
                    // and shows no rows.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
