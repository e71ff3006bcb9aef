/*
 * Converts the generated Swagger client's API models into the app's local model objects, with one
 * overloaded static getLocalModel per source type, list helpers, and four asynchronous batch
 * converters. Nested values are converted by calling the matching overload, so a lesson response
 * also pulls in instructor, student, vehicle and address conversions, and an account pulls in its
 * deposit, discount and withdrawal lists. Null handling differs per overload: the address and
 * lesson-price overloads return null, the vehicle, edited-instructor and licence overloads return
 * an empty local object, and the rest read the argument directly. The batch converters run the
 * per-item overloads on a background thread pool and hand the finished list to a listener.
 */
package com.weltanor.drivingschool.models.adapters;

import android.os.AsyncTask;

import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.models.CantonModelLocal;
import com.weltanor.drivingschool.models.CategoryModelLocal;
import com.weltanor.drivingschool.models.ChooseInstructorModelLocal;
import com.weltanor.drivingschool.models.DepositlModelLocal;
import com.weltanor.drivingschool.models.DriverLicenceModelLocal;
import com.weltanor.drivingschool.models.InstructorLocalModel;
import com.weltanor.drivingschool.models.LessonDetailsModel;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.LessonTypePriceModelLocal;
import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.ModLessonLocal;
import com.weltanor.drivingschool.models.PlanDetailsGroupModelLocal;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.VehicleModelLocal;
import com.weltanor.drivingschool.models.WithdrawalModelLocal;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.AddressModel;
import io.swagger.client.model.CantonModel;
import io.swagger.client.model.CategoryModel;
import io.swagger.client.model.ChooseInstructorModel;
import io.swagger.client.model.DepositlModel;
import io.swagger.client.model.DiscountModel;
import io.swagger.client.model.DriverLicenceModel;
import io.swagger.client.model.InstructorModel;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.LessonResponse;
import io.swagger.client.model.LessonTypePriceModel;
import io.swagger.client.model.LoginResModel;
import io.swagger.client.model.ModInstructorModel;
import io.swagger.client.model.ModLesson;
import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PlanDetailModel;
import io.swagger.client.model.StudentModel;
import io.swagger.client.model.VehicleModel;
import io.swagger.client.model.WithdrawalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, and every method is static and builds fresh local objects per call. Parallel
 * batch conversions therefore share nothing but the inputs they are given.
 */
public class SwaggerToLocal {

    /**
     * The login response must be non-null, because its getters are called without a check.
     */
    public static LoginUserModel getLocalModel(LoginResModel loginResModel) {
        LoginUserModel loginUserModel = new LoginUserModel();

        loginUserModel.setSessionToken(loginResModel.getSessionToken());
        loginUserModel.setUserId(loginResModel.getUserId());
        loginUserModel.setUserRole(loginResModel.getUserRole());

        return loginUserModel;
    }

    /**
     * Both nested values may end up null: the address and lesson-type price overloads return null
     * for a missing source. Callers reading the student's address or price must check for null,
     * although the student itself must be non-null on input.
     */
    public static StudentLocal getLocalModel(StudentModel studentModel) {
        StudentLocal studentLocal = new StudentLocal();

        studentLocal.setDateOfBirth(studentModel.getDateOfBirth());
        studentLocal.setEmail(studentModel.getEmail());
        studentLocal.setLastName(studentModel.getLastName());
        studentLocal.setTelephone(studentModel.getTelephone());
        studentLocal.setFirstName(studentModel.getFirstName());
        studentLocal.setAddressModelLocal(getLocalModel(studentModel.getAddress()));
        studentLocal.setUserId(studentModel.getUserId());
        studentLocal.setUsername(studentModel.getUsername());
        studentLocal.setLessonTypePrice(getLocalModel(studentModel.getLessonTypePrice()));
        return studentLocal;
    }

    /**
     * A null source gives null rather than an empty price object. This lets a student without a
     * price set pass straight through as null.
     */
    public static LessonTypePriceModelLocal getLocalModel(LessonTypePriceModel lessonTypePriceModel) {
        LessonTypePriceModelLocal lessonTypePriceModelLocal = new LessonTypePriceModelLocal();

        if (lessonTypePriceModel == null) {
            lessonTypePriceModelLocal = null;
        } else {
            lessonTypePriceModelLocal.setOneLesson(lessonTypePriceModel.getOneLesson());
            lessonTypePriceModelLocal.setDoubleLesson(lessonTypePriceModel.getDoubleLesson());
            lessonTypePriceModelLocal.setEntryLesson(lessonTypePriceModel.getEntryLesson());
            lessonTypePriceModelLocal.setFinalExam(lessonTypePriceModel.getFinalExam());
        }


        return lessonTypePriceModelLocal;
    }

