// Stand-in for the driving-school app's backend (its data side): users, sessions, lessons, money,
// progress sheet, documents and the push outbox, held in memory and seeded from seed.json.
package com.weltanor.drivingschool.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AddressModel;
import io.swagger.client.model.CantonList;
import io.swagger.client.model.CantonModel;
import io.swagger.client.model.CategoryModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.DriverLicenceModel;
import io.swagger.client.model.EvaluatePlanDetailModel;
import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LessonTypePriceModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.ModInstructorModel;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PlanDetailModel;
import io.swagger.client.model.PlanDetailsGroupModel;
import io.swagger.client.model.PushNotificationModel;
import io.swagger.client.model.StudentModel;
import io.swagger.client.model.VehicleModel;
import io.swagger.client.model.WithdrawalModel;

/**
 * The server's in-memory data. Not thread-safe: the server runs one request at a time on it.
 */
class Store {
    static final String ROLE_STUDENT = "ROLE_STUDENT";
    static final String ROLE_INSTRUCTOR = "ROLE_INSTRUCTOR";
    static final Gson GSON = new Gson();

    /** A student or instructor account; the JSON keys match the models, so {@link #as} maps it. */
    static class User {
        Integer userId;
        String role, username, password, email, firstName, lastName, telephone, dateOfBirth, profession;
        String webpage, companyName, status, relatedHash, firebaseToken, imei;
        Boolean isExpert;
        AddressModel address;
        List<Long> cantonIds = new ArrayList<>();
        List<VehicleModel> vehicles = new ArrayList<>();
        LessonTypePriceModel lessonTypePrice;
        Integer instructorId;
        Map<String, String> social = new HashMap<>();
        DriverLicenceModel licence;
        boolean licenceValidated;
        List<DepositlModel> deposits = new ArrayList<>();
        List<WithdrawalModel> withdrawals = new ArrayList<>();
        List<DiscountModel> discounts = new ArrayList<>();
        Map<Long, EvaluatePlanDetailModel> grades = new HashMap<>();

        String name() {
            return firstName + " " + lastName;
        }
    }

    static class Lesson {
        long id;
        LessonModel lessonModel;
        Boolean passed;
        Long endDistance, vehicleId;
        String comment;
        boolean charged;
        List<String> kml = new ArrayList<>();
        Map<Long, EvaluatePlanDetailModel> grades = new LinkedHashMap<>();
    }

    /** A free slot offered by an instructor and the students who signed up for it. */
    static class Gap {
        PushNotificationModel offer;
        Set<Integer> signedUp = new LinkedHashSet<>();
    }

    private static class Group {
        String groupName;
        List<PlanDetailModel> items;
    }

    private static class Seed {
        List<CantonModel> cantons;
        List<CategoryModel> categories;
        List<Group> plan;
        User instructor;
    }

    /** Thrown to answer with an error status. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final List<CantonModel> cantons;
    final List<CategoryModel> categories;
    final List<PlanDetailModel> plan = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Long, Lesson> lessons = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, Gap> gaps = new HashMap<>();
    final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    final List<String> resetRequests = new ArrayList<>();
    private int nextUserId = 1;
    private long nextLessonId = 1;

    Store(String seedPath) throws IOException {
        Seed seed;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, Seed.class);
        }
        cantons = seed.cantons;
        categories = seed.categories;
        int groupId = 1;
        for (Group group : seed.plan) {
            PlanDetailsGroupModel g = new PlanDetailsGroupModel();
            g.setGroupId(groupId++);
            g.setGroupName(group.groupName);
            for (PlanDetailModel item : group.items) {
                item.setPlanDetailId((long) plan.size() + 1);
                item.setGroup(g);
                plan.add(item);
            }
        }
        seed.instructor.role = ROLE_INSTRUCTOR;
        add(seed.instructor);
    }

    static <T> T as(Object from, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(from), type);
    }

    /** Copies the non-null fields of changes over a copy of base. */
    @SuppressWarnings("unchecked")
    static <T> T merge(T base, Object changes) {
        JsonObject result = GSON.toJsonTree(base).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(changes).getAsJsonObject().entrySet()) {
            result.add(e.getKey(), e.getValue());
        }
        return (T) GSON.fromJson(result, base.getClass());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private User add(User user) {
        user.userId = nextUserId++;
        user.relatedHash = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        users.put(user.userId, user);
        return user;
    }

    User user(long id) {
        User user = users.get((int) id);
        if (user == null) throw new Fail(404, "unknown user " + id);
        return user;
    }

    User student(long id) {
        User user = user(id);
        if (!ROLE_STUDENT.equals(user.role)) throw new Fail(404, "unknown student " + id);
        return user;
    }

