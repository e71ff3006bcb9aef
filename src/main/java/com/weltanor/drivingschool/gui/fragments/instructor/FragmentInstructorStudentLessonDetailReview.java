/*
 * Shows a read-only review of one lesson detail passed in as a parcelable: its title, its comment
 * or description, a grade out of five and a disabled star bar. onCreateView fills the views and
 * reads the lesson id. onViewCreated then uses that id to decide whether the route button appears,
 * and the button opens the route screen for that lesson on the back stack.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.gui.fragments.FragmentLessonRoute;
import com.weltanor.drivingschool.models.LessonDetailsModel;

public class FragmentInstructorStudentLessonDetailReview extends Fragment {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.evaluation)
    TextView evaluation;

    @BindView(R.id.check_route)
    Button checkRide;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    /**
     * -1 when the key is absent, which hides the route button; it stays 0 when there are no
     * arguments at all.
     */
    private long lessonId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_lesson_detail_review_fragment, container, false);
        // Binding comes first because setLessonDetailsInformations writes into the bound views.
        ButterKnife.bind(this, view);
        if(getArguments() !=null){
            LessonDetailsModel lessonDetailsModel = getArguments().getParcelable("BUNDLE_LESSON_DETAIL");
            if(lessonDetailsModel != null){
                setLessonDetailsInformations(lessonDetailsModel);
            }
            lessonId = getArguments().getLong("BUNDLE_LESSON_ID", -1);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so lessonId has already been read here.
        checkRide.setVisibility(lessonId !=-1? View.VISIBLE: View.GONE);
    }

    /**
     * A non-null grade selects the graded view. With grade 4 it shows the lesson's comment, "4/5"
     * and four stars. With a null grade it shows the description, the not_attended text and zero
     * stars. intValue drops any fraction of the grade before it reaches the star bar.
     */
    private void setLessonDetailsInformations(LessonDetailsModel lessonDetailsModelInformations) {
        title.setText(lessonDetailsModelInformations.getTitle());
        comment.setText(lessonDetailsModelInformations.getGrade() != null ? lessonDetailsModelInformations.getComment() : lessonDetailsModelInformations.getDescription());
        evaluation.setText(lessonDetailsModelInformations.getGrade() != null ? lessonDetailsModelInformations.getGrade() + "/5" : getString(R.string.not_attended));
        ratingBar.setNumStars(5);
        ratingBar.setRating(lessonDetailsModelInformations.getGrade() != null ? lessonDetailsModelInformations.getGrade().intValue() : 0);
        // Disabling the bar keeps it display-only, so a touch cannot change the shown grade.
        ratingBar.setEnabled(false);
    }

    @OnClick(R.id.check_route)
    void onCheckRouteClick(){
        FragmentLessonRoute fragmentLessonRoute = new FragmentLessonRoute();
        Bundle bundle = new Bundle();
        // The id is stored under this key as an int, not as the long the other screens use.
        bundle.putInt("BUNDLE_LESSON_ID", (int) lessonId);
        fragmentLessonRoute.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentLessonRoute)
                .addToBackStack(null)
                .commit();

    }
}