    /**
     * A null source gives null, not an empty address. The student, lesson request, lesson response
     * and instructor mappings all pass this result on unchanged, so any of their addresses may be
     * null.
     */
    public static AddressModelLocal getLocalModel(AddressModel addressModel) {
        AddressModelLocal addressModelLocal = new AddressModelLocal();

        if (addressModel == null) {
            addressModelLocal = null;
        } else {
            addressModelLocal.setApartmentNumber(addressModel.getApartmentNumber());
            addressModelLocal.setBuildingNumber(addressModel.getBuildingNumber());
            addressModelLocal.setCityName(addressModel.getCityName());
            addressModelLocal.setStreetName(addressModel.getStreetName());
            addressModelLocal.setCountryName(addressModel.getCountryName());
            addressModelLocal.setPostCode(addressModel.getPostCode());

        }


        return addressModelLocal;
    }

    /**
     * Only the nested lesson is carried over. modLesson and its lesson must both be non-null,
     * because the request overload reads the lesson's getters directly.
     */
    public static ModLessonLocal getLocalModel(ModLesson modLesson) {
        ModLessonLocal modLessonLocal = new ModLessonLocal();
        modLessonLocal.setLessonModel(getLocalModel(modLesson.getLessonModel()));
        return modLessonLocal;
    }

    /**
     * Every field except the pickup address is copied as is. The pickup address becomes null when
     * the source has none.
     */
    public static LessonModelLocalRequest getLocalModel(LessonModel lessonModel) {
        LessonModelLocalRequest lessonModelLocalRequest = new LessonModelLocalRequest();
        lessonModelLocalRequest.setStudentUserId(lessonModel.getStudentUserId());
        lessonModelLocalRequest.setLessonPaid(lessonModel.getLessonPaid());
        lessonModelLocalRequest.setInstructorUserId(lessonModel.getInstructorUserId());
        lessonModelLocalRequest.setBeginDistance(lessonModel.getBeginDistance());
        lessonModelLocalRequest.setLessonDate(lessonModel.getLessonDate());
        lessonModelLocalRequest.setLessonTime(lessonModel.getLessonTime());
        lessonModelLocalRequest.setAddressModelLocal(getLocalModel(lessonModel.getPickupAddress()));
        lessonModelLocalRequest.setReminderHourBefore(lessonModel.getReminderHourBefore());
        lessonModelLocalRequest.setStatus(lessonModel.getStatus());
        lessonModelLocalRequest.setCategory(lessonModel.getCategory());
        lessonModelLocalRequest.setPrice(lessonModel.getPrice());
        return lessonModelLocalRequest;
    }

    /**
     * The instructor and student must be present in the response, because their overloads call
     * getters without a null check. A missing vehicle still yields an empty VehicleModelLocal, and
     * a missing pickup address yields null.
     */
    public static LessonModelLocalResponse getLocalModel(LessonResponse lessonResponse) {
        LessonModelLocalResponse lessonModelLocalResponse = new LessonModelLocalResponse();

        lessonModelLocalResponse.setStatus(lessonResponse.getStatus());
        lessonModelLocalResponse.setReminderHourBefore(lessonResponse.getReminderHourBefore());
        lessonModelLocalResponse.setComment(lessonResponse.getComment());
        lessonModelLocalResponse.setBeginDistance(lessonResponse.getBeginDistance());
        lessonModelLocalResponse.setEndDistance(lessonResponse.getEndDistance());
        lessonModelLocalResponse.setInstructor(getLocalModel(lessonResponse.getInstructor()));
        lessonModelLocalResponse.setStudent(getLocalModel(lessonResponse.getStudent()));
        lessonModelLocalResponse.setVehicle(getLocalModel(lessonResponse.getVehicle()));
        lessonModelLocalResponse.setLessonId(lessonResponse.getLessonId());
        lessonModelLocalResponse.setPassed(lessonResponse.getPassed());
        lessonModelLocalResponse.setLessonPaid(lessonResponse.getLessonPaid());

        lessonModelLocalResponse.setAddressModel(getLocalModel(lessonResponse.getPickupAddress()));
        lessonModelLocalResponse.setAppointmentDate(lessonResponse.getAppointmentDate());
        lessonModelLocalResponse.setAppointmentTime(lessonResponse.getAppointmentTime());
        lessonModelLocalResponse.setPrice(lessonResponse.getPrice());

        // Stores a combined date-time value built from the raw date and time strings by
        // Utils.getDateTimeFromString. The raw strings are copied as well, so the local lesson
        // carries both forms.
        lessonModelLocalResponse.setAppointmentDateTimeCalendar(Utils.getDateTimeFromString(lessonResponse.getAppointmentDate(), lessonResponse.getAppointmentTime()));

        return lessonModelLocalResponse;

    }


