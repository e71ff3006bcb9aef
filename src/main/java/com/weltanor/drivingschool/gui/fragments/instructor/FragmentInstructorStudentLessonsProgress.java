/*
 * Lists a student's lesson plan details. When the screen is opened with a lesson id, it also lets
 * the instructor toggle the rating display and submit ratings for that lesson. onResume refetches
 * the details each time the screen comes to the front and builds a new adapter from the result.
 * Tapping an item opens its review screen with that item and the lesson id. Saving builds an
 * EvaluateModel from the adapter's collected ratings and posts it, and the progress overlay covers
 * each request.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.adapters.LessonsDetailsAdapter;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.EvaluateModel;

import java.util.List;

public class FragmentInstructorStudentLessonsProgress extends Fragment {

    public static final String TAG = FragmentInstructorStudentLessonsProgress.class.getSimpleName();

    @BindView(R.id.recycler_view_student_proggress)
    RecyclerView recyclerViewStudentProggress;

    @BindView(R.id.bt_save_ratings)
    Button btn_save_ratings;

    @BindView(R.id.bt_show_ratings)
    Button btn_show_ratings;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    private LessonsDetailsAdapter lessonsDetailsAdapter;

    /**
     * Read from BUNDLE_STUDENT_ID, -1 when absent, and cast to int for the details request.
     */
    private long studentId;
    /**
     * -1 hides both rating buttons here and, passed on, hides the route button on the review
     * screen.
     */
    private long lessonId;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_lessons_progress_fragment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID",-1);
            lessonId = getArguments().getLong("BUNDLE_LESSON_ID",-1);
        }

        if(lessonId == -1){
            btn_show_ratings.setVisibility(View.GONE);
            btn_save_ratings.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs again when returning from a review screen, and the new adapter replaces
        // the old one along with any ratings it held.
        getLessonsDetails();
    }

    /**
     * The position indexes the adapter's current list, so it always refers to the adapter loaded
     * by the latest successful fetch.
     */
    LessonsDetailsAdapter.AdapterItemClick onItemClick = new LessonsDetailsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {

            LessonDetailsModel lessonDetailsModel = lessonsDetailsAdapter.getLessonDetailsViewModelList().get(position).getLessonDetailsModel();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_LESSON_DETAIL", lessonDetailsModel);
            bundle.putLong("BUNDLE_LESSON_ID", lessonId);
            FragmentInstructorStudentLessonDetailReview fragmentInstructorStudentLessonDetailReview = new FragmentInstructorStudentLessonDetailReview();
            fragmentInstructorStudentLessonDetailReview.setArguments(bundle);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_holder, fragmentInstructorStudentLessonDetailReview)
                    .addToBackStack(null)
                    .commit();
        }
    };

    /**
     * On success it sets the layout manager, builds a new adapter wired to onItemClick, fills it
     * with the converted response list and attaches it. Because the adapter is new on each load,
     * the shown-ratings toggle starts over.
     */
    private void getLessonsDetails() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiPlanDetailsForStudentGet(new RequestParameters(CallSource.FRAGMENT, this), (int) studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                recyclerViewStudentProggress.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                lessonsDetailsAdapter = new LessonsDetailsAdapter(getContext(), onItemClick);
                lessonsDetailsAdapter.setLessonDetailsViewModelList(SwaggerToLocal.getLessonDetailsModelList((List) responseResult.getResponseObject()));
                recyclerViewStudentProggress.setAdapter(lessonsDetailsAdapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.bt_show_ratings)
    void onShowRatingsClicked(){
        // Before the first successful load there is no adapter, so the click does nothing.
        if(lessonsDetailsAdapter!=null){
            lessonsDetailsAdapter.setRatingsShown(!lessonsDetailsAdapter.isRatingsShown());
        }

    }

    @OnClick(R.id.bt_save_ratings)
    void onSaveRatingsClicked(){
        // Lesson details are not loaded yet, nothing to save
        if(lessonsDetailsAdapter==null){
            return;
        }
        // The overlay stays up until the post answers, whether it succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        // This runs on the adapter before its rating list is read into the model.
        lessonsDetailsAdapter.showNewDetailsRatings();
        EvaluateModel evaluateModel = new EvaluateModel();
        // The rating buttons are hidden when lessonId is -1, so a save from this screen is only
        // reached with a passed lesson id.
        evaluateModel.setLessonId((int)lessonId);
        evaluateModel.setEvaluatePlanDetails(lessonsDetailsAdapter.getEvaluatePlanDetailModelList());

        ApiController.getInstance().apiEvaluatePlanDetailPost(new RequestParameters(CallSource.FRAGMENT, this), evaluateModel, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getContext(),R.string.rating_saved,Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // The failure is only logged; the user sees the overlay disappear with no message.
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}
