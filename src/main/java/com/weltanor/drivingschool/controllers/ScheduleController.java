package com.weltanor.drivingschool.controllers;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This class is responsible for Schedule view and behaviour between users and Week view
 */
public class ScheduleController
{
	//region Fields

	private WeekView weekView;
	/**
	 * Needed for resources. While it is null, the view switches do nothing, event colors are 0 and
	 * getMonthEvents returns an empty list.
	 */
	private Activity activity;

	// Possible values of {@link #mWeekViewType}
	public static final int TYPE_DAY_VIEW = 1;
	public static final int TYPE_THREE_DAY_VIEW = 2;
	public static final int TYPE_WEEK_VIEW = 3;
	/**
	 * Visible day counts for the week view and the day view.
	 */
	public static final int NUMBER_OF_DAYS_SEVEN = 7;
	public static final int NUMBER_OF_DAYS_ONE = 1;
	// Using {@link #TYPE_THREE_DAY_VIEW} by default
	public int mWeekViewType = TYPE_THREE_DAY_VIEW;
	// All events are stored in this list, getMonthEvents reads its data from it
	private List<WeekViewEvent> weekViewEventList = new ArrayList<WeekViewEvent>();

	//endregion

	//region constructors

	private ScheduleController()
	{
	}

	public static ScheduleController getInstance()
	{
		return SingletonHelper.INSTANCE;
	}

	private static class SingletonHelper
	{
		private static final ScheduleController INSTANCE = new ScheduleController();
	}

	//endregion

	//region Public Methods

	/**
	 * Setup {@link #weekView} view date text format
	 * <br/>
	 * Set the header for the week view, this receives the date as calendar
	 * @param shortDay  for getting short text day like <M> and <T>
	 */
	public void setupDateTimeInterpreter(final boolean shortDay)
	{
		// Header label is the weekday in upper case, then " d/M". For example, 5 March in the
		// default locale gives "TUE 5/3", or "T 5/3" with shortDay.
		weekView.setDateTimeInterpreter(new DateTimeInterpreter()
		{
			@Override
			public String interpretDate(Calendar date)
			{
				SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
				String weekday = weekdayNameFormat.format(date.getTime());
				SimpleDateFormat format = new SimpleDateFormat(" d/M", Locale.getDefault());
				if(shortDay)
				{
					weekday = String.valueOf(weekday.charAt(0));
				}
				return weekday.toUpperCase() + format.format(date.getTime());
			}

			@Override
			public String interpretTime(int hour)
			{
				// For example, hour 9 is shown as "9 h".
				return hour + " h";
			}
		});
	}

	/**
	 * Go to today and now hour in calendar view
	 */
	public void goToTodayAndNow()
	{
		goToToday();
		goToNow();
	}

	/**
	 * go to today in calendar view
	 */
	public void goToToday()
	{
		weekView.goToToday();
	}

	/**
	 * go to now hour in calendar view
	 */
	public void goToNow()
	{
		// Only the whole hour is used, so at 14:45 the view scrolls to hour 14.
		double executeTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		weekView.goToHour(executeTime);
	}