    /**
     * The edited-student source is mapped without username or lesson-type price, so those keep
     * StudentLocal's defaults. Code that needs them must use the StudentModel overload.
     */
    public static StudentLocal getLocalModel(ModStudentModel student) {
        StudentLocal studentLocal = new StudentLocal();

        studentLocal.setAddressModelLocal(getLocalModel(student.getAddress()));
        studentLocal.setDateOfBirth(student.getDateOfBirth());
        studentLocal.setTelephone(student.getTelephone());
        studentLocal.setUserId(student.getUserId());
        studentLocal.setLastName(student.getLastName());
        studentLocal.setEmail(student.getEmail());
        studentLocal.setFirstName(student.getFirstName());

        return studentLocal;
    }

    public static InstructorLocalModel getLocalModel(InstructorModel instructorModel) {
        InstructorLocalModel instructorLocalModel = new InstructorLocalModel();

        // The local user id is taken from getInstructorId here, whereas the ModInstructorModel
        // overload reads getUserId.
        instructorLocalModel.setUserId(instructorModel.getInstructorId());
        instructorLocalModel.setEmail(instructorModel.getEmail());
        instructorLocalModel.setFirstName(instructorModel.getFirstName());
        instructorLocalModel.setLastName(instructorModel.getLastName());
        instructorLocalModel.setTelephone(instructorModel.getTelephone());
        instructorLocalModel.setAddress(getLocalModel(instructorModel.getAddress()));
        instructorLocalModel.setUsername(instructorModel.getUsername());
        instructorLocalModel.setWebPage(instructorModel.getWebpage());
        // A missing expert flag is treated as false. For example, a null getIsExpert() stores
        // false, and a TRUE value stores true.
        instructorLocalModel.setExpert(instructorModel.getIsExpert() == null ? false : instructorModel.getIsExpert());
        // The cantons arrive inside a wrapper. A null wrapper leaves the local canton list unset,
        // while a wrapper holding a null list gives an empty list through getListLocalCanton.
        if (instructorModel.getCantons() != null) {
            instructorLocalModel.setCantonModelLocalList(getListLocalCanton(instructorModel.getCantons().getCantons()));
        }

        return instructorLocalModel;
    }

    /**
     * A null source still returns an InstructorLocalModel, with no fields set. Only the contact
     * fields and user id are copied; address, website, cantons and expert flag stay unset.
     */
    public static InstructorLocalModel getLocalModel(ModInstructorModel instructorModel) {
        InstructorLocalModel instructorLocalModel = new InstructorLocalModel();
        if (instructorModel != null) {
            instructorLocalModel.setEmail(instructorModel.getEmail());
            instructorLocalModel.setFirstName(instructorModel.getFirstName());
            instructorLocalModel.setLastName(instructorModel.getLastName());
            instructorLocalModel.setTelephone(instructorModel.getTelephone());
            instructorLocalModel.setUserId(instructorModel.getUserId());
        }

        return instructorLocalModel;
    }

    /**
     * A null source gives an empty vehicle rather than null. A lesson response without a vehicle
     * therefore still holds a VehicleModelLocal, whose fields are all unset.
     */
    public static VehicleModelLocal getLocalModel(VehicleModel vehicleModel) {
        VehicleModelLocal vehicleModelLocal = new VehicleModelLocal();
        if (vehicleModel != null) {
            vehicleModelLocal.setAverageFuelConsumption(vehicleModel.getAverageFuelConsumption());
            vehicleModelLocal.setBrandName(vehicleModel.getBrandName());
            vehicleModelLocal.setEngineSize(vehicleModel.getEngineSize());
            vehicleModelLocal.setFuelTypeName(vehicleModel.getFuelTypeName());
            vehicleModelLocal.setModelName(vehicleModel.getModelName());
            vehicleModelLocal.setRegistrationNumber(vehicleModel.getRegistrationNumber());
            vehicleModelLocal.setVehicleId(vehicleModel.getVehicleId());
            vehicleModelLocal.setYear(vehicleModel.getYear());
        }


        return vehicleModelLocal;

    }

