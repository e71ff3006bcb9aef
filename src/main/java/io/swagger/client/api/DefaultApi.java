/*
 * Binds every server operation to one invokeAPI call, fixing the HTTP method, the path, the answer
 * class and the query parameter names, so a caller supplies only values. The methods share one
 * ApiInvoker and keep no state of their own, so they can be called in any order. The login,
 * password, sign-up, canton list, canton instructors and report calls send no sessionToken header.
 * Every method blocks until the answer arrives or a 30-second timeout fires, and reports a non-2xx
 * status as an ApiException carrying the code.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.model.AccountModel;
import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AmountModel;
import io.swagger.client.model.AppMessageModel;
import io.swagger.client.model.CantonList;
import io.swagger.client.model.CategoryList;
import io.swagger.client.model.ChooseInstructorList;
import io.swagger.client.model.DeviceInfo;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.DriverLicenceModel;
import io.swagger.client.model.EmailModel;
import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.FacebookDetailsModel;
import io.swagger.client.model.FileInfoModel;
import io.swagger.client.model.FinishLesson;
import io.swagger.client.model.GoogleDetailsModel;
import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.KmlList;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LessonsForUserResponse;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.ModLesson;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PasswordModel;
import io.swagger.client.model.PaymentModel;
import io.swagger.client.model.PlanDetailsResponse;
import io.swagger.client.model.PushNotificationModel;
import io.swagger.client.model.RelatedHashResponse;
import io.swagger.client.model.ReportModel;
import io.swagger.client.model.SocialNetworkModel;
import io.swagger.client.model.StartLesson;
import io.swagger.client.model.StudentModel;
import io.swagger.client.model.StudentsForInstructorResponse;
import io.swagger.client.model.TokenModel;
import io.swagger.client.model.UploadKmlModel;
import io.swagger.client.model.UserIdModel;
import io.swagger.client.model.VehicleList;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * The driving-school server's operations. Each method sends one request and waits for the answer;
 * ids go as query parameters, the body as JSON, and a non-null session token as the sessionToken
 * header. An empty answer gives null.
 */
public class DefaultApi {
  /**
   * One invoker serves all methods; it holds only a Gson and reads the base path per call, so
   * changing the system property redirects later calls without a new DefaultApi.
   */
  private final ApiInvoker apiInvoker = new ApiInvoker();

  /**
   * POST /api/user/login: password login.
   */
  public LoginResModel apiUserLoginPost(LoginModel body) throws TimeoutException, ExecutionException, ApiException {
    // The token argument is null, so no header goes out; the credentials travel only in the JSON
    // body, and any non-2xx answer surfaces as ApiException with the status and the server's body
    // or status line.
    return apiInvoker.invokeAPI("POST", "/api/user/login", body, null, LoginResModel.class);
  }

  /**
   * POST /api/user/login/token: login again with a saved session token.
   */
  public LoginResModel apiUserLoginTokenPost(TokenModel body) throws TimeoutException, ExecutionException, ApiException {
    // The saved token travels inside the TokenModel body, not in the sessionToken header, which is
    // left off here.
    return apiInvoker.invokeAPI("POST", "/api/user/login/token", body, null, LoginResModel.class);
  }

  /**
   * POST /api/user/login/google: Google login; 406 for an unknown account.
   */
  public LoginResModel apiUserLoginGooglePost(GoogleDetailsModel body) throws TimeoutException, ExecutionException, ApiException {
    // The 406 named above reaches the caller as an ApiException whose getCode() is 406, so it can
    // be told apart from other failures by the code alone.
    return apiInvoker.invokeAPI("POST", "/api/user/login/google", body, null, LoginResModel.class);
  }

  /**
   * POST /api/user/login/facebook: Facebook login; 406 for an unknown account.
   */
  public LoginResModel apiUserLoginFacebookPost(FacebookDetailsModel body) throws TimeoutException, ExecutionException, ApiException {
    // Same flow as the Google login: JSON body, no header, and a 406 arrives as ApiException with
    // getCode() equal to 406.
    return apiInvoker.invokeAPI("POST", "/api/user/login/facebook", body, null, LoginResModel.class);
  }

