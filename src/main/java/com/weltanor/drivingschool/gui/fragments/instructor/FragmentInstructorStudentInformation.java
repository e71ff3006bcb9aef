/*
 * Shows a student's name, address, phone number and date of birth to an instructor. It also lets
 * the instructor change the student's status or open that student's lesson progress, payment
 * history or discounts. onCreateView reads the student and lesson ids from the arguments, binds
 * the views, starts the student fetch and fills the status spinner. The fetch result fills the
 * text views when it arrives. Each navigation handler puts the ids in a Bundle for a new fragment
 * and swaps that fragment into fragment_holder on the back stack. A status change is posted to the
 * server on every spinner selection after the spinner's own first one.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.fragments.student.FragmentStudentBilling;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.StudentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own spinner listener, registered in onCreateView.
 */
public class FragmentInstructorStudentInformation extends Fragment implements AdapterView.OnItemSelectedListener {

    public static final String TAG = FragmentInstructorStudentInformation.class.getSimpleName();

    @BindView(R.id.student_name)
    TextView studentName;

    @BindView(R.id.student_address)
    TextView studentAddress;

    @BindView(R.id.student_phone_number)
    TextView studentPhoneNumber;

    @BindView(R.id.student_date_of_birth)
    TextView studentDateOfBirth;

    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @BindView(R.id.spinner_student_status)
    Spinner spinner;

    /**
     * Read from BUNDLE_STUDENT_ID and -1 when that key is absent, which getStudent treats as
     * nothing to load. It stays 0 when there are no arguments at all. It is cast to int for every
     * request and passed on to each screen opened from here.
     */
    private long studentId;
    /**
     * Set only by a successful fetch, so it stays null when the request fails or is never made.
     */
    private StudentLocal studentLocal;
    /**
     * Not used by this screen's own requests; it is only passed on to the progress and discounts
     * screens, and is -1 when the key is absent.
     */
    private long lessonId;
    /**
     * Server-side value of the current spinner entry, not the shown label.
     */
    private String studentStatus;
    List<String> statusLabels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.student_informations_fragment, container, false);
        if (getArguments() != null) {
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID", -1);
            lessonId = getArguments().getLong("BUNDLE_LESSON_ID", -1);
        }
        // Binding must come before getStudent, which shows progressBar at once and later writes
        // into the text views.
        ButterKnife.bind(this, view);
        getStudent();

        // The spinner selects its first entry on its own once laid out, before the instructor
        // picks one; onItemSelected sends nothing while studentStatus is still null.
        studentStatus = null;
        spinner.setOnItemSelectedListener(this);
        // The spinner shows these entries in this order. onItemSelected posts the entry of
        // student_statuses at the chosen position, not the shown text.
        statusLabels = new ArrayList<>();
        statusLabels.add(getString(R.string.student_status_active));
        statusLabels.add(getString(R.string.student_status_passive));
        statusLabels.add(getString(R.string.student_status_canceled));
        statusLabels.add(getString(R.string.student_status_passed));

        // spinner_item styles the closed spinner; the dropdown rows use the platform layout set
        // next.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, statusLabels);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);


        return view;
    }

    /**
     * Runs only for a real id. It shows the progress overlay and requests the student, and on
     * success it converts the response to StudentLocal and fills the views. Both outcomes hide the
     * overlay. On failure the text views keep their layout defaults.
     */
    private void getStudent() {
        if (studentId != -1) {
            progressBar.setVisibility(View.VISIBLE);
            ApiController.getInstance().apiStudentGet(new RequestParameters(CallSource.FRAGMENT, this), (int) studentId, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    studentLocal = SwaggerToLocal.getLocalModel((StudentModel) responseResult.getResponseObject());
                    setStudentInformations(studentLocal);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * A null first name, last name, street or building number becomes an empty string, so the
     * joined text never reads "null". For example, first name "A" with a null last name shows "A "
     * in the name field. The phone number is set as given, and the birth date goes through Utils
     * for local formatting.
     */
    private void setStudentInformations(StudentLocal studentLocal) {
        String name = studentLocal.getFirstName() != null ? studentLocal.getFirstName() : "";
        String lastName = studentLocal.getLastName() != null ? studentLocal.getLastName() : "";
        String street = studentLocal.getAddressModelLocal().getStreetName() != null ? studentLocal.getAddressModelLocal().getStreetName() : "";
        String buildingNumber = studentLocal.getAddressModelLocal().getBuildingNumber() != null ? studentLocal.getAddressModelLocal().getBuildingNumber() : "";

        studentName.setText(name + " " + lastName);
        studentAddress.setText(street + " " + buildingNumber);
        studentPhoneNumber.setText(studentLocal.getTelephone());
        studentDateOfBirth.setText(Utils.getFormattedDateStringRemoteToLocal(studentLocal.getDateOfBirth()));
    }

    /**
     * Passes both ids to the progress screen, which hides its rating buttons when the lesson id is
     * -1. The transaction matches setFragment, so Back returns here.
     */
    @OnClick(R.id.student_lessons_progress)
    void studentLessonProgressOnClick(){
        FragmentInstructorStudentLessonsProgress fragmentInstructorStudentLessonsProgress = new FragmentInstructorStudentLessonsProgress();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_STUDENT_ID", studentId);
        bundle.putLong("BUNDLE_LESSON_ID", lessonId);
        fragmentInstructorStudentLessonsProgress.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, fragmentInstructorStudentLessonsProgress)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Reuses the student-side billing screen and gives it only the student id.
     */
    @OnClick(R.id.student_history_payments)
    void studentHistoryPaymentsOnClick(){

        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_STUDENT_ID", studentId);

        FragmentStudentBilling fragmentStudentBilling = new FragmentStudentBilling();
        fragmentStudentBilling.setArguments(bundle);
        setFragment(fragmentStudentBilling);
    }

    /**
     * Passes both ids, like the progress screen.
     */
    @OnClick(R.id.student_discounts)
    void studentDiscountsOnClick(){
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_STUDENT_ID", studentId);
        bundle.putLong("BUNDLE_LESSON_ID", lessonId);

        FragmentInstructorStudentDiscounts fragmentInstructorStudentDiscounts = new FragmentInstructorStudentDiscounts();
        fragmentInstructorStudentDiscounts.setArguments(bundle);
        setFragment(fragmentInstructorStudentDiscounts);
    }

    /**
     * Replaces whatever is in fragment_holder and adds the change to the back stack, so Back pops
     * to this screen. getActivity must be non-null, so this works only while the fragment is
     * attached.
     */
    private void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The position indexes both statusLabels and the student_statuses array, so the two must keep
     * the same order and the array must hold at least four entries. Example: the automatic first
     * call with position 0 stores entry 0 and returns; a later pick of position 3 stores entry 3
     * and posts it for studentId.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The posted status is the same in every language. The spinner's own first selection
        // only records the shown status.
        boolean isInitialSelection = studentStatus == null;
        studentStatus = getResources().getStringArray(R.array.student_statuses)[position];
        if (isInitialSelection) {
            return;
        }
        // The request uses the value just stored, so studentStatus already holds the new choice
        // before the server answers.
        ApiController.getInstance().apiStudentStatusPost(new RequestParameters(CallSource.FRAGMENT, this), (int) studentId, studentStatus, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getActivity(),R.string.status_changed,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
            // The spinner keeps the new selection, and the user is told it was not saved.
            Log.d(TAG, "onAPICallFail: ");
            Toast.makeText(getActivity(), R.string.failed_to_send_request, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No request is made; studentStatus keeps the last chosen value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
