/*
 * Shows one lesson to the instructor and lets them start it, open the finish screen, call the
 * student, see the student's details or send an attend request. Loading is a chain of calls: the
 * lesson is fetched by the id from the arguments, then the logged-in instructor, and only then are
 * the views filled, because the pickup address comes from the instructor. The chain runs from both
 * onCreateView and onResume, so it runs twice on first display and again on every return to the
 * foreground. Every action checks lessonModelLocalResponse before doing anything.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.services.GPSTrackerService;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LessonResponse;

public class FragmentInstructorScheduleInstructorDetails extends Fragment {

    private static final String TAG = "FragmentInstructorSched";
    @BindView(R.id.btn_finish_lesson)
    Button btnFinishLesson;
    @BindView(R.id.btn_start_lesson)
    Button btnStartLesson;
    @BindView(R.id.btn_student_attend_request)
    Button btnStudentAttendRequests;
    @BindView(R.id.address_lesson)
    TextView pickupLocation;
    @BindView(R.id.time_lesson)
    TextView timeLesson;
    @BindView(R.id.date_lesson)
    TextView dateLesson;
    @BindView(R.id.student_name_lesson)
    TextView studentName;
    @BindView(R.id.lesson_status_holder)
    RelativeLayout lessonStatusHolder;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Stays null until the first lesson request succeeds, and each later reload replaces it.
     * isLessonLoaded and the attend-request handler test it.
     */
    private LessonModelLocalResponse lessonModelLocalResponse;
    /**
     * Set by setInstructorInformations. While it is null the pickup address is left unset.
     */
    private InstructorModel instructorModel;
    /**
     * Read from BUNDLE_LESSON_ID and left at 0 when there are no arguments. It is passed on as a
     * long to the student screen and the GPS service, but cast to int for the API calls.
     */
    private long lessonId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.schedule_instrucotr_details_fragment, container, false);
        ButterKnife.bind(this, v);
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent.
            lessonId = getArguments().getLong("BUNDLE_LESSON_ID");
        }
        getLessonModelById();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getLessonModelById();
    }


    private void getLessonModelById() {
        /*
            Here I make an API call and receive LESSON MODEL object by the previously set lessonId.
            Once the object is received, I populate UI with lessons information.
         */
        ApiController.getInstance().apiLessonGet(new RequestParameters(CallSource.FRAGMENT, this), (int) lessonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // Converts the swagger response into the local model used by the views, the finish
                // screen and FirebaseController.
                lessonModelLocalResponse = SwaggerToLocal.getLocalModel((LessonResponse) responseResult.getResponseObject());
                // The instructor request starts only after the lesson has arrived, so when its
                // callback runs, the lesson is already set.
                setInstructorInformations(LoginController.getInstance().getLoginUserModel().getUserId());
                // Also stores the loaded lesson in the FirebaseController singleton.
                FirebaseController.getInstance().setLessonModelLocalResponse(lessonModelLocalResponse);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // On failure any lesson loaded earlier stays in place and no view is changed.
                Toast.makeText(getContext(), R.string.failed_to_load_lesson_details, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setInstructorInformations(int id) {
        ApiController.getInstance().apiInstructorGet(new RequestParameters(CallSource.FRAGMENT, this), id, new com.weltanor.drivingschool.apiSwagger.ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The cast assumes an instructor request returns an InstructorModel.
                instructorModel = (InstructorModel) responseResult.getResponseObject();
                // The views are filled only after both requests succeed. If the instructor request
                // fails, the lesson is loaded, but its date, time and buttons are not shown.
                setLessonsInformation();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getContext(), R.string.profile_instructor_failed_to_load_information, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setLessonsInformation() {
        if (isLessonLoaded()) {

            // The date is converted from the remote format by Utils, while the time is shown
            // exactly as received.
            dateLesson.setText(Utils.getFormattedDateStringRemoteToLocal(lessonModelLocalResponse.getAppointmentDate()));
            timeLesson.setText(lessonModelLocalResponse.getAppointmentTime());
            studentName.setText(lessonModelLocalResponse.getStudent().getFirstName() + " " + lessonModelLocalResponse.getStudent().getLastName());

            if (instructorModel != null) {
                pickupLocation.setText(instructorModel.getAddress().getStreetName() + " " + instructorModel.getAddress().getBuildingNumber());
            }

            // All three flags start false, so a finished lesson, or any status not matched below,
            // hides every button. Matching ignores case, so "Started" gives finish and attend
            // visible and start hidden.
            boolean setFinishButtonVisible = false, setStartButtonVisible = false, setStudentAttendRequestBtnVisible = false;

            if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("active")) {
                setStartButtonVisible = true;
                setStudentAttendRequestBtnVisible = true;
                statusText.setText(getString(R.string.lesson_is_active));
            } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("started")) {
                setFinishButtonVisible = true;
                setStudentAttendRequestBtnVisible = true;
                lessonStatusHolder.setBackground(getResources().getDrawable(R.drawable.adapter_item_style_green));
                statusText.setText(R.string.lesson_has_started);
            } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("cancelled")) {
                setStartButtonVisible = true;
                lessonStatusHolder.setBackground(getResources().getDrawable(R.drawable.adapter_item_style_gray));
                statusText.setText(R.string.lesson_is_canceled);
            } else if (lessonModelLocalResponse.getStatus().equalsIgnoreCase("finished")) {
                lessonStatusHolder.setBackground(getResources().getDrawable(R.drawable.adapter_item_style_red));
                statusText.setText(getString(R.string.lesson_is_finished));
            }

            // These three lines run after the branches, so every load sets the visibility of all
            // three buttons.
            btnFinishLesson.setVisibility(setFinishButtonVisible ? View.VISIBLE : View.GONE);
            btnStartLesson.setVisibility(setStartButtonVisible ? View.VISIBLE : View.GONE);
            btnStudentAttendRequests.setVisibility(setStudentAttendRequestBtnVisible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.relative_student_info)
    void onStudentInformationsBtnClick() {
        if (isLessonLoaded()) {
            FragmentInstructorStudentInformation fragmentInstructorStudentInformation = new FragmentInstructorStudentInformation();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle args = new Bundle();
            // The student's user id is widened to long and sent along with the lesson id, so the
            // next screen has both.
            args.putLong("BUNDLE_STUDENT_ID", lessonModelLocalResponse.getStudent().getUserId());
            args.putLong("BUNDLE_LESSON_ID", lessonId);
            fragmentInstructorStudentInformation.setArguments(args);
            fragmentTransaction.replace(R.id.fragment_holder, fragmentInstructorStudentInformation).addToBackStack(null).commit();
        }


    }

    @OnClick(R.id.call_student)
    void onCallStudentBtnClick() {
        if (isLessonLoaded()) {
            // ACTION_CALL places the call directly, without the dialer step, and needs the
            // CALL_PHONE permission. Without it the permission is asked for, and the call waits
            // for the next tap.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10001);
                return;
            }
            // The student's telephone is appended to the tel: scheme exactly as stored in the
            // lesson's student model.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + lessonModelLocalResponse.getStudent().getTelephone()));
            startActivity(intent);
        }
    }

    // Returns true when both the GPS and the network location providers are disabled
    private boolean areLocationProvidersOff() {
        LocationManager locationManager = null;
        boolean gps_enabled = false, network_enabled = false;
        if (locationManager == null)
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        // Any exception from isProviderEnabled is swallowed, and that provider then counts as off.
        // For example, if GPS throws and the network provider is enabled, the method still returns
        // false.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        return !gps_enabled && !network_enabled;
    }

    private void locationDialog() {
        // Yes opens the system location settings and No only closes the dialog. Neither choice
        // starts the lesson.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setMessage(R.string.turn_on_gps);
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Sends the begin distance the lesson was booked with.
     */
    private void startLesson() {
        // Callers must confirm the lesson is loaded first, because the begin distance is read from
        // lessonModelLocalResponse. The lesson id is cast to int for this call.
        ApiController.getInstance().apiLessonStartPost(new RequestParameters(CallSource.FRAGMENT, this), lessonModelLocalResponse.getBeginDistance(), (int) lessonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The GPS service starts only after the server accepts the start, and it receives
                // the lesson id as a long extra. The buttons are then set directly, without
                // reloading the lesson.
                Intent startGPSserviceIntent = new Intent(getActivity(), GPSTrackerService.class);
                startGPSserviceIntent.putExtra("BUNDLE_LESSON_ID", lessonId);
                getActivity().startService(startGPSserviceIntent);
                btnFinishLesson.setVisibility(View.VISIBLE);
                btnStartLesson.setVisibility(View.GONE);
                btnStudentAttendRequests.setVisibility(View.GONE);

                Toast.makeText(getContext(), R.string.lesson_started, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getContext(), R.string.failed_to_start_lesson, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_start_lesson)
    void onBtnLessonStart() {
        // The dialog does not block, so the second check sees the same state. The lesson starts
        // only when at least one provider is enabled and the lesson is loaded; otherwise the user
        // must tap again after turning location on.
        if (areLocationProvidersOff()) {
            locationDialog();
        }
        if (!areLocationProvidersOff() && isLessonLoaded()) {
            startLesson();
        }
    }

    @OnClick(R.id.btn_finish_lesson)
    void onFinishBtnClick() {

        if (isLessonLoaded()) {
            FragmentInstructorFinishLesson fragmentInstructorFinishLesson = new FragmentInstructorFinishLesson();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Bundle args = new Bundle();
            // The whole lesson model goes to the finish screen as a Parcelable, so that screen
            // needs no new request.
            args.putParcelable("BUNDLE_LESSON_MODEL", lessonModelLocalResponse);
            fragmentInstructorFinishLesson.setArguments(args);
            fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentInstructorFinishLesson).addToBackStack(null).commit();
            // Start and attend are hidden on this screen as it is replaced, and the finish button
            // is left as it was.
            btnStartLesson.setVisibility(View.GONE);
            btnStudentAttendRequests.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a toast whenever it returns false, so callers that use it need no message of their
     * own.
     */
    private boolean isLessonLoaded() {
        boolean isLessonLoaded = true;
        if (lessonModelLocalResponse == null) {
            isLessonLoaded = false;
        }
        if (!isLessonLoaded) {
            Toast.makeText(getActivity(), R.string.lesson_details_lesson_information_not_yet_loaded, Toast.LENGTH_SHORT).show();
        }
        return isLessonLoaded;
    }

    @OnClick(R.id.btn_student_attend_request)
    void onStudentAttendRequestButtonClicked() {
        // Checks every link down to the user id, which is a nullable wrapper, before it is unboxed
        // on the next line. This check shows its own missing-data toast rather than the one from
        // isLessonLoaded.
        if (lessonModelLocalResponse == null || lessonModelLocalResponse.getStudent() == null || lessonModelLocalResponse.getStudent().getUserId() == null) {
            Toast.makeText(getActivity(), R.string.appointment_missing_student_data, Toast.LENGTH_SHORT).show();
            return;
        }
        int userId = lessonModelLocalResponse.getStudent().getUserId();
        // Only the student's user id is sent. The lesson id is not part of this request.
        ApiController.getInstance().apiAttendConformationPut(new RequestParameters(CallSource.FRAGMENT, this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.attend_request_successfully_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.failed_to_send_request, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
