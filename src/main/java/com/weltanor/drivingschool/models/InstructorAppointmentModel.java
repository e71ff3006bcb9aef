/*
 * Declares an empty class whose only role is to be an IScheduleAdapterItem.
 */
package com.weltanor.drivingschool.models;

public class InstructorAppointmentModel implements IScheduleAdapterItem {
}