    User instructor(long id) {
        User user = user(id);
        if (!ROLE_INSTRUCTOR.equals(user.role)) throw new Fail(404, "unknown instructor " + id);
        return user;
    }

    User instructorOf(User student) {
        return instructor(student.instructorId);
    }

    Lesson lesson(long id) {
        Lesson lesson = lessons.get(id);
        if (lesson == null) throw new Fail(404, "unknown lesson " + id);
        return lesson;
    }

    User byUsername(String username) {
        for (User user : users.values()) {
            if (user.username != null && user.username.equalsIgnoreCase(username)) return user;
        }
        return null;
    }

    User bySocialId(String provider, String socialId) {
        for (User user : users.values()) {
            if (socialId != null && socialId.equals(user.social.get(provider))) return user;
        }
        return null;
    }

    LoginResModel login(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.userId);
        LoginResModel res = new LoginResModel();
        res.setSessionToken(token);
        res.setUserId(user.userId);
        res.setUserRole(user.role);
        return res;
    }

    /** Signs up a student with the chosen instructor, or with the instructor behind relatedHash. */
    User addStudent(AddStudentModel a) {
        if (a.getUsername() == null || byUsername(a.getUsername()) != null) {
            throw new Fail(409, "username taken: " + a.getUsername());
        }
        Integer instructorId = a.getInstructorId();
        if (a.getRelatedHash() != null && !a.getRelatedHash().isEmpty()) {
            instructorId = null;
            for (User u : users.values()) {
                if (a.getRelatedHash().equals(u.relatedHash)) {
                    instructorId = ROLE_INSTRUCTOR.equals(u.role) ? u.userId : u.instructorId;
                }
            }
        }
        if (instructorId == null) throw new Fail(404, "unknown instructor");
        instructor(instructorId);
        User student = as(a, User.class);
        student.role = ROLE_STUDENT;
        student.instructorId = instructorId;
        return add(student);
    }

    StudentModel studentModel(User student) {
        StudentModel model = as(student, StudentModel.class);
        model.setLessonTypePrice(instructorOf(student).lessonTypePrice);
        return model;
    }

    InstructorModel instructorModel(User instructor) {
        InstructorModel model = as(instructor, InstructorModel.class);
        model.setInstructorId(instructor.userId);
        CantonList list = new CantonList();
        list.setCantons(new ArrayList<CantonModel>());
        for (CantonModel canton : cantons) {
            if (instructor.cantonIds.contains(canton.getCantonId())) list.getCantons().add(canton);
        }
        model.setCantons(list);
        return model;
    }

    /** The vehicles of an instructor, or of a student's instructor. */
    List<VehicleModel> vehicles(User user) {
        return ROLE_STUDENT.equals(user.role) ? instructorOf(user).vehicles : user.vehicles;
    }

    LessonResponse lessonResponse(Lesson l) {
        LessonModel m = l.lessonModel;
        LessonResponse r = new LessonResponse();
        r.setLessonId(l.id);
        r.setAppointmentDate(m.getLessonDate());
        r.setAppointmentTime(m.getLessonTime());
        r.setLessonPaid(m.getLessonPaid());
        r.setPassed(l.passed);
        r.setPrice(m.getPrice() == null ? null : m.getPrice().doubleValue());
        r.setReminderHourBefore(m.getReminderHourBefore());
        r.setStatus(m.getStatus());
        r.setStudent(as(user(m.getStudentUserId()), ModStudentModel.class));
        User instructor = user(m.getInstructorUserId());
        r.setInstructor(as(instructor, ModInstructorModel.class));
        r.setBeginDistance(m.getBeginDistance());
        r.setComment(l.comment);
        r.setEndDistance(l.endDistance);
        for (VehicleModel vehicle : vehicles(instructor)) {
            if (vehicle.getVehicleId().equals(l.vehicleId)) r.setVehicle(vehicle);
        }
        r.setPickupAddress(m.getPickupAddress());
        return r;
    }

    Lesson addLesson(LessonModel model) {
        student(model.getStudentUserId() == null ? 0 : model.getStudentUserId());
        instructor(model.getInstructorUserId() == null ? 0 : model.getInstructorUserId());
        Lesson lesson = new Lesson();
        lesson.id = nextLessonId++;
        lesson.lessonModel = model;
        if (model.getStatus() == null) model.setStatus("active");
        if (model.getLessonPaid() == null) model.setLessonPaid(false);
        lessons.put(lesson.id, lesson);
        return lesson;
    }

    /** Money value of a discount on a price: a negative amount is a fraction (-0.15 = 15 %). */
    static double discountValue(DiscountModel discount, double price) {
        double amount = discount.getAmount() == null ? 0 : discount.getAmount();
        return amount < 0 ? price * -amount : amount;
    }

    /** Withdraws the price of a finished lesson less its discounts and those for all lessons. */
    double charge(Lesson lesson) {
        if (!"finished".equals(lesson.lessonModel.getStatus())) throw new Fail(409, "lesson " + lesson.id + " is not finished");
        if (lesson.charged) throw new Fail(409, "lesson " + lesson.id + " is already charged");
        User student = student(lesson.lessonModel.getStudentUserId());
        double price = lesson.lessonModel.getPrice() == null ? 0 : lesson.lessonModel.getPrice();
        double discount = 0;
        for (DiscountModel d : student.discounts) {
            if (d.getLessonId() == null || d.getLessonId() == lesson.id) discount += discountValue(d, price);
        }
        WithdrawalModel withdrawal = new WithdrawalModel();
        withdrawal.setAmount(round(Math.max(0, price - discount)));
        withdrawal.setTransactionDate(today());
        student.withdrawals.add(withdrawal);
        lesson.charged = true;
        lesson.lessonModel.setLessonPaid(true);
        return withdrawal.getAmount();
    }

    AccountModel account(User student) {
        AccountModel account = new AccountModel();
        account.setDeposits(student.deposits);
        account.setWithdrawals(student.withdrawals);
        account.setDiscounts(student.discounts);
        return account;
    }

    /** The plan items, each with its grade and comment from the given evaluations (if any). */
    List<PlanDetailModel> planDetails(Map<Long, EvaluatePlanDetailModel> grades, boolean evaluatedOnly) {
        List<PlanDetailModel> list = new ArrayList<>();
        for (PlanDetailModel item : plan) {
            EvaluatePlanDetailModel grade = grades.get(item.getPlanDetailId());
            if (grade == null && evaluatedOnly) continue;
            PlanDetailModel copy = as(item, PlanDetailModel.class);
            if (grade != null) {
                copy.setGrade(grade.getGrade());
                copy.setComment(grade.getComment());
            }
            list.add(copy);
        }
        return list;
    }

    /** Queues the data message of a push for the user's device, if the user registered one. */
    boolean push(User to, String type, String text, Map<String, String> extra) {
        if (to.firebaseToken == null) return false;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put(type, text);
        data.putAll(extra);
        outbox.computeIfAbsent(to.firebaseToken, k -> new ArrayList<>()).add(data);
        return true;
    }

    /** The data of a free-slot push: the slot's date, time and answer deadline. */
    static Map<String, String> gapData(PushNotificationModel offer, int userId) {
        Map<String, String> data = new HashMap<>();
        data.put("userId", String.valueOf(userId));
        data.put("date", offer.getNotificationLessonDate());
        data.put("time", offer.getNotificationLessonTime());
        data.put("expirationDate", offer.getNotificationExpirationDate());
        data.values().removeIf(v -> v == null);
        return data;
    }

    /** The student's account as a one-page PDF, in Base64. */
    String report(User student) {
        User instructor = instructorOf(student);
        List<String> lines = new ArrayList<>();
        lines.add("Account report, " + today());
        lines.add("Student: " + student.name() + " (" + student.username + ")");
        lines.add("Instructor: " + instructor.name() + (instructor.companyName == null ? "" : ", " + instructor.companyName));
        lines.add("");
        double deposits = 0, withdrawals = 0;
        for (DepositlModel d : student.deposits) {
            lines.add(d.getTransactionDate() + "  deposit  " + money(d.getAmount()));
            deposits += d.getAmount();
        }
        for (WithdrawalModel w : student.withdrawals) {
            lines.add(w.getTransactionDate() + "  lesson  -" + money(w.getAmount()));
            withdrawals += w.getAmount();
        }
        for (DiscountModel d : student.discounts) {
            String amount = d.getAmount() < 0 ? round(-d.getAmount() * 100) + " %" : money(d.getAmount());
            lines.add(d.getTransactionDate() + "  discount  " + amount
                    + (d.getLessonId() == null ? " on all lessons" : " on lesson " + d.getLessonId()));
        }
        lines.add("");
        lines.add("Deposits: " + money(deposits));
        lines.add("Withdrawals: " + money(withdrawals));
        lines.add("Balance: " + money(deposits - withdrawals));
        return Base64.getEncoder().encodeToString(pdf(lines));
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f CHF", amount);
    }

    /** A minimal PDF 1.4 file: one A4 page with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\xff]", "?").replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
