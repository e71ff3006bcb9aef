/*
 * Holds a postal address as six nullable fields that Gson reads from and writes to the JSON keys
 * given by @SerializedName, with Swagger annotations describing the model. The getters and setters
 * only read or replace fields, so a caller can build an address by setting any subset of them.
 * equals, hashCode and toString all walk the same six fields in the same order, so two addresses
 * that compare equal also hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AddressModel
 */
@ApiModel(description = "")
public class AddressModel {
  /**
   * Every field starts as null, so a field that is never set, or is missing from the JSON, stays
   * null rather than becoming an empty string or zero.
   */
  @SerializedName("streetName")
  private String streetName = null;

  @SerializedName("buildingNumber")
  private String buildingNumber = null;

  @SerializedName("apartmentNumber")
  private String apartmentNumber = null;

  /**
   * This is a boxed Integer, so a missing postcode reads as null and stays distinct from 0.
   */
  @SerializedName("postCode")
  private Integer postCode = null;

  @SerializedName("cityName")
  private String cityName = null;

  @SerializedName("countryName")
  private String countryName = null;

  /**
   * Get streetName
   * @return streetName
  **/
  @ApiModelProperty(value = "")
  public String getStreetName() {
    return streetName;
  }

  public void setStreetName(String streetName) {
    this.streetName = streetName;
  }

  /**
   * Get buildingNumber
   * @return buildingNumber
  **/
  @ApiModelProperty(value = "")
  public String getBuildingNumber() {
    return buildingNumber;
  }

  public void setBuildingNumber(String buildingNumber) {
    this.buildingNumber = buildingNumber;
  }

  /**
   * Get apartmentNumber
   * @return apartmentNumber
  **/
  @ApiModelProperty(value = "")
  public String getApartmentNumber() {
    return apartmentNumber;
  }

  public void setApartmentNumber(String apartmentNumber) {
    this.apartmentNumber = apartmentNumber;
  }

  /**
   * Get postCode
   * @return postCode
  **/
  @ApiModelProperty(value = "")
  public Integer getPostCode() {
    return postCode;
  }

  public void setPostCode(Integer postCode) {
    this.postCode = postCode;
  }

  /**
   * Get cityName
   * @return cityName
  **/
  @ApiModelProperty(value = "")
  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  /**
   * Get countryName
   * @return countryName
  **/
  @ApiModelProperty(value = "")
  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because this uses getClass() rather than instanceof, an instance of a subclass never equals
    // an AddressModel, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddressModel addressModel = (AddressModel) o;
    // Objects.equals treats two nulls as equal, so two fresh instances with no fields set compare
    // equal.
    return Objects.equals(this.streetName, addressModel.streetName) &&
        Objects.equals(this.buildingNumber, addressModel.buildingNumber) &&
        Objects.equals(this.apartmentNumber, addressModel.apartmentNumber) &&
        Objects.equals(this.postCode, addressModel.postCode) &&
        Objects.equals(this.cityName, addressModel.cityName) &&
        Objects.equals(this.countryName, addressModel.countryName);
  }

  @Override
  public int hashCode() {
    // The hash applies the 31-multiplier scheme to the same fields that equals compares, a null
    // field adds 0, and int overflow wraps silently. For example, with only postCode set to 8000
    // the result runs 17, 527, 16337, 506447, then 506447·31 + 8000 = 15707857, and the last two
    // steps multiply by 31 again, wrapping past the int range.
    int result = 17;
    result = 31 * result + Objects.hashCode(streetName);
    result = 31 * result + Objects.hashCode(buildingNumber);
    result = 31 * result + Objects.hashCode(apartmentNumber);
    result = 31 * result + Objects.hashCode(postCode);
    result = 31 * result + Objects.hashCode(cityName);
    result = 31 * result + Objects.hashCode(countryName);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // The output has one line per field in declaration order, and a null field prints as the text
    // null.
    sb.append("class AddressModel {\n");
    
    sb.append("  streetName: ").append(streetName).append("\n");
    sb.append("  buildingNumber: ").append(buildingNumber).append("\n");
    sb.append("  apartmentNumber: ").append(apartmentNumber).append("\n");
    sb.append("  postCode: ").append(postCode).append("\n");
    sb.append("  cityName: ").append(cityName).append("\n");
    sb.append("  countryName: ").append(countryName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
