/*
 * Single-method callback that receives a list of LessonModelLocalResponse objects.
 */
package com.weltanor.drivingschool.models.adapters;

import com.weltanor.drivingschool.models.LessonModelLocalResponse;

import java.util.ArrayList;

public interface LessonResponseConversionListener {
    void onLessonResponseConverted(ArrayList<LessonModelLocalResponse> lessonModelsLocal);
}