	public void showDayView()
	{
		// Without an activity, both the view type and the WeekView stay unchanged.
		if(activity != null)
		{
			mWeekViewType = TYPE_DAY_VIEW;
			weekView.setNumberOfVisibleDays(NUMBER_OF_DAYS_ONE);
			// Sizes are converted from dp and sp to pixels for the current display. The day view
			// uses an 8 dp gap and 12 sp text; the week view uses 2 dp and 10 sp.
			weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics()));
			weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, activity.getResources().getDisplayMetrics()));
			weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, activity.getResources().getDisplayMetrics()));
			goToTodayAndNow();
		}
	}

	public void showWeekView()
	{
		if(activity != null)
		{
			mWeekViewType = TYPE_WEEK_VIEW;
			weekView.setNumberOfVisibleDays(NUMBER_OF_DAYS_SEVEN);
			weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getResources().getDisplayMetrics()));
			weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics()));
			weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics()));
			goToTodayAndNow();
		}
	}

	public void setAllEvents(ArrayList<LessonModelLocalResponse> lessonModelLocalResponseList)
	{
		// The stored events are replaced, not merged.
		weekViewEventList.clear();
		for(int i = 0; i < lessonModelLocalResponseList.size(); i++)
		{
			weekViewEventList.add(getEventFromLessonModel(lessonModelLocalResponseList.get(i)));
		}
	}

	/**
	 * This method gets {@link LessonModelLocalResponse } as info of Student lesson
	 * and converts it into a {@link WeekViewEvent} lasting one hour
	 *
	 * @param lessonModelLocalResponse: this has all info about event
	 * @return {@link WeekViewEvent}
	 */
	private WeekViewEvent getEventFromLessonModel(LessonModelLocalResponse lessonModelLocalResponse)
	{
		WeekViewEvent weekViewEvent = new WeekViewEvent();
		// A null lesson gives an event with no fields set.
		if(lessonModelLocalResponse != null)
		{
			Calendar startCalendar = lessonModelLocalResponse.getAppointmentDateTimeCalendar();
			// The start is cloned so the end is a separate Calendar. For example, a 10:00 start
			// gives an 11:00 end.
			Calendar endTime = (Calendar) startCalendar.clone();
			endTime = Utils.incrementCalendarByHoursMinutes(endTime, Utils.INCREMENT_BY_ONE_HOUR, 0);
			weekViewEvent.setStartTime(startCalendar);
			weekViewEvent.setEndTime(endTime);
			weekViewEvent.setName(getNameString(lessonModelLocalResponse.getStudent()));
			weekViewEvent.setLocation(getLocationString(lessonModelLocalResponse.getAddressModel()));
			weekViewEvent.setId(lessonModelLocalResponse.getLessonId());

			// The color depends on whether the event is past, future or ongoing

			weekViewEvent.setColor(getEventColorByTime(startCalendar,endTime));
		}
		return weekViewEvent;
	}

	/**
	 * This method get a {@link StudentLocal} param and gives a representation of student name
	 * @param studentLocal {@link StudentLocal}
	 * @return String name of student
	 */
	private String getNameString(StudentLocal studentLocal)
	{
		StringBuilder stringBuilder = new StringBuilder();
		if(studentLocal != null)
		{
			// Each flag is true when the value is empty.
			boolean isFirstNameEmpty = TextUtils.isEmpty(studentLocal.getFirstName());
			boolean isLastNameEmpty = TextUtils.isEmpty(studentLocal.getLastName());
			// A last name is used only with a first name, and the result ends with a space. For
			// example, "A" and "B" give "A B ", while a last name alone gives "".
			if(!isFirstNameEmpty)
			{
				stringBuilder.append(studentLocal.getFirstName());
				if(!isLastNameEmpty)
				{
					stringBuilder.append(" ").append(studentLocal.getLastName());
				}
				stringBuilder.append(" ");
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * This method get a {@link AddressModelLocal} param and gives a representation of address string,
	 * which shows the location of event
	 * @param addressModelLocal {@link AddressModelLocal}
	 * @return String of address including streetName, buildingNumber and cityName
	 */
	private String getLocationString(AddressModelLocal addressModelLocal)
	{
		StringBuilder stringBuilder = new StringBuilder();
		if(addressModelLocal != null)
		{
			boolean isStreetNameEmpty = TextUtils.isEmpty(addressModelLocal.getStreetName());
			boolean isBuildingNumberEmpty = TextUtils.isEmpty(addressModelLocal.getBuildingNumber());
			boolean isCityNameEmpty = TextUtils.isEmpty(addressModelLocal.getCityName());
			// For example, street "S", number "12" and city "C" give "S 12 C". Without a city, a
			// trailing space remains.
			if(!isStreetNameEmpty)
			{
				stringBuilder.append(addressModelLocal.getStreetName()).append(" ");
			}
			if(!isBuildingNumberEmpty)
			{
				stringBuilder.append(addressModelLocal.getBuildingNumber()).append(" ");
			}
			if(!isCityNameEmpty)
			{
				stringBuilder.append(addressModelLocal.getCityName());
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * This method get {@link Calendar} startTime and endTime param and decides "which" color
	 * is good for {@link WeekViewEvent}
	 * @param startTime
	 * @param endTime
	 * @return color
	 */
	private int getEventColorByTime(Calendar startTime,Calendar endTime)
	{
		// Stays 0 when there is no activity.
		int color = 0;
		if(activity == null)
		{
			return color;
		}
		Calendar presentCalendar = Calendar.getInstance();
		long presentTimeInMillis = presentCalendar.getTimeInMillis();
		long startTimeInMillis = startTime.getTimeInMillis();
		long endTimeInMillis = endTime.getTimeInMillis();
		// When start is before end, these three cases cover every instant. An event whose start or
		// end equals now counts as ongoing.
		if(startTimeInMillis < presentTimeInMillis && endTimeInMillis < presentTimeInMillis)
		{
			// This is an event in past
			color = activity.getResources().getColor(R.color.event_color_02);
		}
		else if(startTimeInMillis > presentTimeInMillis && endTimeInMillis > presentTimeInMillis)
		{
			// This is an event in future
			color = activity.getResources().getColor(R.color.event_color_03);
		}
		else if(startTimeInMillis <= presentTimeInMillis && endTimeInMillis >= presentTimeInMillis)
		{
			// This is an event happening right now
			color = activity.getResources().getColor(R.color.event_color_04);

		}
		return color;
	}

	/**
	 * Return the stored events of the given month
	 * @param newYear
	 * @param newMonth month starting at 1
	 * @return
	 */
	public List<WeekViewEvent> getMonthEvents(int newYear, int newMonth)
	{
		List<WeekViewEvent> monthEventList = new ArrayList<WeekViewEvent>();
		if(activity == null)
		{
			return monthEventList;
		}
		// Calendar months are zero-based, so the one-based month is shifted down. For example,
		// March, 3, becomes 2.
		monthEventList = getEventsByYearMonth(newYear, newMonth - 1, weekViewEventList);
		return monthEventList;
	}

	/**
	 * This method returns all events that start in the showingMonth of the showingYear
	 * @param showingYear
	 * @param showingMonth
	 * @param weekViewEventList
	 * @return
	 */
	private List<WeekViewEvent> getEventsByYearMonth(int showingYear, int showingMonth, List<WeekViewEvent> weekViewEventList)
	{
		List<WeekViewEvent> monthEventList = new ArrayList<WeekViewEvent>();
		for(int i = 0; i < weekViewEventList.size(); i++)
		{
			Calendar calendar = weekViewEventList.get(i).getStartTime();
			int currentYear = calendar.get(Calendar.YEAR);
			int currentMonth = calendar.get(Calendar.MONTH);
			if(showingYear == currentYear && showingMonth == currentMonth)
			{
				monthEventList.add(weekViewEventList.get(i));
			}
		}
		return monthEventList;
	}

	/**
	 * Build the title of an event from its time
	 * @param time
	 * @return
	 */
	public String getEventTitle(Calendar time)
	{
		// For example, 09:05 on 5 March gives "Event of 09:05 3/5", with month before day.
		String hour = String.format("%02d", time.get(Calendar.HOUR_OF_DAY));
		String minutes = String.format("%02d", time.get(Calendar.MINUTE));
		String month = String.valueOf(time.get(Calendar.MONTH) + 1);
		String day = String.valueOf(time.get(Calendar.DAY_OF_MONTH));
		return String.format("Event of %s:%s %s/%s", hour, minutes, month, day);
	}

	//endregion

	//region setters getters

	public Activity getActivity()
	{
		return activity;
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	public WeekView getWeekView()
	{
		return weekView;
	}

	public void setWeekView(WeekView weekView)
	{
		this.weekView = weekView;
	}

	//endregion
}
