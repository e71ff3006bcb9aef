/*
 * Builds every dialog of the app from three private helpers. showConfirmDialog runs a Runnable
 * when Yes is tapped. showWithRequiredFields validates EditTexts before running one.
 * showListDialog shows a RecyclerView adapter in a cancelable dialog and returns the dialog. Each
 * list dialog sets its adapter's item click after showing, and that click dismisses the dialog and
 * then calls the caller's listener with the chosen item. The canton, instructor and vehicle
 * dialogs first fetch their lists through ApiController with CallSource.FRAGMENT and the fragment.
 * On a failed fetch they show a toast and no dialog opens.
 */
package com.weltanor.drivingschool.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.GoogleLoginController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.controllers.PaymentController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.gui.adapters.AppointmentCategoryAdapter;
import com.weltanor.drivingschool.gui.adapters.CantonAdapter;
import com.weltanor.drivingschool.gui.adapters.InstructorAdapter;
import com.weltanor.drivingschool.gui.adapters.SimpleRecyclerAdapter;
import com.weltanor.drivingschool.gui.adapters.VehicleAdapter;
import com.weltanor.drivingschool.models.AppointmentCategoryModel;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.VehicleModelLocal;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.models.adapters.VehicleConversionListener;

import io.swagger.client.model.CantonModel;
import io.swagger.client.model.ChooseInstructorModel;
import io.swagger.client.model.VehicleModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's dialogs. Each one answers through the callback it is given; the list dialogs load
 * their data first and open once it has arrived.
 */
public class PopupUtils {

