// Stand-in for the driving-school app's backend: a small HTTP server on this machine that answers
// every path the generated client io.swagger.client.api.DefaultApi calls, computing each answer
// from its in-memory data (seeded from seed.json) and from what earlier requests stored.
package com.weltanor.drivingschool.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AmountModel;
import io.swagger.client.model.AppMessageModel;
import io.swagger.client.model.Base64StringResponse;
import io.swagger.client.model.CantonList;
import io.swagger.client.model.CategoryList;
import io.swagger.client.model.ChooseInstructorList;
import io.swagger.client.model.ChooseInstructorModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DeviceInfo;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.DriverLicenceModel;
import io.swagger.client.model.EmailModel;
import io.swagger.client.model.EvaluateModel;
import io.swagger.client.model.EvaluatePlanDetailModel;
import io.swagger.client.model.FacebookDetailsModel;
import io.swagger.client.model.FileInfoModel;
import io.swagger.client.model.FinishLesson;
import io.swagger.client.model.GoogleDetailsModel;
import io.swagger.client.model.KmlList;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LessonsForUserResponse;
import io.swagger.client.model.LoginModel;
import io.swagger.client.model.ModLesson;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PasswordModel;
import io.swagger.client.model.PaymentModel;
import io.swagger.client.model.PlanDetailModel;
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
import io.swagger.client.model.UserSocialNetworkModel;
import io.swagger.client.model.VehicleList;

import static com.weltanor.drivingschool.server.Store.Fail;
import static com.weltanor.drivingschool.server.Store.User;

/**
 * Ids travel as query parameters, bodies as JSON of the io.swagger.client models and the session
 * token as the {@code sessionToken} header. Answers are 200 with JSON; 401 for an unknown token
 * or a wrong password, 404 for an unknown id, 406 for an unknown social account, 409 for a taken
 * username or a lesson that cannot be charged. GET /stub/pushes?token=... hands out (and clears)
 * the push data queued for a device token.
 * Start alone: {@code java ... com.weltanor.drivingschool.server.ApiServerStub [port]}.
 */
public class ApiServerStub {
    public static final int DEFAULT_PORT = 8090;
    /** System property naming the seed file; relative paths start at the working directory. */
    public static final String SEED_PROPERTY = "drivingschool.server.seed";
    public static final String DEFAULT_SEED = "stubs/com/weltanor/drivingschool/server/seed.json";

    private interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final boolean token;
        final Handler handler;

