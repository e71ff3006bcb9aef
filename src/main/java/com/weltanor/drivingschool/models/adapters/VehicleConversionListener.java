/*
 * Callback that receives the vehicle list built by the background vehicle conversion.
 */
package com.weltanor.drivingschool.models.adapters;

import com.weltanor.drivingschool.models.VehicleModelLocal;

import java.util.List;

public interface VehicleConversionListener {

    public void onVehicleConversion(List<VehicleModelLocal> vehicleModelLocal);
}
