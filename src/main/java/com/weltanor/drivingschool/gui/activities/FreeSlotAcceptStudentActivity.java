/*
 * Lets an instructor accept a student's free-slot request from a push notification by creating a
 * lesson for that student and then sending the gap acceptance. onCreate reads the student id from
 * the notification and starts a token login. The login's success records the instructor id and
 * launches three independent loads: the instructor details with the fetched flag, the student, and
 * the instructor's student list. The accept button proceeds only once the instructor and student
 * are loaded. It then fills the lesson request shared through MainActivityController, asks for a
 * category that sets the price, creates the lesson, sends the acceptance and closes.
 */
package com.weltanor.drivingschool.gui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.models.AppointmentCategoryModel;
import com.weltanor.drivingschool.models.InstructorLocalModel;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.PushNotifModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.StudentConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogAppointmentCategory;
import com.weltanor.drivingschool.utils.PopupUtils;

import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

public class FreeSlotAcceptStudentActivity extends AppCompatActivity {

    /**
     * Read from the notification in onCreate; getStudent skips its request while it is -1.
     */
    private int studentId = -1;
    /**
     * The logged-in user's id, set once login succeeds and written into the lesson request as its
     * instructor.
     */
    private int instructorId = -1;
    /**
     * Set only when the instructor details have loaded, so instructorModelLocal is non-null
     * whenever this is true.
     */
    private boolean isInstructorDataFetched = false;
    private PushNotifModel pushNotifModel;
    /**
     * Stays null until getStudent succeeds; the accept click treats null as not loaded, and the
     * lesson takes its price table and name from this.
     */
    private StudentLocal studentLocal;
    private final static String TAG = FreeSlotAcceptStudentActivity.class.getSimpleName();
    private InstructorLocalModel instructorModelLocal;
    /**
     * The same object MainActivityController holds, taken at click time and changed in place, so
     * the controller sees every field set here until createNewLesson replaces it.
     */
    private LessonModelLocalRequest lessonModelLocalRequest;
    /**
     * Replaced wholesale by the converted list when the students' request succeeds.
     */
    private List<StudentLocal> studentLocalModelList = new ArrayList<>();
    Bundle args = new Bundle();

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_free_slot_accept_student);
        ButterKnife.bind(this);

        //get intents variable
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without this extra, pushNotifModel stays null and the parse below throws; the
            // launching intent must carry a push model whose user id is numeric.
            pushNotifModel = extras.getParcelable("PUSH_NOTIF_MODEL_EXTRA");
        }
        //set student id from notification
        studentId = Integer.parseInt(pushNotifModel.getUserId());

        // The student and the students' list are asked for once the login has answered, as they
        // need its session. The requests may complete in any order. Each callback hides the shared
        // progress bar by itself, so it can disappear while others are still running.
        getRemoteData();
    }

    private void getRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        final String token = LoginController.getInstance().getLoginToken();
        // The stored token is exchanged for a new session, whose token replaces it in
        // LoginController before the dependent requests start.
        ApiController.getInstance().apiUserLoginTokenPost(new RequestParameters(CallSource.ACTIVITY,null), token, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                LoginUserModel loginUserModel = SwaggerToLocal.getLocalModel((LoginResModel) responseResult.getResponseObject());
                LoginController.getInstance().setLoginResults(loginUserModel);
                LoginController.getInstance().recordLoginToken(loginUserModel.getSessionToken());
                // The logged-in user's id serves as the instructor's id, both for the details
                // request and for the lesson.
                instructorId = loginUserModel.getUserId();
                // The flag is set once the request below has filled instructorModelLocal.
                setInstructorInformations(instructorId);
                getStudent();
                // getListOfStudents reads the user id back from LoginController, so it depends on
                // setLoginResults above having run first.
                getListOfStudents();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(FreeSlotAcceptStudentActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the instructor with the given id and writes the requested id onto the response before
     * conversion, so the local model carries that id. On failure the flag stays false, which keeps
     * the accept button blocked.
     */
    private void setInstructorInformations(final int userId) {
        progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiInstructorGet(new RequestParameters(CallSource.ACTIVITY,null), userId, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    InstructorModel instructorModel = (InstructorModel) responseResult.getResponseObject();
                    instructorModel.setInstructorId(userId);
                    instructorModelLocal = SwaggerToLocal.getLocalModel(instructorModel);
                    isInstructorDataFetched = true;
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    Toast.makeText(getApplicationContext(), R.string.profile_instructor_failed_to_load_information, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
    }

    private void getStudent() {
        // A -1 id skips the request entirely and leaves the progress bar untouched; studentLocal
        // then stays null and accept stays blocked.
        if(studentId!=-1){
            progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiStudentGet(new RequestParameters(CallSource.ACTIVITY, null), studentId, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    studentLocal = SwaggerToLocal.getLocalModel((StudentModel) responseResult.getResponseObject());
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    // A failed load is silent here; it shows up only as the not-loaded toast when
                    // accept is pressed.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getListOfStudents() {
        progressBar.setVisibility(View.VISIBLE);
        // Keyed by the stored login user id, which comes from the same login response as
        // instructorId.
        ApiController.getInstance().apiStudentsForInstructorGet(
                new RequestParameters(CallSource.ACTIVITY, null),
                LoginController.getInstance().getLoginUserModel().getUserId(),
                new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {

                        // Conversion reports back through a listener, so the list and the progress
                        // bar are updated only when it calls back.
                        SwaggerToLocal.getStudentLocalListModel(((List<StudentModel>)responseResult.getResponseObject()), new StudentConversionListener() {
                            @Override
                            public void onStudentsConverted(ArrayList<StudentLocal> studentLocalModels) {
                                studentLocalModelList = studentLocalModels;
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void createNewLesson(LessonModelLocalRequest lessonModelLocalRequest) {
        ApiController.getInstance().apiLessonPut(new RequestParameters(CallSource.ACTIVITY, null),
                lessonModelLocalRequest,
                new ApiListener() {
                    @Override
                    public void onAPICallSuccess(final ResponseResult responseResult) {
                        Toast.makeText(getApplicationContext(),
                                R.string.appointment_created,
                                Toast.LENGTH_SHORT).show();
                        // Once the lesson exists, the shared request is replaced by an empty one
                        // and the loaded flag is cleared, so a later appointment form starts
                        // blank; this activity's own field still points to the old object.
                        MainActivityController.getInstance().setLessonModelLocalRequest(new LessonModelLocalRequest());
                        MainActivityController.getInstance().setCreateAppointmentLessonModelAlreadyLoaded(false);
                        progressBar.setVisibility(View.GONE);
                        // Uses the id read in onCreate, which comes from the same notification
                        // field as the lesson's student id.
                        lessonGapAcceptStudent(studentId);
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), R.string.fail_to_create_appointment, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the acceptance for this student. Success closes the screen; failure only shows a toast
     * and leaves it open, with the lesson already created.
     */
    private void lessonGapAcceptStudent(int studentId) {
        ApiController.getInstance().apiLessonGapAcceptStudentPut(new RequestParameters(CallSource.ACTIVITY, null), studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                finish();
                Toast.makeText(FreeSlotAcceptStudentActivity.this, R.string.free_slot_validation_response_successfully_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(FreeSlotAcceptStudentActivity.this, R.string.free_slot_validation_failed_to_send_response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.bt_accept_student_free_slot_notification)
    void onAcceptStudentFreeSlotClicked() {
        // When the data is loaded, the bar shown here stays up through the category dialog until
        // one of createNewLesson's callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Until the instructor and the student have both loaded, this branch is the only one
        // reachable.
        if(!isInstructorDataFetched || studentLocal == null) {
            Toast.makeText(this, R.string.attend_validation_instructor_data_not_fetched_yet, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        } else {
            // Lesson date and time come from the push model held by FirebaseController, while the
            // student id comes from this activity's own intent extra.
            PushNotifModel firebasePushNotifModel = FirebaseController.getInstance().getPushNotifModel();

            lessonModelLocalRequest = MainActivityController.getInstance().getLessonModelLocalRequest();
            lessonModelLocalRequest.setStatus("active");
            lessonModelLocalRequest.setLessonPaid(false);
            lessonModelLocalRequest.setBeginDistance(200L);
            lessonModelLocalRequest.setAddressModelLocal(instructorModelLocal.getAddress());
            lessonModelLocalRequest.setLessonTime(firebasePushNotifModel.getLessonTime());
            lessonModelLocalRequest.setStudentUserId(Integer.valueOf(pushNotifModel.getUserId()));
            lessonModelLocalRequest.setInstructorUserId(instructorId);
            lessonModelLocalRequest.setLessonDate(firebasePushNotifModel.getLessonDate());
            lessonModelLocalRequest.setReminderHourBefore(1);
            // The student's price table must be set before the category dialog, because
            // setPriceForCategory reads it back from the request.
            lessonModelLocalRequest.setLessonTypePriceModelLocal(studentLocal.getLessonTypePrice());
            lessonModelLocalRequest.setStudentName(studentLocal.getUsername());
            onAppointmentCategoryClicked();
        }

    }

    /**
     * Opens the category picker. Only a selection continues: it sets the lower-cased category name
     * and the price, then creates the lesson.
     */
    void onAppointmentCategoryClicked() {
        PopupUtils.showDialogSelectAppointmentCategory(this, new IDialogAppointmentCategory() {
            @Override
            public void onAppointmentCategorySelected(AppointmentCategoryModel appointmentCategoryModel) {
                lessonModelLocalRequest.setCategory(appointmentCategoryModel.getName().toLowerCase());
                setPriceForCategory(appointmentCategoryModel);
                // The gap acceptance is sent once the lesson has been created.
                createNewLesson(lessonModelLocalRequest);
            }
        });
    }

    /**
     * Maps the category code to one field of the student's price table; for example, code "D" sets
     * the price to its doubleLesson value. Any other code leaves the price unchanged, and the
     * lesson is still created.
     */
    private void setPriceForCategory(AppointmentCategoryModel appointmentCategoryModel) {
        switch(appointmentCategoryModel.getCode()) {
            case "E" :
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getOneLesson());
                break;
            case "D" :
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getDoubleLesson());
                break;
            case "V" :
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getEntryLesson());
                break;
            case "P" :
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getFinalExam());
                break;
            default :
                System.out.println(R.string.invalid_code);
        }
    }
}
