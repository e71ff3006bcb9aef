/*
 * Holds two device strings, firebaseToken and imei, which Gson binds to JSON keys of the same
 * names. The accessors only read or replace them, and equals, hashCode and toString all use both
 * fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DeviceInfo
 */
@ApiModel(description = "")
public class DeviceInfo {
  /**
   * Both fields are stored as given, with no length or format check, and both start as null.
   */
  @SerializedName("firebaseToken")
  private String firebaseToken = null;

  @SerializedName("imei")
  private String imei = null;

  /**
   * Get firebaseToken
   * @return firebaseToken
  **/
  @ApiModelProperty(value = "")
  public String getFirebaseToken() {
    return firebaseToken;
  }

  public void setFirebaseToken(String firebaseToken) {
    this.firebaseToken = firebaseToken;
  }

  /**
   * Get imei
   * @return imei
  **/
  @ApiModelProperty(value = "")
  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceInfo deviceInfo = (DeviceInfo) o;
    // Objects.equals makes two unset instances equal, while an instance with only imei set differs
    // from one with only firebaseToken set.
    return Objects.equals(this.firebaseToken, deviceInfo.firebaseToken) &&
        Objects.equals(this.imei, deviceInfo.imei);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(firebaseToken);
    result = 31 * result + Objects.hashCode(imei);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceInfo {\n");
    
    // toString writes both values out in full.
    sb.append("  firebaseToken: ").append(firebaseToken).append("\n");
    sb.append("  imei: ").append(imei).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
