/*
 * Single-method callback that receives a list of StudentLocal objects.
 */
package com.weltanor.drivingschool.models.adapters;

import com.weltanor.drivingschool.models.StudentLocal;

import java.util.ArrayList;

public interface StudentConversionListener {
    void onStudentsConverted(ArrayList<StudentLocal> studentsLocal);
}
