/*
 * Wraps a list of VehicleModel records under the JSON key vehicles so Gson can read or write the
 * whole list as one object, with equality, hashing and printing delegated to the list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * VehicleList
 */
@ApiModel(description = "")
public class VehicleList {
  @SerializedName("vehicles")
  private List<VehicleModel> vehicles = null;

  /**
   * Get vehicles
   * @return vehicles
  **/
  @ApiModelProperty(value = "")
  public List<VehicleModel> getVehicles() {
    // Returns the stored list itself, not a copy.
    return vehicles;
  }

  public void setVehicles(List<VehicleModel> vehicles) {
    this.vehicles = vehicles;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VehicleList vehicleList = (VehicleList) o;
    // Two lists are equal only when they hold equal vehicles in the same order; an empty list
    // differs from null.
    return Objects.equals(this.vehicles, vehicleList.vehicles);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(vehicles);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VehicleList {\n");
    
    sb.append("  vehicles: ").append(vehicles).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
