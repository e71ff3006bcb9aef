/*
 * Wraps each call to the generated REST client in a background task and reports the outcome to an
 * ApiListener on the main thread. Every public api method builds an anonymous
 * IAPIControllerHandler and passes it to executeCall. The handler's first half makes the request
 * off the main thread and stores the reply in its own field. The second half runs after the task
 * finishes and uses that field to choose success or failure. The session token is read from
 * LoginController at the moment each task starts, so calls made before login send a null token.
 * ApiException details reach listeners only through the ResponseResult that some methods pass on
 * failure.
 */
package com.weltanor.drivingschool.apiSwagger;

import android.os.AsyncTask;
import android.util.Log;

import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.DiscountModelLocal;
import com.weltanor.drivingschool.models.adapters.LocalToSwagger;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.ApiException;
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
 *         ApiController s custom singleton class provides methods which are used to make api calls.
 *         Services ,Activities and Fragments use this class  methods.
 *         Api calls response are returned by ApiListener.
 */

public class ApiController {

    /**
     * Log tag, used when a result is dropped because its fragment is no longer attached.
     */
    public static final String TAG = ApiController.class.getSimpleName();
    public static String token;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first loaded, which happens on the
     * first getInstance call. The JVM's class initialization runs that once, even with several
     * threads.
     */
    private static class SingletonHelper {
        private static final ApiController INSTANCE = new ApiController();
    }

    /**
     * Returns the one shared controller. The controller keeps no per-call state, because each
     * call's data lives in its own handler, so concurrent callers do not interfere.
     */
    public static ApiController getInstance() {
        return ApiController.SingletonHelper.INSTANCE;
    }

    /**
     * Sends username and password and reports the LoginResModel on success. The session token
     * argument given to the handler is ignored here, since a login runs before a session exists.
     */
    public void apiUserLoginPost(final RequestParameters requestParameters, final LoginModel login,
                                 final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LoginResModel loginRes;
            boolean userLoggedIn = false;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // Called with only the login body. Any ApiException thrown here leaves loginRes
                // null and userLoggedIn false, and executeCall records its code and message.
                loginRes = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginPost(login);
                // A reply counts as a login only when token, user id and role are all present. For
                // example, a reply with a token but no role sets nothing and ends in the failure
                // branch below.
                if (loginRes != null && loginRes.getSessionToken() != null
                        && loginRes.getUserId() != null && loginRes.getUserRole() != null)
                    userLoggedIn = true;
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // userLoggedIn was set on the background thread. AsyncTask makes that write
                // visible here on the main thread, before onPostExecute calls this.
                if (userLoggedIn) {
                    responseResult.setResponseObject(loginRes);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    // Passes null rather than responseResult, so the listener cannot see the
                    // ApiException code or message recorded by executeCall.
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);

    }