    /**
     * Asks for an e-mail address. An empty field is refused and the dialog stays open.
     */
    public static void showDialogForgotPassword(Activity activity, final IDialogOnPositiveButton listener) {
        // The layout is inflated without a parent because the AlertDialog becomes its container.
        // The layout params of its root element are therefore ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_forgot_password, null);
        final EditText etEmail = view.findViewById(R.id.et_dialog_email);
        // The check only looks for an empty string. A field holding only spaces passes, and the
        // text goes to the listener untrimmed.
        showWithRequiredFields(new AlertDialog.Builder(activity).setTitle(R.string.dialog_forgot_password_title).setView(view),
                R.string.forgat_pw_empty_email, new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the dialog is dismissed, so the listener may open
                        // another dialog at once.
                        listener.onPositiveButtonClick(etEmail.getText().toString());
                    }
                }, etEmail);
    }

    /**
     * Asks for the old and the new password; both are required.
     */
    public static void showDialogChangePassword(FragmentActivity activity, final IDialogOnPositiveChangePassword listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_change_password, null);
        final EditText etOldPassword = view.findViewById(R.id.et_dialog_old_password);
        final EditText etNewPassword = view.findViewById(R.id.et_dialog_new_password);
        // Both fields share one error message. Each field that is empty is marked on its own, so
        // with only the new password empty, only that field shows the error.
        showWithRequiredFields(new AlertDialog.Builder(activity).setTitle(R.string.dialog_change_password_title).setView(view),
                R.string.empty_password, new Runnable() {
                    @Override
                    public void run() {
                        listener.onPositiveButtonClick(etOldPassword.getText().toString(), etNewPassword.getText().toString());
                    }
                }, etOldPassword, etNewPassword);
    }

    public static void showDialogGoogleAccountRegister(Activity activity, GoogleLoginDetailsLocalModel googleLoginDetailsLocalModel) {
        // The social flag and the extra key are put on the registration intent unchanged. The
        // model travels as a Parcelable extra.
        showDialogSocialAccountRegister(activity, "g", "GOOGLE_MODEL_EXTRA", googleLoginDetailsLocalModel);
    }

    public static void showDialogFacebookAccountRegister(Activity activity, FacebookLoginDeatilsLocalModel facebookLoginDeatilsLocalModel) {
        showDialogSocialAccountRegister(activity, "f", "FACEBOOK_MODEL_EXTRA", facebookLoginDeatilsLocalModel);
    }

    /**
     * Confirms, logs out on the server, forgets the saved token and the Google account and opens
     * the login screen as a new task. The progress layout shows while the request runs.
     */
    public static void showLogoutDialog(final Activity activity, final RelativeLayout progressBar) {
        // Nothing below runs unless the user taps Yes. No leaves everything as it was.
        showConfirmDialog(activity, R.string.dialog_logout_message, new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                ApiController.getInstance().apiLogoutPost(new RequestParameters(CallSource.ACTIVITY, null),
                        LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
                            @Override
                            public void onAPICallSuccess(ResponseResult responseResult) {
                                progressBar.setVisibility(View.GONE);
                                // The local session is cleared only after the server confirms the
                                // logout. On a failure the user stays logged in and only a toast
                                // is shown. The token is stored as an empty string, not null.
                                LoginController.getInstance().recordLoginToken("");
                                LoginController.getInstance().setStudentLocal(null);
                                GoogleLoginController.getInstance().logOutUser();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity of the
                                // task, so Back cannot return to a logged-in screen. finish() also
                                // closes the calling activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                activity.finish();
                            }

                            @Override
                            public void onAPICallFail(ResponseResult responseResult) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(activity, R.string.failed_to_send_request, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    public static void showDialogExitApplication(final Activity activity) {
        showConfirmDialog(activity, R.string.dialog_exit_message, new Runnable() {
            @Override
            public void run() {
                // Only the given activity is finished. Other activities in the task are left
                // alone.
                activity.finish();
            }
        });
    }

    /**
     * Answers with the picked day at midnight.
     */
    public static void showDateSelectDialog(FragmentActivity activity, final IDialogRequestDateResult listener) {
        // The picker opens on today's date, and the same Calendar is reused in the callback.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // clear() zeroes the time fields, so picking 3 March yields 3 March 00:00:00 local
                // time. DatePicker's month is 0-based, the same as Calendar's.
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                listener.selectedDateResult(calendar.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Answers with the picked time as "HH:mm:ss".
     */
    public static void showCustomSelectTimeDialog(FragmentActivity activity, final IDialogRequestTimeResult listener) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Locale.US keeps the digits ASCII, and the seconds are always zero. Picking 9:05
                // gives "09:05:00". The true argument below selects the 24-hour picker.
                listener.selectedTimeResult(String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    public static void showDialogSelectCurrency(FragmentActivity activity, final SimpleRecyclerAdapter.AdapterItemClick listener) {
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(activity);
        // Arrays.asList wraps the currency array as a fixed-size list in its original order. The
        // click gives back the position together with the item's name.
        adapter.setItemList(Arrays.asList(PaymentController.getInstance().getCurrencyArray()));
        // The dialog is shown before the click handler is set because the handler needs the dialog
        // to dismiss it. No item can be clicked before the dialog is on screen.
        final AlertDialog dialog = showListDialog(activity, R.string.dialog_select_currency, adapter);
        adapter.setAdapterItemClick(new SimpleRecyclerAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int position, String itemName) {
                // The dialog is dismissed before the callback, so the caller may open a new dialog
                // from it.
                dialog.dismiss();
                listener.onItemClick(position, itemName);
            }
        });
    }

    public static void showDialogSelectAppointmentCategory(Fragment fragment, IDialogAppointmentCategory listener) {
        // The fragment's host activity is used. The fragment itself plays no further part in this
        // dialog.
        showDialogSelectAppointmentCategory(fragment.getActivity(), listener);
    }

    /**
     * Offers the four lesson categories by the codes their prices are chosen by.
     */
    public static void showDialogSelectAppointmentCategory(Activity activity, final IDialogAppointmentCategory listener) {
        // The insertion order is the display order, and an item click's position indexes straight
        // into this list.
        final List<AppointmentCategoryModel> categories = new ArrayList<>();
        categories.add(new AppointmentCategoryModel(activity.getString(R.string.dialog_category_one_lesson), Utils.APPOINTMENT_CATEGORY_MODEL_CODE_ONE));
        categories.add(new AppointmentCategoryModel(activity.getString(R.string.dialog_category_double_lesson), Utils.APPOINTMENT_CATEGORY_MODEL_CODE_DOUBLE));
        categories.add(new AppointmentCategoryModel(activity.getString(R.string.dialog_category_entry_lesson), Utils.APPOINTMENT_CATEGORY_MODEL_CODE_ENTRY));
        categories.add(new AppointmentCategoryModel(activity.getString(R.string.dialog_category_final_exam), Utils.APPOINTMENT_CATEGORY_MODEL_CODE_FINAL));
        AppointmentCategoryAdapter adapter = new AppointmentCategoryAdapter(activity);
        adapter.setAppointmentCategoryModelList(categories);
        final AlertDialog dialog = showListDialog(activity, R.string.select_appointment_category, adapter);
        adapter.setAdapterItemClick(new AppointmentCategoryAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int pos) {
                dialog.dismiss();
                listener.onAppointmentCategorySelected(categories.get(pos));
            }
        });
    }

    public static void showDialogSelectCanton(final Fragment fragment, final IDialogOnPositiveCantonButton listener) {
        // The fragment is passed with CallSource.FRAGMENT so the call is tied to it. The dialog
        // opens only from the success callback, after the swagger models are converted to local
        // ones.
        ApiController.getInstance().apiCantonListGet(new RequestParameters(CallSource.FRAGMENT, fragment), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                final CantonAdapter adapter = new CantonAdapter(fragment.getActivity());
                adapter.setCantonModelLocalList(SwaggerToLocal.getListLocalCanton((List<CantonModel>) responseResult.getResponseObject()));
                final AlertDialog dialog = showListDialog(fragment.getActivity(), R.string.select_canton, adapter);
                adapter.setAdapterItemClick(new CantonAdapter.AdapterItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        dialog.dismiss();
                        // The item is read back from the adapter's own list, which holds the
                        // converted cantons in display order.
                        listener.onCantonSelected(adapter.getCantonModelLocalList().get(pos));
                    }
                });
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(fragment.getActivity(), R.string.failed_to_load_information, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showDialogSelectInstructor(final Fragment fragment, Long cantonId, final IDialogOnPositiveInstructorButton listener) {
        // The canton id is handed to the API unchanged. The flow matches the canton dialog: fetch,
        // convert, show, then dismiss and answer on click.
        ApiController.getInstance().apiInstructorsForCantonGet(new RequestParameters(CallSource.FRAGMENT, fragment), cantonId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                final InstructorAdapter adapter = new InstructorAdapter(fragment.getActivity());
                adapter.setChooseInstructorModelLocalList(SwaggerToLocal.getListLocalChooseInstructorModel((List<ChooseInstructorModel>) responseResult.getResponseObject()));
                final AlertDialog dialog = showListDialog(fragment.getActivity(), R.string.select_instructor, adapter);
                adapter.setAdapterItemClick(new InstructorAdapter.AdapterItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        dialog.dismiss();
                        listener.onInstructorSelected(adapter.getChooseInstructorModelLocalList().get(position));
                    }
                });
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(fragment.getActivity(), R.string.failed_to_load_information, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showDialogSelectVehicle(final Fragment fragment, int userId, final IDialogOnPositiveButtonVehicle listener) {
        // The int user id is boxed to a Long because the API call takes one.
        ApiController.getInstance().apiVehicleListGet(new RequestParameters(CallSource.FRAGMENT, fragment), Long.valueOf(userId), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The conversion answers through its own listener, so the dialog opens only once
                // the converted vehicles arrive.
                SwaggerToLocal.getVehicleLocalListModel((List<VehicleModel>) responseResult.getResponseObject(), new VehicleConversionListener() {
                    @Override
                    public void onVehicleConversion(final List<VehicleModelLocal> vehicleModelLocal) {
                        VehicleAdapter adapter = new VehicleAdapter(fragment.getActivity());
                        adapter.setVehicleModelList(vehicleModelLocal);
                        final AlertDialog dialog = showListDialog(fragment.getActivity(), R.string.dialog_select_vehicle, adapter);
                        adapter.setAdapterItemClick(new VehicleAdapter.AdapterItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                dialog.dismiss();
                                // The position indexes the same converted list the adapter
                                // displays.
                                listener.onVehicleSelected(vehicleModelLocal.get(position));
                            }
                        });
                    }
                });
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(fragment.getActivity(), R.string.failed_to_load_information, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the registration with the social account, the way the registration steps read it.
     */
    private static void showDialogSocialAccountRegister(final Activity activity, final String socialLogin,
                                                        final String modelExtra, final Parcelable model) {
        // The registration opens only after the user confirms. The calling activity stays open
        // underneath it.
        showConfirmDialog(activity, R.string.dialog_social_register_message, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, RegistrationActivity.class);
                intent.putExtra("SOCIAL_LOGIN_EXTRA", socialLogin);
                intent.putExtra(modelExtra, model);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The No button has no listener, so tapping it only closes the dialog.
     */
    private static void showConfirmDialog(Context context, int messageId, final Runnable onYes) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onYes.run();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private static AlertDialog showListDialog(Context context, int titleId, RecyclerView.Adapter adapter) {
        // The cast requires the layout's root element to be the RecyclerView itself. The
        // LinearLayoutManager lists the items vertically.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.dialog_with_recycler_view, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // show() returns the displayed dialog, which callers keep so their item clicks can dismiss
        // it.
        return new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(recyclerView)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The positive button answers only when every field holds text; an empty one gets the error
     * and the dialog stays open.
     */
    private static void showWithRequiredFields(AlertDialog.Builder builder, final int errorId,
                                               final Runnable onValid, final EditText... fields) {
        // The positive button starts with a null listener and is replaced after show(). A listener
        // set through the builder would always close the dialog, and getButton only returns a
        // button once the dialog is shown.
        final AlertDialog dialog = builder
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = true;
                for (EditText field : fields) {
                    // The loop checks every field instead of stopping at the first empty one, so
                    // when two fields are empty both show the error at once.
                    if (field.getText().toString().isEmpty()) {
                        field.setError(v.getContext().getString(errorId));
                        isValid = false;
                    }
                }
                if (isValid) {
                    // The dialog is dismissed before onValid runs, which lets that callback start
                    // a request or open another dialog.
                    dialog.dismiss();
                    onValid.run();
                }
            }
        });
    }
}
