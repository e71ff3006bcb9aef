/*
 * Converts the app's local model objects into the generated swagger client models sent to the API.
 * Each getSwaggerModel overload creates a fresh target and copies fields across one by one,
 * reusing the address and category overloads for nested values. The lesson-request, discount and
 * category overloads return an empty target for null input; the others read the input directly and
 * throw NullPointerException on null. All methods are static and share no state.
 */
package com.weltanor.drivingschool.models.adapters;

import com.weltanor.drivingschool.models.AddStudentModelLocal;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.CategoryModelLocal;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.PaymentModelLocal;
import com.weltanor.drivingschool.models.StudentLocal;

import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.AddressModel;
import io.swagger.client.model.CategoryModel;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PaymentModel;

import java.util.ArrayList;
import java.util.List;

public class LocalToSwagger {

    /**
     * Reads user ids through the nested student and instructor objects, so both must be non-null;
     * unlike the request overload it sets neither category nor price.
     */
    public static LessonModel getSwaggerModel(LessonModelLocalResponse lesson) {
        LessonModel lessonModel = new LessonModel();
        lessonModel.setStudentUserId(lesson.getStudent().getUserId());
        lessonModel.setLessonPaid(lesson.getLessonPaid());
        lessonModel.setInstructorUserId(lesson.getInstructor().getUserId());
        lessonModel.setBeginDistance(lesson.getBeginDistance());
        // Lesson time and date come from the response's appointment fields.
        lessonModel.setLessonTime(lesson.getAppointmentTime());
        lessonModel.setLessonDate(lesson.getAppointmentDate());
        // Goes through the address overload, which has no null guard, so a lesson without an
        // address throws here.
        lessonModel.setPickupAddress(getSwaggerModel(lesson.getAddressModel()));
        lessonModel.setReminderHourBefore(lesson.getReminderHourBefore());
        lessonModel.setStatus(lesson.getStatus());
        return lessonModel;
    }

    /**
     * No null check: a null address throws on the first getter.
     */
    public static AddressModel getSwaggerModel(AddressModelLocal addressModelLocal) {
        AddressModel addressModel = new AddressModel();
        addressModel.setStreetName(addressModelLocal.getStreetName());
        addressModel.setPostCode(addressModelLocal.getPostCode());
        addressModel.setCountryName(addressModelLocal.getCountryName());
        addressModel.setApartmentNumber(addressModelLocal.getApartmentNumber());
        addressModel.setBuildingNumber(addressModelLocal.getBuildingNumber());
        addressModel.setCityName(addressModelLocal.getCityName());
        return addressModel;
    }

    public static AddStudentModel getSwaggerModel(AddStudentModelLocal addStudentModelLocal) {
        AddStudentModel addStudentModel = new AddStudentModel();
        addStudentModel.setDateOfBirth(addStudentModelLocal.getDateOfBirth());
        addStudentModel.setProfession(addStudentModelLocal.getProfession());
        addStudentModel.setUsername(addStudentModelLocal.getUsername());
        addStudentModel.setInstructorId(addStudentModelLocal.getInstructorId());
        addStudentModel.setTelephone(addStudentModelLocal.getTelephone());
        // Nested address is converted by the unguarded address overload, so the student must carry
        // an address.
        addStudentModel.setAddress(getSwaggerModel(addStudentModelLocal.getAddressModelLocal()));
        addStudentModel.setEmail(addStudentModelLocal.getEmail());
        addStudentModel.setFirstName(addStudentModelLocal.getFirstName());
        addStudentModel.setLastName(addStudentModelLocal.getLastName());
        addStudentModel.setPassword(addStudentModelLocal.getPassword());
        addStudentModel.setProfession(addStudentModelLocal.getProfession());
        addStudentModel.setRelatedHash(addStudentModelLocal.getRelatedHash());
        return addStudentModel;
    }

