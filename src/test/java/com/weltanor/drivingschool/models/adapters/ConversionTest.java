/*
 * Checks the mapping helpers SwaggerToLocal and LocalToSwagger, which convert between the API
 * client's models and the app's local models. It also checks the progress-sheet grouping and the
 * date-string conversions in Utils. Most tests build a client model, convert it one way or both,
 * and compare the result with assertEquals against an expected model or read single fields back.
 * The lesson-list conversion answers through a listener, so that test pumps the main looper until
 * the result arrives.
 */
package com.weltanor.drivingschool.models.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.models.LessonDetailsViewModel;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.utils.Utils;
import com.weltanor.drivingschool.utils.UtilsStudentProgressSheet;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.AddressModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.ModInstructorModel;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PlanDetailModel;
import io.swagger.client.model.PlanDetailsGroupModel;
import io.swagger.client.model.StudentModel;
import io.swagger.client.model.WithdrawalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The conversions between the API client's models and the app's models, the progress sheet
 * grouping and the date formats the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /**
     * Returns a new model on every call, so expected and input values never share an instance. The
     * comparisons that use it rely on the models' equals.
     */
    private static AddressModel address() {
        AddressModel address = new AddressModel();
        address.setStreetName("Bahnhofstrasse");
        address.setBuildingNumber("12");
        address.setApartmentNumber("3a");
        address.setPostCode(8001);
        address.setCityName("Zurich");
        address.setCountryName("CH");
        return address;
    }

    /**
     * Converts a lesson response to the local model, checks the parsed appointment calendar, and
     * converts it back to a LessonModel. It then round-trips a LessonModel that also has a
     * category and a price.
     */
    @Test
    public void lessonCarriesItsFieldsBothWays() throws Exception {
        LessonResponse response = new LessonResponse();
        response.setAppointmentDate("2019-03-07");
        response.setAppointmentTime("14:30:00");
        response.setLessonPaid(true);
        response.setReminderHourBefore(2);
        response.setStatus("active");
        response.setBeginDistance(1200L);
        response.setPickupAddress(address());
        ModStudentModel student = new ModStudentModel();
        student.setUserId(12);
        response.setStudent(student);
        ModInstructorModel instructor = new ModInstructorModel();
        instructor.setUserId(3);
        response.setInstructor(instructor);

        final List<LessonModelLocalResponse> converted = new ArrayList<>();
        SwaggerToLocal.getLessonsListResponseLocal(Collections.singletonList(response),
                new LessonResponseConversionListener() {
                    @Override
                    public void onLessonResponseConverted(ArrayList<LessonModelLocalResponse> lessons) {
                        converted.addAll(lessons);
                    }
                });
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds in all. Each pass idles the
        // main looper so the listener call posted to it can run.
        for (int i = 0; i < 200 && converted.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, converted.size());
        Calendar when = converted.get(0).getAppointmentDateTimeCalendar();
        // Calendar.MARCH is 2, so the expected list matches the zero-based month that Calendar
        // returns.
        assertEquals(Arrays.asList(2019, Calendar.MARCH, 7, 14, 30), Arrays.asList(when.get(Calendar.YEAR),
                when.get(Calendar.MONTH), when.get(Calendar.DATE), when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));

        LessonModel expected = new LessonModel();
        expected.setLessonDate("2019-03-07");
        expected.setLessonTime("14:30:00");
        expected.setLessonPaid(true);
        expected.setReminderHourBefore(2);
        expected.setStatus("active");
        expected.setBeginDistance(1200L);
        expected.setPickupAddress(address());
        expected.setStudentUserId(12);
        expected.setInstructorUserId(3);
        // On the way back, appointment date and time become lessonDate and lessonTime, and the
        // student and instructor models shrink to their user ids. Category and price are unset
        // here and stay unset.
        assertEquals(expected, LocalToSwagger.getSwaggerModel(converted.get(0)));

        // The second round trip starts from a LessonModel with category "B" and price 95 and must
        // return an equal model.
        expected.setCategory("B");
        expected.setPrice(95);
        assertEquals(expected, LocalToSwagger.getSwaggerModel(SwaggerToLocal.getLocalModel(expected)));
    }

    @Test
    public void lessonKeepsItsPriceThroughAParcel() {
        LessonModelLocalResponse lesson = new LessonModelLocalResponse();
        lesson.setLessonId(7L);
        lesson.setPrice(95.0);
        Parcel parcel = Parcel.obtain();
        lesson.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, reading would begin at the end of what
        // was just written.
        parcel.setDataPosition(0);

        LessonModelLocalResponse read = LessonModelLocalResponse.CREATOR.createFromParcel(parcel);

        assertEquals(Long.valueOf(7L), read.getLessonId());
        assertEquals(Double.valueOf(95.0), read.getPrice());
    }

    /**
     * The edit request drops the username. Profession must come out as a single space, because the
     * source has none.
     */
    @Test
    public void studentProfileWithAddressBecomesEditRequest() {
        StudentModel student = new StudentModel();
        student.setUserId(12);
        student.setUsername("anna");
        student.setEmail("anna@example.com");
        student.setFirstName("Anna");
        student.setLastName("Meier");
        student.setTelephone("+41791234567");
        student.setDateOfBirth("2000-05-31");
        student.setAddress(address());

        ModStudentModel expected = new ModStudentModel();
        expected.setUserId(12);
        expected.setEmail("anna@example.com");
        expected.setFirstName("Anna");
        expected.setLastName("Meier");
        expected.setTelephone("+41791234567");
        expected.setDateOfBirth("2000-05-31");
        expected.setProfession(" ");
        expected.setAddress(address());
        assertEquals(expected, LocalToSwagger.getSwaggerModel(SwaggerToLocal.getLocalModel(student)));
    }

    /**
     * A second withdrawal is added, and the second one is the one checked, so the assertions also
     * prove that list order is kept.
     */
    @Test
    public void accountKeepsEachListInOrder() {
        DepositlModel deposit = new DepositlModel();
        deposit.setAmount(200.0);
        deposit.setTransactionDate("2019-03-01");
        DiscountModel discount = new DiscountModel();
        discount.setAmount(15.0);
        discount.setTransactionDate("2019-03-02");
        WithdrawalModel first = new WithdrawalModel();
        first.setAmount(95.0);
        first.setTransactionDate("2019-03-07");
        WithdrawalModel second = new WithdrawalModel();
        second.setAmount(190.0);
        second.setTransactionDate("2019-03-09");
        AccountModel account = new AccountModel();
        account.setDeposits(Collections.singletonList(deposit));
        account.setDiscounts(Collections.singletonList(discount));
        account.setWithdrawals(Arrays.asList(first, second));

        AccountModelLocal local = SwaggerToLocal.getLocalModel(account);

        assertEquals(Double.valueOf(200.0), local.getDeposits().get(0).getAmount());
        assertEquals("2019-03-01", local.getDeposits().get(0).getTransactionDate());
        assertEquals(Double.valueOf(15.0), local.getDiscounts().get(0).getAmount());
        assertEquals("2019-03-02", local.getDiscounts().get(0).getTransactionDate());
        assertEquals(2, local.getWithdrawals().size());
        assertEquals(Double.valueOf(190.0), local.getWithdrawals().get(1).getAmount());
        assertEquals("2019-03-09", local.getWithdrawals().get(1).getTransactionDate());
    }

    /**
     * The title "item" plus the id makes each row identifiable in the grouped output.
     */
    private static PlanDetailModel planDetail(long id, int groupId, String groupName) {
        PlanDetailsGroupModel group = new PlanDetailsGroupModel();
        group.setGroupId(groupId);
        group.setGroupName(groupName);
        PlanDetailModel detail = new PlanDetailModel();
        detail.setPlanDetailId(id);
        detail.setTitle("item" + id);
        detail.setGroup(group);
        return detail;
    }

    /**
     * Details 1, 2 and 3 belong to groups 2, 1 and 2. The groups come out by ascending group id,
     * so Basics (1) with item2 comes first, then Traffic (2) with item1 and item3. A title row's
     * group name reads as the name with its id appended, for example Basics1.
     */
    @Test
    public void progressSheetGroupsByAscendingIdWithTitleRows() {
        List<LessonDetailsViewModel> rows = UtilsStudentProgressSheet.getLessonDetailsFromGroups(
                UtilsStudentProgressSheet.splitLessonDetailsIntoGroups(SwaggerToLocal.getLessonDetailsModelList(
                        Arrays.asList(planDetail(1, 2, "Traffic"), planDetail(2, 1, "Basics"), planDetail(3, 2, "Traffic")))));

        List<String> shown = new ArrayList<>();
        for (LessonDetailsViewModel row : rows) {
            shown.add(row.getItemType() == UtilsStudentProgressSheet.ITEM_TYPE_GROUP_TITLE
                    ? "title:" + row.getGroupName() : row.getLessonDetailsModel().getTitle());
        }
        assertEquals(Arrays.asList("title:Basics1", "item2", "title:Traffic2", "item1", "item3"), shown);
    }

    /**
     * Server dates are year-month-day and screen dates are day/month/year. The reverse conversion
     * returns null both for an empty string and for a date already in server form.
     */
    @Test
    public void datesConvertBetweenServerAndScreenFormats() {
        assertEquals("07/03/2019", Utils.getFormattedDateStringRemoteToLocal("2019-03-07"));
        assertEquals("2019-03-07", Utils.getFormattedDateStringLocalToRemote("07/03/2019"));
        assertNull(Utils.getFormattedDateStringLocalToRemote(""));
        assertNull(Utils.getFormattedDateStringLocalToRemote("2019-03-07"));
    }
}
