/*
 * Lets an instructor grade one lesson detail with a star rating and a comment. onCreateView reads
 * the detail and the lesson id from the arguments that FragmentInstructorFinishLesson puts there,
 * and shows the detail's title. The submit button builds an EvaluatePlanDetailModel for that
 * detail and wraps it as the only entry of an EvaluateModel for the lesson. It then posts the
 * model, showing the progress overlay until either callback runs.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.EvaluatePlanDetailModel;

import java.util.Collections;

public class FragmentInstructorLessonStudent extends Fragment {

    private static final String TAG = FragmentInstructorLessonStudent.class.getSimpleName();

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.input_edit_text)
    EditText inputEditText;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.lesson_title)
    TextView lessonTitle;

    /**
     * Detail being graded; it stays null when the arguments carry none.
     */
    private LessonDetailsModel lessonDetailsModel;
    /**
     * Read only when a detail was passed, otherwise 0.
     */
    private long lessonId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instructor_lesson_student_fragment, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            lessonDetailsModel = getArguments().getParcelable("BUNDLE_LESSON_DETAIL");
           if(lessonDetailsModel != null) {
               lessonId = getArguments().getLong("BUNDLE_LESSON_ID");
               lessonTitle.setText(lessonDetailsModel.getTitle());
           }
        }
        return view;
    }

    @OnClick(R.id.button_submit)
    void buttonSubmitClick() {
        progressBar.setVisibility(View.VISIBLE);

        EvaluatePlanDetailModel evaluatePlanDetailModel = new EvaluatePlanDetailModel();
        evaluatePlanDetailModel.setComment(inputEditText.getText().toString());
        // The float rating is truncated to int, so a half-star value such as 3.5 is sent as 3.
        evaluatePlanDetailModel.setGrade((int) ratingBar.getRating());
        // The plan detail id is narrowed from its boxed number to int.
        evaluatePlanDetailModel.setPlanDetailId(lessonDetailsModel.getPlanDetailId().intValue());
        EvaluateModel evaluateModel = new EvaluateModel();
        evaluateModel.setLessonId((int) lessonId);
        // singletonList gives a fixed one-element list, so each submit evaluates exactly this one
        // detail.
        evaluateModel.setEvaluatePlanDetails(Collections.singletonList(evaluatePlanDetailModel));

        ApiController.getInstance().apiEvaluatePlanDetailPost(new RequestParameters(CallSource.FRAGMENT, this), evaluateModel, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getContext(), R.string.rating_saved, Toast.LENGTH_SHORT).show();
                // The fragment stays open after saving, so the rating can be changed and sent
                // again.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // A failure is only logged, with no message to the user, and the inputs stay for
                // another try.
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