    /**
     * Maps an edited student to ModStudentModel; username, password, instructor id and related
     * hash are not copied.
     */
    public static ModStudentModel getSwaggerModel(StudentLocal editStudentLocal) {
        ModStudentModel editStudentModel = new ModStudentModel();
        editStudentModel.setAddress(getSwaggerModel(editStudentLocal.getAddressModelLocal()));
        // profession is always sent as a blank placeholder
        editStudentModel.setProfession(" ");
        editStudentModel.setDateOfBirth(editStudentLocal.getDateOfBirth());
        editStudentModel.setUserId(editStudentLocal.getUserId());
        editStudentModel.setEmail(editStudentLocal.getEmail());
        editStudentModel.setFirstName(editStudentLocal.getFirstName());
        editStudentModel.setLastName(editStudentLocal.getLastName());
        editStudentModel.setTelephone(editStudentLocal.getTelephone());
        return editStudentModel;
    }

    /**
     * A null lesson yields a LessonModel with no fields set; a non-null lesson still needs a
     * non-null address because the address overload is unguarded.
     */
    public static LessonModel getSwaggerModel(LessonModelLocalRequest lesson) {
        LessonModel lessonModel = new LessonModel();
        if (lesson != null) {
            lessonModel.setStudentUserId(lesson.getStudentUserId());
            lessonModel.setLessonPaid(lesson.getLessonPaid());
            lessonModel.setInstructorUserId(lesson.getInstructorUserId());
            lessonModel.setBeginDistance(lesson.getBeginDistance());
            lessonModel.setLessonDate(lesson.getLessonDate());
            lessonModel.setLessonTime(lesson.getLessonTime());
            lessonModel.setPickupAddress(getSwaggerModel(lesson.getAddressModelLocal()));
            lessonModel.setReminderHourBefore(lesson.getReminderHourBefore());
            lessonModel.setStatus(lesson.getStatus());
            lessonModel.setCategory(lesson.getCategory());
            lessonModel.setPrice(lesson.getPrice());
        }
        return lessonModel;
    }

    /**
     * A null discount yields an empty DiscountModel rather than null.
     */
    public static DiscountModel getSwaggerModel(DiscountModelLocal discount) {
        DiscountModel discountModel = new DiscountModel();
        if (discount != null) {
            discountModel.setAmount(discount.getAmount());
            discountModel.setTransactionDate(discount.getTransactionDate());
            discountModel.setLessonId(discount.getLessonId());
            discountModel.setStudentId(discount.getStudentId());
            discountModel.setRelatedUserId(discount.getRelatedUserId());
        }
        return discountModel;
    }

    /**
     * A null category becomes an empty CategoryModel with no id or name, so a null entry in a list
     * is kept as an empty model rather than dropped.
     */
    public static CategoryModel getSwaggerModel(CategoryModelLocal categoryModelLocal) {
        CategoryModel category = new CategoryModel();
        if (categoryModelLocal != null) {
            category.setCategoryId(categoryModelLocal.getCategoryId());
            category.setCategoryName(categoryModelLocal.getCategoryName());
        }
        return category;
    }

    /**
     * Keeps size and order: three locals give three CategoryModels in the same order, and an empty
     * list gives an empty ArrayList. A null list throws in the for-each.
     */
    public static List<CategoryModel> getCategoryModelList(List<CategoryModelLocal> categoryModelLocals) {
        List<CategoryModel> categoryModels = new ArrayList<>();
        for (CategoryModelLocal categoryModelLocal: categoryModelLocals
             ) {
            categoryModels.add(getSwaggerModel(categoryModelLocal));
        }
        return categoryModels;
    }

    /**
     * Copies payment fields with no null guard, so a null payment throws.
     */
    public static PaymentModel getSwaggerModel(PaymentModelLocal paymentModelLocal) {
        PaymentModel paymentModel = new PaymentModel();
        paymentModel.setAmount(paymentModelLocal.getAmount());
        paymentModel.setAcqAuthorizationCode(paymentModelLocal.getAcqAuthorizationCode());
        paymentModel.setAuthorizationCode(paymentModelLocal.getAuthorizationCode());
        paymentModel.setUppTransactionId(paymentModelLocal.getUppTransactionId());
        paymentModel.setCurrency(paymentModelLocal.getCurrency());
        paymentModel.setRefno(paymentModelLocal.getRefno());
        return paymentModel;
    }
}