  /**
   * POST /api/user/socialNetworkSignUp: sign-up with a social account.
   */
  public AppMessageModel apiUserSocialNetworkSignUpPost(SocialNetworkModel body) throws TimeoutException, ExecutionException, ApiException {
    // Sent without a sessionToken header; only the SocialNetworkModel body identifies the user.
    return apiInvoker.invokeAPI("POST", "/api/user/socialNetworkSignUp", body, null, AppMessageModel.class);
  }

  /**
   * POST /api/user/login/forgotPassword: forgotten password.
   */
  public AppMessageModel apiUserLoginForgotPasswordPost(EmailModel body) throws TimeoutException, ExecutionException, ApiException {
    // Only the EmailModel body is sent, with no header, so the call does not need a prior login.
    return apiInvoker.invokeAPI("POST", "/api/user/login/forgotPassword", body, null, AppMessageModel.class);
  }

  /**
   * POST /api/user/login/resetPassword: password change.
   */
  public AppMessageModel apiUserLoginResetPasswordPost(PasswordModel body) throws TimeoutException, ExecutionException, ApiException {
    // Also sent without a session header; the PasswordModel body is all the server receives for
    // this change.
    return apiInvoker.invokeAPI("POST", "/api/user/login/resetPassword", body, null, AppMessageModel.class);
  }

  /**
   * POST /api/logout: logout.
   */
  public AppMessageModel apiLogoutPost(UserIdModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Both the UserIdModel body and the session header go out; a null token drops the header but
    // the request is still sent.
    return apiInvoker.invokeAPI("POST", "/api/logout", body, sessionToken, AppMessageModel.class);
  }

  /**
   * GET /api/student: one student.
   */
  public StudentModel apiStudentGet(Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // A null studentId is dropped from the URL, so the request then goes to /api/student with no
    // query string at all.
    return apiInvoker.invokeAPI("GET", "/api/student", null, sessionToken, StudentModel.class, "studentId", studentId);
  }

  /**
   * PUT /api/student: student sign-up.
   */
  public AppMessageModel apiStudentPut(AddStudentModel body) throws TimeoutException, ExecutionException, ApiException {
    // Unlike the GET and POST on the same path, this PUT sends no token; Gson leaves unset (null)
    // AddStudentModel fields out of the JSON.
    return apiInvoker.invokeAPI("PUT", "/api/student", body, null, AppMessageModel.class);
  }

  /**
   * POST /api/student: student profile edit.
   */
  public AppMessageModel apiStudentPost(ModStudentModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Same path as apiStudentGet and apiStudentPut; the HTTP method alone selects the edit, with
    // ModStudentModel as the body.
    return apiInvoker.invokeAPI("POST", "/api/student", body, sessionToken, AppMessageModel.class);
  }

  /**
   * POST /api/student/status: student status.
   */
  public AppMessageModel apiStudentStatusPost(Integer studentId, String status, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Both values go in the query, e.g. studentId 5 and status "on hold" give
    // ?studentId=5&status=on%20hold; there is no body, so no Content-Type header is set.
    return apiInvoker.invokeAPI("POST", "/api/student/status", null, sessionToken, AppMessageModel.class, "studentId", studentId, "status", status);
  }

  /**
   * GET /api/studentsForInstructor: an instructor's students.
   */
  public StudentsForInstructorResponse apiStudentsForInstructorGet(Integer instructorId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // instructorId is the only query parameter; a null one yields a bare
    // /api/studentsForInstructor request.
    return apiInvoker.invokeAPI("GET", "/api/studentsForInstructor", null, sessionToken, StudentsForInstructorResponse.class, "instructorId", instructorId);
  }

  /**
   * GET /api/instructor: one instructor.
   */
  public InstructorModel apiInstructorGet(Integer userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The query name is userId, even though the answer is parsed as an instructor.
    return apiInvoker.invokeAPI("GET", "/api/instructor", null, sessionToken, InstructorModel.class, "userId", userId);
  }

  /**
   * GET /api/instructorForStudent: a student's instructor.
   */
  public InstructorModel apiInstructorForStudentGet(Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Looks up by studentId but parses into the same InstructorModel class as apiInstructorGet.
    return apiInvoker.invokeAPI("GET", "/api/instructorForStudent", null, sessionToken, InstructorModel.class, "studentId", studentId);
  }

