package com.weltanor.drivingschool.apiSwagger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.DiscountModelLocal;
import com.weltanor.drivingschool.server.ApiServerStub;
import com.weltanor.drivingschool.utils.CallSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.swagger.client.ApiInvoker;
import io.swagger.client.model.AccountModel;
import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AmountModel;
import io.swagger.client.model.Base64StringResponse;
import io.swagger.client.model.ChooseInstructorModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DriverLicenceModel;
import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.EvaluatePlanDetailModel;
import io.swagger.client.model.FinishLesson;
import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.PaymentModel;
import io.swagger.client.model.PlanDetailModel;
import io.swagger.client.model.PushNotificationModel;
import io.swagger.client.model.SocialNetworkModel;
import io.swagger.client.model.StudentModel;
import io.swagger.client.model.UserSocialNetworkModel;
import io.swagger.client.model.VehicleModel;
import io.swagger.client.model.WithdrawalModel;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's ApiController, through the generated client, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiControllerServerTest {
    private static final RequestParameters RP = new RequestParameters(CallSource.ACTIVITY, null);
    private final ApiController api = ApiController.getInstance();
    private ApiServerStub server;

    @Before
    public void startServer() throws Exception {
        server = ApiServerStub.start(0);
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://localhost:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiInvoker.BASE_PATH_PROPERTY);
    }

    private static class Outcome {
        boolean done, ok;
        ResponseResult result;
    }

    /** Runs one ApiController call and waits for its callback on the main looper. */
    private Outcome run(Consumer<ApiListener> call) throws InterruptedException {
        final Outcome outcome = new Outcome();
        call.accept(new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult result) {
                outcome.done = outcome.ok = true;
                outcome.result = result;
            }

            @Override
            public void onAPICallFail(ResponseResult result) {
                outcome.done = true;
                outcome.result = result;
            }
        });
        for (long end = System.currentTimeMillis() + 10000; !outcome.done && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no callback", outcome.done);
        return outcome;
    }

    @SuppressWarnings("unchecked")
    private <T> T ok(Consumer<ApiListener> call) throws InterruptedException {
        Outcome outcome = run(call);
        assertTrue("call failed", outcome.ok);
        return outcome.result == null ? null : (T) outcome.result.getResponseObject();
    }

    private static LoginModel credentials(String username, String password) {
        LoginModel login = new LoginModel();
        login.setUsername(username);
        login.setPassword(password);
        return login;
    }

    /** Logs in as the app does and keeps the session for the following calls. */
    private LoginResModel login(String username, String password) throws InterruptedException {
        LoginResModel res = ok(l -> api.apiUserLoginTokenPost(RP, credentials(username, password), l));
        LoginUserModel user = new LoginUserModel();
        user.setSessionToken(res.getSessionToken());
        user.setUserId(res.getUserId());
        user.setUserRole(res.getUserRole());
        LoginController.getInstance().setLoginResults(user);
        return res;
    }

    private static AddStudentModel student(String username, Integer instructorId, String relatedHash) {
        AddStudentModel student = new AddStudentModel();
        student.setUsername(username);
        student.setPassword("pw");
        student.setFirstName("Max");
        student.setLastName("Muster");
        student.setEmail(username + "@example.com");
        student.setInstructorId(instructorId);
        student.setRelatedHash(relatedHash);
        return student;
    }

    /** Signs up a student with the seeded instructor (user 1); returns the student's id. */
    private int signUp(String username) throws InterruptedException {
        ok(l -> api.apiStudentPut(RP, student(username, 1, null), l));
        return login(username, "pw").getUserId();
    }

    /** The instructor creates a lesson for the student; returns its id. */
    private int createLesson(int studentId, int price) throws InterruptedException {
        login("keller", "drive2go");
        LessonModelLocalRequest lesson = new LessonModelLocalRequest();
        lesson.setStudentUserId(studentId);
        lesson.setInstructorUserId(1);
        lesson.setLessonDate("2030-05-02");
        lesson.setLessonTime("10:00:00");
        lesson.setPrice(price);
        lesson.setStatus("active");
        lesson.setAddressModelLocal(new AddressModelLocal());
        ok(l -> api.apiLessonPut(RP, lesson, l));
        List<LessonResponse> lessons = ok(l -> api.apiAllLesonsForUserGet(RP, 1, true, l));
        return lessons.get(lessons.size() - 1).getLessonId().intValue();
    }

    private void finish(int lessonId) throws InterruptedException {
        FinishLesson finish = new FinishLesson();
        finish.setVehicleId(2L);
        finish.setPassed(true);
        finish.setEndDistance(360L);
        finish.setComment("Good drive");
        ok(l -> api.apiLessonFinishPost(RP, finish, lessonId, l));
    }

    private List<Map<String, String>> pushes(String deviceToken) throws Exception {
        URL url = new URL("http://localhost:" + server.getPort() + "/stub/pushes?token=" + deviceToken);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<Map<String, String>>>() { }.getType());
        }
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndTokenLoginGivesANewToken() throws Exception {
        assertFalse(run(l -> api.apiUserLoginTokenPost(RP, credentials("keller", "wrong"), l)).ok);
        LoginResModel first = login("keller", "drive2go");
        assertEquals("ROLE_INSTRUCTOR", first.getUserRole());

        LoginResModel second = ok(l -> api.apiUserLoginTokenPost(RP, first.getSessionToken(), l));
        assertNotEquals(first.getSessionToken(), second.getSessionToken());
        assertEquals(first.getUserId(), second.getUserId());
        assertFalse(run(l -> api.apiUserLoginTokenPost(RP, "unknown", l)).ok);
    }

    @Test
    public void googleLoginIs406UntilSocialSignUpLinksTheAccount() throws Exception {
        GoogleLoginDetailsLocalModel google = new GoogleLoginDetailsLocalModel();
        google.setPersonId("google-42");
        google.setPersonEmail("gina@example.com");
        Outcome unknown = run(l -> api.apiUserLoginGooglePost(RP, google, l));
        assertFalse(unknown.ok);
        assertEquals(406, unknown.result.getResponseErrorCode());

        UserSocialNetworkModel social = new UserSocialNetworkModel();
        social.setProvider("g");
        social.setSocialUserId("google-42");
        SocialNetworkModel signUp = new SocialNetworkModel();
        signUp.setAddStudentModel(student("gina", 1, null));
        signUp.setUserSocialNetworkModel(social);
        ok(l -> api.apiUserSocialNetworkSignUpPost(RP, signUp, l));

        LoginResModel res = ok(l -> api.apiUserLoginGooglePost(RP, google, l));
        assertEquals("ROLE_STUDENT", res.getUserRole());
    }

    @Test
    public void signUpTiesTheStudentToTheChosenInstructorAndRefusesATakenUsername() throws Exception {
        List<ChooseInstructorModel> instructors = ok(l -> api.apiInstructorsForCantonGet(RP, 6L, l));
        int instructorId = instructors.get(0).getInstructorId();
        ok(l -> api.apiStudentPut(RP, student("max", instructorId, null), l));
        assertFalse(run(l -> api.apiStudentPut(RP, student("max", instructorId, null), l)).ok);

        int studentId = login("max", "pw").getUserId();
        InstructorModel instructor = ok(l -> api.apiInstructorForStudentGet(RP, studentId, l));
        assertEquals(instructorId, (int) instructor.getInstructorId());
        StudentModel student = ok(l -> api.apiStudentGet(RP, studentId, l));
        assertEquals(Integer.valueOf(95), student.getLessonTypePrice().getOneLesson());
        login("keller", "drive2go");
        List<StudentModel> students = ok(l -> api.apiStudentsForInstructorGet(RP, instructorId, l));
        assertEquals(asList("max"), asList(students.get(0).getUsername()));
    }

    @Test
    public void lessonIsStartedFinishedAndListedForTheStudent() throws Exception {
        int studentId = signUp("max");
        int lessonId = createLesson(studentId, 95);
        ok(l -> api.apiLessonStartPost(RP, 333L, lessonId, l));
        finish(lessonId);

        LessonResponse lesson = ok(l -> api.apiLessonGet(RP, lessonId, l));
        assertEquals("finished", lesson.getStatus());
        assertEquals(Long.valueOf(333), lesson.getBeginDistance());
        assertEquals("Yaris Hybrid", lesson.getVehicle().getModelName());
        login("max", "pw");
        List<LessonResponse> lessons = ok(l -> api.apiAllLesonsForUserGet(RP, studentId, false, l));
        assertEquals(Long.valueOf(lessonId), lessons.get(0).getLessonId());
    }

    @Test
    public void chargeWithdrawsThePriceLessDiscountsAndBalanceIsDepositsLessWithdrawals() throws Exception {
        int studentId = signUp("max");
        int lessonId = createLesson(studentId, 95);
        assertFalse(run(l -> api.apiChargeLessonGet(RP, lessonId, l)).ok);
        finish(lessonId);
        DiscountModelLocal percent = new DiscountModelLocal();
        percent.setAmount(-0.10);
        percent.setLessonId(lessonId);
        percent.setStudentId(studentId);
        ok(l -> api.apiDiscountForLessonPut(RP, percent, l));
        DiscountModelLocal all = new DiscountModelLocal();
        all.setAmount(5.0);
        all.setStudentId(studentId);
        ok(l -> api.apiDiscountForAllStudentLessonsPut(RP, all, l));
        AmountModel cash = new AmountModel();
        cash.setValue(150.0);
        ok(l -> api.apiDepositCashPost(RP, studentId, cash, l));
        PaymentModel payment = new PaymentModel();
        payment.setAmount(50.0);
        ok(l -> api.apiDepositCashlessPost(RP, studentId, payment, l));

        ok(l -> api.apiChargeLessonGet(RP, lessonId, l));
        assertFalse(run(l -> api.apiChargeLessonGet(RP, lessonId, l)).ok);
        AccountModel account = ok(l -> api.apiAccountInfoGet(RP, studentId, l));
        double deposits = 0, withdrawals = 0;
        for (DepositlModel d : account.getDeposits()) deposits += d.getAmount();
        for (WithdrawalModel w : account.getWithdrawals()) withdrawals += w.getAmount();
        assertEquals(80.5, withdrawals, 1e-9);
        assertEquals(119.5, deposits - withdrawals, 1e-9);

        String pdf = ok(l -> api.apiReportForStudentGet(RP, 1, studentId, l));
        String text = new String(Base64.getDecoder().decode(pdf), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("(Balance: 119.50 CHF)"));
    }

    @Test
    public void progressSheetKeepsTheGradesOfEachLesson() throws Exception {
        int studentId = signUp("max");
        int lessonId = createLesson(studentId, 95);
        EvaluatePlanDetailModel steering = new EvaluatePlanDetailModel();
        steering.setPlanDetailId(2);
        steering.setGrade(4);
        steering.setComment("Smooth");
        EvaluateModel evaluation = new EvaluateModel();
        evaluation.setLessonId(lessonId);
        evaluation.setEvaluatePlanDetails(asList(steering));
        ok(l -> api.apiEvaluatePlanDetailPost(RP, evaluation, l));

        List<PlanDetailModel> forLesson = ok(l -> api.apiDetailsForLessonGet(RP, lessonId, l));
        assertEquals(1, forLesson.size());
        assertEquals("Steering", forLesson.get(0).getTitle());
        List<PlanDetailModel> forStudent = ok(l -> api.apiPlanDetailsForStudentGet(RP, studentId, l));
        assertEquals(11, forStudent.size());
        assertNull(forStudent.get(0).getGrade());
        assertEquals(Integer.valueOf(4), forStudent.get(1).getGrade());
        steering.setPlanDetailId(99);
        assertFalse(run(l -> api.apiEvaluatePlanDetailPost(RP, evaluation, l)).ok);
    }

    @Test
    public void documentsAreStoredPerUserAndTheInviteHashTiesNewStudentsToTheSameInstructor() throws Exception {
        int studentId = signUp("max");
        assertFalse(run(l -> api.apiDriverLicenceGet(RP, studentId, l)).ok);
        DriverLicenceModel licence = new DriverLicenceModel();
        licence.setStudentId((long) studentId);
        licence.setFileAsBase64("aW1hZ2U=");
        licence.setRegistrationNumber("ZH-1");
        ok(l -> api.apiUploadDriverLicenceImagePost(RP, licence, l));
        List<VehicleModel> vehicles = ok(l -> api.apiVehicleListGet(RP, (long) studentId, l));
        assertEquals(2, vehicles.size());
        String hash = ok(l -> api.apiInviteLinkGet(RP, studentId, l));

        login("keller", "drive2go");
        DriverLicenceModel stored = ok(l -> api.apiDriverLicenceGet(RP, studentId, l));
        assertEquals("ZH-1", stored.getRegistrationNumber());
        ok(l -> api.apiValidateDrivingLicenceGet(RP, studentId, l));
        int lessonId = createLesson(studentId, 95);
        ok(l -> api.apiUploadKmlPost(RP, lessonId, "PGttbC8+", l));
        List<Base64StringResponse> kml = ok(l -> api.apiKmlFileGet(RP, lessonId, l));
        assertEquals("PGttbC8+", kml.get(0).getBase64());

        ok(l -> api.apiStudentPut(RP, student("friend", null, hash), l));
        int friendId = login("friend", "pw").getUserId();
        InstructorModel instructor = ok(l -> api.apiInstructorForStudentGet(RP, friendId, l));
        assertEquals(Integer.valueOf(1), instructor.getInstructorId());
    }

    @Test
    public void pushesReachTheTargetDeviceForAttendanceAndFreeSlots() throws Exception {
        int studentId = signUp("max");
        ok(l -> api.apiPostDevice(RP, "device-max", "imei-1", l));
        login("keller", "drive2go");
        ok(l -> api.apiPostDevice(RP, "device-keller", "imei-2", l));

        ok(l -> api.apiAttendConformationPut(RP, studentId, l));
        PushNotificationModel gap = new PushNotificationModel();
        gap.setNotificationValue("Free slot tomorrow");
        gap.setNotificationExpirationDate("09:00");
        gap.setNotificationLessonDate("2030-05-03");
        gap.setNotificationLessonTime("10:00");
        ok(l -> api.apiLessonGapPut(RP, 1, gap, l));
        List<Map<String, String>> toStudent = pushes("device-max");
        assertEquals("#attend#", toStudent.get(0).get("type"));
        assertEquals("#free_gap#", toStudent.get(1).get("type"));
        assertEquals("Free slot tomorrow", toStudent.get(1).get("#free_gap#"));
        assertEquals("2030-05-03", toStudent.get(1).get("date"));

        login("max", "pw");
        ok(l -> api.apiStudentAttendConformationResponsePut(RP, 1, l));
        ok(l -> api.apiLessonGapSignUpPut(RP, 1, studentId, l));
        List<Map<String, String>> toInstructor = pushes("device-keller");
        assertEquals("#attend_confirmed#", toInstructor.get(0).get("type"));
        assertEquals("#free_gap_signup#", toInstructor.get(1).get("type"));
        assertEquals(String.valueOf(studentId), toInstructor.get(1).get("userId"));
        assertEquals("09:00", toInstructor.get(1).get("expirationDate"));
        assertTrue(pushes("device-keller").isEmpty());

        login("keller", "drive2go");
        ok(l -> api.apiLessonGapAcceptStudent(RP, studentId, l));
        assertFalse(run(l -> api.apiLessonGapAcceptStudent(RP, studentId, l)).ok);
    }
}