        Route(boolean token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    /** One request: its query parameters, body, session token and the token's user. */
    private static class Call {
        final Map<String, String> query = new HashMap<>();
        String body, token;
        User user;

        <T> T body(Class<T> type) {
            T value = Store.GSON.fromJson(body, type);
            if (value == null) throw new Fail(400, "request body expected");
            return value;
        }

        String text(String name) {
            String value = query.get(name);
            if (value == null) throw new Fail(400, "query parameter " + name + " expected");
            return value;
        }

        long id(String name) {
            return Long.parseLong(text(name));
        }

        int number(String name) {
            return query.containsKey(name) ? Integer.parseInt(query.get(name)) : 0;
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();

    private ApiServerStub(int port) throws IOException {
        store = new Store(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server with fresh seed data on the port (0 = any free port). */
    public static ApiServerStub start(int port) throws IOException {
        return new ApiServerStub(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServerStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Driving-school API stand-in listening on http://localhost:" + stub.getPort());
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) throw new Fail(404, "no such path");
            Call call = new Call();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) call.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            call.body = read(exchange.getRequestBody());
            call.token = exchange.getRequestHeaders().getFirst("sessionToken");
            synchronized (store) {
                Integer userId = call.token == null ? null : store.sessions.get(call.token);
                call.user = userId == null ? null : store.users.get(userId);
                if (route.token && call.user == null) throw new Fail(401, "unknown session token");
                answer = Store.GSON.toJson(route.handler.handle(call));
            }
        } catch (Fail fail) {
            status = fail.code;
            answer = fail.getMessage();
        } catch (RuntimeException e) {
            status = 400;
            answer = "bad request: " + e;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private void route(String verb, String path, boolean token, Handler handler) {
        routes.put(verb + " " + path, new Route(token, handler));
    }

    private static AppMessageModel message(String text) {
        AppMessageModel message = new AppMessageModel();
        message.setMessage(text);
        return message;
    }

    private static <T> T need(T value, int status, String what) {
        if (value == null) throw new Fail(status, what);
        return value;
    }

    private static PlanDetailsResponse details(List<PlanDetailModel> list) {
        PlanDetailsResponse response = new PlanDetailsResponse();
        response.setPlanDetailsList(list);
        return response;
    }

    private void routes() {
        final Store s = store;

        // sessions and accounts
        route("POST", "/api/user/login", false, c -> {
            LoginModel login = c.body(LoginModel.class);
            User user = s.byUsername(login.getUsername());
            if (user == null || user.password == null || !user.password.equals(login.getPassword())) {
                throw new Fail(401, "wrong username or password");
            }
            return s.login(user);
        });
        route("POST", "/api/user/login/token", false, c -> {
            Integer userId = s.sessions.get(c.body(TokenModel.class).getSessionToken());
            return s.login(s.user(need(userId, 401, "unknown session token")));
        });
        route("POST", "/api/user/login/google", false, c -> s.login(social(s, "g", c.body(GoogleDetailsModel.class).getId())));
        route("POST", "/api/user/login/facebook", false, c -> s.login(social(s, "f", c.body(FacebookDetailsModel.class).getId())));
        route("POST", "/api/user/socialNetworkSignUp", false, c -> {
            SocialNetworkModel model = c.body(SocialNetworkModel.class);
            UserSocialNetworkModel social = model.getUserSocialNetworkModel();
            if (s.bySocialId(social.getProvider(), social.getSocialUserId()) != null) throw new Fail(409, "social account already linked");
            User student = s.addStudent(model.getAddStudentModel());
            student.social.put(social.getProvider(), social.getSocialUserId());
            return message("Signed up " + student.username);
        });
        route("POST", "/api/user/login/forgotPassword", false, c -> {
            String email = c.body(EmailModel.class).getUserEmail();
            for (User user : s.users.values()) {
                if (user.email != null && user.email.equalsIgnoreCase(email)) {
                    s.resetRequests.add(user.username);
                    return message("Password reset requested for " + email);
                }
            }
            throw new Fail(404, "unknown email " + email);
        });
        route("POST", "/api/user/login/resetPassword", false, c -> {
            PasswordModel model = c.body(PasswordModel.class);
            User user = s.user(model.getUserId());
            if (!Objects.equals(user.password, model.getOldPassword())) throw new Fail(401, "wrong password");
            user.password = model.getNewPassword();
            s.resetRequests.remove(user.username);
            return message("Password changed");
        });
        route("POST", "/api/logout", true, c -> {
            s.sessions.remove(c.token);
            return message("Logged out");
        });

        // students and instructors
        route("GET", "/api/student", true, c -> s.studentModel(s.student(c.id("studentId"))));
        route("PUT", "/api/student", false, c -> message("Signed up " + s.addStudent(c.body(AddStudentModel.class)).username));
        route("POST", "/api/student", true, c -> {
            ModStudentModel model = c.body(ModStudentModel.class);
            User student = s.student(model.getUserId());
            s.users.put(student.userId, Store.merge(student, model));
            return message("Saved " + student.username);
        });
        route("POST", "/api/student/status", true, c -> {
            User student = s.student(c.id("studentId"));
            student.status = c.text("status");
            return message(student.name() + ": " + student.status);
        });
        route("GET", "/api/studentsForInstructor", true, c -> {
            Integer instructorId = s.instructor(c.id("instructorId")).userId;
            List<StudentModel> students = new ArrayList<>();
            for (User user : s.users.values()) {
                if (instructorId.equals(user.instructorId)) students.add(s.studentModel(user));
            }
            StudentsForInstructorResponse response = new StudentsForInstructorResponse();
            response.setStudents(students);
            return response;
        });
        route("GET", "/api/instructor", true, c -> s.instructorModel(s.instructor(c.id("userId"))));
        route("GET", "/api/instructorForStudent", true, c -> s.instructorModel(s.instructorOf(s.student(c.id("studentId")))));
        route("GET", "/api/instructorsForCanton", false, c -> {
            long cantonId = c.id("cantonId");
            List<ChooseInstructorModel> instructors = new ArrayList<>();
            for (User user : s.users.values()) {
                if (user.cantonIds.contains(cantonId)) {
                    ChooseInstructorModel model = Store.as(user, ChooseInstructorModel.class);
                    model.setInstructorId(user.userId);
                    instructors.add(model);
                }
            }
            ChooseInstructorList response = new ChooseInstructorList();
            response.setInstructors(instructors);
            return response;
        });
        route("GET", "/api/cantonList", false, c -> {
            CantonList response = new CantonList();
            response.setCantons(s.cantons);
            return response;
        });
        route("GET", "/api/categories", true, c -> {
            CategoryList response = new CategoryList();
            response.setCategories(s.categories);
            return response;
        });

        // lessons
        route("GET", "/api/lesson", true, c -> s.lessonResponse(s.lesson(c.id("lessonId"))));
        route("PUT", "/api/lesson", true, c -> s.addLesson(c.body(LessonModel.class)).lessonModel);
        route("POST", "/api/lesson", true, c -> {
            Store.Lesson lesson = s.lesson(c.id("lessonId"));
            ModLesson model = c.body(ModLesson.class);
            if (model.getLessonModel() != null) model.setLessonModel(Store.merge(lesson.lessonModel, model.getLessonModel()));
            lesson = Store.merge(lesson, model);
            s.lessons.put(lesson.id, lesson);
            return Store.as(lesson, ModLesson.class);
        });
        route("POST", "/api/lesson/start", true, c -> {
            Store.Lesson lesson = s.lesson(c.id("lessonId"));
            lesson.lessonModel.setBeginDistance(c.body(StartLesson.class).getBeginDistance());
            lesson.lessonModel.setStatus("started");
            return message("Lesson " + lesson.id + " started");
        });
        route("POST", "/api/lesson/cancel", true, c -> {
            Store.Lesson lesson = s.lesson(c.id("lessonId"));
            lesson.lessonModel.setStatus("cancelled");
            return message("Lesson " + lesson.id + " cancelled");
        });
        route("POST", "/api/lesson/finish", true, c -> {
            Store.Lesson lesson = Store.merge(s.lesson(c.id("lessonId")), c.body(FinishLesson.class));
            lesson.lessonModel.setStatus("finished");
            s.lessons.put(lesson.id, lesson);
            return message("Lesson " + lesson.id + " finished");
        });
        route("GET", "/api/allLesonsForUser", true, c -> {
            User user = s.user(c.id("userId"));
            boolean instructor = Store.ROLE_INSTRUCTOR.equals(user.role);
            List<LessonResponse> lessons = new ArrayList<>();
            for (Store.Lesson lesson : s.lessons.values()) {
                LessonModel m = lesson.lessonModel;
                if (user.userId.equals(instructor ? m.getInstructorUserId() : m.getStudentUserId())) lessons.add(s.lessonResponse(lesson));
            }
            lessons.sort(Comparator.comparing(l -> l.getAppointmentDate() + " " + l.getAppointmentTime()));
            int limit = c.number("limit");
            int from = Math.min(lessons.size(), c.number("page") * limit + c.number("offset"));
            int to = limit > 0 ? Math.min(lessons.size(), from + limit) : lessons.size();
            LessonsForUserResponse response = new LessonsForUserResponse();
            response.setLessonsList(new ArrayList<>(lessons.subList(from, to)));
            return response;
        });
        route("GET", "/api/chargeLesson", true, c -> {
            Store.Lesson lesson = s.lesson(c.id("lessonId"));
            return message(String.format(Locale.ROOT, "Lesson %d charged: %.2f CHF", lesson.id, s.charge(lesson)));
        });

        // free slots and attendance (pushes)
        route("PUT", "/api/lesson/gap", true, c -> {
            User instructor = s.instructor(c.id("instructorId"));
            Store.Gap gap = new Store.Gap();
            gap.offer = c.body(PushNotificationModel.class);
            s.gaps.put(instructor.userId, gap);
            int sent = 0;
            for (User user : s.users.values()) {
                if (instructor.userId.equals(user.instructorId)
                        && s.push(user, "#free_gap#", gap.offer.getNotificationValue(), Store.gapData(gap.offer, instructor.userId))) sent++;
            }
            return message("Free slot offered to " + sent + " students");
        });
        route("PUT", "/api/lesson/gap/signUp", true, c -> {
            User instructor = s.instructor(c.id("instructorId"));
            User student = s.student(c.id("studentId"));
            Store.Gap gap = need(s.gaps.get(instructor.userId), 404, "no free slot offered by " + instructor.name());
            gap.signedUp.add(student.userId);
            s.push(instructor, "#free_gap_signup#", student.name() + " signed up for the free slot", Store.gapData(gap.offer, student.userId));
            return message("Signed up for the free slot of " + instructor.name());
        });
        route("PUT", "/api/lesson/gap/acceptStudent", true, c -> {
            User student = s.student(c.id("studentId"));
            Store.Gap gap = s.gaps.get(c.user.userId);
            if (gap == null || !gap.signedUp.contains(student.userId)) throw new Fail(404, student.name() + " did not sign up for a free slot");
            s.gaps.remove(c.user.userId);
            return message("Free slot given to " + student.name());
        });
        route("PUT", "/api/attendConformation", true, c -> {
            User student = s.student(c.id("userId"));
            boolean sent = s.push(student, "#attend#", c.user.name() + " asks you to confirm your attendance", Collections.emptyMap());
            return message(sent ? "Attendance request sent to " + student.name() : student.name() + " has no registered device");
        });
        route("PUT", "/api/student/attendConformationResponse", true, c -> {
            User instructor = s.instructor(c.id("userId"));
            boolean sent = s.push(instructor, "#attend_confirmed#", c.user.name() + " confirmed the attendance", Collections.emptyMap());
            return message(sent ? "Attendance confirmed to " + instructor.name() : instructor.name() + " has no registered device");
        });
        route("PUT", "/api/deviceInfo", true, c -> {
            DeviceInfo device = c.body(DeviceInfo.class);
            c.user.firebaseToken = device.getFirebaseToken();
            c.user.imei = device.getImei();
            return message("Device registered for " + c.user.username);
        });
        route("GET", "/stub/pushes", false, c -> {
            List<Map<String, String>> pushes = s.outbox.remove(c.text("token"));
            return pushes == null ? new ArrayList<>() : pushes;
        });

        // progress sheet
        route("GET", "/api/planDetailsForStudent", true, c -> details(s.planDetails(s.student(c.id("studentId")).grades, false)));
        route("GET", "/api/detailsForLesson", true, c -> details(s.planDetails(s.lesson(c.id("lessonId")).grades, true)));
        route("POST", "/api/evaluatePlanDetail", true, c -> {
            EvaluateModel model = c.body(EvaluateModel.class);
            Store.Lesson lesson = s.lesson(model.getLessonId());
            User student = s.student(lesson.lessonModel.getStudentUserId());
            for (EvaluatePlanDetailModel item : model.getEvaluatePlanDetails()) {
                if (item.getPlanDetailId() < 1 || item.getPlanDetailId() > s.plan.size()) throw new Fail(404, "unknown plan detail " + item.getPlanDetailId());
            }
            for (EvaluatePlanDetailModel item : model.getEvaluatePlanDetails()) {
                lesson.grades.put((long) item.getPlanDetailId(), item);
                student.grades.put((long) item.getPlanDetailId(), item);
            }
            return message(model.getEvaluatePlanDetails().size() + " items rated for " + student.name());
        });

        // money
        route("PUT", "/api/discountForLesson", true, c -> {
            DiscountModel discount = c.body(DiscountModel.class);
            Store.Lesson lesson = s.lesson(discount.getLessonId());
            return discount(s.student(lesson.lessonModel.getStudentUserId()), discount);
        });
        route("PUT", "/api/discountForAllStudentLessons", true, c -> {
            DiscountModel discount = c.body(DiscountModel.class);
            discount.setLessonId(null);
            return discount(s.student(discount.getStudentId()), discount);
        });
        route("GET", "/api/accountInfo", true, c -> s.account(s.user(c.id("studentId"))));
        route("POST", "/api/deposit/cash", true, c -> deposit(s.student(c.id("userId")), c.body(AmountModel.class).getValue()));
        route("POST", "/api/deposit/cashless", true, c -> deposit(s.user(c.id("userId")), c.body(PaymentModel.class).getAmount()));
        route("GET", "/api/reportForStudent", false, c -> {
            Base64StringResponse pdf = new Base64StringResponse();
            pdf.setBase64(s.report(s.student(c.id("studentId"))));
            ReportModel response = new ReportModel();
            response.setBase64(Collections.singletonList(pdf));
            return response;
        });

        // documents and vehicles
        route("GET", "/api/vehicleList", true, c -> {
            VehicleList response = new VehicleList();
            response.setVehicles(s.vehicles(s.user(c.id("userId"))));
            return response;
        });
        route("POST", "/api/uploadDriverLicenceImage", true, c -> {
            DriverLicenceModel licence = c.body(DriverLicenceModel.class);
            User student = s.student(licence.getStudentId());
            student.licence = licence;
            student.licenceValidated = false;
            return new FileInfoModel();
        });
        route("GET", "/api/driverLicence", true, c -> need(s.student(c.id("userId")).licence, 404, "no driving licence uploaded"));
        route("GET", "/api/validateDrivingLicence", true, c -> {
            User student = s.student(c.id("userId"));
            need(student.licence, 404, "no driving licence uploaded");
            student.licenceValidated = true;
            return message("Driving licence of " + student.name() + " validated");
        });
        route("POST", "/api/uploadKml", true, c -> {
            UploadKmlModel kml = c.body(UploadKmlModel.class);
            s.lesson(kml.getLessonId()).kml.add(need(kml.getFileAsBase64(), 400, "no KML file"));
            return new FileInfoModel();
        });
        route("GET", "/api/kmlFile", true, c -> {
            List<Base64StringResponse> files = new ArrayList<>();
            for (String kml : s.lesson(c.id("lessonId")).kml) {
                Base64StringResponse file = new Base64StringResponse();
                file.setBase64(kml);
                files.add(file);
            }
            KmlList response = new KmlList();
            response.setBase64(files);
            return response;
        });
        route("GET", "/api/inviteLink", true, c -> {
            RelatedHashResponse response = new RelatedHashResponse();
            response.setRelatedHash(s.user(c.id("userId")).relatedHash);
            return response;
        });
    }

    private static User social(Store s, String provider, String socialId) {
        return need(s.bySocialId(provider, socialId), 406, "no account for this social id");
    }

    private static AppMessageModel discount(User student, DiscountModel discount) {
        need(discount.getAmount(), 400, "no discount amount");
        discount.setStudentId(student.userId);
        if (discount.getTransactionDate() == null) discount.setTransactionDate(Store.today());
        student.discounts.add(discount);
        return message("Discount granted to " + student.name());
    }

    private static AppMessageModel deposit(User user, Double amount) {
        DepositlModel deposit = new DepositlModel();
        deposit.setAmount(need(amount, 400, "no amount"));
        deposit.setTransactionDate(Store.today());
        user.deposits.add(deposit);
        return message(String.format(Locale.ROOT, "Deposit of %.2f CHF for %s", amount, user.name()));
    }
}