  /**
   * GET /api/instructorsForCanton: instructors of a canton.
   */
  public ChooseInstructorList apiInstructorsForCantonGet(Long cantonId) throws TimeoutException, ExecutionException, ApiException {
    // No token header; cantonId is a Long written with String.valueOf, e.g. 12 gives ?cantonId=12.
    return apiInvoker.invokeAPI("GET", "/api/instructorsForCanton", null, null, ChooseInstructorList.class, "cantonId", cantonId);
  }

  /**
   * GET /api/cantonList: cantons.
   */
  public CantonList apiCantonListGet() throws TimeoutException, ExecutionException, ApiException {
    // No query, body or token, so the URL is just the base path plus /api/cantonList.
    return apiInvoker.invokeAPI("GET", "/api/cantonList", null, null, CantonList.class);
  }

  /**
   * GET /api/categories: driving-licence categories.
   */
  public CategoryList apiCategoriesGet(String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Passes the token but no query parameters.
    return apiInvoker.invokeAPI("GET", "/api/categories", null, sessionToken, CategoryList.class);
  }

  /**
   * GET /api/lesson: one lesson.
   */
  public LessonResponse apiLessonGet(Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Parses into LessonResponse, a different class from the LessonModel that apiLessonPut sends
    // and receives.
    return apiInvoker.invokeAPI("GET", "/api/lesson", null, sessionToken, LessonResponse.class, "lessonId", lessonId);
  }

  /**
   * PUT /api/lesson: new lesson.
   */
  public LessonModel apiLessonPut(LessonModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The same LessonModel class serves as the body and as the parsed answer.
    return apiInvoker.invokeAPI("PUT", "/api/lesson", body, sessionToken, LessonModel.class);
  }

  /**
   * POST /api/lesson: lesson change.
   */
  public ModLesson apiLessonPost(ModLesson body, Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Combines a JSON body with a query parameter: the ModLesson goes in the body and the lessonId
    // in the URL, e.g. /api/lesson?lessonId=7.
    return apiInvoker.invokeAPI("POST", "/api/lesson", body, sessionToken, ModLesson.class, "lessonId", lessonId);
  }

  /**
   * POST /api/lesson/start: lesson start.
   */
  public AppMessageModel apiLessonStartPost(StartLesson body, Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Body and lessonId both go out, as in apiLessonPost; a null body sends a POST with no payload
    // and no Content-Type.
    return apiInvoker.invokeAPI("POST", "/api/lesson/start", body, sessionToken, AppMessageModel.class, "lessonId", lessonId);
  }

  /**
   * POST /api/lesson/cancel: lesson cancel.
   */
  public AppMessageModel apiLessonCancelPost(Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // No body: the lesson is named only by lessonId in the query string.
    return apiInvoker.invokeAPI("POST", "/api/lesson/cancel", null, sessionToken, AppMessageModel.class, "lessonId", lessonId);
  }

  /**
   * POST /api/lesson/finish: lesson finish.
   */
  public AppMessageModel apiLessonFinishPost(FinishLesson body, Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // FinishLesson body plus lessonId in the query, the same shape as apiLessonStartPost.
    return apiInvoker.invokeAPI("POST", "/api/lesson/finish", body, sessionToken, AppMessageModel.class, "lessonId", lessonId);
  }

  /**
   * PUT /api/lesson/gap: free-slot offer.
   */
  public AppMessageModel apiLessonGapPut(Integer instructorId, String sessionToken, PushNotificationModel body) throws TimeoutException, ExecutionException, ApiException {
    // The arguments arrive as instructorId, token, body, but invokeAPI takes body before token, so
    // the call reorders them.
    return apiInvoker.invokeAPI("PUT", "/api/lesson/gap", body, sessionToken, AppMessageModel.class, "instructorId", instructorId);
  }

  /**
   * PUT /api/lesson/gap/signUp: free-slot sign-up.
   */
  public AppMessageModel apiLessonGapSignUpPut(Integer instructorId, Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Two query values, instructorId first: 3 and 9 give ?instructorId=3&studentId=9; with
    // instructorId null the URL starts at ?studentId=9.
    return apiInvoker.invokeAPI("PUT", "/api/lesson/gap/signUp", null, sessionToken, AppMessageModel.class, "instructorId", instructorId, "studentId", studentId);
  }

