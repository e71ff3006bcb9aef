/*
 * Pairs an AddStudentModel with a UserSocialNetworkModel so both travel together as one JSON
 * object, each nested under its own key. Gson builds or reads the two nested objects through the
 * fields, and the getters and setters hand the nested instances over by reference. equals,
 * hashCode and toString defer to the nested objects' own versions of those methods.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SocialNetworkModel
 */
@ApiModel(description = "")
public class SocialNetworkModel {
  /**
   * Either nested object may be null when its key is absent from the JSON.
   */
  @SerializedName("addStudentModel")
  private AddStudentModel addStudentModel = null;

  @SerializedName("userSocialNetworkModel")
  private UserSocialNetworkModel userSocialNetworkModel = null;

  /**
   * Get addStudentModel
   * @return addStudentModel
  **/
  @ApiModelProperty(value = "")
  public AddStudentModel getAddStudentModel() {
    return addStudentModel;
  }

  public void setAddStudentModel(AddStudentModel addStudentModel) {
    this.addStudentModel = addStudentModel;
  }

  /**
   * Get userSocialNetworkModel
   * @return userSocialNetworkModel
  **/
  @ApiModelProperty(value = "")
  public UserSocialNetworkModel getUserSocialNetworkModel() {
    return userSocialNetworkModel;
  }

  public void setUserSocialNetworkModel(UserSocialNetworkModel userSocialNetworkModel) {
    this.userSocialNetworkModel = userSocialNetworkModel;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SocialNetworkModel socialNetworkModel = (SocialNetworkModel) o;
    // This compares by value only as far as the nested types' equals do; UserSocialNetworkModel
    // compares all four of its fields.
    return Objects.equals(this.addStudentModel, socialNetworkModel.addStudentModel) &&
        Objects.equals(this.userSocialNetworkModel, socialNetworkModel.userSocialNetworkModel);
  }

  @Override
  public int hashCode() {
    // With both parts null the hash is 17 * 31 * 31 = 16337.
    int result = 17;
    result = 31 * result + Objects.hashCode(addStudentModel);
    result = 31 * result + Objects.hashCode(userSocialNetworkModel);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SocialNetworkModel {\n");
    
    sb.append("  addStudentModel: ").append(addStudentModel).append("\n");
    sb.append("  userSocialNetworkModel: ").append(userSocialNetworkModel).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
