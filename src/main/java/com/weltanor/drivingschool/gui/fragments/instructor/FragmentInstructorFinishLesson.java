/*
 * Lets an instructor close a running lesson: enter a comment and end distance, mark whether the
 * student passed, pick a vehicle, and open any lesson detail for grading. The lesson model comes
 * from the fragment arguments and is also handed to FirebaseController; loadRemoteData then fills
 * the details list from the server. Pressing finish runs validate and posts a FinishLesson for the
 * lesson id. On success it stops GPSTrackerService, starts the charge request and leaves the
 * screen, and when MainActivity reports isFinishLesson it opens the student's progress screen.
 * vehicleID is shared state, set only by the vehicle dialog and read by validate and the finish
 * request.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.gui.adapters.LessonsDetailsAdapter;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonDetailsViewModel;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.VehicleModelLocal;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.services.GPSTrackerService;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogOnPositiveButtonVehicle;
import com.weltanor.drivingschool.utils.PopupUtils;

import io.swagger.client.model.FinishLesson;

import java.util.List;

public class FragmentInstructorFinishLesson extends Fragment {
    public static final  String TAG = FragmentInstructorFinishLesson.class.getSimpleName();

    @BindView(R.id.comment_lesson_ride)
    EditText commentLessonRide;
    @BindView(R.id.is_usser_passed)
    SwitchCompat isUserPassed;
    @BindView(R.id.lesson_details_recycler)
    RecyclerView recyclerViewDetails;
    @BindView(R.id.progress_bar_login)
    FrameLayout progressBar;
    @BindView(R.id.end_distance)
    EditText endDistance;
    @BindView(R.id.select_vehicle_text_pos)
    TextView selectVehicleTextPos;

    private LessonsDetailsAdapter lessonsDetailsAdapter;
    /**
     * Lesson read from the arguments; every request and bundle below takes its lesson id or
     * student from it.
     */
    private LessonModelLocalResponse lessonModelLocalResponse;
    /**
     * 0 means no vehicle has been chosen yet, and validate refuses to finish until the dialog sets
     * it.
     */
    private long vehicleID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.instructor_finish_lesson_fragment, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            lessonModelLocalResponse = getArguments().getParcelable("BUNDLE_LESSON_MODEL");
            // Hands the same lesson object to FirebaseController's shared instance.
            FirebaseController.getInstance()
                    .setLessonModelLocalResponse(lessonModelLocalResponse);
        }

        // The adapter must exist before loadRemoteData, because the success callback fills it; the
        // adapter is attached to the RecyclerView only when the data arrives.
        setRecyclerView();
        loadRemoteData();

        return view;
    }

    /**
     * Checks fields in order and stops at the first failure, so only one error shows at a time: an
     * empty comment first, then a bad distance, then a missing vehicle. Example: comment "ok" with
     * distance "12a" sets the distance error and returns false without looking at the vehicle.
     */
    private boolean validate() {
        boolean isValidate = true;

        if (TextUtils.isEmpty(commentLessonRide.getText().toString())) {
            commentLessonRide.setError(getString(R.string.comment_lesson_ride_error));
            commentLessonRide.requestFocus();
            isValidate = false;
        } else if (!TextUtils.isDigitsOnly(endDistance.getText().toString()) || TextUtils.isEmpty(endDistance.getText().toString())) {
            endDistance.setError(getString(R.string.end_distance_error));
            endDistance.requestFocus();
            isValidate = false;
        } else if (vehicleID == 0) {
            Toast.makeText(getContext(), R.string.select_vehicle_toast_error, Toast.LENGTH_LONG).show();
            isValidate = false;
        }
        return isValidate;
    }

    private void setRecyclerView() {
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        lessonsDetailsAdapter = new LessonsDetailsAdapter(getContext(), new LessonsDetailsAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current list, and the chosen detail is passed
                // on together with this lesson's id so the next screen can grade that one detail.
                LessonDetailsViewModel lessonDetailsViewModel = lessonsDetailsAdapter.getLessonDetailsViewModelList().get(position);
                FragmentInstructorLessonStudent fragmentInstructorLessonStudent = new FragmentInstructorLessonStudent();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_LESSON_DETAIL", lessonDetailsViewModel.getLessonDetailsModel());
                bundle.putLong("BUNDLE_LESSON_ID", lessonModelLocalResponse.getLessonId());
                fragmentInstructorLessonStudent.setArguments(bundle);
                // replace plus addToBackStack lets Back return to this finish screen.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_holder, fragmentInstructorLessonStudent)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void loadRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        // The lesson id is narrowed from its boxed Long to int for the API call.
        ApiController.getInstance()
                .apiDetailsForLessonGet(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorFinishLesson.this),
                        lessonModelLocalResponse.getLessonId().intValue(),
                        new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {

                        // The raw List is cast, then SwaggerToLocal converts the Swagger items to
                        // local LessonDetailsModel objects before the adapter takes them.
                        List<LessonDetailsModel> lessonDetailsModels = SwaggerToLocal
                                .getLessonDetailsModelList((List) responseResult.getResponseObject());
                        lessonsDetailsAdapter.setLessonDetailsViewModelList(lessonDetailsModels);
                        recyclerViewDetails.setAdapter(lessonsDetailsAdapter);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        // On failure no adapter is attached, so the details list shows nothing.
                        Log.d(TAG, "onAPICallFail: ");
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R.id.select_vehicle_from_list)
    void onVehicleLayoutClick() {
        // The dialog receives the student's user id; the chosen vehicle's id goes into vehicleID
        // and its model name into the label.
        PopupUtils.showDialogSelectVehicle(this, lessonModelLocalResponse.getStudent().getUserId().intValue(), new IDialogOnPositiveButtonVehicle() {
            @Override
            public void onVehicleSelected(VehicleModelLocal vehicleModelLocal) {
                vehicleID = vehicleModelLocal.getVehicleId();
                selectVehicleTextPos.setText(getString(R.string.vehicle_model) + vehicleModelLocal.getModelName());
            }
        });

    }

    /**
     * Called only after a successful finish. It shows a toast for either outcome, does not retry
     * and leaves the progress overlay alone.
     */
    private void chargeLesson() {

        ApiController.getInstance().apiChargeLessonGet(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorFinishLesson.this),
                lessonModelLocalResponse.getLessonId().intValue(),
                new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        Toast.makeText(getContext(), R.string.lesson_charged_successfully, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        Toast.makeText(getContext(), R.string.failed_to_charge_lesson, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.finish_ride)
    void onFinishRideButtonClick() {
        // The overlay goes up before validation and is hidden again at once if any check fails.
        progressBar.setVisibility(View.VISIBLE);
        if (!validate()) {
            progressBar.setVisibility(View.GONE);
        } else {

            FinishLesson finishLesson = new FinishLesson();
            finishLesson.setVehicleId(vehicleID);
            finishLesson.setPassed(isUserPassed.isChecked());
            // validate has already required non-empty, digits-only text here.
            finishLesson.setEndDistance(Long.parseLong(endDistance.getText().toString()));
            finishLesson.setComment(commentLessonRide.getText().toString());


            ApiController.getInstance()
                    .apiLessonFinishPost(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorFinishLesson.this),
                            finishLesson,
                            lessonModelLocalResponse.getLessonId().intValue(),
                            new ApiListener() {
                                @Override
                                public void onAPICallSuccess(ResponseResult responseResult) {
                                    progressBar.setVisibility(View.GONE);
                                    // Stopping the tracking service and starting the charge
                                    // request happen only after the server has accepted the
                                    // finish.
                                    getActivity().stopService(new Intent(getActivity(), GPSTrackerService.class));
                                    chargeLesson();

                                    Toast.makeText(getContext(),
                                            getString(R.string.lesson_is_finished),
                                            Toast.LENGTH_SHORT).show();
                                    // onBackPressed leaves this screen first, and the progress
                                    // screen is then pushed on top of whatever Back revealed.
                                    getActivity().onBackPressed();

                                    // Only MainActivity, through isFinishLesson, decides whether
                                    // to go on to the student's progress screen.
                                    if (getActivity() instanceof MainActivity) {
                                        MainActivity activity = (MainActivity) getActivity();
                                        if (activity.isFinishLesson()) {
                                            FragmentInstructorStudentLessonsProgress fragmentInstructorStudentLessonsProgress = new FragmentInstructorStudentLessonsProgress();
                                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                            Bundle bundle = new Bundle();
                                            // Both ids are narrowed to int and then stored as
                                            // longs under the bundle keys.
                                            bundle.putLong("BUNDLE_STUDENT_ID", lessonModelLocalResponse.getStudent().getUserId().intValue());
                                            bundle.putLong("BUNDLE_LESSON_ID", lessonModelLocalResponse.getLessonId().intValue());
                                            fragmentInstructorStudentLessonsProgress.setArguments(bundle);
                                            fragmentManager.beginTransaction()
                                                    .replace(R.id.fragment_holder, fragmentInstructorStudentLessonsProgress)
                                                    .addToBackStack(null)
                                                    .commit();
                                        }
                                    }
                                }

                                @Override
                                public void onAPICallFail(ResponseResult responseResult) {
                                    // On failure nothing else changes, and the entered values
                                    // remain so the instructor can press finish again.
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getContext(), R.string.failed_to_finish_lesson, Toast.LENGTH_SHORT).show();
                                }
                            });


        }
    }
}
