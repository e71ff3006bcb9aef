/*
 * Lists the withdrawals of a student's account. An instructor sees the student whose id was passed
 * in the arguments, and a student sees their own account. Both onCreateView and onResume request
 * the account through getStudentAccountInfos. Each success converts the response to an
 * AccountModelLocal, builds a new adapter over its withdrawals and hides the progress overlay.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.adapters.UserBillingAdapter;
import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.AccountModel;

public class FragmentStudentPaidInfos extends Fragment{

    private UserBillingAdapter userBillingAdapter;
    /**
     * Stays 0 when the fragment has no arguments; it is narrowed to int when the account is
     * requested.
     */
    private long studentId;

    @BindView(R.id.recycler_view_billing)
    RecyclerView recyclerViewBilling;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Both values go into the arguments; only the student id is read back, in onCreateView.
     */
    public static FragmentStudentPaidInfos newInstance(int page, long studentId){
        FragmentStudentPaidInfos fragmentStudentPaidInfos = new FragmentStudentPaidInfos();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE",page);
        args.putLong("BUNDLE_STUDENT_ID", studentId);
        fragmentStudentPaidInfos.setArguments(args);
        return fragmentStudentPaidInfos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_paid_infos_fragment, container,false);
        ButterKnife.bind(this, view);
        // Shown before the request starts; whichever callback runs hides it again.
        progressBar.setVisibility(View.VISIBLE);
        if(getArguments() != null){
            studentId =  getArguments().getLong("BUNDLE_STUDENT_ID");
        }
        // For an instructor the id comes from the arguments; for a student the logged-in user's
        // own id is used, and the arguments are ignored.
        if (LoginController.getInstance().isUserInstructor()) {
            getStudentAccountInfos((int) studentId);
        } else {
            getStudentAccountInfos(LoginController.getInstance().getLoginUserModel().getUserId());
        }

        return view;
    }

    private void setRecyclerView(AccountModelLocal accountModelLocal){
        recyclerViewBilling.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        userBillingAdapter = new UserBillingAdapter(getContext(), null);
        // Only the withdrawals of the converted account reach the list.
        userBillingAdapter.setWithdrawalModelLocal(accountModelLocal.getWithdrawals());
        recyclerViewBilling.setAdapter(userBillingAdapter);
        userBillingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // onResume runs after onCreateView on first display and again each time the fragment comes
        // back to the foreground, so each of those starts its own account request, and each
        // success builds a fresh adapter.
        if (LoginController.getInstance().isUserInstructor()) {
            getStudentAccountInfos((int) studentId);
        } else {
            getStudentAccountInfos(LoginController.getInstance().getLoginUserModel().getUserId());
        }
        super.onResume();
    }

    /**
     * Each successful call replaces the list's adapter, so the rows always show the latest
     * response.
     */
    public void getStudentAccountInfos(int userId){
        ApiController.getInstance().apiAccountInfoGet(new RequestParameters(CallSource.FRAGMENT ,this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                AccountModelLocal accountModelLocal = SwaggerToLocal.getLocalModel((AccountModel) responseResult.getResponseObject());
                setRecyclerView(accountModelLocal);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
