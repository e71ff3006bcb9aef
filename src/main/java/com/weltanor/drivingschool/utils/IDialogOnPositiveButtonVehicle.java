package com.weltanor.drivingschool.utils;

import com.weltanor.drivingschool.models.VehicleModelLocal;

/**
 * Callback that receives the vehicle picked in the vehicle dialog.
 */
public interface IDialogOnPositiveButtonVehicle {
    void onVehicleSelected(VehicleModelLocal vehicleModelLocal);
}