    /**
     * The plan detail is split into a lesson-details object and a separate group object built from
     * getGroup(). The group is read twice without a check, so it must be non-null.
     */
    public static LessonDetailsModel getLocalModel(PlanDetailModel planDetailModel) {
        PlanDetailsGroupModelLocal planDetailsGroupModelLocal = new PlanDetailsGroupModelLocal();
        planDetailsGroupModelLocal.setGroupId(planDetailModel.getGroup().getGroupId());
        planDetailsGroupModelLocal.setGroupName(planDetailModel.getGroup().getGroupName());
        LessonDetailsModel lessonDetailsModel = new LessonDetailsModel();
        lessonDetailsModel.setComment(planDetailModel.getComment());
        lessonDetailsModel.setDescription(planDetailModel.getDescription());
        lessonDetailsModel.setGrade(planDetailModel.getGrade());
        lessonDetailsModel.setPlanDetailId(planDetailModel.getPlanDetailId());
        lessonDetailsModel.setTitle(planDetailModel.getTitle());
        lessonDetailsModel.setPlanDetailsGroupModel(planDetailsGroupModelLocal);

        return lessonDetailsModel;
    }

    /**
     * Copies amount and transaction date only. The deposit must be non-null.
     */
    public static DepositlModelLocal getLocalModel(DepositlModel depositlModel) {
        DepositlModelLocal depositlModelLocal = new DepositlModelLocal();
        depositlModelLocal.setAmount(depositlModel.getAmount());
        depositlModelLocal.setTransactionDate(depositlModel.getTransactionDate());

        return depositlModelLocal;
    }

    /**
     * As with deposits, only amount and date are copied, and the argument must be non-null.
     */
    public static DiscountModelLocal getLocalModel(DiscountModel discountModel) {
        DiscountModelLocal discountModelLocal = new DiscountModelLocal();
        discountModelLocal.setTransactionDate(discountModel.getTransactionDate());
        discountModelLocal.setAmount(discountModel.getAmount());

        return discountModelLocal;
    }

    /**
     * All three transaction lists must be non-null. Unlike the category and canton helpers, the
     * deposit, discount and withdrawal list helpers loop without a null check, and each keeps its
     * source order.
     */
    public static AccountModelLocal getLocalModel(AccountModel accountModel) {

        AccountModelLocal accountModelLocal = new AccountModelLocal();
        accountModelLocal.setDeposits(getListLocalDepositModels(accountModel.getDeposits()));
        accountModelLocal.setDiscounts(getListLocalDiscountModels(accountModel.getDiscounts()));
        accountModelLocal.setWithdrawals(getListLocalWithdrawals(accountModel.getWithdrawals()));

        return accountModelLocal;
    }

    /**
     * Same shape as the deposit mapping: amount and date only, with a non-null argument.
     */
    public static WithdrawalModelLocal getLocalModel(WithdrawalModel withdrawalModel) {

        WithdrawalModelLocal withdrawalModelLocal = new WithdrawalModelLocal();
        withdrawalModelLocal.setAmount(withdrawalModel.getAmount());
        withdrawalModelLocal.setTransactionDate(withdrawalModel.getTransactionDate());

        return withdrawalModelLocal;
    }

    /**
     * Copies code, id and name. The canton must be non-null, so a list containing null elements
     * cannot pass through getListLocalCanton.
     */
    public static CantonModelLocal getLocalModel(CantonModel cantonModel) {
        CantonModelLocal cantonModelLocal = new CantonModelLocal();
        cantonModelLocal.setCantonCode(cantonModel.getCantonCode());
        cantonModelLocal.setCantonId(cantonModel.getCantonId());
        cantonModelLocal.setCantonName(cantonModel.getCantonName());

        return cantonModelLocal;
    }


