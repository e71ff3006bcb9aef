/*
 * Collects driver licence data from a student and uploads it. The inputs are a typed registration
 * number, an expiry date picked in a dialog, a camera photo encoded as Base64, and the categories
 * checked in a list loaded from the server. Each input is kept in a field as the user supplies it.
 * The upload button validates all four and, if they pass, builds a DriverLicenceModel for the
 * logged-in user and posts it. On success the screen closes through the activity's back handling.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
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
import com.weltanor.drivingschool.gui.adapters.CategoryListAdapter;
import com.weltanor.drivingschool.models.CategoryModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.LocalToSwagger;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogRequestDateResult;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.CategoryList;
import io.swagger.client.model.DriverLicenceModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment that show user the UI for capturing licence, chose driver licence categories and date until driver licence is valid
 */

public class FragmentStudentUploadDriverLicense extends Fragment {
    public static final String TAG = FragmentStudentUploadDriverLicense.class.getSimpleName();
    /**
     * Identifies this fragment's camera request so onActivityResult ignores results for any other
     * request.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 10002;
    /**
     * Checked categories in the order they were checked; the adapter callbacks add and remove
     * entries, and an empty list blocks the upload.
     */
    private List<CategoryModelLocal> categoryModelLocals = new ArrayList<>();
    @BindView(R.id.recycler_view_category)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.registration_number)
    EditText registrationNumber;

    /**
     * Base64 JPEG of the last captured photo; it is null until a capture succeeds and is replaced
     * by each later capture.
     */
    private String imgBase64;
    /**
     * Expiry date in the server's format as produced by Utils.getFormattedDateRemote; it is null
     * until a date is picked.
     */
    private String selectedDateString;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.upload_driver_license, container, false);
        ButterKnife.bind(this, view);

        loadRemoteData();
        return view;
    }

    /**
     * Checks the inputs in a fixed order (registration number, date, photo, categories) and
     * reports only the first missing one; e.g. with a number typed but no date, only the
     * select-date toast shows.
     */
    private boolean validateUpload() {

        if (TextUtils.isEmpty(registrationNumber.getText().toString())) {
            registrationNumber.setError(getString(R.string.empty_registration_number));
            registrationNumber.requestFocus();
        } else if (TextUtils.isEmpty(selectedDateString)) {
            Toast.makeText(getContext(), R.string.select_date, Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(imgBase64)) {
            Toast.makeText(getContext(), R.string.take_picture, Toast.LENGTH_SHORT).show();
        } else if (categoryModelLocals.size() == 0) {
            Toast.makeText(getContext(), R.string.select_category, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Loads the category list; until it arrives the recycler has no adapter, so no category can be
     * checked.
     */
    private void loadRemoteData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiCategoriesGet(new RequestParameters(CallSource.FRAGMENT, this), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                CategoryListAdapter categoryListAdapter = new CategoryListAdapter(getContext());
                categoryListAdapter.setAdapterItemClick(adapterItemClick);
                // The untyped response is cast to a raw List and converted to local category
                // models.
                categoryListAdapter.setCategoryModelLocalList(SwaggerToLocal.getListLocalCategoryModel((List) responseResult.getResponseObject()));
                recyclerView.setAdapter(categoryListAdapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);

            }
        });
    }


    CategoryListAdapter.AdapterItemClick adapterItemClick = new CategoryListAdapter.AdapterItemClick() {
        @Override
        public void onItemCheck(CategoryModelLocal categoryModelLocal) {
            categoryModelLocals.add(categoryModelLocal);
        }

        @Override
        public void onItemUncheck(CategoryModelLocal categoryModelLocal) {
            // List.remove drops the first element equal to the given model, so this depends on
            // CategoryModelLocal's equals matching the instance that was added.
            categoryModelLocals.remove(categoryModelLocal);

        }
    };

    @OnClick(R.id.take_picture_btn)
    void onPhotoDriverLicenseButtonClick() {
        launchCamera();
    }


    public void launchCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle image capture, and the click then
        // does nothing.
        if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intentCamera, CAPTURE_IMAGE_REQUEST_CODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code is RESULT_OK only if the user captures an Image
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Any failure while reading or encoding is only printed, leaving the earlier imgBase64
            // in place.
            try {
                // Without an output file the camera app returns a small bitmap in the "data"
                // extra; a null intent or a missing extra throws and lands in the catch.
                Bitmap img = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG quality setting.
                img.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the encoded text.
                this.imgBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The parameter is the imgBase64 field passed in by the click handler; validation reads the
     * field, and the same value is sent.
     */
    private void uploadLicenceData(String imgBase64) {

        if (validateUpload()) {

            DriverLicenceModel driverLicenceModel = new DriverLicenceModel();
            // The student id is the logged-in user's id, widened to long.
            driverLicenceModel.setStudentId((long) LoginController.getInstance().getLoginUserModel().getUserId());
            driverLicenceModel.setFileAsBase64(imgBase64);
            driverLicenceModel.setExpiryDate(selectedDateString);
            driverLicenceModel.setRegistrationNumber(registrationNumber.getText().toString());

            CategoryList categoryList = new CategoryList();
            // The checked categories are passed through setCategories on CategoryList.
            categoryList.setCategories(LocalToSwagger.getCategoryModelList(categoryModelLocals));
            driverLicenceModel.setCategories(categoryList);

            // A failure is only logged, so the user stays on the form with no message.
            ApiController.getInstance().apiUploadDriverLicenceImagePost(new RequestParameters(CallSource.FRAGMENT, this), driverLicenceModel, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    Toast.makeText(getContext(), R.string.successfully_updated_driver_licence_data, Toast.LENGTH_SHORT).show();
                    // Going back leaves this screen once the upload has succeeded.
                    getActivity().onBackPressed();

                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    Log.d(TAG, "onAPICallFail: ");
                }
            });
        }
    }

    @OnClick(R.id.upload_driver_license)
    void onUploadDriverLicenceButtonClick() {
        uploadLicenceData(imgBase64);
    }

    @OnClick(R.id.choose_date_btn)
    void onSelectDateClick() {
        PopupUtils.showDateSelectDialog(getActivity(), new IDialogRequestDateResult() {
            @Override
            public void selectedDateResult(Date selectedDate) {
                // The date is stored in server format for the upload and shown converted back to
                // local format.
                selectedDateString = Utils.getFormattedDateRemote(selectedDate);
                tvSelectedDate.setText(Utils.getFormattedDateStringRemoteToLocal(selectedDateString));
            }
        });
    }
}
