/*
 * Lets an instructor fill in a new lesson appointment and send it to the server. The form's state
 * lives in a LessonModelLocalRequest held by MainActivityController, so it survives the trip to
 * FragmentAppointmentAddress, and loadLocalData writes it back into the views when this view is
 * rebuilt. onViewCreated attaches the reminder listener, restores the form, and starts server
 * calls for the instructor's students and profile. The students fill a RecyclerView whose click
 * handler copies the student and price model into the request. The date, time, category and
 * location pickers each write one part of the request, and submit validates it, fills fixed fields
 * and sends it with apiLessonPut.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.gui.adapters.InstructorListStudentsAdapter;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.AppointmentCategoryModel;
import com.weltanor.drivingschool.models.InstructorLocalModel;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.StudentConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogAppointmentCategory;
import com.weltanor.drivingschool.utils.IDialogRequestDateResult;
import com.weltanor.drivingschool.utils.IDialogRequestTimeResult;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;
import com.weltanor.drivingschool.utils.VerificationUtils;

import io.swagger.client.model.InstructorModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentInstructorCreateNewAppointment extends Fragment {

    private final String TAG = FragmentInstructorCreateNewAppointment.class.getSimpleName();

    @BindView(R.id.select_student_list)
    LinearLayout selectStudentList;
    @BindView(R.id.recycler_view_list_of_students)
    RecyclerView recyclerViewListOfStudents;
    @BindView(R.id.selected_date_text)
    TextView selectedDateText;
    @BindView(R.id.selected_time)
    TextView selectedTime;
    @BindView(R.id.selected_student)
    TextView selectedStudent;
    @BindView(R.id.tv_pickup_location)
    TextView tvPickupLocation;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.reminder_hr_before)
    EditText editTextTimeReminder;
    @BindView(R.id.tv_lesson_category)
    TextView tvLessonCategory;

    /**
     * Set only by setInstructorInformations when its call succeeds; selectLocation reads its
     * address.
     */
    private InstructorLocalModel instructorModelLocal;
    /**
     * Server form of the instructor; it is kept after conversion into instructorModelLocal.
     */
    private InstructorModel instructorModel;
    /**
     * The student last picked in the list; the request gets its name, user id and price model on
     * each pick.
     */
    private StudentLocal studentLocal;
    /**
     * The request being built. From onViewCreated on, it is the instance shared through
     * MainActivityController, so every picker writes into that shared object.
     */
    private LessonModelLocalRequest lessonModelLocalRequest;
    /**
     * The last category picked. The student click handler needs it to price a category chosen
     * before the student.
     */
    private AppointmentCategoryModel appointmentCategoryModel;

    private ArrayList<StudentLocal> studentLocalModelList;
    private InstructorListStudentsAdapter studentsAdapter;

    private int page;

    /**
     * The page number goes into the arguments under "SELECTED_PAGE"; onCreateView reads a
     * different key, "BUNDLE_LESSON_DETAIL".
     */
    public static FragmentInstructorCreateNewAppointment newInstance(int page) {
        FragmentInstructorCreateNewAppointment fragmentInstructorCreateNewAppointment = new FragmentInstructorCreateNewAppointment();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        fragmentInstructorCreateNewAppointment.setArguments(args);
        return fragmentInstructorCreateNewAppointment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_new_appointment_fragment, container, false);
        // Binding must come before any use of the annotated view fields, including in
        // onViewCreated.
        ButterKnife.bind(FragmentInstructorCreateNewAppointment.this, view);
        //Setting bundle passed from the previous fragment
        if (getArguments() != null) {
            // loadLocalData, run from onViewCreated, replaces whatever is read here with the
            // request held by MainActivityController.
            this.lessonModelLocalRequest = getArguments().getParcelable("BUNDLE_LESSON_DETAIL");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before loadLocalData, so that method's setText on the reminder
        // field fires afterTextChanged and parses the restored value back into the request.
        setListeners();
        loadLocalData();
        loadRemoteData();
        // The logged-in user's id is used as the instructor id for the profile lookup.
        setInstructorInformations(LoginController.getInstance().getLoginUserModel().getUserId());
        getListOfStudents();
    }

    private void getListOfStudents() {
        // Asks for the same student list as loadRemoteData, but with CallSource.ACTIVITY and no
        // fragment. The converted list goes into studentLocalModelList, and a failed call leaves
        // that field unchanged.
        ApiController.getInstance().apiStudentsForInstructorGet(new RequestParameters(CallSource.ACTIVITY, null), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                SwaggerToLocal.getStudentLocalListModel((List) responseResult.getResponseObject(), new StudentConversionListener() {
                    @Override
                    public void onStudentsConverted(ArrayList<StudentLocal> studentLocalModels) {
                        studentLocalModelList = studentLocalModels;
                    }
                });
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
            }
        });
    }

    private void setListeners() {
        // Only afterTextChanged acts on the text; the other two callbacks just log.
        editTextTimeReminder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hour is stored only when VerificationUtils.isNumber accepts the whole text.
                // Text it rejects leaves the earlier stored hour in the request.
                if (VerificationUtils.isNumber(editTextTimeReminder.getText().toString())) {
                    int reminderHour = Integer.parseInt(editTextTimeReminder.getText().toString());
                    lessonModelLocalRequest.setReminderHourBefore(reminderHour);
                }
            }
        });
    }


    private void loadLocalData() {
        // The request always comes from the controller. Only the view text depends on the flag set
        // by selectLocation.
        lessonModelLocalRequest = MainActivityController.getInstance().getLessonModelLocalRequest();
        // While the flag is false, as on a fresh open or after a successful submit, the views keep
        // their layout defaults.
        if (MainActivityController.getInstance().isCreateAppointmentLessonModelAlreadyLoaded()) {
            // Each field with no stored value falls back to its "select ..." prompt string.
            selectedStudent.setText(lessonModelLocalRequest.getStudentName() != null ? lessonModelLocalRequest.getStudentName() : getActivity().getString(R.string.create_appointment_select_student));
            String dateStr = lessonModelLocalRequest.getLessonDate();
            // The date is held in the remote format and turned into the local display format only
            // for showing.
            selectedDateText.setText(dateStr != null ? Utils.getFormattedDateStringRemoteToLocal(dateStr) : getActivity().getString(R.string.create_appointment_select_date));
            selectedTime.setText(lessonModelLocalRequest.getLessonTime() != null ? lessonModelLocalRequest.getLessonTime() : getActivity().getString(R.string.create_appointment_select_time));
            // getShowingAddress reads the address without a null check, so the request needs an
            // address once the flag is true.
            tvPickupLocation.setText(getShowingAddress(lessonModelLocalRequest.getAddressModelLocal()));
            // An unset reminder hour puts the prompt string into the EditText. The text watcher
            // then runs on that text as well.
            editTextTimeReminder.setText(lessonModelLocalRequest.getReminderHourBefore() != null ? String.valueOf(lessonModelLocalRequest.getReminderHourBefore()) : getActivity().getString(R.string.create_appointment_reminder_hour_before));
        }
    }

    /**
     * Joins the non-empty parts with ", ". For example, street "Main", number "5" and city "Town"
     * give "Main, 5, Town". A missing city leaves a trailing separator: "Main, 5, ".
     */
    private String getShowingAddress(AddressModelLocal addressModelLocal) {
        String showingAddress;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(addressModelLocal.getStreetName())) {
            sb.append(addressModelLocal.getStreetName());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(addressModelLocal.getBuildingNumber())) {
            sb.append(addressModelLocal.getBuildingNumber());
            sb.append(", ");
        }
        if (!TextUtils.isEmpty(addressModelLocal.getCityName())) {
            sb.append(addressModelLocal.getCityName());
        }
        // If all three parts are empty, the builder stays empty and the pickup prompt string is
        // shown instead.
        if (!TextUtils.isEmpty(sb.toString())) {
            showingAddress = sb.toString();
        } else {
            showingAddress = getActivity().getString(R.string.create_appointment_select_pickup_location);
        }
        return showingAddress;
    }

    /**
     * instructorModelLocal stays null until this call succeeds; until then selectLocation() starts
     * from an empty address instead of the instructor's. The id is copied from the logged-in user
     * id onto the returned model before conversion.
     */
    private void setInstructorInformations(final int userId) {
        ApiController.getInstance().apiInstructorGet(new RequestParameters(CallSource.FRAGMENT, this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                instructorModel = (InstructorModel) responseResult.getResponseObject();
                // The id is copied onto the model before conversion, so the local model carries
                // it.
                instructorModel.setInstructorId(userId);
                instructorModelLocal = SwaggerToLocal.getLocalModel(instructorModel);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // On failure instructorModelLocal stays null, and selectLocation then starts from
                // an empty address.
                Toast.makeText(getContext(), R.string.profile_instructor_failed_to_load_information, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * position indexes the adapter's current list. The student's price model is copied into the
     * request, and the lesson price is worked out from it for a category picked before.
     */
    private InstructorListStudentsAdapter.AdapterItemClick onItemClick = new InstructorListStudentsAdapter.AdapterItemClick() {
        @Override
        public void onItemClick(int position) {
            studentLocal = studentsAdapter.getStudentList().get(position);
            // The name is stored in the request as well as shown, so loadLocalData can restore it
            // after navigation.
            String studentName = studentLocal.getFirstName() + " " + studentLocal.getLastName();
            selectedStudent.setText(studentName);
            lessonModelLocalRequest.setStudentName(studentName);
            lessonModelLocalRequest.setStudentUserId(studentLocal.getUserId());
            lessonModelLocalRequest.setLessonTypePriceModelLocal(studentLocal.getLessonTypePrice());
            if (appointmentCategoryModel != null && lessonModelLocalRequest.getLessonTypePriceModelLocal() != null) {
                setPriceForCategory(appointmentCategoryModel);
            }
            // Hides the list that selectStudent opened, so each pick closes it.
            selectStudentList.setVisibility(View.GONE);
        }
    };

    private void loadRemoteData() {
        // Builds the student list's adapter. Until this call succeeds, studentsAdapter is null and
        // the RecyclerView has no items to click.
        ApiController.getInstance().apiStudentsForInstructorGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                SwaggerToLocal.getStudentLocalListModel((List) responseResult.getResponseObject(), new StudentConversionListener() {
                    @Override
                    public void onStudentsConverted(ArrayList<StudentLocal> studentLocalModels) {
                        // A new layout manager and adapter are created on each success. The
                        // adapter's click handler is the shared onItemClick field.
                        recyclerViewListOfStudents.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                        studentsAdapter = new InstructorListStudentsAdapter(getContext(), onItemClick);
                        studentsAdapter.setStudentList(studentLocalModels);
                        recyclerViewListOfStudents.setAdapter(studentsAdapter);
                    }
                });

            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // On failure only a log line is written; the list stays empty, and no student can
                // be picked from it.
                Log.d(TAG, "onAPICallFail: ");
            }
        });
    }

    @OnClick(R.id.select_date)
    void selectDate() {
        PopupUtils.showDateSelectDialog(getActivity(), new IDialogRequestDateResult() {
            @Override
            public void selectedDateResult(Date selectedDate) {
                // The request keeps the remote-format string. The label shows it turned back into
                // local format and placed into the selected_date template.
                String dateStr = Utils.getFormattedDateRemote(selectedDate);
                selectedDateText.setText(getString(R.string.selected_date, Utils.getFormattedDateStringRemoteToLocal(dateStr)));
                lessonModelLocalRequest.setLessonDate(dateStr);
            }
        });
    }

    @OnClick(R.id.select_time)
    void selectTime() {
        PopupUtils.showCustomSelectTimeDialog(getActivity(), new IDialogRequestTimeResult() {
            @Override
            public void selectedTimeResult(String formattedSelectedTime) {
                selectedTime.setText(getResources().getString(R.string.selected_time, formattedSelectedTime));
                // The time string is stored exactly as the dialog formatted it; validation checks
                // only that it is not null or empty.
                lessonModelLocalRequest.setLessonTime(formattedSelectedTime);
            }
        });
    }

    @OnClick(R.id.pickup_location)
    void selectLocation() {
        // The flag must be set before navigating so that loadLocalData() repopulates the fields
        // when this fragment's view is recreated on return. The instructor's own address is stored
        // as the starting pickup address, or an empty one while the instructor is not loaded.
        MainActivityController.getInstance().setCreateAppointmentLessonModelAlreadyLoaded(true);
        lessonModelLocalRequest.setAddressModelLocal(instructorModelLocal != null ? instructorModelLocal.getAddress() : new AddressModelLocal());
        Utils.setFragment(FragmentInstructorCreateNewAppointment.this, new FragmentAppointmentAddress());
    }

    @OnClick(R.id.select_student)
    void selectStudent() {
        // Only opens the list; the item click handler does the picking and closes it again.
        selectStudentList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_appointment_category)
    void onAppointmentCategoryClicked() {
        PopupUtils.showDialogSelectAppointmentCategory(this, new IDialogAppointmentCategory() {
            @Override
            public void onAppointmentCategorySelected(AppointmentCategoryModel appointmentCategoryModel) {
                tvLessonCategory.setText(appointmentCategoryModel.getName());
                // The category is stored lower-cased. A price is set here if a student, and with
                // it a price model, was chosen first; otherwise the student pick sets it.
                FragmentInstructorCreateNewAppointment.this.appointmentCategoryModel = appointmentCategoryModel;
                // Validation tests only this lower-cased name, not the code that
                // setPriceForCategory switches on.
                lessonModelLocalRequest.setCategory(appointmentCategoryModel.getName().toLowerCase());
                if (lessonModelLocalRequest.getLessonTypePriceModelLocal() != null) {
                    setPriceForCategory(appointmentCategoryModel);
                }
            }
        });
    }

    @OnClick(R.id.submit_button)
    void submitButtonClick() {
        // The progress overlay is shown first. Each exit path hides it: failed validation, missing
        // price, and both API callbacks.
        progressBar.setVisibility(View.VISIBLE);
        if (!validation()) {
            progressBar.setVisibility(View.GONE);
        } else {
            // Fixed values are filled in only after validation passes: status "active", the
            // logged-in user as instructor, unpaid, and a begin distance of 200.
            lessonModelLocalRequest.setStatus("active");
            lessonModelLocalRequest.setInstructorUserId(LoginController.getInstance().getLoginUserModel().getUserId());
            lessonModelLocalRequest.setLessonPaid(false);
            lessonModelLocalRequest.setBeginDistance(200L);
            // A missing price model is not caught by validation(). It is caught here, and then no
            // request is sent.
            if (lessonModelLocalRequest.getLessonTypePriceModelLocal() != null) {
                ApiController.getInstance().apiLessonPut(new RequestParameters(CallSource.FRAGMENT, this), lessonModelLocalRequest, new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), R.string.appointment_created, Toast.LENGTH_SHORT).show();
                        // On success the shared request and the restore flag are reset, so the
                        // next opening of this screen starts from an empty form.
                        MainActivityController.getInstance().setLessonModelLocalRequest(new LessonModelLocalRequest());
                        MainActivityController.getInstance().setCreateAppointmentLessonModelAlreadyLoaded(false);
                        // Leaves the screen through the activity's back handling once the
                        // appointment exists.
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        progressBar.setVisibility(View.GONE);
                        // On failure the request and flag are kept, so the form can be submitted
                        // again as it is.
                        Toast.makeText(getContext(), R.string.fail_to_create_appointment, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(getActivity(), R.string.price_not_set, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void setPriceForCategory(AppointmentCategoryModel appointmentCategoryModel) {
        // Picks one field of the student's price model by the category code. For example, code "D"
        // sets the price to getDoubleLesson(). The caller must have made sure the price model is
        // not null.
        switch (appointmentCategoryModel.getCode()) {
            case "E":
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getOneLesson());
                break;
            case "D":
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getDoubleLesson());
                break;
            case "V":
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getEntryLesson());
                break;
            case "P":
                lessonModelLocalRequest.setPrice(lessonModelLocalRequest.getLessonTypePriceModelLocal().getFinalExam());
                break;
            // Any other code only prints a message and leaves the price as it was, including a
            // price set by an earlier category.
            default:
                System.out.println(getString(R.string.invalid_code));
        }
    }

    private boolean validation() {
        // Every check runs even after one fails, so several missing fields give several toasts in
        // a row.
        boolean isValidate = true;

        // The student user id is set only by the list click handler, so this passes only after a
        // student was picked.
        if (lessonModelLocalRequest.getStudentUserId() == null) {
            Toast.makeText(getContext(), R.string.please_select_student, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        if (lessonModelLocalRequest.getLessonDate() == null || lessonModelLocalRequest.getLessonDate().isEmpty()) {
            Toast.makeText(getContext(), R.string.please_select_lesson_date, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        if (lessonModelLocalRequest.getLessonTime() == null || lessonModelLocalRequest.getLessonTime().isEmpty()) {
            Toast.makeText(getContext(), R.string.please_select_lesson_time, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        // Only a null address fails. An empty AddressModelLocal, such as the one selectLocation
        // stores when the instructor is not loaded, passes.
        if (lessonModelLocalRequest.getAddressModelLocal() == null) {
            Toast.makeText(getContext(), R.string.please_select_pickup_address, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        // The hour must be set and positive. For example, 0 or a value never parsed from the field
        // fails.
        if (lessonModelLocalRequest.getReminderHourBefore() == null || lessonModelLocalRequest.getReminderHourBefore() <= 0) {
            Toast.makeText(getContext(), R.string.select_reminder_hour_before, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        // The category is set only by the category dialog, as a lower-cased name.
        if (lessonModelLocalRequest.getCategory() == null || lessonModelLocalRequest.getCategory().isEmpty()) {
            Toast.makeText(getContext(), R.string.select_appointment_category, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }
        return isValidate;
    }
}
