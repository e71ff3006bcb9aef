/*
 * Shows one lesson's title, description and grade, taken from the parcelable that the lesson list
 * puts in the arguments under "BUNDLE_LESSON_DETAIL". onCreateView binds the views before it reads
 * the arguments and calls setInformations, because setInformations writes into those bound views.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.LessonDetailsModel;

public class FragmentStudentLessonDetails extends Fragment {

    /**
     * Stays null when the fragment has no arguments, and then setInformations leaves every view as
     * the layout defines it.
     */
    private LessonDetailsModel lessonDetailsModel;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.evaluation)
    TextView evaluation;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lesson_details_fragment, container,false);
        ButterKnife.bind(this, view);

        if(getArguments() != null){
            lessonDetailsModel = getArguments().getParcelable("BUNDLE_LESSON_DETAIL");
        }
        setInformations();
        return view;
    }

    private void setInformations(){
        if(lessonDetailsModel != null){
            title.setText(lessonDetailsModel.getTitle());
            comment.setText(lessonDetailsModel.getDescription());
            // A null grade counts as a lesson not attended and shows the not_attended string; a
            // grade of 4 shows "4/5".
            if(lessonDetailsModel.getGrade() != null){
                evaluation.setText(lessonDetailsModel.getGrade() + "/5");
            } else {
                evaluation.setText(R.string.not_attended);
            }
            ratingBar.setNumStars(5);
            // A null grade gives zero stars; disabling the bar leaves it as a display the user
            // can't change.
            ratingBar.setRating(lessonDetailsModel.getGrade() != null ? lessonDetailsModel.getGrade() : 0);
            ratingBar.setEnabled(false);
        }
    }
}
