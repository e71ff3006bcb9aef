/*
 * Loads one lesson by the id passed in the fragment arguments and fills a detail screen with its
 * date, time, instructor, pickup address and a list of lesson detail entries. The lesson request
 * comes first, and its success starts two further requests. One fetches the instructor record
 * keyed by the lesson's student user id, the other fetches the detail list, and each hides the
 * shared progress bar when it ends. The header fields are filled only once both the lesson and the
 * instructor record are held. Buttons call the instructor, cancel the lesson, or replace this
 * fragment with a route or single-detail fragment on the back stack.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.adapters.LessonsDetailsAdapter;
import com.weltanor.drivingschool.gui.fragments.FragmentLessonRoute;
import com.weltanor.drivingschool.models.InstructorLocalModel;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LessonResponse;

import java.util.List;

/**
 * Fragment that shows user the detailed information about lesson
 */

public class FragmentStudentScheduleStudentDetails extends Fragment {
    public static final String TAG = FragmentStudentScheduleStudentDetails.class.getSimpleName();
    @BindView(R.id.recycler_lessons_details)
    RecyclerView recyclerViewLessonsDetails;
    /**
     * Created in onCreateView with the item-click handler below; it is attached to the
     * RecyclerView only once the detail list arrives.
     */
    private LessonsDetailsAdapter lessonsDetailsAdapter;
    @BindView(R.id.lesson_date)
    TextView lessonDate;
    @BindView(R.id.lesson_time)
    TextView lessonTime;
    @BindView(R.id.lesson_pickup_location)
    TextView lessonPickupLocation;
    @BindView(R.id.lesson_instructor)
    TextView lessonInstructor;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.lesson_details_holder)
    RelativeLayout lessonDetailsHolder;
    @BindView(R.id.cancel_lesson_button)
    LinearLayout cancelLessonButton;
    @BindView(R.id.btn_lesson_route)
    Button btnLessonRoute;

    /**
     * Lesson id read from the arguments; it stays 0 when no arguments were given, and that 0 is
     * still sent to the API.
     */
    private long lessonId;
    /**
     * Set in the lesson request's success callback and null until then, which the call-instructor
     * handler checks for.
     */
    private LessonModelLocalResponse lessonModelLocalResponse;
    /**
     * Instructor record used only for the pickup address; it is set just before
     * setLessonInformations runs.
     */
    private InstructorLocalModel instructorLocalModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.schedule_details_fragment, container, false);
        ButterKnife.bind(this, view);
        recyclerViewLessonsDetails.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // The adapter needs onLessonItemClick, which as a field initializer is already set by the
        // time onCreateView runs.
        lessonsDetailsAdapter = new LessonsDetailsAdapter(getContext(), onLessonItemClick);

        if (getArguments() != null) {
            lessonId = getArguments().getLong("BUNDLE_LESSON_ID");
        }


        // Starts the request chain; the view is returned at once and filled in later by the
        // callbacks.
        getLessonById();


        return view;

    }

    private void getLessonById() {
        progressBar.setVisibility(View.VISIBLE);
        // The long id is cast to int because the API method takes an int.
        ApiController.getInstance().apiLessonGet(new RequestParameters(CallSource.FRAGMENT, this), (int) lessonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                // The untyped response object is cast to the Swagger LessonResponse and converted
                // to the local model, which the instructor request and the button handlers read.
                lessonModelLocalResponse = SwaggerToLocal.getLocalModel((LessonResponse) responseResult.getResponseObject());
                // The instructor request needs the student's user id from the lesson just stored,
                // so it cannot start earlier; the detail list request only reuses lessonId.
                getRemoteData();
                setRecyclerAdapter();

            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches the instructor record for the lesson's student and then fills the header;
     * lessonModelLocalResponse must already be set.
     */
    private void getRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiInstructorForStudentGet(new RequestParameters(CallSource.FRAGMENT, this), lessonModelLocalResponse.getStudent().getUserId(), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                instructorLocalModel = SwaggerToLocal.getLocalModel((InstructorModel) responseResult.getResponseObject());
                setLessonInformations();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // On failure the header stays empty and both buttons keep their layout visibility,
                // since setLessonInformations is never reached.
                Toast.makeText(getContext(), R.string.attend_validation_failed_to_fetch_instructor_data, Toast.LENGTH_SHORT).show();

                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs both models: the instructor name comes from the lesson itself, while the pickup
     * address comes from the separately fetched instructor record.
     */
    private void setLessonInformations() {

        // Cancel and route button visibility
        boolean isCancelBtnVisible = false;
        boolean isRouteBtnVisible = false;
        // Status is matched ignoring case: "active" shows only the cancel button, "finished" only
        // the route button, and "started", "cancelled" or any other value hide both.
        if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("active")) {
            isCancelBtnVisible = true;
        } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("finished")) {
            isRouteBtnVisible = true;
        } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("started")) {
        } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("cancelled")) {
        }

        cancelLessonButton.setVisibility(isCancelBtnVisible ? View.VISIBLE : View.GONE);
        btnLessonRoute.setVisibility(isRouteBtnVisible ? View.VISIBLE : View.GONE);


        // The date is converted from the server's format by Utils, while the time string is shown
        // exactly as received.
        lessonDate.setText(Utils.getFormattedDateStringRemoteToLocal(lessonModelLocalResponse.getAppointmentDate()));
        lessonTime.setText(lessonModelLocalResponse.getAppointmentTime());
        lessonInstructor.setText(lessonModelLocalResponse.getInstructor().getFirstName() + " " + lessonModelLocalResponse.getInstructor().getLastName());
        // Street name and building number are joined with one space, e.g. street "Main" and number
        // "5" give "Main 5".
        lessonPickupLocation.setText(instructorLocalModel.getAddress().getStreetName() + " " + instructorLocalModel.getAddress().getBuildingNumber());

    }


    /**
     * Loads the detail entries for lessonId into the adapter and shows the holder only when there
     * is at least one entry.
     */
    private void setRecyclerAdapter() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiDetailsForLessonGet(new RequestParameters(CallSource.FRAGMENT, this), (int) lessonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {

                // A raw List cast is needed because the response object is untyped; SwaggerToLocal
                // converts each element to a local model.
                List<LessonDetailsModel> lessonDetailsModels = SwaggerToLocal.getLessonDetailsModelList((List) responseResult.getResponseObject());

                lessonsDetailsAdapter.setLessonDetailsViewModelList(lessonDetailsModels);

                recyclerViewLessonsDetails.setAdapter(lessonsDetailsAdapter);
                // An empty list hides the whole details holder: 0 entries gives GONE, 1 or more
                // gives VISIBLE.
                if (lessonDetailsModels.size() < 1) {
                    lessonDetailsHolder.setVisibility(View.GONE);
                } else {
                    lessonDetailsHolder.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Opens a single lesson detail: the clicked position indexes the adapter's view-model list,
     * whose wrapped LessonDetailsModel is passed as a Parcelable under "BUNDLE_LESSON_DETAIL".
     */
    private LessonsDetailsAdapter.AdapterItemClick onLessonItemClick = new LessonsDetailsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {

            LessonDetailsModel lessonDetailsModel = lessonsDetailsAdapter.getLessonDetailsViewModelList().get(position).getLessonDetailsModel();
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_LESSON_DETAIL", lessonDetailsModel);

            Fragment lessonDetailsFragment = new FragmentStudentLessonDetails();
            lessonDetailsFragment.setArguments(bundle);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Replacing the content of fragment_holder and adding the transaction to the back
            // stack lets Back return to this screen.
            fragmentManager.beginTransaction().replace(R.id.fragment_holder, lessonDetailsFragment).addToBackStack(null).commit();

        }
    };

    @OnClick(R.id.call_instructor_btn)
    void onCallInstructorClick() {
        // Covers a lesson not loaded yet, a lesson without an instructor, and a null or empty
        // phone number; any of these shows a toast instead of calling.
        if (lessonModelLocalResponse == null || lessonModelLocalResponse.getInstructor() == null || TextUtils.isEmpty(lessonModelLocalResponse.getInstructor().getTelephone())) {
            Toast.makeText(getActivity(), R.string.missing_instructor_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_CALL places the call directly rather than opening the dialer, which on Android
        // needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + lessonModelLocalResponse.getInstructor().getTelephone()));
        startActivity(intent);
    }

    /**
     * Sends the cancel request for lessonId; only a toast reports the outcome, and the screen is
     * not reloaded, so the cancel button stays shown.
     */
    @OnClick(R.id.cancel_lesson_button)
    void onCancelButtonClicked() {
        ApiController.getInstance().apiLessonCancelPost(new RequestParameters(CallSource.FRAGMENT, this), (int) lessonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.schedule_details_successfully_canceled_lesson, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.schedule_details_failed_to_cancel_lesson, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @OnClick(R.id.btn_lesson_route)
    void onLessonRouteBtnClick() {
        Fragment lessonRouteFragment = new FragmentLessonRoute();
        Bundle bundle = new Bundle();
        // The id is stored with putInt under the same key name, so a reader must use getInt, not
        // getLong as onCreateView does.
        bundle.putInt("BUNDLE_LESSON_ID", (int) lessonId);
        lessonRouteFragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, lessonRouteFragment).addToBackStack(null).commit();
    }

}