    /**
     * Copies the id, names and company name. The item must be non-null.
     */
    public static ChooseInstructorModelLocal getLocalModel(ChooseInstructorModel chooseInstructorModel) {
        ChooseInstructorModelLocal chooseInstructorModelLocal = new ChooseInstructorModelLocal();
        chooseInstructorModelLocal.setInstructorId(chooseInstructorModel.getInstructorId());
        chooseInstructorModelLocal.setLastName(chooseInstructorModel.getLastName());
        chooseInstructorModelLocal.setFirstName(chooseInstructorModel.getFirstName());
        chooseInstructorModelLocal.setCompanyName(chooseInstructorModel.getCompanyName());

        return chooseInstructorModelLocal;
    }

    /**
     * A null source gives an empty licence object. In that case the category list stays unset
     * rather than becoming an empty list.
     */
    public static DriverLicenceModelLocal getLocalModel(DriverLicenceModel driverLicenceModel) {
        DriverLicenceModelLocal driverLicenceModelLocal = new DriverLicenceModelLocal();
        if (driverLicenceModel != null) {
            driverLicenceModelLocal.setStudentId(driverLicenceModel.getStudentId());
            driverLicenceModelLocal.setFileAsBase64(driverLicenceModel.getFileAsBase64());
            // The categories come from the wrapper's getCategories() list. A missing wrapper or
            // list yields an empty category list, never null.
            driverLicenceModelLocal.setCategoryList(getListLocalCategoryModel(driverLicenceModel.getCategories() != null ? driverLicenceModel.getCategories().getCategories() : new ArrayList<>()));
            driverLicenceModelLocal.setExpiryDate(driverLicenceModel.getExpiryDate());
            driverLicenceModelLocal.setRegistrationNumber(driverLicenceModel.getRegistrationNumber());
        }


        return driverLicenceModelLocal;
    }

    /**
     * Copies id and name. A null element in a category list would fail here.
     */
    public static CategoryModelLocal getLocalModel(CategoryModel categoryModel) {
        CategoryModelLocal categoryModelLocal = new CategoryModelLocal();
        categoryModelLocal.setCategoryId(categoryModel.getCategoryId());
        categoryModelLocal.setCategoryName(categoryModel.getCategoryName());

        return categoryModelLocal;
    }

    /**
     * Builds a new list in source order, so three categories in give three local categories in the
     * same positions. A null list gives an empty list, never null.
     */
    public static List<CategoryModelLocal> getListLocalCategoryModel(List<CategoryModel> categoryModelSwaggerList) {
        List<CategoryModelLocal> categoryModelLocalList = new ArrayList<>();
        if (categoryModelSwaggerList != null) {
            for (CategoryModel categoryModelSwagger : categoryModelSwaggerList) {
                categoryModelLocalList.add(getLocalModel(categoryModelSwagger));
            }
        }

        return categoryModelLocalList;

    }

    /**
     * This helper has no null check on the list, unlike the category and canton helpers, so pass
     * an empty list when there are no instructors.
     */
    public static List<ChooseInstructorModelLocal> getListLocalChooseInstructorModel(List<ChooseInstructorModel> chooseInstructorModelList) {
        List<ChooseInstructorModelLocal> chooseInstructorModelLocals = new ArrayList<>();
        for (ChooseInstructorModel chooseInstructorModel : chooseInstructorModelList) {
            chooseInstructorModelLocals.add(getLocalModel(chooseInstructorModel));
        }
        return chooseInstructorModelLocals;
    }

    /**
     * A null list gives an empty list, in the same way as the category helper.
     */
    public static List<CantonModelLocal> getListLocalCanton(List<CantonModel> cantonModelSwaggerList) {
        List<CantonModelLocal> cantonModelLocalList = new ArrayList<>();
        if (cantonModelSwaggerList != null) {
            for (CantonModel cantonModelSwagger : cantonModelSwaggerList) {
                cantonModelLocalList.add(getLocalModel(cantonModelSwagger));
            }
        }


        return cantonModelLocalList;
    }

    /**
     * The list must be non-null. The result keeps the source order.
     */
    public static List<WithdrawalModelLocal> getListLocalWithdrawals(List<WithdrawalModel> withdrawalModelList) {

        List<WithdrawalModelLocal> withdrawalModelLocalList = new ArrayList<>();

        for (WithdrawalModel withdrawalModel : withdrawalModelList) {
            withdrawalModelLocalList.add(getLocalModel(withdrawalModel));
        }
        return withdrawalModelLocalList;

    }


