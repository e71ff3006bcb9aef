/*
 * Records a user's identity at a social login provider as four strings that Gson maps to JSON
 * under provider, socialUserId, socialName and email. The getters and setters read and replace the
 * fields with no checks, and SocialNetworkModel nests one of these objects. equals, hashCode and
 * toString use all four fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * UserSocialNetworkModel
 */
@ApiModel(description = "")
public class UserSocialNetworkModel {
  @SerializedName("provider")
  private String provider = null;

  /**
   * socialUserId is held as a string, unlike the Integer userId in StudentModel.
   */
  @SerializedName("socialUserId")
  private String socialUserId = null;

  @SerializedName("socialName")
  private String socialName = null;

  @SerializedName("email")
  private String email = null;

  /**
   * Get provider
   * @return provider
  **/
  @ApiModelProperty(value = "")
  public String getProvider() {
    return provider;
  }

  /**
   * Any string is accepted, and the code keeps no list of allowed providers.
   */
  public void setProvider(String provider) {
    this.provider = provider;
  }

  /**
   * Get socialUserId
   * @return socialUserId
  **/
  @ApiModelProperty(value = "")
  public String getSocialUserId() {
    return socialUserId;
  }

  public void setSocialUserId(String socialUserId) {
    this.socialUserId = socialUserId;
  }

  /**
   * Get socialName
   * @return socialName
  **/
  @ApiModelProperty(value = "")
  public String getSocialName() {
    return socialName;
  }

  public void setSocialName(String socialName) {
    this.socialName = socialName;
  }

  /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserSocialNetworkModel userSocialNetworkModel = (UserSocialNetworkModel) o;
    // Equality compares all four fields, so the same socialUserId with a different email or
    // socialName counts as a different object.
    return Objects.equals(this.provider, userSocialNetworkModel.provider) &&
        Objects.equals(this.socialUserId, userSocialNetworkModel.socialUserId) &&
        Objects.equals(this.socialName, userSocialNetworkModel.socialName) &&
        Objects.equals(this.email, userSocialNetworkModel.email);
  }

  @Override
  public int hashCode() {
    // With all four fields null the result is 17 * 31^4 = 15699857.
    int result = 17;
    result = 31 * result + Objects.hashCode(provider);
    result = 31 * result + Objects.hashCode(socialUserId);
    result = 31 * result + Objects.hashCode(socialName);
    result = 31 * result + Objects.hashCode(email);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserSocialNetworkModel {\n");
    
    // Every field, email included, is written on its own indented line.
    sb.append("  provider: ").append(provider).append("\n");
    sb.append("  socialUserId: ").append(socialUserId).append("\n");
    sb.append("  socialName: ").append(socialName).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
