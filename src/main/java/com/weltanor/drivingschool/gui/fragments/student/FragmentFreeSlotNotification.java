/*
 * Lets the user broadcast a message about a free lesson slot whose date and time come from the
 * fragment arguments. The message field and the response-time dialog both write into one
 * PushNotificationModel field. On submit that model is validated, filled with the user id and the
 * lesson date and time, and sent through ApiController.apiLessonGapPut. Before the request, a
 * reduced copy of the model goes to FirebaseController. A response time is accepted only when the
 * lesson time label parses as HH:mm and the chosen time is earlier than it.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.PushNotifModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.push_notif.FirebaseController;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogRequestTimeResult;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.PushNotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FragmentFreeSlotNotification extends Fragment {

    private final String TAG = FragmentFreeSlotNotification.class.getSimpleName();

    @BindView(R.id.selected_date_text)
    TextView selectedDateText;
    @BindView(R.id.selected_time)
    TextView selectedTime;
    @BindView(R.id.tv_response_until)
    TextView tvResponseUntil;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.message_to_send)
    EditText editMessageToSend;

    /**
     * One model is shared by the text watcher, the time dialog callback, validation and submit. It
     * is created once per fragment instance, so its values carry over between repeated submits.
     */
    private PushNotificationModel pushNotifModel = new PushNotificationModel();
    /**
     * Assigned in onViewCreated; loadLocalData and submitButtonClick read the "date" and "time"
     * keys from it.
     */
    private Bundle args;

    /**
     * Stores only the page number under "SELECTED_PAGE". Nothing in this fragment reads that key,
     * and the "date" and "time" keys read later are not put here.
     */
    public static FragmentFreeSlotNotification newInstance(int page) {
        FragmentFreeSlotNotification fragment = new FragmentFreeSlotNotification();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.free_slot_notification, container, false);
        // Binding must happen here, because onViewCreated then uses the bound views through
        // setListeners and loadLocalData.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            args = getArguments();
        }
        setListeners();
        loadLocalData();
    }

    private void setListeners() {
        editMessageToSend.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model always holds the text shown, so clearing the field clears the message
                // and validation refuses it.
                String messageToSend = editMessageToSend.getText().toString();
                pushNotifModel.setNotificationValue(messageToSend);
            }
        });
    }

    private void loadLocalData() {
        // The date is converted from the remote format to the local display format by Utils;
        // without a date, a prompt string is shown instead.
        String date = args.getString("date");
        selectedDateText.setText(date != null ? Utils.getFormattedDateStringRemoteToLocal(date) : getActivity().getString(R.string.create_appointment_select_date));

        String time = args.getString("time");
        // Without a time, the prompt text fills this label, and selectResponseUntil can then
        // accept a response time only if that text parses as HH:mm.
        selectedTime.setText(time != null ? time : getActivity().getString(R.string.create_appointment_select_time));
    }

    @OnClick(R.id.response_until)
    void selectResponseUntil() {
        PopupUtils.showCustomSelectTimeDialog(getActivity(), new IDialogRequestTimeResult() {
            @Override
            public void selectedTimeResult(String formattedSelectedTime) {
                // The lesson time and the picked time are both parsed with this HH:mm pattern, so
                // they are compared as times of the same day, without the lesson date.
                SimpleDateFormat parser = new SimpleDateFormat("HH:mm");//simple date format

                try {
                    String lessonTimeText = selectedTime.getText().toString();

                    Date lessonTime = parser.parse(lessonTimeText);
                    Date timeUntilResponse = null;

                    // The last three characters of the dialog's string are cut off; a value like
                    // "14:30:00" would become "14:30". A null value or one of three characters or
                    // fewer gets the parse-error toast.
                    if (formattedSelectedTime != null && formattedSelectedTime.length() > 3) {
                        formattedSelectedTime = formattedSelectedTime.substring(0, formattedSelectedTime.length() - 3);
                        timeUntilResponse = parser.parse(formattedSelectedTime);
                        // The deadline must be strictly earlier than the lesson: lesson 15:00 with
                        // deadline 14:30 is accepted, while 15:00 is refused. A refused pick
                        // leaves any earlier accepted value in the label and in the model.
                        if (lessonTime.after(timeUntilResponse)) {
                            tvResponseUntil.setText(formattedSelectedTime);
                            // Only the HH:mm text is stored, with no date; validation requires
                            // this value to be non-empty.
                            pushNotifModel.setNotificationExpirationDate(formattedSelectedTime);
                        } else {
                            Toast.makeText(getContext(), R.string.free_slot_notification_you_must_set_earlier_time, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.error_in_parsing_date, Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {
                    Toast.makeText(getContext(), R.string.error_in_parsing_date, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.submit_button_free_slot)
    void submitButtonClick() {
        // The overlay is shown first and hidden on every exit: failed validation, API success and
        // API failure.
        progressBar.setVisibility(View.VISIBLE);
        // Validation shows a toast for each missing value, so two toasts can follow each other.
        if (!validation()) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // User id, lesson date and lesson time are written only at submit, from the logged-in user
        // and the arguments.
        pushNotifModel.setUserId(LoginController.getInstance().getLoginUserModel().getUserId());
        pushNotifModel.setNotificationLessonDate(args.getString("date"));
        pushNotifModel.setNotificationLessonTime(args.getString("time"));

        // FirebaseController gets a separate PushNotifModel with only the lesson time, the lesson
        // date and the expiration. It holds no message and no user id, and it is set before the
        // request whatever the request's outcome.
        PushNotifModel pushNotifCopy = new PushNotifModel();
        pushNotifCopy.setLessonTime(pushNotifModel.getNotificationLessonTime());
        pushNotifCopy.setLessonDate(pushNotifModel.getNotificationLessonDate());
        pushNotifCopy.setExpirationDate(pushNotifModel.getNotificationExpirationDate());
        FirebaseController.getInstance().setPushNotifModel(pushNotifCopy);

        // The logged-in user's id is passed as the instructor id, the same value given to
        // setUserId above.
        int instructorId = LoginController.getInstance().getLoginUserModel().getUserId();
        ApiController.getInstance().apiLessonGapPut(new RequestParameters(CallSource.FRAGMENT, this), instructorId, pushNotifModel, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.notify_all_students, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.fail_to_notify_students, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Both checks run before returning, so the user sees every missing input. The result is true
     * only when the expiration and the message are both non-empty.
     */
    private boolean validation() {
        boolean isValidate = true;
        if (pushNotifModel.getNotificationExpirationDate() == null || pushNotifModel.getNotificationExpirationDate().isEmpty()) {
            Toast.makeText(getContext(), R.string.select_time_for_response, Toast.LENGTH_SHORT).show();
            isValidate =false;
        }

        if (pushNotifModel.getNotificationValue() == null || pushNotifModel.getNotificationValue().isEmpty()) {
            Toast.makeText(getContext(), R.string.write_message_to_send, Toast.LENGTH_SHORT).show();
            isValidate = false;
        }

        return isValidate;
    }
}