    /**
     * The list must be non-null. The result keeps the source order.
     */
    public static List<DiscountModelLocal> getListLocalDiscountModels(List<DiscountModel> discountModelList) {

        List<DiscountModelLocal> discountModelLocalList = new ArrayList<>();

        for (DiscountModel discountModel : discountModelList) {
            discountModelLocalList.add(getLocalModel(discountModel));
        }

        return discountModelLocalList;
    }


    /**
     * The list must be non-null. The result keeps the source order.
     */
    public static List<DepositlModelLocal> getListLocalDepositModels(List<DepositlModel> depositlModelList) {
        List<DepositlModelLocal> depositlModelLocalList = new ArrayList<>();

        for (DepositlModel depositlModel : depositlModelList) {
            depositlModelLocalList.add(getLocalModel(depositlModel));
        }

        return depositlModelLocalList;
    }

    /**
     * A null list gives an empty list. Each plan detail needs a non-null group.
     */
    public static List<LessonDetailsModel> getLessonDetailsModelList(List<PlanDetailModel> lessonDetailsModelSwagger) {
        List<LessonDetailsModel> lessonDetailsModelList = new ArrayList<>();
        if (lessonDetailsModelSwagger != null) {

            for (PlanDetailModel planDetailModel : lessonDetailsModelSwagger) {
                lessonDetailsModelList.add(getLocalModel(planDetailModel));
            }
        }

        return lessonDetailsModelList;
    }


    /**
     * Runs on AsyncTask's thread pool executor, so several batch conversions may run in parallel
     * instead of queuing on the serial executor. The result list belongs to this task:
     * doInBackground fills it and onPostExecute hands it over after the loop has finished.
     */
    public static void getModLessonsLocal(final List<ModLesson> modLessons, final ModLessonConversionListener modLessonConversionListener) {
        new AsyncTask<Void, Void, Void>() {
            // Written only on the background thread. Reading it anywhere before onPostExecute
            // could see a partly filled list.
            ArrayList<ModLessonLocal> modLessonLocals = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The source list is iterated on another thread, so the caller must not modify it
                // until the listener fires. It must also be non-null.
                for (ModLesson mLesson : modLessons) {
                    modLessonLocals.add(getLocalModel(mLesson));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Called on the main thread with the converted lessons in input order. An empty
                // input delivers an empty list.
                modLessonConversionListener.onModLessonConverted(modLessonLocals);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Also does the date-time parsing from getLocalModel(LessonResponse) for every response,
     * keeping that work off the main thread. Each response must carry an instructor and a student.
     */
    public static void getLessonsListResponseLocal(final List<LessonResponse> lessonResponses, final LessonResponseConversionListener lessonResponseConversionListener) {
        new AsyncTask<Void, Void, Void>() {
            ArrayList<LessonModelLocalResponse> lessonModelLocalResponses = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The caller must leave the source list unchanged while this loop runs on the pool
                // thread.
                for (LessonResponse lessonResponse : lessonResponses) {
                    lessonModelLocalResponses.add(getLocalModel(lessonResponse));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Receives one local response per input item, in the same order.
                lessonResponseConversionListener.onLessonResponseConverted(lessonModelLocalResponses);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null element in the list produces an empty VehicleModelLocal rather than failing, because
     * of the null check in the single-vehicle overload.
     */
    public static void getVehicleLocalListModel(final List<VehicleModel> vehicleModels, final VehicleConversionListener vehicleConversionListener) {
        new AsyncTask<Void, Void, Void>() {
            List<VehicleModelLocal> vehicleModelLocals = new ArrayList<VehicleModelLocal>();

            @Override
            protected Void doInBackground(Void... params) {
                for (VehicleModel vehicleModel : vehicleModels) {
                    vehicleModelLocals.add(getLocalModel(vehicleModel));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread, once, after every vehicle has been converted.
                vehicleConversionListener.onVehicleConversion(vehicleModelLocals);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each converted student may hold a null address or null lesson-type price when the source
     * lacks them.
     */
    public static void getStudentLocalListModel(final List<StudentModel> studentModels, final StudentConversionListener studentConversionListener) {
        new AsyncTask<Void, Void, Void>() {
            ArrayList<StudentLocal> listOfStudentsModel = new ArrayList<StudentLocal>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                for (StudentModel studentModel : studentModels) {
                    listOfStudentsModel.add(getLocalModel(studentModel));
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Delivers the full list on the main thread, in input order.
                studentConversionListener.onStudentsConverted(listOfStudentsModel);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
