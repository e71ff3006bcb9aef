/*
 * Shows a student's deposits in a list. newInstance packs a page number and a student id into the
 * arguments; onCreateView shows the progress overlay, picks whose account to load and requests it
 * through ApiController. When the reply arrives, the AccountModel is converted to an
 * AccountModelLocal, its deposits feed a fresh AdapterDeposit, and the overlay is hidden. A failed
 * request only hides the overlay and leaves the list empty.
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
import com.weltanor.drivingschool.gui.adapters.AdapterDeposit;
import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.AccountModel;

public class FragmentStudentDeposit extends Fragment {

    @BindView(R.id.recycler_view_debt)
    RecyclerView recyclerViewBilling;
    private AdapterDeposit adapterDeposit;
    private long studentId;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * Both values go into the argument bundle so they survive the fragment being recreated;
     * onCreateView reads the student id back under the same key.
     */
    public static FragmentStudentDeposit newInstance(int page, long studentId) {
        FragmentStudentDeposit fragmentStudentDeposit = new FragmentStudentDeposit();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        args.putLong("BUNDLE_STUDENT_ID", studentId);
        fragmentStudentDeposit.setArguments(args);
        return fragmentStudentDeposit;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.user_debt_fragment, container, false);
        ButterKnife.bind(this, mainView);
        progressBar.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID");
        }
        // An instructor views the student named by the arguments, with the id narrowed from long
        // to int for the call. Any other user sees their own account by login id, and the argument
        // is ignored.
        if (LoginController.getInstance().isUserInstructor()) {
            getStudentAccountInfos((int) studentId);

        } else {
            getStudentAccountInfos(LoginController.getInstance().getLoginUserModel().getUserId());
        }
        return mainView;
    }

    /**
     * Called from the success callback, so each successful load replaces the layout manager and
     * the adapter instead of updating the old ones.
     */
    private void setRecyclerView(AccountModelLocal accountModelLocal) {
        recyclerViewBilling.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        adapterDeposit = new AdapterDeposit(getContext());
        adapterDeposit.setDepositlModelLocal(accountModelLocal.getDeposits());
        recyclerViewBilling.setAdapter(adapterDeposit);
        adapterDeposit.notifyDataSetChanged();
    }

    public void getStudentAccountInfos(int id) {
        ApiController.getInstance().apiAccountInfoGet(new RequestParameters(
                CallSource.FRAGMENT, this), id, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                AccountModelLocal accountModelLocal;
                // The cast assumes this endpoint's reply object is an AccountModel; SwaggerToLocal
                // maps it to the local model that setRecyclerView reads.
                accountModelLocal = SwaggerToLocal.getLocalModel((AccountModel) responseResult.getResponseObject());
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