  /**
   * PUT /api/lesson/gap/acceptStudent: free-slot student accepted.
   */
  public AppMessageModel apiLessonGapAcceptStudentPut(Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Only studentId is sent; no instructor is named in this request.
    return apiInvoker.invokeAPI("PUT", "/api/lesson/gap/acceptStudent", null, sessionToken, AppMessageModel.class, "studentId", studentId);
  }

  /**
   * GET /api/allLesonsForUser: a user's lessons, paged.
   */
  public LessonsForUserResponse apiAllLesonsForUserGet(Integer userId, Integer page, Integer offset, Integer limit, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Four paging values in the order userId, page, offset, limit; nulls are skipped, so userId 4,
    // page 2, offset null and limit 10 give ?userId=4&page=2&limit=10.
    return apiInvoker.invokeAPI("GET", "/api/allLesonsForUser", null, sessionToken, LessonsForUserResponse.class, "userId", userId, "page", page, "offset", offset, "limit", limit);
  }

  /**
   * GET /api/chargeLesson: lesson charge.
   */
  public AppMessageModel apiChargeLessonGet(Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Sent as a GET with no body; the lessonId query alone selects the lesson.
    return apiInvoker.invokeAPI("GET", "/api/chargeLesson", null, sessionToken, AppMessageModel.class, "lessonId", lessonId);
  }

  /**
   * GET /api/planDetailsForStudent: a student's progress sheet.
   */
  public PlanDetailsResponse apiPlanDetailsForStudentGet(Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Same answer class as apiDetailsForLessonGet; only the path and the query name differ.
    return apiInvoker.invokeAPI("GET", "/api/planDetailsForStudent", null, sessionToken, PlanDetailsResponse.class, "studentId", studentId);
  }

  /**
   * GET /api/detailsForLesson: a lesson's plan details.
   */
  public PlanDetailsResponse apiDetailsForLessonGet(Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Keyed by lessonId instead of studentId; the answer is parsed into the same
    // PlanDetailsResponse class.
    return apiInvoker.invokeAPI("GET", "/api/detailsForLesson", null, sessionToken, PlanDetailsResponse.class, "lessonId", lessonId);
  }

  /**
   * POST /api/evaluatePlanDetail: plan detail grades.
   */
  public AppMessageModel apiEvaluatePlanDetailPost(EvaluateModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The grades travel in the EvaluateModel body; nothing goes in the query.
    return apiInvoker.invokeAPI("POST", "/api/evaluatePlanDetail", body, sessionToken, AppMessageModel.class);
  }

  /**
   * PUT /api/discountForLesson: discount on one lesson.
   */
  public AppMessageModel apiDiscountForLessonPut(DiscountModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Same DiscountModel body as apiDiscountForAllStudentLessonsPut; the path alone decides
    // whether one lesson or all of them are meant.
    return apiInvoker.invokeAPI("PUT", "/api/discountForLesson", body, sessionToken, AppMessageModel.class);
  }

  /**
   * PUT /api/discountForAllStudentLessons: discount on all of a student's lessons.
   */
  public AppMessageModel apiDiscountForAllStudentLessonsPut(DiscountModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // No query parameters, so apart from the token the DiscountModel body is the only place the
    // request can name the student.
    return apiInvoker.invokeAPI("PUT", "/api/discountForAllStudentLessons", body, sessionToken, AppMessageModel.class);
  }

  /**
   * GET /api/accountInfo: a student's account.
   */
  public AccountModel apiAccountInfoGet(Integer studentId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // studentId goes in the query; the three lists of the answer are filled from the JSON keys
    // declared in AccountModel.
    return apiInvoker.invokeAPI("GET", "/api/accountInfo", null, sessionToken, AccountModel.class, "studentId", studentId);
  }

  /**
   * POST /api/deposit/cash: cash deposit.
   */
  public AppMessageModel apiDepositCashPost(Long userId, AmountModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // userId is a Long here, unlike the Integer ids of most calls; the amount goes in the
    // AmountModel body.
    return apiInvoker.invokeAPI("POST", "/api/deposit/cash", body, sessionToken, AppMessageModel.class, "userId", userId);
  }

  /**
   * POST /api/deposit/cashless: cashless deposit.
   */
  public AppMessageModel apiDepositCashlessPost(Long userId, PaymentModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Same shape as the cash deposit but with a PaymentModel body.
    return apiInvoker.invokeAPI("POST", "/api/deposit/cashless", body, sessionToken, AppMessageModel.class, "userId", userId);
  }