    /**
     * Logs in again with an existing session token wrapped in a TokenModel. The parameter token
     * shadows the static field of the same name, so the value sent is always the argument. It uses
     * the same three-field success rule as apiUserLoginPost above and also passes null on
     * failure.
     */
    public void apiUserLoginTokenPost(final RequestParameters requestParameters, final String token,
                                      final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LoginResModel loginRes;
            boolean userLoggedIn = false;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // The TokenModel is built on the background thread from the method argument. The
                // logged-in user's session token passed in as sessionToken is not used for this
                // request.
                TokenModel tokenModel = new TokenModel();
                tokenModel.setSessionToken(token);
                loginRes = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginTokenPost(tokenModel);
                if (loginRes != null && loginRes.getSessionToken() != null
                        && loginRes.getUserId() != null && loginRes.getUserRole() != null)
                    userLoggedIn = true;
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (userLoggedIn) {
                    responseResult.setResponseObject(loginRes);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Google login copies email, id and name from the local model into the request. It uses the
     * same three-field success rule as the other logins. Unlike the two logins above, failure
     * passes responseResult, so the listener can read an ApiException code and message.
     */
    public void apiUserLoginGooglePost(final RequestParameters requestParameters,
                                       final GoogleLoginDetailsLocalModel googleLoginDetailsLocalModel,
                                       final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LoginResModel loginRes;
            boolean userLoggedIn = false;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // Copies only email, id and name from the local Google model. Nothing else in that
                // model is sent.
                GoogleDetailsModel googleDetailsModel = new GoogleDetailsModel();
                googleDetailsModel.setEmail(googleLoginDetailsLocalModel.getPersonEmail());
                googleDetailsModel.setId(googleLoginDetailsLocalModel.getPersonId());
                googleDetailsModel.setName(googleLoginDetailsLocalModel.getPersonName());
                // No session token is sent, so this works before any user is stored in
                // LoginController.
                loginRes = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginGooglePost(googleDetailsModel);
                if (loginRes != null && loginRes.getSessionToken() != null
                        && loginRes.getUserId() != null && loginRes.getUserRole() != null)
                    userLoggedIn = true;
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (userLoggedIn) {
                    responseResult.setResponseObject(loginRes);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    // Failure hands over responseResult. After an ApiException it holds the
                    // server's error code and message. After a reply missing any of the three
                    // login fields, those error values are left unset.
                    apiListener.onAPICallFail(responseResult);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Same flow as Google login but with the Facebook local model. Failure also passes
     * responseResult, so the listener can read an ApiException code and message.
     */
    public void apiUserLoginFacebookPost(final RequestParameters requestParameters,
                                         final FacebookLoginDeatilsLocalModel facebookLoginDeatilsLocalModel,
                                         final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LoginResModel loginRes;
            boolean userLoggedIn = false;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // Email, id and name are copied one by one from the local model. A null field in
                // the local model is sent as null.
                FacebookDetailsModel facebookDetailsModel = new FacebookDetailsModel();
                facebookDetailsModel.setEmail(facebookLoginDeatilsLocalModel.getEmail());
                facebookDetailsModel.setId(facebookLoginDeatilsLocalModel.getId());
                facebookDetailsModel.setName(facebookLoginDeatilsLocalModel.getName());
                loginRes = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginFacebookPost(facebookDetailsModel);
                // Same rule as the other logins: token, user id and role must all be present, or
                // the result is treated as failure.
                if (loginRes != null && loginRes.getSessionToken() != null
                        && loginRes.getUserId() != null && loginRes.getUserRole() != null)
                    userLoggedIn = true;
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (userLoggedIn) {
                    responseResult.setResponseObject(loginRes);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(responseResult);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }


    /**
     * Creates an account from social network details without a session token. The listener learns
     * only success or failure; neither branch passes data.
     */
    public void apiUserSocialNetworkSignUpPost(final RequestParameters requestParameters,
                                               final SocialNetworkModel socialNetworkModel,
                                               final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel;
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserSocialNetworkSignUpPost(socialNetworkModel);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    // Success passes null instead of responseResult, so the server's
                    // AppMessageModel is not delivered to the caller.
                    apiListener.onAPICallSuccess(null);
                } else {
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Posts a new status string for a student using the current session token. Both branches pass
     * responseResult, so neither branch carries the reply, and a failure can expose an
     * ApiException code and message.
     */
    public void apiStudentStatusPost(final RequestParameters requestParameters, final Integer studentId,
                                     final String status, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel;
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // sessionToken comes from executeCall, which reads it from LoginController each
                // time a task starts. It is null if no user model is stored.
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentStatusPost(studentId, status, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    // Success does not attach appMessageModel. The listener receives the same
                    // ResponseResult object it would get on failure, with no error set.
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(responseResult);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Fetches one student's StudentModel. A null reply or an ApiException leads to failure, and
     * failure passes responseResult with any error details.
     */
    public void apiStudentGet(final RequestParameters requestParameters, final Integer studentId,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            StudentModel student;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                student = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentGet(studentId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (student != null) {
                    responseResult.setResponseObject(student);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(responseResult);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }


    /**
     * Logs a user out by id with the current session token. The listener gets null in both
     * branches, so it can only tell that the callback fired.
     */
    public void apiLogoutPost(final RequestParameters requestParameters, final Integer userId,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessage;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // The user id is wrapped in a UserIdModel body rather than sent as a path or query
                // value.
                UserIdModel userIdModel = new UserIdModel();
                userIdModel.setUserId(userId);
                appMessage = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLogoutPost(userIdModel, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessage != null) {
                    apiListener.onAPICallSuccess(null);
                } else {
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Looks up the instructor assigned to a student. The int argument is boxed with
     * Integer.valueOf because the client method takes an Integer.
     */
    public void apiInstructorForStudentGet(final RequestParameters requestParameters, final int studentId,
                                           final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            InstructorModel instructorModel;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                instructorModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiInstructorForStudentGet(Integer.valueOf(studentId), sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (instructorModel != null) {
                    // Success delivers the InstructorModel. Failure passes responseResult so
                    // callers can inspect an ApiException code.
                    responseResult.setResponseObject(instructorModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(responseResult);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Registers a student with an AddStudentModel and no session token, so it can run before
     * login. Both outcomes pass null to the listener.
     */
    public void apiStudentPut(final RequestParameters requestParameters, final AddStudentModel addStudent,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessage = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                appMessage = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentPut(addStudent);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessage != null) {
                    apiListener.onAPICallSuccess(null);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Sends a password reset request for an email address, without a session token. The email is
     * wrapped in an EmailModel on the background thread. Both outcomes deliver null.
     */
    public void apiUserLoginForgotPasswordPost(final RequestParameters requestParameters,
                                               final String userEmail,
                                               final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessage = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                EmailModel emailModel = new EmailModel();
                emailModel.setUserEmail(userEmail);
                appMessage = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginForgotPasswordPost(emailModel);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessage != null) {
                    apiListener.onAPICallSuccess(null);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Loads the students of one instructor. Success delivers only the inner students collection,
     * not the surrounding response.
     */
    public void apiStudentsForInstructorGet(final RequestParameters requestParameters, final Integer instructorId,
                                            final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            StudentsForInstructorResponse studentsForInstructorResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                studentsForInstructorResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentsForInstructorGet(instructorId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // Both the response and its students collection must be non-null. A response whose
                // students value is null counts as failure and passes null.
                if (studentsForInstructorResponse != null
                        && studentsForInstructorResponse.getStudents() != null) {
                    responseResult.setResponseObject(studentsForInstructorResponse.getStudents());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Calls the charge endpoint for one lesson. Success delivers the AppMessageModel reply;
     * failure passes null.
     */
    public void apiChargeLessonGet(final RequestParameters requestParameters, final Integer lessonId,
                                   final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel chargeLesson = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                chargeLesson = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiChargeLessonGet(lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (chargeLesson != null) {
                    responseResult.setResponseObject(chargeLesson);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);

    }

    /**
     * Fetches one lesson as a LessonResponse. Success delivers the whole response object; failure
     * passes null with no error details.
     */
    public void apiLessonGet(final RequestParameters requestParameters, final Integer lessonId,
                             final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LessonResponse lessonResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                lessonResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonGet(lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (lessonResponse != null) {
                    responseResult.setResponseObject(lessonResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);

    }

    /**
     * Loads the lessons of a user. Success delivers only the lessons list taken from the response.
     */
    public void apiAllLesonsForUserGet(final RequestParameters requestParameters, final Integer userId,
                                       final boolean isUserInstructor,
                                       final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LessonsForUserResponse lessonsForUserResponse;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                lessonsForUserResponse = new LessonsForUserResponse();
                // The three numeric literals after userId are sent unchanged on every call. The
                // object created on the line above is replaced by this assignment, or by null if
                // an exception is thrown.
                lessonsForUserResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiAllLesonsForUserGet(userId, 0, 0, 150, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // A response without a lessons list is a failure, the same as no response at all.
                if (lessonsForUserResponse != null && lessonsForUserResponse.getLessonsList() != null) {
                    responseResult.setResponseObject(lessonsForUserResponse.getLessonsList());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Uploads a driver licence image described by DriverLicenceModel. Success delivers the
     * FileInfoModel returned for the stored file.
     */
    public void apiUploadDriverLicenceImagePost(final RequestParameters requestParameters,
                                                final DriverLicenceModel driverLicenceModel,
                                                final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            FileInfoModel fileInfoModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                fileInfoModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUploadDriverLicenceImagePost(driverLicenceModel, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (fileInfoModel != null) {
                    responseResult.setResponseObject(fileInfoModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Fetches a user's driver licence record. Failure passes responseResult, so an ApiException
     * code and message reach the listener.
     */
    public void apiDriverLicenceGet(final RequestParameters requestParameters, final int userId,
                                    final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            DriverLicenceModel driverLicenceModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                driverLicenceModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDriverLicenceGet(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (driverLicenceModel != null) {
                    responseResult.setResponseObject(driverLicenceModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(responseResult);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Asks the server to validate a user's driving licence. The user id is a long here, unlike the
     * int used by apiDriverLicenceGet.
     */
    public void apiValidateDrivingLicenceGet(final RequestParameters requestParameters, final long userId,
                                             final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiValidateDrivingLicenceGet(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // Success delivers the AppMessageModel. Failure passes null, so error details are
                // not available to the caller.
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Loads a student's plan details. Success delivers the plan details list unwrapped from
     * PlanDetailsResponse.
     */
    public void apiPlanDetailsForStudentGet(final RequestParameters requestParameters,
                                            final Integer studentId,
                                            final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            PlanDetailsResponse planDetailsResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                planDetailsResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiPlanDetailsForStudentGet(studentId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // Both the response and its list must be non-null. Otherwise failure passes null.
                if (planDetailsResponse != null && planDetailsResponse.getPlanDetailsList() != null) {
                    responseResult.setResponseObject(planDetailsResponse.getPlanDetailsList());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Creates a lesson from a local request model. The server's LessonModel reply is what success
     * delivers.
     */
    public void apiLessonPut(final RequestParameters requestParameters, final LessonModelLocalRequest lessonModelLocalRequest,
                             final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            LessonModel lessonModelRequest, lessonModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                // The local model is converted to the client's LessonModel on the background
                // thread, just before the request, so the conversion reads the local model's
                // values at that moment.
                lessonModelRequest = LocalToSwagger.getSwaggerModel(lessonModelLocalRequest);
                lessonModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonPut(lessonModelRequest, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (lessonModelResponse != null) {
                    responseResult.setResponseObject(lessonModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Applies a discount to one lesson. The local discount model is converted with LocalToSwagger
     * inside the background step.
     */
    public void apiDiscountForLessonPut(final RequestParameters requestParameters,
                                        final DiscountModelLocal discountModelLocalRequest,
                                        final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            DiscountModel discountModelRequest;
            AppMessageModel discountModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                // The conversion result is kept in a handler field but only the reply is read
                // after the call.
                discountModelRequest = LocalToSwagger.getSwaggerModel(discountModelLocalRequest);
                discountModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDiscountForLessonPut(discountModelRequest, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (discountModelResponse != null) {
                    responseResult.setResponseObject(discountModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Same flow as apiDiscountForLessonPut, but the request goes to the endpoint for all of a
     * student's lessons.
     */
    public void apiDiscountForAllStudentLessonsPut(final RequestParameters requestParameters,
                                                   final DiscountModelLocal discountModelLocalRequest,
                                                   final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            DiscountModel discountModelRequest;
            AppMessageModel discountModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                discountModelRequest = LocalToSwagger.getSwaggerModel(discountModelLocalRequest);
                discountModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDiscountForAllStudentLessonsPut(discountModelRequest, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (discountModelResponse != null) {
                    responseResult.setResponseObject(discountModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Sends a gap notification for an instructor. The PushNotificationModel is passed as is, not
     * converted.
     */
    public void apiLessonGapPut(final RequestParameters requestParameters, final Integer instructorId,
                                final PushNotificationModel lessonModelLocalRequest,
                                final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel notifModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                // The client method takes the session token before the notification body, unlike
                // most calls here where the token comes last.
                notifModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonGapPut(instructorId, sessionToken, lessonModelLocalRequest);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (notifModelResponse != null) {
                    responseResult.setResponseObject(notifModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Signs a student up for an instructor's gap. Success delivers the AppMessageModel reply;
     * failure passes null.
     */
    public void apiLessonGapSignUpPut(final RequestParameters requestParameters,
                                      final Integer instructorId,
                                      final Integer studentId,
                                      final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel notifModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                notifModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonGapSignUpPut(instructorId, studentId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (notifModelResponse != null) {
                    responseResult.setResponseObject(notifModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Success delivers the AppMessageModel the server returns; a null answer is a failure and
     * passes null.
     */
    public void apiLessonGapAcceptStudentPut(final RequestParameters requestParameters,
                                             final Integer studentId,
                                             final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel notifModelResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                // Only the student id and session token are sent; no instructor id is part of this
                // request.
                notifModelResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonGapAcceptStudentPut(studentId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (notifModelResponse != null) {
                    responseResult.setResponseObject(notifModelResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Modifies an existing lesson. The ModLesson body and lessonId go to the client unchanged, and
     * the returned ModLesson is delivered on success.
     */
    public void apiLessonPost(final RequestParameters requestParameters,
                              final ModLesson modLessonRequest,
                              final Integer lessonId,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            ModLesson modLessonResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                modLessonResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonPost(modLessonRequest, lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (modLessonResponse != null) {
                    responseResult.setResponseObject(modLessonResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Updates a student from a ModStudentModel. Success delivers the AppMessageModel reply.
     */
    public void apiStudentPost(final RequestParameters requestParameters,
                               final ModStudentModel modStudentRequest,
                               final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {

            AppMessageModel modStudentResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                modStudentResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentPost(modStudentRequest, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (modStudentResponse != null) {
                    responseResult.setResponseObject(modStudentResponse);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Resets a password without a session token. Failure passes responseResult, so a server error
     * code and message can be shown to the user.
     */
    public void apiUserLoginResetPasswordPost(final RequestParameters requestParameters,
                                              final PasswordModel passwordModel,
                                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUserLoginResetPasswordPost(passwordModel);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(responseResult);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Loads plan details for one lesson. The int lessonId is passed to the client without explicit
     * boxing.
     */
    public void apiDetailsForLessonGet(final RequestParameters requestParameters,
                                       final int lessonId,
                                       final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            PlanDetailsResponse planDetailsResponse = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                planDetailsResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDetailsForLessonGet(lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // Requires both the response and its plan details list. Either being null gives a
                // failure with null.
                if (planDetailsResponse != null &&
                        planDetailsResponse.getPlanDetailsList() != null) {
                    responseResult.setResponseObject(planDetailsResponse.getPlanDetailsList());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Posts an evaluation of a plan detail. Both outcomes pass null, so the listener only learns
     * success or failure.
     */
    public void apiEvaluatePlanDetailPost(final RequestParameters requestParameters,
                                          final EvaluateModel evaluateModel,
                                          final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiEvaluatePlanDetailPost(evaluateModel, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null)
                    apiListener.onAPICallSuccess(null);
                else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Loads the vehicles for a user. Success delivers only the vehicles collection from the
     * VehicleList.
     */
    public void apiVehicleListGet(final RequestParameters requestParameters,
                                  final Long userId,
                                  final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            VehicleList vehicleList = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                vehicleList = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiVehicleListGet(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (vehicleList != null && vehicleList.getVehicles() != null) {
                    responseResult.setResponseObject(vehicleList.getVehicles());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Records a cashless deposit for a user using a PaymentModel body. Success delivers the
     * AppMessageModel reply.
     */
    public void apiDepositCashlessPost(final RequestParameters requestParameters,
                                       final long userId,
                                       final PaymentModel paymentModel,
                                       final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDepositCashlessPost(userId, paymentModel, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Records a cash deposit for a user from an AmountModel. Failure passes null, as in the
     * cashless variant.
     */
    public void apiDepositCashPost(final RequestParameters requestParameters,
                                   final long userId,
                                   final AmountModel amountModel,
                                   final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDepositCashPost(userId, amountModel, sessionToken);

            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Loads the canton list without a session token, so it works before login. Success delivers
     * only the cantons collection.
     */
    public void apiCantonListGet(final RequestParameters requestParameters,
                                 final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            CantonList cantonList = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                cantonList = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiCantonListGet();

            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (cantonList != null && cantonList.getCantons() != null) {
                    responseResult.setResponseObject(cantonList.getCantons());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Lists instructors for a canton without a session token. Success requires both the list
     * object and its instructors value.
     */
    public void apiInstructorsForCantonGet(final RequestParameters requestParameters,
                                           final long cantonId,
                                           final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            ChooseInstructorList chooseInstructorList = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                chooseInstructorList = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiInstructorsForCantonGet(cantonId);

            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (chooseInstructorList != null && chooseInstructorList.getInstructors() != null) {
                    responseResult.setResponseObject(chooseInstructorList.getInstructors());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }


    /**
     * Fetches an instructor by user id. Failure passes responseResult, matching
     * apiInstructorForStudentGet.
     */
    public void apiInstructorGet(final RequestParameters requestParameters, final int userId,
                                 final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            InstructorModel instructorModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                instructorModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiInstructorGet(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (instructorModel != null) {
                    responseResult.setResponseObject(instructorModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(responseResult);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Fetches account information for a student. Success delivers the AccountModel; failure passes
     * null.
     */
    public void apiAccountInfoGet(final RequestParameters requestParameters, final int studentId, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AccountModel accountModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                accountModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiAccountInfoGet(studentId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (accountModel != null) {
                    responseResult.setResponseObject(accountModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else {
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * The StartLesson object is created with the handler. Its begin distance is set on the
     * background thread just before the request; a null one is left out.
     */
    public void apiLessonStartPost(final RequestParameters requestParameters,
                                   final Long startDistance,
                                   final int lessonId,
                                   final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            // One StartLesson object per call, since a new handler is created each time
            // apiLessonStartPost runs.
            StartLesson startLesson = new StartLesson();
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                startLesson.setBeginDistance(startDistance);
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonStartPost(startLesson, lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Cancels a lesson by id with the current session token. Success delivers the AppMessageModel
     * reply.
     */
    public void apiLessonCancelPost(final RequestParameters requestParameters,
                                    final int lessonId,
                                    final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonCancelPost(lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Finishes a lesson with a caller-built FinishLesson body. Success delivers the
     * AppMessageModel; failure passes null.
     */
    public void apiLessonFinishPost(final RequestParameters requestParameters,
                                    final FinishLesson finishLesson,
                                    final int lessonId,
                                    final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiLessonFinishPost(finishLesson, lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null) {
                    responseResult.setResponseObject(appMessageModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Uploads a route file as a base64 string for a lesson. Success delivers the FileInfoModel
     * returned by the server.
     */
    public void apiUploadKmlPost(final RequestParameters requestParameters,
                                 final long lessonId,
                                 final String kmlBase64,
                                 final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            FileInfoModel fileInfoModel = null;
            // The upload body is created with the handler and filled on the background thread.
            UploadKmlModel uploadKmlModel = new UploadKmlModel();
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                uploadKmlModel.setFileAsBase64(kmlBase64);
                uploadKmlModel.setLessonId(lessonId);
                // Route length and both dates are fixed literals here; only the file content and
                // lesson id come from the arguments.
                uploadKmlModel.setRouteLong(222L);
                uploadKmlModel.setStartDate("08-08-1993:12:12:12");
                uploadKmlModel.setEndDate("08-08-1993:12:12:12");
                fileInfoModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiUploadKmlPost(uploadKmlModel, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (fileInfoModel != null) {
                    responseResult.setResponseObject(fileInfoModel);
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Fetches the stored route file for a lesson. Success delivers the base64 value itself, not
     * the KmlList wrapper.
     */
    public void apiKmlFileGet(final RequestParameters requestParameters, final int lessonId, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            KmlList kmlList = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException,
                    ExecutionException, TimeoutException, ApiException {
                kmlList = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiKmlFileGet(lessonId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (kmlList != null && kmlList.getBase64() != null) {
                    responseResult.setResponseObject(kmlList.getBase64());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Fetches a student's report for an instructor. No session token is sent with this request.
     */
    public void apiReportForStudentGet(final RequestParameters requestParameters, final int instructorId,
                                       final int studentId, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            ReportModel reportModel = null;
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                reportModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiReportForStudentGet(instructorId, studentId);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // Success needs a non-empty base64 list. Only the first entry's base64 value is
                // delivered. An empty list, for example, ends in failure with null.
                if (reportModel != null && reportModel.getBase64() != null && !reportModel.getBase64().isEmpty()) {
                    responseResult.setResponseObject(reportModel.getBase64().get(0).getBase64());
                    apiListener.onAPICallSuccess(responseResult);
                }
                else
                {
                    apiListener.onAPICallFail(null);
                }
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Success delivers exactly what CategoryList.getCategories returns. A missing value is a
     * failure.
     */
    public void apiCategoriesGet(final RequestParameters requestParameters, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            CategoryList categoryList = null;
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // The category request carries only the session token.
                categoryList = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiCategoriesGet(sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (categoryList != null && categoryList.getCategories() != null) {
                    responseResult.setResponseObject(categoryList.getCategories());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Requests an invite hash for a user. Success delivers only the relatedHash value.
     */
    public void apiInviteLinkGet(final RequestParameters requestParameters, final long userId,final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            RelatedHashResponse relatedHashResponse = null;
            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                relatedHashResponse = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiInviteLinkGet(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // A response whose relatedHash is null counts as failure.
                if (relatedHashResponse != null && relatedHashResponse.getRelatedHash() != null) {
                    responseResult.setResponseObject(relatedHashResponse.getRelatedHash());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Registers the device. Success requires a non-null message and delivers only that message
     * string.
     */
    public void apiDeviceInfoPut(final RequestParameters requestParameters, final String firebaseToken,
                                 final String imei, final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {
                // The device body carries the Firebase token and the IMEI passed in, built on the
                // background thread.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setFirebaseToken(firebaseToken);
                deviceInfo.setImei(imei);
                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiDeviceInfoPut(deviceInfo, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null && appMessageModel.getMessage() != null) {
                    responseResult.setResponseObject(appMessageModel.getMessage());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Sends an attendance confirmation for a user. Success needs a non-null message and delivers
     * only that string.
     */
    public void apiAttendConformationPut(final RequestParameters requestParameters, final int userId,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {

                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiAttendConformationPut(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                // A reply with no message is treated as failure, the same as no reply.
                if (appMessageModel != null && appMessageModel.getMessage() != null) {
                    responseResult.setResponseObject(appMessageModel.getMessage());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Sends the student's answer to an attendance confirmation. Its success rule matches
     * apiAttendConformationPut: a non-null message, delivered as a string.
     */
    public void apiStudentAttendConformationResponsePut(final RequestParameters requestParameters, final int userId,
                              final ApiListener apiListener) {
        IAPIControllerHandler apiControllerHandler = new IAPIControllerHandler() {
            AppMessageModel appMessageModel = null;

            @Override
            public void runDoInBackgroundCode(String sessionToken) throws InterruptedException, ExecutionException, TimeoutException, ApiException {

                appMessageModel = DefaultApiController.getInstance()
                        .getDefaultApi()
                        .apiStudentAttendConformationResponsePut(userId, sessionToken);
            }

            @Override
            public void runOnPostExecuteCode(ResponseResult responseResult) {
                if (appMessageModel != null && appMessageModel.getMessage() != null) {
                    responseResult.setResponseObject(appMessageModel.getMessage());
                    apiListener.onAPICallSuccess(responseResult);
                } else
                    apiListener.onAPICallFail(null);
            }
        };
        executeCall(requestParameters, apiControllerHandler);
    }

    /**
     * Runs a handler in two phases: the request on a background thread, then the result callback
     * on the main thread. Any public method here relies on this order, because the callback reads
     * the field the request step wrote.
     */
    private void executeCall(final RequestParameters requestParameters,
                             final IAPIControllerHandler apiControllerHandler) {
        AsyncTask<Void, Void, Void> execute = new AsyncTask<Void, Void, Void>() {

            // One ResponseResult per task. It gets error details only from an ApiException and is
            // then passed to the handler's callback.
            ResponseResult responseResult = new ResponseResult();

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // The token is read when the task runs, not when the call was made. A login
                    // that finishes in between changes which token is sent.
                    LoginUserModel loginUserModel = LoginController.getInstance().getLoginUserModel();
                    apiControllerHandler.runDoInBackgroundCode(loginUserModel !=null?loginUserModel.getSessionToken():null);
                } catch (ApiException e) {
                    e.printStackTrace();
                    // Message and code from the server error are stored for handlers that pass
                    // responseResult on failure.
                    responseResult.setResponseErrorMessage(e.getMessage());
                    responseResult.setResponseErrorCode(e.getCode());
                } catch (InterruptedException e) {
                    // These exceptions are only printed. responseResult keeps no error code, and
                    // the handler's result field stays null, so its failure branch runs.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }
                // Always returns null; the real outcome travels through the handler's fields and
                // responseResult.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Fragment callers only get the result while still attached to their activity
                if (requestParameters.getCallSource() == CallSource.ACTIVITY || requestParameters.getCallSource() == CallSource.SERVICE)
                    apiControllerHandler.runOnPostExecuteCode(responseResult);
                else if (requestParameters.getCallSource() == CallSource.FRAGMENT) {
                    // A null fragment or one not added to an activity means the callback is
                    // skipped and only a debug line is logged. A call source other than ACTIVITY,
                    // SERVICE or FRAGMENT gets no callback at all.
                    if (requestParameters.getFragment() != null && requestParameters.getFragment().isAdded())
                        apiControllerHandler.runOnPostExecuteCode(responseResult);
                    else
                        Log.d(TAG, "Fragment is not added to Activity");
                }
            }
        };
        // The thread pool executor lets several calls run at the same time rather than one after
        // another. Callbacks may therefore arrive in a different order than the calls were made.
        execute.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
