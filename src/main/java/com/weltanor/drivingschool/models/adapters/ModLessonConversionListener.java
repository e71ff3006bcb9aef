/*
 * Single-method callback that receives a list of ModLessonLocal objects.
 */
package com.weltanor.drivingschool.models.adapters;

import com.weltanor.drivingschool.models.ModLessonLocal;

import java.util.ArrayList;

public interface ModLessonConversionListener {
    void onModLessonConverted(ArrayList<ModLessonLocal> modLessons);
}