  /**
   * GET /api/reportForStudent: a student's PDF report.
   */
  public ReportModel apiReportForStudentGet(Integer instructorId, Integer studentId) throws TimeoutException, ExecutionException, ApiException {
    // No sessionToken header is sent; both ids go in the query, instructorId first.
    return apiInvoker.invokeAPI("GET", "/api/reportForStudent", null, null, ReportModel.class, "instructorId", instructorId, "studentId", studentId);
  }

  /**
   * GET /api/vehicleList: vehicles.
   */
  public VehicleList apiVehicleListGet(Long userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // userId is a Long; the token goes as a header.
    return apiInvoker.invokeAPI("GET", "/api/vehicleList", null, sessionToken, VehicleList.class, "userId", userId);
  }

  /**
   * GET /api/driverLicence: a student's driving licence.
   */
  public DriverLicenceModel apiDriverLicenceGet(Integer userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The same DriverLicenceModel class is the answer here and the upload body in
    // apiUploadDriverLicenceImagePost.
    return apiInvoker.invokeAPI("GET", "/api/driverLicence", null, sessionToken, DriverLicenceModel.class, "userId", userId);
  }

  /**
   * GET /api/validateDrivingLicence: driving-licence validation.
   */
  public AppMessageModel apiValidateDrivingLicenceGet(Long userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // userId is a Long here, while apiDriverLicenceGet takes an Integer userId.
    return apiInvoker.invokeAPI("GET", "/api/validateDrivingLicence", null, sessionToken, AppMessageModel.class, "userId", userId);
  }

  /**
   * POST /api/uploadDriverLicenceImage: driving-licence upload.
   */
  public FileInfoModel apiUploadDriverLicenceImagePost(DriverLicenceModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The request is JSON only, since invokeAPI writes nothing but gson.toJson(body); the answer
    // is a FileInfoModel.
    return apiInvoker.invokeAPI("POST", "/api/uploadDriverLicenceImage", body, sessionToken, FileInfoModel.class);
  }

  /**
   * POST /api/uploadKml: route KML upload.
   */
  public FileInfoModel apiUploadKmlPost(UploadKmlModel body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Like the licence upload: a JSON body and a FileInfoModel answer.
    return apiInvoker.invokeAPI("POST", "/api/uploadKml", body, sessionToken, FileInfoModel.class);
  }

  /**
   * GET /api/kmlFile: a lesson's route KML.
   */
  public KmlList apiKmlFileGet(Integer lessonId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // lessonId is the only query value; the answer is a KmlList.
    return apiInvoker.invokeAPI("GET", "/api/kmlFile", null, sessionToken, KmlList.class, "lessonId", lessonId);
  }

  /**
   * GET /api/inviteLink: invite tag.
   */
  public RelatedHashResponse apiInviteLinkGet(Long userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // userId is a Long in the query; the answer is a RelatedHashResponse.
    return apiInvoker.invokeAPI("GET", "/api/inviteLink", null, sessionToken, RelatedHashResponse.class, "userId", userId);
  }

  /**
   * PUT /api/deviceInfo: push token and device.
   */
  public AppMessageModel apiDeviceInfoPut(DeviceInfo body, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // The DeviceInfo goes as the JSON body along with the session header.
    return apiInvoker.invokeAPI("PUT", "/api/deviceInfo", body, sessionToken, AppMessageModel.class);
  }

  /**
   * PUT /api/attendConformation: attendance request to a student.
   */
  public AppMessageModel apiAttendConformationPut(Integer userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // No body; the user is named by userId in the query.
    return apiInvoker.invokeAPI("PUT", "/api/attendConformation", null, sessionToken, AppMessageModel.class, "userId", userId);
  }

  /**
   * PUT /api/student/attendConformationResponse: attendance confirmed by the student.
   */
  public AppMessageModel apiStudentAttendConformationResponsePut(Integer userId, String sessionToken) throws TimeoutException, ExecutionException, ApiException {
    // Same userId-only query as apiAttendConformationPut, on a path under /api/student.
    return apiInvoker.invokeAPI("PUT", "/api/student/attendConformationResponse", null, sessionToken, AppMessageModel.class, "userId", userId);
  }
}
