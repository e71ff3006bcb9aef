/*
 * Shows a student's driving licence image to an instructor and lets the instructor validate it.
 * onCreateView inflates and binds the layout, then reads the student id from the arguments. Only
 * when that id is present does it call getRemoteData, which fetches the licence, decodes its
 * Base64 file into a Bitmap and puts it in the image view. The validate button sends a validation
 * request for the same userId and pops this fragment off the back stack on success. Both requests
 * show the progressBar overlay first and hide it in either callback.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.DriverLicenceModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.DriverLicenceModel;

public class FragmentInstructorDrivingLicenceValidation extends Fragment {

    private String TAG = getClass().getSimpleName();
    private Bundle bundle;
    /**
     * Student id taken from the arguments; it stays 0 when no id was passed, and both requests
     * send whatever value it holds.
     */
    private int userId;

    @BindView(R.id.drivingLicenceImage)
    ImageView drivingLicenceImage;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instructor_driving_licence_validation,container,false);
        ButterKnife.bind(this,view);

        bundle = getArguments();
        // bundle.get checks that the key exists at all, because getLong alone would silently
        // return 0 for a missing key.
        if (bundle != null && bundle.get("BUNDLE_STUDENT_ID") != null) {
            // The long id is narrowed to int for the API, so values above Integer.MAX_VALUE would
            // wrap around.
            userId = (int) bundle.getLong("BUNDLE_STUDENT_ID");
            getRemoteData();
        }
        return view;
    }

    private void getRemoteData(){
        // The overlay is shown before the request and hidden in both callbacks, so it never stays
        // up after a failure.
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiDriverLicenceGet(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorDrivingLicenceValidation.this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The response object is cast to the Swagger DriverLicenceModel and converted to
                // the local model before its Base64 file is read.
                DriverLicenceModelLocal driverLicenceModel = SwaggerToLocal.getLocalModel((DriverLicenceModel) responseResult.getResponseObject());
                byte[] decodedString = Base64.decode(driverLicenceModel.getFileAsBase64(),Base64.DEFAULT);
                // BitmapFactory returns null for bytes it cannot decode as an image, in which case
                // setImageBitmap leaves the view empty.
                Bitmap drivingLicenceBitmap = BitmapFactory.decodeByteArray(decodedString,0,decodedString.length);
                drivingLicenceImage.setImageBitmap(drivingLicenceBitmap);
                Log.d(TAG, "onAPICallSuccess: ");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // A failed fetch is only logged; the image stays empty and the validate button
                // still works.
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.instructorValidateButton)
    void validateDrivingLicence(){
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiValidateDrivingLicenceGet(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorDrivingLicenceValidation.this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getContext(),R.string.success,Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onAPICallSuccess: ");
                progressBar.setVisibility(View.GONE);
                // On success the fragment removes itself from the back stack, returning to the
                // screen that opened it.
                getFragmentManager().popBackStack();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                // A failed validation only hides the overlay, and the fragment stays open so the
                // instructor can press the button again.
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);
            }

        });
    }
}
