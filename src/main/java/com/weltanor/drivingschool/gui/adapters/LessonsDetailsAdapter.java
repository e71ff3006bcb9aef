/*
 * Shows a student's lesson details as a flat list of group title rows and detail rows, and lets
 * detail rows be rated with a star bar. Incoming detail models are split into groups and flattened
 * into view models. Their item type drives both getItemViewType and the holder created in
 * onCreateViewHolder. While ratings are shown, row taps are ignored. Each user rating updates the
 * model's grade, the per-id map and the evaluation list, then redraws. showNewDetailsRatings
 * reports the map and empties it.
 */
package com.weltanor.drivingschool.gui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.LessonDetailsGroupModel;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonDetailsViewModel;
import com.weltanor.drivingschool.utils.UtilsStudentProgressSheet;

import io.swagger.client.model.EvaluatePlanDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LessonsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setLessonDetailsViewModelList runs. getItemCount and getItemViewType read it
     * directly, so it must be set before layout.
     */
    private List<LessonDetailsViewModel> lessonDetailsViewModelList;
    /**
     * One entry is appended per user rating change, so rating the same detail twice adds two
     * entries with the same id.
     */
    private List<EvaluatePlanDetailModel> evaluatePlanDetailModelList = new ArrayList<>();
    /**
     * Maps plan detail id to the latest rating since the last showNewDetailsRatings. A later
     * rating for the same id overwrites the earlier one.
     */
    private Map<Long, Integer> newDetailsRatingsMap = new HashMap<>();
    private AdapterItemClick adapterItemClick;
    /**
     * When true, rating containers are visible and row taps do not reach the click callback.
     */
    private boolean isRatingsShown;

    public LessonsDetailsAdapter(Context context, AdapterItemClick adapterItemClick) {
        this.context = context;
        this.adapterItemClick = adapterItemClick;
    }

    public List<LessonDetailsViewModel> getLessonDetailsViewModelList() {
        return lessonDetailsViewModelList;
    }

    /**
     * UtilsStudentProgressSheet does the grouping and flattening. The result replaces the old list
     * entirely, and every row is redrawn.
     */
    public void setLessonDetailsViewModelList(List<LessonDetailsModel> lessonDetailsModelList) {
        List<LessonDetailsGroupModel> lessonDetailsGroupModelList = UtilsStudentProgressSheet.splitLessonDetailsIntoGroups(lessonDetailsModelList);
        this.lessonDetailsViewModelList = UtilsStudentProgressSheet.getLessonDetailsFromGroups(lessonDetailsGroupModelList);

        notifyDataSetChanged();
    }

    public List<EvaluatePlanDetailModel> getEvaluatePlanDetailModelList() {
        return evaluatePlanDetailModelList;
    }

    public boolean isRatingsShown() {
        return isRatingsShown;
    }

    /**
     * The redraw makes every bound row re-apply its rating container visibility. The tap check
     * reads the flag at click time.
     */
    public void setRatingsShown(boolean ratingsShown) {
        isRatingsShown = ratingsShown;
        notifyDataSetChanged();
    }


    /**
     * Writes one line per map entry under a header and shows it in a long toast, leaving the map
     * empty. For example, {12→4} shows "Saved ratings:\nID: 12 - Rating 4\n". The evaluation list
     * is left unchanged.
     */
    public void showNewDetailsRatings() {

        StringBuilder sb = new StringBuilder();

        sb.append("Saved ratings:\n");
        for (Iterator<Map.Entry<Long, Integer>> iterator = newDetailsRatingsMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Long, Integer> pair = iterator.next();
            Long key = pair.getKey();
            Integer value = pair.getValue();
            sb.append("ID: " + key + " - Rating " + value + "\n");
            iterator.remove(); // avoids a ConcurrentModificationException
        }
        newDetailsRatingsMap.clear();
        Toast.makeText(context, sb.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType for this position, so the inflated layout matches
        // the view model that will be bound.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case UtilsStudentProgressSheet.ITEM_TYPE_GROUP_TITLE: {
                view = LayoutInflater.from(context).inflate(R.layout.lesson_adapter_group_title, parent, false);
                viewHolder = new ViewHolderGroupTitle(view);
                break;
            }
            case UtilsStudentProgressSheet.ITEM_TYPE_ITEM: {
                view = LayoutInflater.from(context).inflate(R.layout.lesson_adapter_item, parent, false);
                viewHolder = new ViewHolderGroupItem(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The view model's item type decides which holder cast is valid. It is the same value that
        // chose the holder at creation.
        LessonDetailsViewModel lessonDetailsViewModel = lessonDetailsViewModelList.get(position);
        int itemType = lessonDetailsViewModel.getItemType();

        switch (itemType) {
            case UtilsStudentProgressSheet.ITEM_TYPE_GROUP_TITLE:
                ViewHolderGroupTitle groupTitle = (ViewHolderGroupTitle) holder;
                groupTitle.tvGroupTitle.setText(lessonDetailsViewModel.getGroupName());
                break;
            case UtilsStudentProgressSheet.ITEM_TYPE_ITEM:
                ViewHolderGroupItem groupItem = (ViewHolderGroupItem) holder;

                // Colours the mark area from the grade before the texts are set.
                setColorsForLessons(lessonDetailsViewModel.getLessonDetailsModel().getGrade(), groupItem);

                groupItem.lessonDetailName.setText(lessonDetailsViewModel.getLessonDetailsModel().getTitle());

                // A null grade means the lesson was not attended: the text shows the not-attended
                // string and the bar shows 0 stars. Otherwise the mark label is followed by the
                // grade; grade 4 gives the label plus "4".
                Integer grade = lessonDetailsViewModel.getLessonDetailsModel().getGrade();
                groupItem.lessonDetailMark.setText(grade != null ?
                        context.getString(R.string.lesson_details_mark) + grade :
                        context.getString(R.string.lesson_details_not_attended));

                // This programmatic setRating reaches the listener with fromUser false, so binding
                // does not count as a new rating.
                groupItem.rbLessonDetailRating.setRating(grade != null ? grade : 0);
                groupItem.rlLessonDetailRating.setVisibility(isRatingsShown ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Grade 5 gives green, any other non-null grade gives red, and null gives white.
     */
    private void setColorsForLessons(Integer grade, ViewHolderGroupItem groupItem) {
        if (grade == null) {
            groupItem.lessonDetailMarkPos.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (grade == 5) {
                groupItem.lessonDetailMarkPos.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
            } else {
                groupItem.lessonDetailMarkPos.setBackgroundColor(context.getResources().getColor(R.color.colorNotPassedRed));
            }
        }
    }

    /**
     * Returns the view model's type, which must be one of the two ITEM_TYPE constants handled in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return lessonDetailsViewModelList.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return lessonDetailsViewModelList.size();
    }

    public class ViewHolderGroupTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_title)
        TextView tvGroupTitle;

        public ViewHolderGroupTitle(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Called with the adapter position of a tapped detail row, and only while ratings are hidden.
     */
    public interface AdapterItemClick {
        void onItemClick(int position);
    }

    public class ViewHolderGroupItem extends RecyclerView.ViewHolder {

        @BindView(R.id.lesson_detail_name)
        TextView lessonDetailName;

        @BindView(R.id.lesson_detail_mark)
        TextView lessonDetailMark;

        @BindView(R.id.lesson_item_holder)
        RelativeLayout lessonItemHolder;

        @BindView(R.id.lesson_detail_mark_pos)
        LinearLayout lessonDetailMarkPos;

        @BindView(R.id.rb_lesson_detail_rating)
        RatingBar rbLessonDetailRating;

        @BindView(R.id.rl_lesson_detail_rating)
        RelativeLayout rlLessonDetailRating;

        public ViewHolderGroupItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            getAdapterPosition();

            // isRatingsShown is read at tap time, so setRatingsShown takes effect without
            // recreating holders. adapterItemClick must be non-null for these taps.
            lessonItemHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isRatingsShown) {
                        adapterItemClick.onItemClick(getAdapterPosition());
                    }
                }
            });

            rbLessonDetailRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only touches by the user are handled. The setRating calls from binding and
                    // from the snap below arrive with fromUser false and are skipped, so the
                    // handler does not re-enter itself.
                    if (fromUser) {

                        int resultRating;

                        // Rounds a fractional star value up to a whole grade: 0.5 gives 1, 2.5
                        // gives 3, 4.0 stays 4. A value of 0 also becomes 1, and anything above 5
                        // becomes 0.
                        if (rating <= 1) {
                            resultRating = 1;
                        } else if (rating <= 2) {
                            resultRating = 2;
                        } else if (rating <= 3) {
                            resultRating = 3;
                        } else if (rating <= 4) {
                            resultRating = 4;
                        } else if (rating <= 5) {
                            resultRating = 5;
                        } else {
                            resultRating = 0;
                        }

                        // getAdapterPosition picks the view model currently at this holder. The
                        // grade is written into that model so later binds show it.
                        LessonDetailsModel lessonDetailsModel = lessonDetailsViewModelList.get(getAdapterPosition()).getLessonDetailsModel();
                        lessonDetailsModel.setGrade(resultRating);

                        long detailId = lessonDetailsModel.getPlanDetailId();
                        newDetailsRatingsMap.put(detailId, resultRating);

                        EvaluatePlanDetailModel evaluatePlanDetailModel = new EvaluatePlanDetailModel();
                        // The long id is narrowed to int for the evaluation model, so ids above
                        // Integer.MAX_VALUE would wrap.
                        evaluatePlanDetailModel.setPlanDetailId((int) detailId);
                        evaluatePlanDetailModel.setGrade(resultRating);


                        evaluatePlanDetailModelList.add(evaluatePlanDetailModel);

                        // Snaps the bar to the whole grade. The redraw then refreshes the mark
                        // text and colour from the updated model.
                        ratingBar.setRating(resultRating);
                        notifyDataSetChanged();

                    }
                }
            });
        }
    }
}
